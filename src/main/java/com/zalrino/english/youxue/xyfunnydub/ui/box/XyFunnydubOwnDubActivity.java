/*
 * Shows the user's own dubs in three tabs (published, not published, drafts). Each tab is a
 * sub-fragment inside a ViewPager driven by a TabLayout, and the screen opens on the page given by
 * the CurrentPage extra. tv_edit toggles a delete mode on the current page only. While that mode
 * is on, swiping and tab clicks are locked so the page cannot change. prl_delete deletes the
 * selections on that page, and the fragment reports counts through setDeleteNum and ends the mode
 * through displayAfterDelete.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarNoActivity;
import com.zalrino.english.youxue.xyfunnydub.XyFunnydubMainActivity;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubFragmentAdapter;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager;
import com.cylafen.kinsun.core.holder.Onclick;

import java.util.ArrayList;
import java.util.List;

public class XyFunnydubOwnDubActivity extends YouxueBaseBarNoActivity implements View.OnClickListener,XyFunnydubOwnDubView {

    @Onclick
    private ImageButton ib_back;
    @Onclick
    private TextView tv_edit;
    private TextView tv_title;
    private TabLayout tl_dub_title;
    private XyFunnydubViewPager vp_content;
    private List<TabLayout.Tab> tabs= new ArrayList<>();
    /**
     * Tab labels, in page order; their count also sets how many sub-fragments are created.
     */
    private String[] items = new String[]{"已发布","未发布","草稿箱"};
    private XyFunnydubFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPage = 0;

    @Onclick
    private PercentRelativeLayout prl_delete;
    private TextView tv_delete_num;

    private String sourcePath;


    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_owndub_activity;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        currentPage = intent.getIntExtra("CurrentPage", 0);
        sourcePath = intent.getStringExtra("SourcePath");
    }

    private void initView() {
        prl_delete.setVisibility(View.GONE);
        for (int i = 0; i < items.length; i++) {
            fragments.add(XyFunnydubOwnDubSubFragment.newInstance(i));
        }
        adapter = new XyFunnydubFragmentAdapter(getSupportFragmentManager(),fragments);
        vp_content.setAdapter(adapter);
        // Keeps all three pages alive, since edit and delete calls go straight to the fragment at
        // the current index.
        vp_content.setOffscreenPageLimit(3);
        // With autoRefresh off, the tabs are created from the adapter once. Their labels are then
        // set from items below.
        tl_dub_title.setupWithViewPager(vp_content, false);
        for (int i=0;i<tl_dub_title.getTabCount();i++){
            tabs.add(tl_dub_title.getTabAt(i));
            tl_dub_title.getTabAt(i).setText(items[i]);
        }
        vp_content.setCurrentItem(currentPage);
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then the same navigation as ib_back, which opens the
        // main module screen.
        super.onBackPressed();
        ib_back.performClick();
    }

    @Override
    public void onClick(View view) {
        if(view==ib_back){
            Intent intent = new Intent(rootActivity, XyFunnydubMainActivity.class);
            startActivity(intent);
            finish();
        }else if(view==tv_edit){
            int currentItem = vp_content.getCurrentItem();
            // A page with no items never enters edit mode.
            if(!((XyFunnydubOwnDubSubFragment)fragments.get(currentItem)).hasDatas()){
                return;
            }
            // tv_edit's selected state records whether edit mode is on. The same state change also
            // swaps the label, the delete bar, paging and tab clicks.
            if(!view.isSelected()){
                ((XyFunnydubOwnDubSubFragment)fragments.get(currentItem)).showDeleteState(true);
                view.setSelected(true);
                tv_edit.setText("取消");
                prl_delete.setVisibility(View.VISIBLE);
                vp_content.setNoScroll(true);
                setTabLayoutClickable(false);
            }else{
                ((XyFunnydubOwnDubSubFragment)fragments.get(currentItem)).showDeleteState(false);
                view.setSelected(false);
                tv_edit.setText("编辑");
                prl_delete.setVisibility(View.GONE);
                vp_content.setNoScroll(false);
                setTabLayoutClickable(true);
            }
        }else if (view==prl_delete) {
            int currentItem = vp_content.getCurrentItem();
            ((XyFunnydubOwnDubSubFragment)fragments.get(currentItem)).deleteItems();
        }
    }

    @Override
    public String getResourcePath() {
        return sourcePath;
    }

    @Override
    public void setDeleteNum(int num, int count) {
        if(tv_delete_num!=null){
            // Shown as "selected/total". For example, two of five selected reads "2/5".
            tv_delete_num.setText(num+"/"+count);
        }
    }

    @Override
    public void displayAfterDelete() {
        // Resets the page the deletion came from to normal mode, because page changes were locked
        // while edit mode was on.
        int currentItem = vp_content.getCurrentItem();
        ((XyFunnydubOwnDubSubFragment)fragments.get(currentItem)).showDeleteState(false);
        tv_edit.setSelected(false);
        tv_edit.setText("编辑");
        prl_delete.setVisibility(View.GONE);
        vp_content.setNoScroll(false);
        setTabLayoutClickable(true);
    }

    private void setTabLayoutClickable(boolean clickable) {
        // Assumes the TabLayout's first child is the LinearLayout that holds the tab views.
        LinearLayout tabStrip = (LinearLayout) tl_dub_title.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(clickable);
            }
        }
    }

}
