/*
 * Binds a two-level catalogue of listening units to an ExpandableListView, with a checkbox on each
 * group and child row, an arrow that toggles expand or collapse, and an animated sound icon on the
 * item that is playing. Each check decision goes through isExistSound, which looks up the item's
 * page range in pageConfigs, shifted by startPage. Toggling a check flips the entry's selected
 * flag in the shared catalogue list, redraws all rows, and posts message 1048641 to the supplied
 * handler so the owner can react. refreshTrumpet moves the playing marker. groupStatusMap keeps
 * each group's toggle state across view recycling and also feeds the pinned-header list.
 */
package com.zalrino.english.youxue.xylisten;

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
import com.zalrino.english.youxue.xylisten.entity.XyListenCatalogueInfor;
import com.zalrino.english.youxue.xylisten.entity.XyListenPageConfig;
import com.zalrino.english.youxue.xylisten.entity.XyListenSecondCatalogueInfor;
import com.zalrino.english.youxue.xylisten.widget.XyListenPinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

import xl.kings.gif.ExtGifImageView;

public class XylistenMainAdapter extends BaseExpandableListAdapter implements XyListenPinnedHeaderExpandableListView.HeaderAdapter{



    private Context context;
    //起始页

    private int startPage = 0;

    /**
     * Holds the caller's list by reference, so selection toggles change the caller's entries. The
     * constructor replaces it only when it is given a non-null list.
     */
    private List<XyListenCatalogueInfor> mXyListenCatalogueInfors = new ArrayList<>();
    private List<XyListenPageConfig> pageConfigs = new ArrayList<>();

    private LayoutInflater inflater;
    private ExpandableListView listView;
    private Handler handler;
    //组的展开/收起状态保存
    private SparseIntArray groupStatusMap;
    //第一级
    private int stairPosition = -1;
    //第二级
    private int secondaryPosition = -1;

    public XylistenMainAdapter(Context context, ExpandableListView listView, List<XyListenCatalogueInfor> xyListenCatalogueInfors, List<XyListenPageConfig> pageConfigs, int page,Handler handler) {
        this.context = context;
        this.listView=listView;
        this.handler = handler;

        // A null list leaves the empty default in place, so getGroupCount and isExistSound never
        // dereference null.
        if (xyListenCatalogueInfors != null){
            this.mXyListenCatalogueInfors = xyListenCatalogueInfors;
        }

        if (pageConfigs != null){
            this.pageConfigs = pageConfigs;
        }

        this.startPage = page;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The catalogue size is only an initial capacity for the status map.
        if (xyListenCatalogueInfors != null){
            groupStatusMap = new SparseIntArray(xyListenCatalogueInfors.size());
        }else {
            groupStatusMap = new SparseIntArray();
        }
    }

