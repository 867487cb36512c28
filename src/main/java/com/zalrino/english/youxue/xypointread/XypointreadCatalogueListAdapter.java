/*
 * Backs a two-level expandable catalogue. Each group is a XypointreadCatalogueInfor and its
 * children are that entry's configlist. Every row shows a title and its starting page as "第N页".
 * Each time a row is bound, the adapter asks the XypointreadView for the current first- and
 * second-level indexes and uses them to pick the highlight colour, so a redraw follows the
 * reader's position. Data arrives only through setDate; until then there are no groups.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;
import com.zalrino.english.youxue.xypointread.entity.XypointreadSecondCatalogueInfor;
import com.zalrino.english.youxue.xypointread.logic.XypointreadModuleService;

import java.util.List;

public class XypointreadCatalogueListAdapter extends BaseExpandableListAdapter {

    /**
     * Stays null until setDate receives a non-empty list.
     */
    private List<XypointreadCatalogueInfor> list;
    private Context mContext;
    /**
     * Asked on every row bind for the current group and child indexes that decide which row is
     * highlighted.
     */
    XypointreadView pointreadView;

    public XypointreadCatalogueListAdapter(Context nContext, XypointreadView pointreadView) {
        mContext = nContext;
        this.pointreadView = pointreadView;
    }

    /**
     * Null or empty input is ignored, so the previous catalogue stays on screen. Otherwise the
     * list is replaced and a rebind is triggered.
     */
    public void setDate(List<XypointreadCatalogueInfor> catalogueInfors) {
        if (catalogueInfors != null && catalogueInfors.size() > 0) {
            this.list = catalogueInfors;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * A null group or one without a configlist reports 0 children, so it expands to nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (list != null && list.size() > 0) {
            XypointreadCatalogueInfor centerOrderBean = list.get(groupPosition);
            if (centerOrderBean == null) {
                return 0;
            }
            if (centerOrderBean.getConfiglist() != null) {
                return centerOrderBean.getConfiglist().size();
            }
        }
        return 0;
    }

    /**
     * getGroup and getChild return null, every id is 0 and hasStableIds is false, so list callers
     * must use positions.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xypointread_diandu_father, null);
            holder.tv_FartherContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_FatherNum = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The list is non-null here because getGroupCount returns 0 until setDate has stored one.
        XypointreadCatalogueInfor bean = list.get(groupPosition);
        if (bean != null) {
            holder.tv_FartherContent.setText("" + bean.getFirstTitle());
            // A starting page of 12 shows as "第12页".
            holder.tv_FatherNum.setText("第" + bean.getStartingPage() + "页");
        }

        int stairIndex = pointreadView.currStairIndex();
        int secondaryIndex = pointreadView.currSecondaryIndex();
        // Only the group index decides the group colour. Both branches set a colour because a
        // recycled view keeps whatever colour it had last.
        if (groupPosition == stairIndex) {
            holder.tv_FartherContent.setTextColor(XypointreadModuleService.getInstance().iResource().getColor("xypointread_bg_color_blue"));
        } else {
            holder.tv_FartherContent.setTextColor(XypointreadModuleService.getInstance().iResource().getColor("xypointread_text_color_5e5c5c"));
        }
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xypointread_diandu_child, null);
            holder.tv_ChildContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_ChildNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.viewLine = (ImageView) convertView.findViewById(R.id.img_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Child rows read the second-level entry at childPosition from the group's configlist.
        XypointreadCatalogueInfor bean = list.get(groupPosition);
        if (bean != null) {
            if (bean.getConfiglist() != null) {
                List<XypointreadSecondCatalogueInfor> secondCatalogueInfors = bean.getConfiglist();
                XypointreadSecondCatalogueInfor secondBean = secondCatalogueInfors.get(childPosition);
                if (secondBean != null) {
                    holder.tv_ChildContent.setText("" + secondBean.getSecondTitle());
                    holder.tv_ChildNum.setText("第" + secondBean.getStartingPage() + "页");
                }
                // The divider is hidden under the last child of a group and shown for the others.
                // Recycled rows make the VISIBLE branch necessary.
                if (childPosition == secondCatalogueInfors.size() - 1) {
                    holder.viewLine.setVisibility(View.GONE);
                } else {
                    holder.viewLine.setVisibility(View.VISIBLE);
                }
            }
        }
        int stairIndex = pointreadView.currStairIndex();
        int secondaryIndex = pointreadView.currSecondaryIndex();
        // A child is highlighted only when both the group index and the child index match the
        // current position.
        if (groupPosition == stairIndex && childPosition == secondaryIndex) {
            holder.tv_ChildContent.setTextColor(XypointreadModuleService.getInstance().iResource().getColor("xypointread_bg_color_blue"));
        } else {
            holder.tv_ChildContent.setTextColor(XypointreadModuleService.getInstance().iResource().getColor("xypointread_text_color_5e5c5c"));
        }
        return convertView;
    }

    /**
     * Every child is selectable, so child clicks reach the list's listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached child-row views, stored as the row's tag.
     */
    private class Holder {
        TextView tv_ChildContent;
        TextView tv_ChildNum;
        ImageView viewLine;
    }

    /**
     * Cached group-row views, stored as the row's tag.
     */
    private class GroupHolder {
        TextView tv_FartherContent;
        TextView tv_FatherNum;
    }
}
