/*
 * Shows a two-level catalogue of groups and their child sections in an expandable list, where
 * users check the entries they want to listen to. An animated gif marks the entry at the positions
 * last given to refreshTrumpet. Check states live in the entity objects themselves, and each
 * toggle redraws the list and posts 1048641 to the handler; entries without sound refuse the check
 * and show a toast instead. The class also implements the pinned-header adapter of
 * XyListenPinnedHeaderExpandableListView, reporting a header state per position and recording
 * per-group expand and collapse status in a SparseIntArray.
 */
package com.zalrino.english.youxue.xylisten.ui.local;

import android.content.Context;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xylisten.entity.XylistenLocalCatalogueEntity;
import com.zalrino.english.youxue.xylisten.logic.XyListenModuleService;
import com.zalrino.english.youxue.xylisten.widget.XyListenPinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

import xl.kings.gif.ExtGifImageView;

/**
 * 听段落课文选择章节页面apdater
 */

public class XyListenLocalAdapter extends BaseExpandableListAdapter implements XyListenPinnedHeaderExpandableListView.HeaderAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * A non-null list from the caller is stored as is, not copied, so selection flags set here are
     * visible through the caller's references. A null argument leaves this empty list in place.
     */
    private List<XylistenLocalCatalogueEntity> mCatalogueEntitys = new ArrayList<XylistenLocalCatalogueEntity>();
    private ExpandableListView listView;
    /**
     * 组列表 对应的 点击状态 的Map
     */
    private SparseIntArray groupStatusMap;
    private Handler handler;
    /**
     * Playing group and child positions. The value -1 matches no row, so no gif shows until
     * refreshTrumpet gives real positions.
     */
    private int stairPosition = -1;
    private int secondaryPosition = -1;


    public XyListenLocalAdapter(Context context, ExpandableListView listView, List<XylistenLocalCatalogueEntity> catalogueEntitys, Handler handler) {
        this.context = context;
        this.listView = listView;
        this.handler = handler;
        if (catalogueEntitys != null) {
            mCatalogueEntitys = catalogueEntitys;
        }
        inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the group count as the initial capacity; a null list gets a default-sized map.
        groupStatusMap = catalogueEntitys == null ? new SparseIntArray() : new SparseIntArray(catalogueEntitys.size());
    }

    @Override
    public int getGroupCount() {
        return mCatalogueEntitys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty catalogue returns 0 before any indexing. A group whose config list is null has
        // no children.
        if (mCatalogueEntitys.size() > 0)
            if (mCatalogueEntitys.get(groupPosition).getConfiglist() != null)
                return mCatalogueEntitys.get(groupPosition).getConfiglist().size();
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCatalogueEntitys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCatalogueEntitys.get(groupPosition).getConfiglist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves, as getGroupId and getChildId return them.
        return true;
    }

    /**
     * Calling refreshTrumpet(-1, -1) hides every gif, because no group or child has position -1.
     */
    public void refreshTrumpet(int stairPosition, int secondaryPosition) {
        this.stairPosition = stairPosition;
        this.secondaryPosition = secondaryPosition;
        notifyDataSetChanged();
    }

    private void setGifDisplay(ExtGifImageView extGifImageView, boolean isVisiable) {
        if (isVisiable) {
            // The gif resource is loaded only when the view has no drawable yet; later shows reuse
            // it.
            if (extGifImageView.getDefaultDrawable() == null) {
                extGifImageView.setGif(R.drawable.xylisten_gif_listenever_play);
            }
            extGifImageView.setVisibility(View.VISIBLE);
        } else {
            extGifImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 一级条目
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.xylisten_item_suishenting_stair, null);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.iv_ck_stair_checkbox);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_ck_stair_title);
            viewHolder.arrows = (ImageView) convertView.findViewById(R.id.iv_ck_stair_arrows);
            viewHolder.sound = (ImageView) convertView.findViewById(R.id.iv_ck_secondary_sound);
            viewHolder.gifSound = (ExtGifImageView) convertView.findViewById(R.id.egiv_stair_sound);
            viewHolder.line = convertView.findViewById(R.id.view_ck_stair_bottomline_default);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(mCatalogueEntitys.get(groupPosition).getFirstTitle());

        // The stored flag is shown only when the group or one of its children has sound; otherwise
        // the check is drawn unselected.
        if (isExistSound(mCatalogueEntitys.get(groupPosition))) {
            viewHolder.check.setSelected(mCatalogueEntitys.get(groupPosition).isSelected());
        } else {
            viewHolder.check.setSelected(false);
        }
        // Every group except the last draws a bottom divider.
        if (groupPosition < mCatalogueEntitys.size() - 1) {
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line.setVisibility(View.GONE);
        }

        // A group without children is itself a playable entry, so it shows the gif when
        // stairPosition equals its position. A group with children shows the arrow instead and
        // never the gif; its children show it.
        if (mCatalogueEntitys.get(groupPosition).getConfiglist() == null || mCatalogueEntitys.get(groupPosition).getConfiglist().size() == 0) {
            viewHolder.arrows.setVisibility(View.GONE);
            if (stairPosition == groupPosition) {
                setGifDisplay(viewHolder.gifSound, true);
            } else {
                setGifDisplay(viewHolder.gifSound, false);
            }
        } else {
            viewHolder.arrows.setVisibility(View.VISIBLE);
            setGifDisplay(viewHolder.gifSound, false);
        }

        if (isExpanded) {
            viewHolder.arrows.setImageResource(R.drawable.xylisten_icon_suishenting_arrows_collapse);
        } else {
            viewHolder.arrows.setImageResource(R.drawable.xylisten_icon_suishenting_arrows_expand);
        }

        // Listeners are re-created on every bind, so they capture this bind's groupPosition and
        // isExpanded.
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExistSound(mCatalogueEntitys.get(groupPosition))) {
                    // Toggles only the group's own flag, then redraws and notifies the handler.
                    mCatalogueEntitys.get(groupPosition).setSelected(!mCatalogueEntitys.get(groupPosition).isSelected());
                    notifyDataSetChanged();
                    handler.sendEmptyMessage(1048641);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.xylisten_str_listenever_select_tips), Toast.LENGTH_SHORT).show();
                }
            }
        });
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isExpanded is the value from this bind. The redraw after expanding or collapsing
                // binds again, so the next click sees the new state.
                if (!isExpanded) {
                    listView.expandGroup(groupPosition);
                    // The recorded status is available to the pinned header through
                    // getGroupClickStatus.
                    setGroupClickStatus(groupPosition, 0);
                } else {
                    listView.collapseGroup(groupPosition);
                    setGroupClickStatus(groupPosition, 1);
                }

            }
        });
        viewHolder.arrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow reuses the title's handler, so both toggle expansion the same way.
                viewHolder.title.performClick();
            }
        });




        return convertView;
    }

    /**
     * 二级条目
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.xylisten_item_suishenting_secondary, null);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.iv_ck_secondary_checkbox);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_ck_secondary_title);
            viewHolder.sound = (ImageView) convertView.findViewById(R.id.iv_ck_secondary_sound);
            viewHolder.gifSound = (ExtGifImageView) convertView.findViewById(R.id.egiv_secondary_sound);
            viewHolder.shadow = convertView.findViewById(R.id.view_ck_unfold_shadow);
            viewHolder.line = convertView.findViewById(R.id.view_ck_stair_bottomline_default);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

       // Looked up once per bind and captured by the click listener below.
       final XylistenLocalCatalogueEntity.SecondariesEntity secondCatalogueInfor=mCatalogueEntitys.get(groupPosition).getConfiglist().get(childPosition);
        if (isExistSound(secondCatalogueInfor)) {
            // As with groups, the stored flag is shown only for a child that has sound.
            viewHolder.check.setSelected(mCatalogueEntitys.get(groupPosition).getConfiglist().get(childPosition).isSelected());
        } else {
            viewHolder.check.setSelected(false);
        }
        viewHolder.title.setText(mCatalogueEntitys.get(groupPosition).getConfiglist().get(childPosition).getSecondTitle());
        // Only the first child shows the shadow, and every child except the last shows a divider.
        if (childPosition == 0) {
            viewHolder.shadow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shadow.setVisibility(View.GONE);
        }
        if (childPosition < mCatalogueEntitys.get(groupPosition).getConfiglist().size() - 1) {
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line.setVisibility(View.GONE);
        }

        // Both positions must match. For example, refreshTrumpet(2, 0) marks the first child of
        // the third group.
        if (childPosition == secondaryPosition && groupPosition == stairPosition) {
            setGifDisplay(viewHolder.gifSound, true);
        } else {
            setGifDisplay(viewHolder.gifSound, false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExistSound(secondCatalogueInfor)) {

                    // Passes the parent group and the toggled value to setGroupSelected, so the
                    // entity can update the child's flag along with the group's. The list is then
                    // redrawn and the handler notified.
                    mCatalogueEntitys.get(groupPosition).getConfiglist().get(childPosition).setGroupSelected(mCatalogueEntitys.get(groupPosition), !mCatalogueEntitys.get(groupPosition).getConfiglist().get(childPosition).isSelected());
                    notifyDataSetChanged();
                    handler.sendEmptyMessage(1048641);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.xylisten_str_listenever_select_tips), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    /**
     * A group counts as having sound if its own Sound is non-empty or any child's is. For example,
     * a group with an empty Sound and children with Sound values empty and "x" returns true; a
     * null child list with an empty Sound returns false.
     */
    private boolean isExistSound(XylistenLocalCatalogueEntity catalogueEntity) {
        XyListenModuleService instance = XyListenModuleService.getInstance();
        if (instance.moduleService().isEmpty(catalogueEntity.Sound)) {
            if (catalogueEntity.getConfiglist()==null) {
                return false;
            }
            List<XylistenLocalCatalogueEntity.SecondariesEntity> configlist = catalogueEntity.getConfiglist();
            for (int i = 0; i < configlist.size(); i++) {
                XylistenLocalCatalogueEntity.SecondariesEntity secondariesEntity = configlist.get(i);
                if (!instance.moduleService().isEmpty(secondariesEntity.Sound)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
    /**
     * A child counts as having sound only if its own Sound is non-empty.
     */
    private boolean isExistSound(final XylistenLocalCatalogueEntity.SecondariesEntity secondCatalogueInfor) {
        XyListenModuleService instance = XyListenModuleService.getInstance();
        return !instance.moduleService().isEmpty(secondCatalogueInfor.Sound);
    }
    //是否是选择对象
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 实现HeaderAdapter 类：
     * getHeaderState:绑定顶悬浮View（HeaderView）
     * setGroupClickStatus(int groupPosition,int status) 记录组列表的点击状态
     * getGroupClickStatus(int groupPosition)  根据组列表position返回 组点击状态
     * configureHeader(View header, int groupPosition, int childPosition, int alpha) 配置顶悬浮View（HeaderView）
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {

        // Trace with 3 children: child 2 gives 2, child 0 gives 1, and the group row (-1) gives 0
        // when collapsed and 1 when expanded. A group with no children returns 2 for -1, since
        // childCount - 1 is also -1.
        final int childCount = getChildrenCount(groupPosition);

        if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1
                && !listView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {

    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        // A later click on the same group overwrites the earlier status.
        groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // Groups that were never clicked report 0.
        if (groupStatusMap.indexOfKey(groupPosition) >= 0) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

    @Override
    public void headerViewClickCheck(int groupPosition, int childPosition) {

    }

    /**
     * Holds the group row's views so a recycled row skips the findViewById lookups.
     */
    private class GroupViewHolder {
        TextView title;
        ImageView check;
        ImageView arrows;
        ImageView sound;
        ExtGifImageView gifSound;
        View line;
    }

    /**
     * Holds the child row's views so a recycled row skips the findViewById lookups.
     */
    private class ChildViewHolder {
        TextView title;
        ImageView check;
        ImageView sound;
        ExtGifImageView gifSound;
        View shadow;
        View line;
    }
}
