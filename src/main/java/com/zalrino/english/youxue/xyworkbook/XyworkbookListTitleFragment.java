/*
 * Shows the workbook contents as a list whose groups are all expanded and cannot be collapsed. It
 * takes the units already parsed by its host XyworkbookMainActivity, so it must be attached to
 * that activity. It stops XyMediaPlayerService when detached.
 */
package com.zalrino.english.youxue.xyworkbook;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xyworkbook.entity.XyworkbookEStair;
import com.zalrino.english.youxue.xyworkbook.logic.XyMediaPlayerService;

import java.util.List;

public class XyworkbookListTitleFragment extends YouxueBaseFragment implements View.OnClickListener {
    ExpandableListView ex_listview;
    XyworkbookMainActivity workBookActivity;
    XyworkbookListTitleAdapter workBookListTitleAdapter;
    List<XyworkbookEStair> eStairs = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails for any other host. The reference supplies the units and the context the
        // adapter uses to start lessons.
        workBookActivity = (XyworkbookMainActivity) activity;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xyworkbook_list_title;
    }

    @Override
    public String getModuleName() {
        return "xyworkbook";
    }

    @Override
    public void onViewCreated(View view) {
        showContentView();
        // Units are read before init, because init passes them to the adapter and expands one
        // group per unit.
        eStairs = workBookActivity.geteStairs();
        init(view);
    }

    private void init(View view) {
        ex_listview = view.findViewById(R.id.ex_listview);
        workBookListTitleAdapter = new XyworkbookListTitleAdapter(workBookActivity, eStairs);
        //设置group指示符为空
        ex_listview.setGroupIndicator(null);
        //屏蔽组的点击事件,使组不会收起
        ex_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        ex_listview.setAdapter(workBookListTitleAdapter);
        // Every group is expanded once after the adapter is set. An empty unit list expands
        // nothing.
        for (int i = 0; i < eStairs.size(); i++) {
            ex_listview.expandGroup(i);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        // 退出Fragment
        XyMediaPlayerService.stop();
        super.onDetach();
    }

}
