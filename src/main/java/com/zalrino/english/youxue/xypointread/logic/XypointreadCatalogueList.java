/*
 * Runs the slide-in catalogue panel: an ExpandableListView of groups and children built from a
 * list of XypointreadCatalogueInfor, with at most one group open, the one XypointreadView reports
 * as current. Group and child taps go to XypointreadView, whose return value decides whether the
 * list consumes them. Sliding in shows the panel and then selects the current entry. Sliding out,
 * or tapping either close control, plays the out animation, turns the panel GONE and asks the view
 * to bring its main title back. initWidget, which the constructor runs, loads both animations that
 * slideIn and slideOut use.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.XypointreadCatalogueListAdapter;
import com.zalrino.english.youxue.xypointread.XypointreadView;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;

import java.util.List;

/**
 * 点读目录列表类
  *
 */
public class XypointreadCatalogueList {
    /**
     * Both animations are shared by every call, and setAnimationListener keeps only one listener,
     * so the last method to set one decides what happens at the end.
     */
    private Animation slide_in =null;
    private Animation slide_out = null;
    private TextView tv_close;
    private XypointreadCatalogueListAdapter dianDuAdp;
    private List<XypointreadCatalogueInfor> catalogueInfors;
    private ExpandableListView expandableListView;
    private Button btn_notic;
    private Activity context;
    private XypointreadView pointreadView;
    private View rootView;
    /**
     * 构造方法
     * @param pointreadView 点读view
     * @param catalogueInfors 目录bean
     */
    public XypointreadCatalogueList(XypointreadView pointreadView,View rootView, List<XypointreadCatalogueInfor> catalogueInfors) {
        this.pointreadView=pointreadView;
        this.context = pointreadView.getRootActivity();
        this.rootView=rootView;
        this.catalogueInfors=catalogueInfors;
        initWidget();
    }

    //设置选中某个item
    private void setSelection() {
        // currStairIndex must be a valid index into catalogueInfors or get throws
        // IndexOutOfBoundsException; a group with children selects the current child, and a group
        // without children selects itself.
        if(expandableListView!=null&&catalogueInfors!=null){
            if( catalogueInfors.get(pointreadView.currStairIndex()).getConfiglist()!= null &&catalogueInfors.get(pointreadView.currStairIndex()).getConfiglist().size()>0){
                expandableListView.setSelectedChild(pointreadView.currStairIndex(), pointreadView.currSecondaryIndex(), true);
            }else{
                expandableListView.setSelectedGroup(pointreadView.currStairIndex());
            }
        }
    }

    //设置是否隐藏
    public void setVisiable(int visible) {
        rootView.setVisibility(visible);
    }

    //滑入
    public void slideIn() {
        // Made visible before the slide so it is drawn; the listener is set after startAnimation
        // and is still in time, because the animation begins on the next draw.
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(slide_in);
        slide_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                rootView.setVisibility(View.VISIBLE);
                // Selecting only after the slide ends scrolls the list to the current entry once
                // it is fully on screen.
                setSelection();
            }
        });
    }

    /**
     * 刷新适配器
     */
    public void refrehAdapter() {
        // Expand state is synced to the current group before the refresh, so the redrawn list
        // shows only that group open.
        setExpandGroup();
        if (dianDuAdp != null) {
            dianDuAdp.notifyDataSetChanged();
        }
    }

    /**
     * 滑出
     */
    public void slideOut() {
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(slide_out);
        slide_out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                rootView.setVisibility(View.GONE);
                pointreadView.animShowMainTitle();
                // Unlike hidenCatalogView, this path also refreshes the list once the panel is
                // gone.
                refrehAdapter();
            }
        });
    }

    private void setExpandGroup() {
        if (catalogueInfors != null) {
            // The guard checks catalogueInfors, but the loop bound comes from the adapter; each
            // expandGroup also fires the listener below, which collapses the other groups.
            for (int i = 0; i < dianDuAdp.getGroupCount(); i++) {
                if (pointreadView.currStairIndex() == i) {
                    expandableListView.expandGroup(i);
                } else {
                    expandableListView.collapseGroup(i);
                }
            }
        }
    }

    //页面控件初始化
    private void initWidget() {
        expandableListView=(ExpandableListView) rootView.findViewById(R.id.ltview);
        dianDuAdp=new XypointreadCatalogueListAdapter(context, pointreadView);
        expandableListView.setAdapter(dianDuAdp);
        if (catalogueInfors!=null&&dianDuAdp != null) {
            // With a null list the adapter gets no data, and setSelection and setExpandGroup then
            // do nothing.
            dianDuAdp.setDate(catalogueInfors);
        }
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //只允许有一个二级目录显示
                for (int i = 0; i < dianDuAdp.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        // Called after the expand listener is set, so the initial expansion already follows the
        // one-open-group rule.
        setExpandGroup();
        //二级菜单单击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Log.e("HH", "XypointreadCatalogueList setOnChildClickListener COME");
                return pointreadView.clickCatalogueChild(groupPosition,childPosition);
            }
        });
        //一级菜单单击事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent,
                                        View v, int groupPosition, long id) {
                // Returning true stops the list's own expand or collapse of the tapped group;
                // false lets it happen.
                return pointreadView.clickCatalogueGroup(groupPosition);
            }
        });
        slide_in = AnimationUtils.loadAnimation(context, R.anim.xypointread_recommon_menu_in);
        slide_out = AnimationUtils.loadAnimation(context, R.anim.xypointread_recommon_menu_out);
        tv_close= (TextView) rootView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidenCatalogView();
            }
        });
        btn_notic= (Button) rootView.findViewById(R.id.btn_notic);
        btn_notic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidenCatalogView();
            }
        });
    }
    //隐藏目录
    private void hidenCatalogView() {
        // Plays the same out animation as slideOut, but does not force VISIBLE first or refresh
        // the adapter at the end.
        rootView.startAnimation(slide_out);
        slide_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                rootView.setVisibility(View.GONE);
                pointreadView.animShowMainTitle();
            }
        });
    }

}
