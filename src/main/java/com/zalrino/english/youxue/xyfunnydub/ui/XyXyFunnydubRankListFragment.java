/*
 * Lists one video's dub ranking for a rank type given in the arguments, with pull-to-refresh and
 * paged loading. The host activity supplies video data and resource path; the presenter, built
 * with the video number, fetches pages and calls back through refreshList, loadFinished or
 * loadFailed. pageIndex is advanced before each load-more request and rolled back when that page
 * fails or is empty, and a refresh always starts from page 1. Rank types other than 0 need a class
 * code for users whose type is not "12"; without one, a join-class panel replaces the list.
 */
package com.zalrino.english.youxue.xyfunnydub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubRankBean;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubRankListPresenter;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubRankListPresenterImpl;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubVideoDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.holder.Onclick;

import java.util.ArrayList;
import java.util.List;

public class XyXyFunnydubRankListFragment extends YouxueBaseFragment implements
        XyFunnydubRankListView, View.OnClickListener {

    @Onclick
    private Button btn_join;
    private PercentRelativeLayout prl_not_join_class;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_list;

    private XyFunnydubVideoInfoView xyFunnydubVideoInfoView;

    private XyFunnydubRankListAdapter adapter;
    private XyFunnydubRankListPresenter xyFunnydubRankListPresenter;

    //默认榜单
    private int rankType = 0;
    /**
     * Page number of the last request; starts at 1 and is reset to 1 by every refresh.
     */
    private int pageIndex = 1;

    public static final String ARGUMENT = "RankType";

    /**
     * Puts the rank type in the arguments so initView can read it back; without arguments rankType
     * stays 0.
     */
    public static XyXyFunnydubRankListFragment newInstance(int rankType) {
        final Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, rankType);

        final XyXyFunnydubRankListFragment XyFunnydubRankListFragment = new XyXyFunnydubRankListFragment();
        XyFunnydubRankListFragment.setArguments(bundle);
        return XyFunnydubRankListFragment;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_item_dub_multiple_list;
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        // The host must be an XyXyFunnydubVideoInfoActivity or this cast throws; initView then
        // needs its data to be non-null.
        xyFunnydubVideoInfoView = (XyXyFunnydubVideoInfoActivity) getActivity();
        initView();
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    protected void initView() {
        btn_join.setOnClickListener(this);
        xyFunnydubRankListPresenter = new XyFunnydubRankListPresenterImpl(this,
                "" + xyFunnydubVideoInfoView.getData().getVideoNumber());
        refresh_layout.setDragRate(0.5f);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refresh_layout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refresh_layout.setRefreshFooter(classicsFooter);
        // Read before the first load is triggered below so the request uses the right type.
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankType = bundle.getInt(ARGUMENT);
        }
        refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; loadFailed and loadFinished undo it if the page
                // brings nothing.
                pageIndex++;
                xyFunnydubRankListPresenter.getRankList(rankType, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                xyFunnydubRankListPresenter.getRankList(rankType, pageIndex);
            }
        });
        // Users of type "12" and rank type 0 always load; other users on other types without a
        // class code see the join panel instead, e.g. rank type 1 with an empty class code hides
        // the list.
        String userType = iUser().getUserType();
        if ("12".equals(userType)) {
            doPullDownRefresh();
        } else {
            if (rankType == 0) {
                doPullDownRefresh();
            } else {
                //无班级时禁用其相关榜单
                if (TextUtils.isEmpty(iUser().getClassCode())){
                    refresh_layout.setVisibility(View.GONE);
                    prl_not_join_class.setVisibility(View.VISIBLE);
                } else {
                    doPullDownRefresh();
                }
            }
        }
    }

    @Override
    public void refreshList(List<XyFunnydubRankBean> body, int pageIndex) {
        // A null or empty page ends the load and, on page 1, clears the shown rows through
        // loadFinished.
        if (body == null || body.size() == 0) {
            loadFinished();
            return;
        }
        ((ClassicsFooter) (refresh_layout.getRefreshFooter())).setFinishDuration(-500);
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore();
        }

        // The adapter is built on the first page-1 result and reused after; isRankList is true for
        // every rank type except 0, so type 0 shows no rank badges.
        if (pageIndex == 1) {
            if (adapter == null) {
                adapter = new XyFunnydubRankListAdapter(getActivity(),body, rankType == 0 ? false : true);
                rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_list.setAdapter(adapter);
                adapter.setOnItemClickListener(new XyFunnydubRankListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(rootActivity, XyFunnydubVideoDetailActivity.class);
                        intent.putExtra("SourcePath", xyFunnydubVideoInfoView.getResourcePath());
                        // The position comes from the row tag, so it indexes the adapter's current
                        // list.
                        intent.putExtra("VideoId", adapter.getDatas().get(position).getVideoId());
                        startActivityForResult(intent, 0x01);
                    }
                });
            } else {
                adapter.setDatas(body);
            }
        } else {
            adapter.addDatas(body);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_join) {
            // Opens the join-class screen by route; its result is passed on as a call to the
            // host's refreshAfterJoinClass.
            XyFunnydubModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/person/PersonGradeStudentJoinClassActivity");
                }
            }, new CylafenCoreOnResult() {
                @Override
                public void onResult(String result) {
                    xyFunnydubVideoInfoView.refreshAfterJoinClass();
                }
            });
        }
    }

    @Override
    public void loadFailed() {
        ((ClassicsFooter) (refresh_layout.getRefreshFooter())).setFinishDuration(500);
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh(false);
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore(false);
        }
        // Rolls back the page that failed, e.g. a failed load-more from 3 to 4 returns pageIndex
        // to 3 so the next load-more asks for 4 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void loadFinished() {
        ((ClassicsFooter) (refresh_layout.getRefreshFooter())).setFinishDuration(500);
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh(true);
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore(true);
        }
        // A refresh that returns nothing empties the list instead of leaving old rows.
        if (pageIndex == 1 && adapter != null) {
            adapter.setDatas(new ArrayList<XyFunnydubRankBean>());
        }
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void doPullDownRefresh() {
        refresh_layout.setVisibility(View.VISIBLE);
        prl_not_join_class.setVisibility(View.GONE);
        // autoRefresh fires onRefresh, which resets pageIndex to 1 and requests the first page.
        refresh_layout.autoRefresh(0);
    }

    @Override
    public void refreshZanNum(String videoId, int num) {
        if (adapter == null || adapter.getDatas() == null) {
            return;
        }
        // Every row with a matching video id gets the new count, then all rows are rebound; with
        // no adapter yet the call does nothing.
        for (XyFunnydubRankBean bean:adapter.getDatas()) {
            if (bean.getVideoId().equals(videoId)) {
                bean.setNumberOfOraise(num);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
