/*
 * Shows the catalogue of the current digital book inside a parent XymainlistMainView and reports
 * the reader's choice back to it. Data comes from mainView.getCatalogueDatas(). setCatalogueDatas
 * builds the adapter and listeners on first use and later pushes fresh data into it, then
 * setSelection opens the remembered group and selects the remembered row. A click on a child, or
 * on a group without children, builds a XymainChooseCatalogue, saves its ids, indexes and titles
 * to storage, updates the adapter highlight and asks the parent to hide the catalogue with that
 * choice.
 */
package com.zalrino.english.youxue.xymainlist;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xymainlist.entity.XymainChooseCatalogue;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.cylafen.kinsun.core.holder.Onclick;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录列表界面
 */
public class XymainlistCatalogueListFragment extends YouxueBaseFragment implements View.OnClickListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Parent fragment cast in onViewCreated; the cast means this fragment must be hosted as a
     * child of a XymainlistMainView.
     */
    private XymainlistMainView mainView;
    private XymainlistCatalogueAdapter adapter;
    private ExpandableListView pelv_content;

    @Onclick
    Button btn_notic;
    @Onclick
    TextView tv_close;

    /**
     * Replaced by the parent's list on each group or child click before indexing into it.
     */
    private List<XymainlistCatalogueInfor> catalogueInfors = new ArrayList<XymainlistCatalogueInfor>();
    private String bookID;


    /////////////////////////////////////////////////////////////////////////////////////////////////
    ////// 页面加载、生命周期和初始化方法 ///////
    /////////////////////////////////////////////////////////////////////////////////////////////////
    //初始化方法
    public XymainlistCatalogueListFragment() {
        super();
    }


    public static XymainlistCatalogueListFragment newInstance() {
        XymainlistCatalogueListFragment contentFragment = new XymainlistCatalogueListFragment();
        return contentFragment;
    }


    // 返回页面布局文件，不许修改方法名称
    @Override
    public int getUserLayoutId() {
        return R.layout.xymainlist_catalogue_fragment;
    }


    //页面布局加载完成触发方法，不许修改方法名称
    @Override
    public void onViewCreated(View contentView) {
        // The parent must be resolved before setCatalogueDatas, which dereferences mainView
        // immediately.
        mainView = (XymainlistMainView) getParentFragment();
        showContentView();
        initView();
        setCatalogueDatas();
    }


    /**
     * 隐藏和显示时回调的方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads data each time the fragment is shown again, so changes made while it was hidden
        // appear.
        if (!hidden) {
            setCatalogueDatas();//设置目录数据
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////
    ////// 功能方法 //////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        //默认关闭掉目录
        if (v == btn_notic || v == tv_close) {
            // Passing null hides the catalogue without reporting any selection.
            mainView.hideCatalogue(null);
        }
    }


    //获取界面相关的变量和数据
    private void initView() {
        bookID = iDigitalBooks().getDigitalBookID();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getModuleName() {
        return "xymainlist";
    }

    /**
     * 目录中点击的是子目录
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Indexes the parent's current list; the adapter holds a copy of it taken at the last
        // setCatalogueDatas call.
        catalogueInfors = mainView.getCatalogueDatas();
        String currStairId = catalogueInfors.get(groupPosition).getFirstTitileID();
        int currStairIndex = groupPosition;
        int currSecondaryIndex = childPosition;
        String currStairTitle = catalogueInfors.get(groupPosition).getFirstTitle();
        String currSecondaryId = catalogueInfors.get(groupPosition).getConfiglist().get(childPosition).getSecondTitleID();
        String currSecondaryTitle = catalogueInfors.get(groupPosition).getConfiglist().get(childPosition).getSecondTitle();

        XymainChooseCatalogue chooseCatalogue = new XymainChooseCatalogue(currStairId, currStairIndex, currStairTitle,
                currSecondaryId, currSecondaryIndex, currSecondaryTitle);
        //保存一级和二级目录的ID
        iStorage().sharePreSave("CurrStairID", currStairId);
        // Both index keys are written through the module service storage, the same store the
        // adapter reads them from, while ids and titles go through this fragment's iStorage().
        XymainlistModuleService.getInstance().iStorage().sharePreSave("currStairIndex", "" + currStairIndex);
        iStorage().sharePreSave("CurrStairTitle", currStairTitle);
        iStorage().sharePreSave("CurrSecondaryID", currSecondaryId);
        XymainlistModuleService.getInstance().iStorage().sharePreSave("currSecondaryIndex", "" + currSecondaryIndex);
        iStorage().sharePreSave("CurrSecondaryTitle", currSecondaryTitle);
        // Moves the highlight to the clicked row right away instead of waiting for storage to be
        // re-read.
        adapter.refreshSelectItem(currStairIndex, currSecondaryIndex);
        mainView.hideCatalogue(chooseCatalogue);
        // Returning false leaves the click unconsumed, so ExpandableListView still applies its
        // default handling.
        return false;
    }

    /**
     * 目录中点击的是一级目录
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        catalogueInfors = mainView.getCatalogueDatas();
        //如果一级目录有子目录，则不做任何回调操作
        if (catalogueInfors.get(groupPosition).getConfiglist() != null && catalogueInfors.get(groupPosition).getConfiglist().size() != 0) {
            return false;
        }
        //只有一级目录，没有子目录
        String currStairId = catalogueInfors.get(groupPosition).getFirstTitileID();
        int currStairIndex = groupPosition;
        String currStairTitle = catalogueInfors.get(groupPosition).getFirstTitle();
        // A leaf group has no secondary entry, so the id and title are stored as null and the
        // child index as 0.
        String currSecondaryId = null;
        int currSecondaryIndex = 0;
        String currSecondaryTitle = null;
        XymainChooseCatalogue chooseCatalogue = new XymainChooseCatalogue(currStairId, currStairIndex, currStairTitle,
                currSecondaryId, currSecondaryIndex, currSecondaryTitle);
        //保存一级和二级目录的ID
        iStorage().sharePreSave("CurrStairID", currStairId);
        iStorage().sharePreSave("currStairIndex", "" + currStairIndex);
        iStorage().sharePreSave("CurrStairTitle", currStairTitle);
        iStorage().sharePreSave("CurrSecondaryID", currSecondaryId);
        iStorage().sharePreSave("currSecondaryIndex", "" + currSecondaryIndex);
        iStorage().sharePreSave("CurrSecondaryTitle", currSecondaryTitle);
        adapter.refreshSelectItem(currStairIndex, currSecondaryIndex);
        mainView.hideCatalogue(chooseCatalogue);
        return false;
    }

    /**
     * 获取目录数据成功后刷新UI
     */
    public void getCatalogueListSuccessRenderUI() {
        // Posting to the main looper lets callers report success from a background thread, since
        // the adapter and list must be touched on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setCatalogueDatas();
            }
        });
    }

    /**
     * 获取目录失败后刷新UI
     */
    public void getCatalogueListFailedRenderUI() {
        // Posts an empty task, so a failure leaves the current list unchanged.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    //初始化目录数据
    public void setCatalogueDatas() {
        // Without data from the parent nothing is built; a later call, for example from the
        // success callback, sets things up.
        if (mainView.getCatalogueDatas() == null) {
            return;
        }

        // Listeners are attached only when the adapter is first created, so repeated calls never
        // stack extra expand listeners.
        if (adapter == null) {
            adapter = new XymainlistCatalogueAdapter(getActivity(), mainView.getCatalogueDatas());
            pelv_content.setAdapter(adapter);
            pelv_content.setOnGroupClickListener(this);
            pelv_content.setOnChildClickListener(this);

            //每次只能展开一个子目录，如果点击的是一级目录，那么就把打开的已经展开的子目录合起来
            pelv_content.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Collapsing every other group keeps at most one group open; with 5 groups,
                    // expanding 2 collapses 0, 1, 3 and 4.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        if (groupPosition != i) {
                            pelv_content.collapseGroup(i);
                        }
                    }
                }
            });
        } else {
            adapter.setCatalogueInfors(mainView.getCatalogueDatas());
        }
        setSelection();
    }


    //设置目录列表中打开的位置，默认是上次退出之前所记录的位置
    private void setSelection() {
        //获取本地保存的目录打开的位置
        int group = XymainlistModuleService.getInstance().getCurrentStairIndex();
        int child = XymainlistModuleService.getInstance().getCurrentSecondaryIndex();
        // Expands only the remembered group and collapses the rest, which also fires the expand
        // listener for that group.
        int k = adapter.getGroupCount();
        for (int i = 0; i < k; i++) {
            if (group == i) {
                pelv_content.expandGroup(i);
            } else {
                pelv_content.collapseGroup(i);
            }
        }

        if (pelv_content != null && mainView.getCatalogueDatas() != null
                && group >= 0 && group < mainView.getCatalogueDatas().size()) {
            // A saved group index outside the data, or an empty list, selects nothing.
            if (mainView.getCatalogueDatas().get(group).getConfiglist() != null && mainView.getCatalogueDatas().get(group).getConfiglist().size() > 0) {
                // Passing true asks the list to expand the group if needed before selecting the
                // remembered child.
                pelv_content.setSelectedChild(group, child, true);
            } else {
                pelv_content.setSelectedGroup(group);
            }
        }
    }
}
