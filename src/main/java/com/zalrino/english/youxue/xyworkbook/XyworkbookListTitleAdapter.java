/*
 * Backs the workbook contents list. Each XyworkbookEStair is a group row showing its title, and
 * each of its secondaries is a child row showing a title and the first page range. A tap on either
 * kind of row calls doActionWork. That method opens the lesson at once when it is the first item
 * of the first unit or when combo is set. Otherwise it asks XyworkbookPermissionsController to
 * judge course permissions, and the onCombo callback may set combo. Opening a lesson starts
 * another XyworkbookMainActivity with index 2, the group and child positions, and the host
 * activity's resource path.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.net.XymainlistConstant;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookEStair;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookViewHolder;
import com.zalrino.english.youxue.xyworkbook.logic.XyworkbookModuleService;
import com.zalrino.english.youxue.xyworkbook.logic.XyworkbookPermissionsController;
import com.cylafen.kinsun.core.holder.HelperUtil;

import java.util.List;

public class XyworkbookListTitleAdapter extends BaseExpandableListAdapter {

    private List<XyworkbookEStair> eStairs;
    private XyworkbookMainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * True once the user may open any lesson. It is set by the book check in the constructor and
     * can later be set by onCombo.
     */
    private boolean combo = false;

    public XyworkbookListTitleAdapter(XyworkbookMainActivity context, List<XyworkbookEStair> eStairs) {
        mActivity = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.eStairs = eStairs;
        // Checked once per adapter against the current digital book's ID. Later changes reach the
        // adapter only through onCombo.
        combo = new XyworkbookPermissionsController().hasPermissionsAccess(XyworkbookModuleService.getInstance().iDigitalBooks().getBookID());
    }

    @Override
    public int getGroupCount() {
        // A null or empty unit list gives no groups.
        if (eStairs != null && eStairs.size() > 0) {
            return eStairs.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A unit whose secondaries are null or empty reports zero children.
        if (eStairs.get(groupPosition).getSecondaries() != null && eStairs.get(groupPosition).getSecondaries().size() != 0) {
            return eStairs.get(groupPosition).getSecondaries().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return eStairs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (eStairs.get(groupPosition).getSecondaries() != null && eStairs.get(groupPosition).getSecondaries().size() != 0) {
            return eStairs.get(groupPosition).getSecondaries().get(childPosition);
        } else {
            return 0;
        }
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

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xyworkbook_list_title_adapter_item_parent, null);
        }
        TextView tv = XyworkbookViewHolder.findViewById(convertView, R.id.tv_parent);
        HelperUtil.initSetText(tv, eStairs.get(groupPosition).getTitle());
        //添加一个点击事件,进入该单元的第一项
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group tap is treated as a tap on the unit's first child, position 0.
                doActionWork(groupPosition, 0);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xyworkbook_list_title_adapter_item_son, null);
        }
        TextView tv_son_content = XyworkbookViewHolder.findViewById(convertView, R.id.tv_son_content);
        TextView tv_pages = XyworkbookViewHolder.findViewById(convertView, R.id.tv_pages);
        ImageView sound = XyworkbookViewHolder.findViewById(convertView, R.id.sound);
        RelativeLayout layout_son = XyworkbookViewHolder.findViewById(convertView, R.id.layout_son);
        String title = null;
        String pageNumber = null;
        if (eStairs.get(groupPosition).getSecondaries() != null && eStairs.get(groupPosition).getSecondaries().size() != 0) {
            title = eStairs.get(groupPosition).getSecondaries().get(childPosition).getTitle();
            // The page label is taken from the secondary's first page, so each secondary needs at
            // least one page.
            pageNumber = eStairs.get(groupPosition).getSecondaries().get(childPosition).getPages().get(0).getPageRange();
        } else {
            title = eStairs.get(groupPosition).pages.get(childPosition).Title;
            pageNumber = eStairs.get(groupPosition).pages.get(childPosition).getPageRange();
        }

        // The sound icon is hidden on the last child of each unit and shown on the others.
        if (isLastChild) {
            sound.setVisibility(View.GONE);
        } else {
            sound.setVisibility(View.VISIBLE);
        }

        //将信息展示到View面板上
        HelperUtil.initSetText(tv_pages, "第" + pageNumber + "页");
        HelperUtil.initSetText(tv_son_content, title);

        //添加一个点击事件
        layout_son.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doActionWork(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    private void doActionWork(int groupPosition, int childPosition) {
        // Example: group 0, child 0 opens with no check. Group 0, child 1, or a tap on the header
        // of group 1 (1, 0), needs combo or the permission callback.
        if (groupPosition == 0 && childPosition == 0) {
            //第一单元第一项不需要判断权限
            doNextFragment(groupPosition, childPosition);
            return;
        }
        if (combo == true) {
            doNextFragment(groupPosition, childPosition);
            return;
        }
        // The callback only updates combo and does not open the lesson. That lesson opens on a
        // later tap, through the combo check.
        XyworkbookPermissionsController xyworkbookPermissionsController = new XyworkbookPermissionsController();
        xyworkbookPermissionsController.judgeCurrentCoursePermissions("xyworkbook", new YouxuePermissionsController.CoursePermissionsResult() {
            @Override
            public void onCombo() {
                // combo is granted when currGlobalPayOhters is false or currGlobalAccess is true.
                // In any other case it keeps its value.
                if (XymainlistConstant.currGlobalPayOhters == false)
                    combo = true;
                if (XymainlistConstant.currGlobalAccess == true) {
                    combo = true;
                }
            }
        });
    }

    /**
     * The current activity is not finished here, so it stays beneath the new one. The new activity
     * reads index 2 and shows XyworkbookMainFragment.
     */
    public void doNextFragment(int groupPosition, int childPosition) {
        Intent intent = new Intent();
        intent.setClass(mActivity, XyworkbookMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        bundle.putInt("FirstIitle", groupPosition);
        bundle.putInt("SecondIitle", childPosition);
        // Passing the same resource path lets the new activity load the same hdsc_config.json.
        bundle.putString("ResPath", mActivity.getResPath());
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
