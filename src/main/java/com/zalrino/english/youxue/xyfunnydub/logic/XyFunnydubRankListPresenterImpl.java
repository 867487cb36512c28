/*
 * Loads dub ranking lists for one video, chosen by videoNumber, from the server and hands each
 * page to the view. getRankList maps a load option to one of three requests: latest, class or
 * school ranking. Each reply ends in refreshList, loadFinished when there is nothing to show, or
 * loadFailed on a network or parse error. Class and school replies are a JSON object holding the
 * current user's rank and the ranked list, and on the first page the user's own entry is placed at
 * the top.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubRankBean;
import com.zalrino.english.youxue.xyfunnydub.net.XyFunnydubActionDo;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubRankListView;
import com.zalrino.english.youxue.xyfunnydub.ui.XyXyFunnydubRankListFragment;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;

import java.util.List;

import org.json.JSONObject;

public class XyFunnydubRankListPresenterImpl implements XyFunnydubRankListPresenter {

    private XyFunnydubRankListView dubRankListView;
    /**
     * Page size sent with every ranking request; the page index is passed to the server unchanged.
     */
    private final int pageCount = 20;
    private String videoNumber;
    private Context context;

    public XyFunnydubRankListPresenterImpl(XyFunnydubRankListView dubRankListView, String videoNumber) {
        this.dubRankListView = dubRankListView;
        this.videoNumber = videoNumber;
        // The view must be an XyXyFunnydubRankListFragment or this cast throws; its activity is
        // kept as context.
        this.context = ((XyXyFunnydubRankListFragment) dubRankListView).getActivity();
    }

    @Override
    public void getRankList(int loadOption, int pageIndex) {
        // 0 selects latest, 1 class and 2 school; any other option sends no request and the view
        // gets no callback.
        if (loadOption == 0) {
            getLastestRankList(pageIndex);
        } else if (loadOption == 1) {
            getClassRankList(pageIndex);
        } else if (loadOption == 2) {
            getSchoolRankList(pageIndex);
        }
    }

    @Override
    public void getLastestRankList(final int pageIndex) {
        CylafenCoreExtraService extraService = XyFunnydubModuleService.getInstance();
        XyFunnydubActionDo xyFunnydubActionDo = new XyFunnydubActionDo();
        xyFunnydubActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String result) {
                try {
                    // The receiver converts the reply to rank beans; a null or empty list means no
                    // more rows, so loading is marked finished.
                    List<XyFunnydubRankBean> datas = (List<XyFunnydubRankBean>) recevier.fromType(result);
                    if (datas != null && datas.size() > 0) {
                        dubRankListView.refreshList(datas, pageIndex);
                    } else {
                        dubRankListView.loadFinished();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dubRankListView.loadFailed();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String errorMsg) {
                dubRankListView.loadFailed();
            }
        }).getLastestRankList(extraService.iDigitalBooks().getBookID(), "" + videoNumber, pageCount, pageIndex, false);
    }

    @Override
    public void getSchoolRankList(final int pageIndex) {
        CylafenCoreExtraService extraService = XyFunnydubModuleService.getInstance();
        // Requests by the user's school ID and book ID, with page size passed before user ID.
        XyFunnydubActionDo xyFunnydubActionDo = new XyFunnydubActionDo();
        xyFunnydubActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String result) {
                // An empty body or an empty JSON array means no ranking, so loading ends without
                // parsing.
                if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                    dubRankListView.loadFinished();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws if either key is absent, which lands in the catch and
                    // reports a failed load.
                    String CurrentUserRank = json.getString("CurrentUserRank");
                    String RankList = json.getString("RankList");
                    XyFunnydubRankBean dubRankBean;
                    // Without a current-user rank, a placeholder bean with video id "-1" is built
                    // so page 1 still gets a first row.
                    if (!TextUtils.isEmpty(CurrentUserRank)) {
                        dubRankBean = new Gson().fromJson(CurrentUserRank, new TypeToken<XyFunnydubRankBean>() {
                        }.getType());
                    } else {
                        dubRankBean = new XyFunnydubRankBean();
                        dubRankBean.setVideoId("-1");
                    }
                    if (!TextUtils.isEmpty(RankList)) {
                        List<XyFunnydubRankBean> datas = new Gson().fromJson(RankList, new TypeToken<List<XyFunnydubRankBean>>() {
                        }.getType());
                        if (datas != null && datas.size() > 0) {
                            // Only page 1 gets the user's entry prepended, so 20 ranked rows reach
                            // the view as 21 items with the user first; later pages pass through
                            // unchanged.
                            if (pageIndex == 1) {
                                datas.add(0, dubRankBean);
                            }
                            dubRankListView.refreshList(datas, pageIndex);
                        } else {
                            dubRankListView.loadFinished();
                        }
                    } else {
                        dubRankListView.loadFinished();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dubRankListView.loadFailed();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String errorMsg) {
                dubRankListView.loadFailed();
            }
        }).getSchoolRankList(extraService.iUser().getSchoolID(), extraService.iDigitalBooks().getBookID(), videoNumber,
                pageCount, extraService.iUser().getUserID(), pageIndex, false);
    }

    @Override
    public void getClassRankList(final int pageIndex) {
        CylafenCoreExtraService extraService = XyFunnydubModuleService.getInstance();
        // Requests by the user's class code; here user ID comes before page size, the reverse of
        // the school call.
        XyFunnydubActionDo xyFunnydubActionDo = new XyFunnydubActionDo();
        xyFunnydubActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String result) {
                // Parsing matches the school ranking exactly; only the request differs.
                if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                    dubRankListView.loadFinished();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    String CurrentUserRank = json.getString("CurrentUserRank");
                    String RankList = json.getString("RankList");
                    XyFunnydubRankBean dubRankBean;
                    if (!TextUtils.isEmpty(CurrentUserRank)) {
                        dubRankBean = new Gson().fromJson(CurrentUserRank, new TypeToken<XyFunnydubRankBean>() {
                        }.getType());
                    } else {
                        dubRankBean = new XyFunnydubRankBean();
                        dubRankBean.setVideoId("-1");
                    }
                    if (!TextUtils.isEmpty(RankList)) {
                        List<XyFunnydubRankBean> datas = new Gson().fromJson(RankList, new TypeToken<List<XyFunnydubRankBean>>() {
                        }.getType());
                        if (datas != null && datas.size() > 0) {
                            if (pageIndex == 1) {
                                datas.add(0, dubRankBean);
                            }
                            dubRankListView.refreshList(datas, pageIndex);
                        } else {
                            dubRankListView.loadFinished();
                        }
                    } else {
                        dubRankListView.loadFinished();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dubRankListView.loadFailed();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String errorMsg) {
                dubRankListView.loadFailed();
            }
        }).getClassRankList(extraService.iUser().getClassCode(), extraService.iDigitalBooks().getBookID(), videoNumber,
                extraService.iUser().getUserID(), pageCount, pageIndex, false);
    }
}
