/*
 * Binds a two-level book catalogue to an ExpandableListView: each group is a first-level entry
 * showing its title and start page, and each child is an entry of that group's configlist. The
 * adapter keeps its own copy of the list plus a selected group index and child index. It restores
 * those indexes from module storage when built or given new data, and refreshSelectItem overwrites
 * them after a click. Row binding colours the selected group title and the selected child blue and
 * every other title grey.
 */
package com.zalrino.english.youxue.xymainlist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistSecondCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录适配器
 */
public class XymainlistCatalogueAdapter extends BaseExpandableListAdapter {

    private Activity context;
    /**
     * Own ArrayList copy made in the constructor, so clearing and refilling it in
     * setCatalogueInfors never changes the caller's list.
     */
    private List<XymainlistCatalogueInfor> catalogueInfors;
    private LayoutInflater inflater;
    /**
     * Selected group and child positions; both come from stored strings passed through
     * convertStringToInt, and a child position only means something together with its group.
     */
    private int stairIndex = 0;
    private int secondaryIndex = 0;

    public XymainlistCatalogueAdapter(Activity context, List<XymainlistCatalogueInfor> catalogueInfors) {

        this.context = context;
        this.catalogueInfors = new ArrayList<XymainlistCatalogueInfor>(catalogueInfors);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        stairIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currStairIndex"));
        secondaryIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currSecondaryIndex"));
    }

    /**
     * 点击次级目录时刷新点击的位置
     */
    public void refreshSelectItem(int stairIndex, int secondaryIndex) {
        this.stairIndex = stairIndex;
        this.secondaryIndex = secondaryIndex;
        notifyDataSetChanged();
    }

    /**
     * 设置目录数据
     */
    public void setCatalogueInfors(List<XymainlistCatalogueInfor> catalogueInfors) {
        // Clearing then refilling reuses the same list instance; the selection is re-read from
        // storage before notifying, so rows redraw with the current highlight.
        this.catalogueInfors.clear();
        this.catalogueInfors.addAll(catalogueInfors);
        stairIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currStairIndex"));
        secondaryIndex = XymainlistMethodService.convertStringToInt(XymainlistModuleService.getInstance().iStorage().sharePreGet("currSecondaryIndex"));
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if (catalogueInfors != null) {
            return catalogueInfors.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null or empty configlist reports no children, so it shows as a leaf row.
        if (catalogueInfors.get(groupPosition).getConfiglist() != null && catalogueInfors.get(groupPosition).getConfiglist().size() > 0) {
            return catalogueInfors.get(groupPosition).getConfiglist().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return catalogueInfors.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Mirrors getChildrenCount: null is returned for a group without children instead of
        // indexing into a missing list.
        if (catalogueInfors.get(groupPosition).getConfiglist() != null && catalogueInfors.get(groupPosition).getConfiglist().size() > 0) {
            return catalogueInfors.get(groupPosition).getConfiglist().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a child id only tells rows apart within its own
        // group.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A recycled row carries its GroupHolder in its tag, so findViewById runs only when a row
        // is inflated.
        if (convertView == null) {
            holder = new GroupHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.xymainlist_item_catalogue_father,
                    null);
            holder.tv_FartherContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_FartherNums = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        XymainlistCatalogueInfor bean = catalogueInfors.get(groupPosition);
        if (bean != null) {
            holder.tv_FartherContent.setText("" + bean.getFirstTitle());
            // The page label wraps the start page, so a start page of 12 displays as 第12页.
            holder.tv_FartherNums.setText("第" + bean.getStartingPage() + "页");
        }
        // Colour is set on every bind, not only for the selected row, because a recycled view may
        // still carry the blue of an earlier position; a group is highlighted by index alone,
        // whichever child is chosen.
        if (groupPosition == stairIndex) {
            holder.tv_FartherContent.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_bg_color_blue"));
        } else {
            holder.tv_FartherContent.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_text_color_5e5c5c"));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.xymainlist_item_catalogue_child,
                    null);
            holder.tv_ChildContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_ChildNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.viewLine = (ImageView) convertView.findViewById(R.id.img_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        XymainlistCatalogueInfor bean = catalogueInfors.get(groupPosition);
        if (bean != null && bean.getConfiglist() != null) {
            List<XymainlistSecondCatalogueInfor> secondCatalogueInfors = bean.getConfiglist();
            XymainlistSecondCatalogueInfor secondBean = secondCatalogueInfors.get(childPosition);
            if (secondBean != null) {
                holder.tv_ChildContent.setText("" + secondBean.getSecondTitle());
                holder.tv_ChildNum.setText("第" + secondBean.getStartingPage() + "页");
            }
            //如果是最后一个子目录就不显示下划线了
            if (childPosition == secondCatalogueInfors.size() - 1) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        // Both indexes must match: with group 2 and child 0 selected, child 0 of group 1 stays
        // grey.
        if (groupPosition == stairIndex && childPosition == secondaryIndex) {
            holder.tv_ChildContent.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_bg_color_blue"));
        } else {
            holder.tv_ChildContent.setTextColor(XymainlistModuleService.getInstance().iResource().getColor("xymainlist_text_color_5e5c5c"));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {
        TextView tv_FartherContent;
        TextView tv_FartherNums;
    }

    private class Holder {
        TextView tv_ChildContent;
        TextView tv_ChildNum;
        ImageView viewLine;

    }
}