    @Override
    public int getGroupCount() {
        return mXyListenCatalogueInfors.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The check guards only against an empty list. A group whose config list is null counts as
        // having no children.
        if (mXyListenCatalogueInfors.size()>0 && mXyListenCatalogueInfors.get(groupPosition).getConfiglist()!=null){
            return mXyListenCatalogueInfors.get(groupPosition).getConfiglist().size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mXyListenCatalogueInfors.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mXyListenCatalogueInfors.get(groupPosition).getConfiglist().get(childPosition);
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
        return true;
    }


    /**
     * Marks group stairPosition and child secondaryPosition as playing and redraws every row. A
     * childless group shows the gif when its own position equals stairPosition; otherwise only the
     * child matching both positions shows it.
     */
    public void refreshTrumpet(int stairPosition, int secondaryPosition){
        this.stairPosition = stairPosition;
        this.secondaryPosition = secondaryPosition;
        notifyDataSetChanged();
    }

    /**
     * Loads the gif resource only while the view has no default drawable, so a recycled view keeps
     * the animation it already loaded instead of loading it again on every bind.
     */
    private void setGifDisplay(ExtGifImageView extGifImageView, boolean visiable){
        if (visiable){
            if (extGifImageView.getDefaultDrawable() == null){
                extGifImageView.setGif(R.drawable.xylisten_gif_listenever_play);
            }
            extGifImageView.setVisibility(View.VISIBLE);
        }else {
            extGifImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final GroupViewHolder groupHolder;
        if(convertView==null){

            groupHolder=new GroupViewHolder();
            convertView = inflater.inflate(R.layout.xylisten_item_suishenting_stair, null);
            groupHolder.check=(ImageView) convertView.findViewById(R.id.iv_ck_stair_checkbox);
            groupHolder.title=(TextView) convertView.findViewById(R.id.tv_ck_stair_title);
            groupHolder.arrows = (ImageView) convertView.findViewById(R.id.iv_ck_stair_arrows);
            groupHolder.sound = (ImageView) convertView.findViewById(R.id.iv_ck_secondary_sound);
            groupHolder.gifSound = (ExtGifImageView) convertView.findViewById(R.id.egiv_stair_sound);
            groupHolder.line = convertView.findViewById(R.id.view_ck_stair_bottomline_default);
            convertView.setTag(groupHolder);
        }else{

            groupHolder=(GroupViewHolder) convertView.getTag();
        }

        groupHolder.title.setText(mXyListenCatalogueInfors.get(groupPosition).getFirstTitle());
        // A group whose pages hold no audio is always drawn unchecked, whatever its stored
        // selected flag says.
        if(isExistSound(mXyListenCatalogueInfors.get(groupPosition).getStartingPage(), mXyListenCatalogueInfors.get(groupPosition).getEndingPage())){
            groupHolder.check.setSelected(mXyListenCatalogueInfors.get(groupPosition).isSelected());
        }else {
            groupHolder.check.setSelected(false);
        }

        // Hides the bottom divider only on the last group.
        if (groupPosition < (mXyListenCatalogueInfors.size()-1)){
            groupHolder.line.setVisibility(View.VISIBLE);
        }else {
            groupHolder.line.setVisibility(View.GONE);
        }

        // A group with children shows the arrow and never shows the gif on its own row. A
        // childless group hides the arrow and shows the gif only when it is the playing one.
        if (mXyListenCatalogueInfors.get(groupPosition).getConfiglist()!= null &&
                mXyListenCatalogueInfors.get(groupPosition).getConfiglist().size() != 0){
            groupHolder.arrows.setVisibility(View.VISIBLE);
            setGifDisplay(groupHolder.gifSound, false);
        }else {
            groupHolder.arrows.setVisibility(View.GONE);
            if (stairPosition == groupPosition){
                setGifDisplay(groupHolder.gifSound, true);
            }else {
                setGifDisplay(groupHolder.gifSound, false);
            }
        }


        /**
         * 点击选中框
         */
        groupHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are reattached on every bind because the row view may be recycled for
                // another group. The audio check is repeated here, so a tap on a group with no
                // audio only shows a toast and leaves the flag unchanged.
                boolean isExist = isExistSound(mXyListenCatalogueInfors.get(groupPosition).getStartingPage(), mXyListenCatalogueInfors.get(groupPosition).getEndingPage());
                if (isExist) {
                    mXyListenCatalogueInfors.get(groupPosition).setSelected(!mXyListenCatalogueInfors.get(groupPosition).isSelected());
                    notifyDataSetChanged();
                    handler.sendEmptyMessage(1048641);
                }else {
                    Toast.makeText(context,context.getResources().getString(R.string.xylisten_str_listenever_select_tips),Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Status 0, which includes a group that was never tapped, draws the expand icon; status 1
        // draws the collapse icon.
        if(getGroupClickStatus(groupPosition)==0){
            groupHolder.arrows.setImageResource(R.drawable.xylisten_icon_suishenting_arrows_expand);
        }else{
            groupHolder.arrows.setImageResource(R.drawable.xylisten_icon_suishenting_arrows_collapse);
        }
        groupHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on an untouched group finds status 0, so it collapses the group;
                // the next tap expands it. The adapter tracks this in its own map rather than
                // asking the list whether the group is expanded.
                if(getGroupClickStatus(groupPosition)==1){
                        groupHolder.arrows.setImageResource(R.drawable.xylisten_icon_suishenting_arrows_expand);
                        listView.expandGroup(groupPosition);
                        setGroupClickStatus(groupPosition, 0);
                }else{
                    groupHolder.arrows.setImageResource(R.drawable.xylisten_icon_suishenting_arrows_collapse);
                    listView.collapseGroup(groupPosition);
                    setGroupClickStatus(groupPosition, 1);

                }

            }
        });
        groupHolder.arrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the title, so both targets share one toggle path and one
                // status update.
                groupHolder.title.performClick();
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder childHolder;

        if(convertView==null)
        {
            childHolder=new ChildViewHolder();
            convertView = inflater.inflate(R.layout.xylisten_item_suishenting_secondary, null);
            childHolder.check=(ImageView) convertView.findViewById(R.id.iv_ck_secondary_checkbox);
            childHolder.title=(TextView) convertView.findViewById(R.id.tv_ck_secondary_title);
            childHolder.sound = (ImageView) convertView.findViewById(R.id.iv_ck_secondary_sound);
            childHolder.gifSound = (ExtGifImageView) convertView.findViewById(R.id.egiv_secondary_sound);
            childHolder.shadow = convertView.findViewById(R.id.view_ck_unfold_shadow);
            childHolder.line = convertView.findViewById(R.id.view_ck_stair_bottomline_default);
            convertView.setTag(childHolder);
        }else{
            childHolder=(ChildViewHolder) convertView.getTag();
        }

        // Each element of the config list is cast to the second-level entry type so that its page
        // range can be read.
        final XyListenSecondCatalogueInfor  secondCatalogueInfor = (XyListenSecondCatalogueInfor)mXyListenCatalogueInfors.get(groupPosition).getConfiglist().get(childPosition);

        // The same rule as for groups applies: a page range with no audio forces the checkbox to
        // unchecked.
        if (isExistSound(secondCatalogueInfor.getStartingPage(),secondCatalogueInfor.getEndingPage())){
            childHolder.check.setSelected(mXyListenCatalogueInfors.get(groupPosition).getConfiglist().get(childPosition).isSelected());
        }else {
            childHolder.check.setSelected(false);
        }
        childHolder.title.setText(mXyListenCatalogueInfors.get(groupPosition).getConfiglist().get(childPosition).getSecondTitle());

        // Only the first child of a group shows the top shadow.
        if (childPosition == 0){
            childHolder.shadow.setVisibility(View.VISIBLE);
        }else {
            childHolder.shadow.setVisibility(View.GONE);
        }

        // Hides the divider under the last child of each group. For example, with 3 children, only
        // positions 0 and 1 show it.
        if (childPosition < (mXyListenCatalogueInfors.get(groupPosition).getConfiglist().size()-1)){
            childHolder.line.setVisibility(View.VISIBLE);
        }else {
            childHolder.line.setVisibility(View.GONE);
        }

        // Both positions must match, so the same child index in another group does not show the
        // gif.
        if (childPosition == secondaryPosition && groupPosition == stairPosition){
            setGifDisplay(childHolder.gifSound,true);
        }else {
            setGifDisplay(childHolder.gifSound,false);
        }


        // The whole child row is the tap target for selection. On a group row, only the checkbox
        // toggles selection.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isExist = isExistSound(secondCatalogueInfor.getStartingPage(),secondCatalogueInfor.getEndingPage());
                if (isExist){
                    mXyListenCatalogueInfors.get(groupPosition).getConfiglist().get(childPosition).setSelected(!mXyListenCatalogueInfors.get(groupPosition).getConfiglist().get(childPosition).isSelected());
                    notifyDataSetChanged();
                    handler.sendEmptyMessage(1048641);
                }else {
                    Toast.makeText(context,context.getResources().getString(R.string.xylisten_str_listenever_select_tips),Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;    }


    /**
     * 是否有音频可以选择
     */
    private boolean isExistSound(int sPage,int ePage){
        // Counts the pages from sPage to ePage inclusive whose config has at least one button
        // config, and skips pages before startPage or beyond the end of pageConfigs. Example: with
        // startPage 3, the range 4..6 checks indices 1, 2 and 3; if pageConfigs holds 3 entries,
        // index 3 is skipped. An inverted range, where sPage is greater than ePage, returns false.
        boolean isExist = false;

        int num = 0;
        for (int i = sPage; i <= ePage; i++) {
            int index = i - startPage;
            if (index>=0 && index<pageConfigs.size()){
                XyListenPageConfig pageConfig = pageConfigs.get(index);
                if (pageConfig.getButtonConfigs()!=null &&pageConfig.getButtonConfigs().size()>0){
                    num++;
                }
            }
        }

        if (num > 0){
            isExist = true;
        }
        return isExist;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取头部显示状态：2 上推，0 隐藏，1 显示
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Example: for a group with 4 children, childPosition 3 returns 2, so the pinned header is
        // pushed up. For a childless group, childCount - 1 is -1, so the group row itself returns
        // 2 before the collapsed check is reached.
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

    /**
     * 保存组的展开/收起状态
     * */
    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        groupStatusMap.put(groupPosition, status);

    }

    /**
     * 获取组的展开/收起状态
     */
    @Override
    public int getGroupClickStatus(int groupPosition) {
        // An untouched group has no entry in the map and falls through to 0, the same state that
        // draws the expand icon.
        if (groupStatusMap.indexOfKey(groupPosition) >= 0) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

    /**
     * 头部组view中存在check控件事件监听的点击处理
     */
    @Override
    public void headerViewClickCheck(int groupPosition, int childPosition) {
    }

    /**
     * Caches one group row's subviews in the view's tag so that rebinding a recycled row skips
     * findViewById.
     */
    private class GroupViewHolder {
        ImageView check;
        TextView title;
        ImageView arrows;
        ImageView sound;
        ExtGifImageView gifSound;
        View line;
    }

    /**
     * Caches one child row's subviews, including the first-row shadow and the bottom divider, in
     * the view's tag.
     */
    private class ChildViewHolder {
        ImageView check;
        TextView title;
        ImageView sound;
        ExtGifImageView gifSound;
        View shadow;
        View line;
    }
}
