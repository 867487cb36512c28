/*
 * Shows a book's pages for point-reading and drives auto-play, page turning and the catalogue
 * overlays. The catalogue request runs first; its success starts the free-range request, and
 * either outcome of that calls renderUserUi, which builds the data, shows the content view and
 * builds the views. A widget position is always a book page number minus startPage, so catalogue
 * entries, free ranges and translations are converted with that offset. Access is decided by
 * checkPositionPermission, using the combo flag and the last free page from getFreeEndPage.
 * TurnPage chooses the next page from the mode in XypointreadManager's config.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.XymainlistMainActivity;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xymainlist.net.XymainlistConstant;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;
import com.zalrino.english.youxue.xypointread.entity.XypointreadFreeRange;
import com.zalrino.english.youxue.xypointread.entity.XypointreadModeConfig;
import com.zalrino.english.youxue.xypointread.entity.XypointreadPageTranslate;
import com.zalrino.english.youxue.xypointread.entity.XypointreadRepeatPoint;
import com.zalrino.english.youxue.xypointread.entity.XypointreadSecondCatalogueInfor;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.english.youxue.xypointread.logic.XypointreadCatalogueImg;
import com.zalrino.english.youxue.xypointread.logic.XypointreadCatalogueList;
import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;
import com.zalrino.english.youxue.xypointread.logic.XypointreadJsonOperate;
import com.zalrino.english.youxue.xypointread.logic.XypointreadManager;
import com.zalrino.english.youxue.xypointread.logic.XypointreadModes;
import com.zalrino.english.youxue.xypointread.logic.XypointreadPermissionsController;
import com.zalrino.english.youxue.xypointread.logic.XypointreadUtils;
import com.zalrino.english.youxue.xypointread.net.XypointreadActionDo;
import com.zalrino.english.youxue.xypointread.net.XypointreadConstant;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cylafen.kinsun.core.application.SimpleAnimatorListener;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;
import com.cylafen.kinsun.ui.core.util.Statistics;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the XypointreadView for the mode, catalogue list and thumbnail helpers built in
 * initView, and as the page operate listener for the adapter. Those helpers call back into the
 * methods below.
 */
public class XypointreadMainFragment extends YouxueBaseFragment implements View.OnClickListener, XypointreadView, XypointreadPageViewGroup.PageOperateListener {

    /**
     * Book page numbers taken from the unzipped resources in initData. Widget position 0 is
     * startPage, and the last position is endPage minus startPage.
     */
    private int startPage/*起始页码*/ = 0;
    private int endPage/*终止页码*/ = 0;
    /**
     * TurnPage passes this flag as the third argument of setCurrentPosition. It is true from
     * onStart until onPause, so automatic turns made while paused pass false.
     */
    private boolean isActive = true;		//当前界面的状态(是否在前台显示), 初始值为true
    private XypointreadPageAdapter adapter;
    private String bookID;
    private List<XypointreadPageTranslate> pageTranslates;
    private XypointreadPageWidget rvp_reading_page;
    private PercentRelativeLayout mode_layout;
    private PercentRelativeLayout catalogue_img;
    private PercentRelativeLayout catalogue_list;
    private TextView tv_diandu_translate;
    private XypointreadPageViewGroup currentPage;
    private XypointreadCatalogueList pointreadCatalogueList;
    private XypointreadCatalogueImg xypointreadCatalogueImg;
    XymainlistMainActivity activity;
    /**
     * Compared in checkPositionPermission against an absolute page number (startPage plus
     * position). It holds the last free page, as getFreeEndPage returns it, and not a count of
     * pages.
     */
    private int freePageRange = 2; //免费页数，没数据取默认值
    /**
     * When true, checkPositionPermission skips the free-page limit. It is set in initData and can
     * also become true in the onCombo callback of setPurchaseTips.
     */
    private boolean combo = false; //是否有当前课程的权限
    private XypointreadModes pointreadMode;
    /**
     * Takes no arguments. The book and position come from iDigitalBooks and
     * XymainlistModuleService once the view exists.
     */
    public static XypointreadMainFragment newInstance() {
        XypointreadMainFragment newFragment = new XypointreadMainFragment();
        return newFragment;
    }

    @Override
    public String getModuleName() {
        return "xypointread";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xypointread_main_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so the pointread page width and height constants are set before
        // onViewCreated starts loading pages.
        XypointreadImageUtils.setStandard(XypointreadConstant.PAGE_WIDTH_POINTREAD, XypointreadConstant.PAGE_HEIGHT_POINTREAD);
    }

    @Override
    public void onViewCreated(View contentView) {
        // The host must be an XymainlistMainActivity, or this cast throws. The reference is used
        // later to set isPermisionChange.
        activity = (XymainlistMainActivity) rootActivity;

        //加载目录数据
        getCatalogueListFromNet(false);
        // The catalogue request above is asynchronous, so bookID is assigned before its callbacks
        // run.
        bookID = iDigitalBooks().getDigitalBookID();
    }

    /**
     * Jumps to the catalogue indexes that setCurrentIndexs last stored in the module service, for
     * example after switching back to this module.
     */
    public void refreshWhenSwitch() {
        int mStairIndex = XymainlistModuleService.getInstance().getCurrentStairIndex();
        int mSecondaryIndex = XymainlistModuleService.getInstance().getCurrentSecondaryIndex();
        upData(mStairIndex, mSecondaryIndex);
    }


    //跳页
    public void upData(int stairIndex, int secondaryIndex) {
        // An empty list or out-of-range stairIndex returns early. secondaryIndex must be a valid
        // index; get() throws on an out-of-range index rather than returning null.
        if (catalogueInfors == null || stairIndex < 0 || stairIndex >= catalogueInfors.size() || catalogueInfors.get(stairIndex) == null) {
            return;
        }
        if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
            List<XypointreadSecondCatalogueInfor> configlist = catalogueInfors.get(stairIndex).getConfiglist();
            final XypointreadSecondCatalogueInfor bean = configlist.get(secondaryIndex);
            if (configlist != null && bean != null) {
                // The catalogue gives a page number and the widget needs a position. With
                // startPage 3 and a section starting at page 10, the jump goes to position 7.
                // onInterrupt stops playback before the scroll.
                final int sp = bean.getStartingPage() - startPage;
                onInterrupt();
                ScrollPage(sp);
            }
        } else {
            final int sp = catalogueInfors.get(stairIndex).getStartingPage() - startPage;
            onInterrupt();
            ScrollPage(sp);
        }
    }


    /**
     * Starts empty rather than null, so index lookups made before the network reply find no
     * entries instead of failing.
     */
    private List<XypointreadCatalogueInfor> catalogueInfors = new ArrayList<>();

    /**
     * showDailog is passed through to getCatalogueListByBookId unchanged.
     */
    private void getCatalogueListFromNet(boolean showDailog) {
        new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netRecevier, String url, String msg) {
                try {
                    TestNetRecevier recevier = (TestNetRecevier) netRecevier;
                    Gson gson = recevier.getGson();
                    // The whole list is replaced by the parsed response. The free-range request is
                    // only sent after this succeeds, because type 0 free ranges are resolved
                    // against catalogueInfors. A parse failure shows the error view.
                    catalogueInfors = gson.fromJson(msg, recevier.getEntity().getType());

                    initReadFreeRange();
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                // A failed catalogue request never reaches initReadFreeRange, so the reading views
                // stay unbuilt until onRefresh succeeds.
                showError();
            }
        }).getCatalogueListByBookId(iDigitalBooks().getBookID(), showDailog);
    }

    @Override
    public void onRefresh() {
        // There is no book to load without iDigitalBooks. Otherwise the loading view is shown and
        // the whole catalogue and free-range chain runs again.
        if (iDigitalBooks() == null) {
            return;
        }
        showLoading();
        getCatalogueListFromNet(false);
    }

    /**
     * Second step of loading. Both outcomes call renderUserUi, so the reader opens even when the
     * free range cannot be fetched.
     */
    public void initReadFreeRange() {
        new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netRecevier, String url, String msg) {
                XypointreadFreeRange freeRange = (XypointreadFreeRange) netRecevier.fromType(msg);
                renderUserUi(freeRange);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                //默认免费
                XypointreadFreeRange freeRange = new XypointreadFreeRange(1, 2, 2, 0);
                renderUserUi(freeRange);
            }
        }).getPointReadFreeRange(false);
    }


    private XypointreadFreeRange freeRange;

    /**
     * Order matters here. freeRange is stored first because initData reads it through
     * getFreeEndPage. initData runs before initView because the adapter and thumbnails need
     * startPage, endPage and freePageRange. isReady is set last, so onInvisible interrupts only
     * once the views exist.
     */
    private void renderUserUi(XypointreadFreeRange freeRange) {
        this.freeRange = freeRange;
        initData();
        showContentView();
        initView();
        isReady = true;
    }

    /**
     * Fills the page range, free limit, permission flag and translations, then restores the saved
     * catalogue indexes. It runs before initView, so the upData jump here happens before the
     * adapter is set. The visible start page is applied later by initView through
     * getStartPositionNew.
     */
    private void initData() {
        String resourceUrl = iDigitalBooks().getUnZipStorageSpace();
        getArguments();

        // Clears the shared mode configuration, so a previous session's mode or repeat range does
        // not carry into this book.
        XypointreadManager.getInstance(rootActivity).clearConfig();

        combo = new XypointreadPermissionsController().hasPermissionsAccess(//权限
                iDigitalBooks().getBookID());

        // Index 0 holds the first page number and index 1 the last page number of the readable
        // range in the resource folder.
        int pageRange[] = XypointreadUtils.getReadingPageRange(resourceUrl);   //页码目录

        //算出起始和终止页码
        startPage = pageRange[0];
        endPage = pageRange[1];

        freePageRange = getFreeEndPage();  //根据免费范围算出可阅读页数

        //跟读、点读配置信息的Json文件中数据
        pageTranslates = XypointreadJsonOperate.getPageTranslates(resourceUrl + File.separator + "reciteTranslate.json");//翻译

        int mPosition = XymainlistModuleService.getInstance().getCurrentReadPagePosition();
        setCurrentIndexs(mPosition);

        upData(stairIndex, secondaryIndex);
    }

    /**
     * Builds the helpers that call back into this fragment, then attaches the adapter. It sets the
     * start position without the two flags used for user jumps and refreshes the title before turn
     * events are registered.
     */
    private void initView() {
        String resourceUrl = iDigitalBooks().getUnZipStorageSpace();

        //跟读,点读的模式选择
        pointreadMode = new XypointreadModes(this, mode_layout);

        //目录选择
        pointreadCatalogueList = new XypointreadCatalogueList(this, catalogue_list, catalogueInfors);
        //目录缩略图
        xypointreadCatalogueImg = new XypointreadCatalogueImg(this, catalogue_img, startPage, endPage, resourceUrl);

        //阅读页面
        adapter = new XypointreadPageAdapter(rootActivity, rvp_reading_page, startPage, endPage, freePageRange, resourceUrl);
        adapter.setPageOperateListener(this);
        rvp_reading_page.setAdapter(adapter);

        int mPosition = getStartPositionNew();
        rvp_reading_page.setCurrentPosition(mPosition, false, false);

        refreshTitleDisplay();

        setPageTurnListener();// 页面翻页监听
    }

    /**
     * All page-turn events arrive here. Each turn re-derives the catalogue indexes, the title and
     * the page that plays.
     */
    private void setPageTurnListener() {
        rvp_reading_page.setOnPageTurnListener(new XypointreadPageWidget.OnPageTurnListener() {
            //翻页成功回调
            @Override
            public void onTurn(int count, int currentPosition) {
                // The new position is saved to the module service and mapped to catalogue indexes.
                // The new page restarts from play index 0, and playback continues only if the play
                // button is still selected.
                setCurrentIndexs(currentPosition);
                refreshTitleDisplay();
                currentPage = getCurrentPage();
                currentPage.setPlayIndex(0);
                if (pointreadMode.getPlay().isSelected()) {
                    currentPage.playModes(true);
                }
            }

            //已经是首页或尾页的回调
            @Override
            public void onBorder(boolean first) {
                if (first) {
                    ToastUtil.ToastString(rootActivity, "已经是第一页了");
                } else {
                    ToastUtil.ToastString(rootActivity, "已经是最后一页了");
                }
            }

            @Override
            public void onClickBlank() {
            }

            //翻页时检查下一页的权限并停止当前播放
            @Override
            public void onTurnUp() {
                // Before a forward turn, the widget is told whether the next position is allowed.
                // The current page stops and the play button is deselected, so onTurn only resumes
                // playback when something selects it again.
                if (!checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {
                    rvp_reading_page.setPermission(false);
                } else {
                    rvp_reading_page.setPermission(true);
                }
                currentPage = getCurrentPage();
                currentPage.stop();
                if (pointreadMode.getPlay().isSelected()) {
                    pointreadMode.getPlay().setSelected(false);
                }
            }

            //如果无权限
            @Override
            public void noPermission() {
                setPurchaseTips();
            }

            @Override
            public void setThumbnailVisiably() {
                // The title is hidden while the thumbnail strip toggles. catalogueImgOnItemClick
                // makes the title visible again.
                tv_title.setVisibility(View.INVISIBLE);
                xypointreadCatalogueImg.setViewHiden(!xypointreadCatalogueImg.isThumbnailVisiably());
            }
        });
    }

    //设置目录展开position
    int stairIndex;
    /**
     * Catalogue group and child indexes for the current page. They are read by the title,
     * TurnPage, upData and the catalogue helpers through currStairIndex and currSecondaryIndex.
     */
    int secondaryIndex;

    /**
     * Maps a position to a page number and scans every group and child, with no early exit, so the
     * last matching range wins. Example: with startPage 3 and position 5 the page is 8; a group at
     * index 1 with children 6–7 and 8–12 gives stairIndex 1 and secondaryIndex 1. If no range
     * matches, both fields keep their old values. A group without children stores secondary index
     * 0 in the service but leaves the field unchanged.
     */
    private void setCurrentIndexs(int currentPosition) {
        if (catalogueInfors == null) {
            return;
        }
        XymainlistModuleService.getInstance().setCurrentReadPagePosition(currentPosition);

        int currentPage = startPage + currentPosition;
        for (int i = 0; i < catalogueInfors.size(); i++) {
            XypointreadCatalogueInfor tempStair = catalogueInfors.get(i);
            if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {
                for (int j = 0; j < tempStair.getConfiglist().size(); j++) {//分组信息循环
                    XypointreadSecondCatalogueInfor tempSecondary = tempStair.getConfiglist().get(j);//分组中的孩子
                    if (currentPage <= tempSecondary.getEndingPage() && currentPage >= tempSecondary.getStartingPage()) {
                        stairIndex = i;
                        secondaryIndex = j;

                        //保存阅读页码角标
                        XymainlistModuleService.getInstance().setCurrentStairIndex(stairIndex);
                        XymainlistModuleService.getInstance().setCurrentSecondaryIndex(secondaryIndex);
                    }
                }
            } else { //无分组,设置直接父目录
                if (currentPage <= tempStair.getEndingPage() && currentPage >= tempStair.getStartingPage()) {
                    stairIndex = i;
                    //保存阅读页码角标
                    XymainlistModuleService.getInstance().setCurrentStairIndex(stairIndex);
                    XymainlistModuleService.getInstance().setCurrentSecondaryIndex(0);
                }
            }
        }
    }


    //顶部目录
    @Onclick
    private TextView tv_title;

    //设置顶部目录
    private void refreshTitleDisplay() {
        // An empty list or out-of-range stairIndex leaves the title as it is. secondaryIndex must
        // be in range; get() is called on the second list without a bounds check.
        if (catalogueInfors == null || stairIndex >= catalogueInfors.size()) {
            return;
        }
        String stairTitle = null;
        String secondaryTitle = null;
        stairTitle = catalogueInfors.get(stairIndex) == null ? null : catalogueInfors.get(stairIndex).getFirstTitle();
        if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {//有分组, 设置次级目录
            XypointreadSecondCatalogueInfor secondBean = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex);
            secondaryTitle = secondBean.getSecondTitle();
        }
        // secondaryTitle stays null for a group without children, so only the group title is
        // passed to organizeTitle2. The catalogue list is refreshed so it reflects the new
        // indexes, once initView has created it.
        tv_title.setText(XypointreadUtils.organizeTitle2(stairTitle, secondaryTitle));
        if (pointreadCatalogueList != null) {
            pointreadCatalogueList.refrehAdapter();
        }
    }


    //获取阅读结束页码
    private int getFreeEndPage() {
        int freeEndPage = startPage + 1;//免费页默认值

        if (freeRange != null) {

            //1:根据页码设置免费
            if (freeRange.getType() == 1) {
                freeEndPage = startPage + freeRange.getPageNumber() - 1;
                return freeEndPage;

                //2:根据U S设置免费
            } else if (freeRange.getType() == 0 && catalogueInfors != null && catalogueInfors.size() > 0) {
                if (freeRange.getFirstUnit() < 1 || freeRange.getFirstUnit() > catalogueInfors.size()) {
                    return freeEndPage;
                }
                XypointreadCatalogueInfor tempStair = catalogueInfors.get(freeRange.getFirstUnit() - 1);

                if (freeRange.getSecondUnit() <= 0) {//只设置到U,没有设置到S
                    freeEndPage = tempStair.getEndingPage();
                } else {//设置到S
                    if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {

                        if (freeRange.getSecondUnit() <= tempStair.getConfiglist().size()) {
                            freeEndPage = tempStair.getConfiglist().get(freeRange.getSecondUnit() - 1).getEndingPage();
                        } else {
                            freeEndPage = tempStair.getEndingPage();
                        }
                    } else {
                        freeEndPage = tempStair.getEndingPage();
                    }
                }
            }
        }
        return freeEndPage;
    }


    // 检查当前页是否有权限访问
    private boolean checkPositionPermission(int position) {
        if (iUser() != null) {
            iUser().getUserID();
            // 当前用户是否是套餐用户
            boolean flag = combo;
            if (!flag) {
                if ((startPage + position) > freePageRange) {
                    return false;
                }
            }
        }
        return true;
    }

    // 获取页面应该开始的位置
    private int getStartPositionNew() {
        int position = XymainlistModuleService.getInstance().getCurrentReadPagePosition();
        if (checkPositionPermission(position)) {
            return position;
        }
        position = position > 0 ? position : 0;
        return position;
    }

    /**
     * Converts catalogue indexes to a widget position, clamped to 0 or more. A bad group index, or
     * a child index past the list, returns 0.
     */
    private int getStartPosition(int stairIndex, int secondIndex) {
        int position = 0;

        if (stairIndex < 0 || catalogueInfors == null || stairIndex >= catalogueInfors.size()) {
            return position;
        }
        XypointreadCatalogueInfor stair = catalogueInfors.get(stairIndex);
        if (stair.getConfiglist() != null && stair.getConfiglist().size() > 0) {
            if (secondIndex < stair.getConfiglist().size()) {
                position = stair.getConfiglist().get(secondIndex).getStartingPage() - startPage;
            }
        } else {
            position = stair.getStartingPage() - startPage;
        }

        position = position > 0 ? position : 0;
        return position;
    }


    //检查当前课程是否有权限
    private boolean checkCurrentCoursePermisson() {
        // 当前用户是否是套餐用户
        boolean flag = combo;
        if (flag) {
            return true;
        }
        return false;
    }

    /**
     * Each page view's tag must be an XypointreadPageHolder. Returns null when the widget has no
     * current view or the holder has no page.
     */
    private XypointreadPageViewGroup getCurrentPage() {
        View view = rvp_reading_page.getCurrentView();
        if (view != null) {
            XypointreadPageHolder holder = (XypointreadPageHolder) view.getTag();
            XypointreadPageViewGroup page = holder.page;
            if (page != null) return page;
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the indexes, the catalogue as JSON, the unzip folder and the free range.
        // putSerializable requires XypointreadFreeRange to be Serializable.
        super.onSaveInstanceState(outState);
        outState.putInt("select_start_index", stairIndex);
        outState.putInt("select_secondary_index", secondaryIndex);

        outState.putString("book_catalogue", new Gson().toJson(catalogueInfors));//目录
        outState.putString("module_resource_url", iDigitalBooks().getUnZipStorageSpace());//解压位置
        outState.putSerializable("free_range", freeRange);
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the decrypted files kept under this module's name once the view is gone.
        XypointreadAppCipher.clearDecryptedPath(rootActivity, "xypointread");
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Before renderUserUi completes, pointreadMode and the pages do not exist, so nothing is
        // interrupted.
        if (isReady) {
            onInterrupt();
        }
    }

    /**
     * Set by renderUserUi after the views are built, and read by onInvisible.
     */
    boolean isReady = false;

    //监听
    @Override
    public void onClick(View v) {
        // The catalogue list is opened only when entries exist. The title slides out first, and
        // the list slides in when that animation ends.
        if (v == tv_title) {
            if (catalogueInfors == null || catalogueInfors.isEmpty()) {
                return;
            }
            animHideMainTitle();
        }
    }

    ObjectAnimator translationX;

    /**
     * A running animation is never restarted. The title moves right by its measured width over 300
     * ms. Only when it ends is the statistic logged and the catalogue list slid in.
     */
    public void animHideMainTitle() {
        if (translationX == null || !translationX.isRunning()) {
            translationX = ObjectAnimator.ofFloat(tv_title, "translationX", 0, tv_title.getMeasuredWidth());
            translationX.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Statistics.onEvent(rootActivity, "btn_ebook_mulu");
                    pointreadCatalogueList.slideIn();
                }
            });
            translationX.setDuration(300);
            translationX.start();
        }
    }

    @Override
    public void setTitleVisiable(int visiable) {
        tv_title.setVisibility(visiable);
    }

    /**
     * Reverse of animHideMainTitle: the title slides back from its measured width to 0 over 300
     * ms, with no end listener.
     */
    @Override
    public void animShowMainTitle() {
        if (translationX == null || !translationX.isRunning()) {
            translationX = ObjectAnimator.ofFloat(tv_title, "translationX", tv_title.getMeasuredWidth(), 0);
            translationX.setDuration(300);
            translationX.start();
        }
    }

    @Override
    public int currStairIndex() {
        return stairIndex;
    }

    @Override
    public int currSecondaryIndex() {
        return secondaryIndex;
    }

    @Override
    public XypointreadPageWidget pageWidght() {
        return rvp_reading_page;
    }

    @Override
    public void onKeyBack() {
        onInterrupt();
    }

    @Override
    public void playModes(boolean isDelay) {
        // Reuses the cached page and looks it up only when none is cached. onTurn and stopCurrent
        // keep the cache current.
        if (currentPage == null) {
            currentPage = getCurrentPage();
        }
        if (currentPage != null) {
            currentPage.playModes(isDelay);
        }
    }

    @Override
    public void resetPage() {
        // Returns the current page to play index 0, clears its repeat location and redraws it.
        if (currentPage == null) {
            currentPage = getCurrentPage();
        }
        if (currentPage != null) {
            currentPage.setPlayIndex(0);
            currentPage.clearFuDuLocation();
            currentPage.invalidate();
        }
    }

    @Override
    public void stopCurrent() {
        // Always looks the page up again, so the page that stops is the one shown now, not a stale
        // cached one.
        currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.stop();
        }
    }

    @Override
    public boolean clickCatalogueGroup(int groupPosition) {
        // A group with children returns false without jumping. A group without children selects
        // itself with child index 0, jumps to its starting page, closes the list and returns true.
        XypointreadCatalogueInfor beInfor = catalogueInfors.get(groupPosition);
        if (catalogueInfors != null && beInfor != null) {
            final List<XypointreadSecondCatalogueInfor> beans = beInfor.getConfiglist();
            if (beans != null && beans.size() > 0) return false;
            stairIndex = groupPosition;
            secondaryIndex = 0;
            Statistics.onEvent(rootActivity, "click_ebook_mulutiaozhuan");

            final int sp = beInfor.getStartingPage() - startPage;
            onInterrupt();
            ScrollPage(sp);
            pointreadCatalogueList.slideOut();
        }
        return true;
    }

    @Override
    public boolean clickCatalogueChild(int groupPosition, int childPosition) {
        // Jumps to the child's starting page converted to a position. Example: startPage 3 and a
        // child starting at page 15 gives position 12. The list closes only when the jump is
        // attempted.
        Log.e("HH", "clickCatalogueChild 刷数据 " + groupPosition + "; childPosition = " + childPosition);
        if (catalogueInfors != null && catalogueInfors.get(groupPosition) != null) {
            final List<XypointreadSecondCatalogueInfor> configlist = catalogueInfors.get(groupPosition).getConfiglist();
            final XypointreadSecondCatalogueInfor bean = configlist.get(childPosition);
            if (configlist != null && bean != null) {
                stairIndex = groupPosition;
                secondaryIndex = childPosition;
                Statistics.onEvent(rootActivity, "click_ebook_mulutiaozhuan");
                final int sPage = bean.getStartingPage() - startPage;
                onInterrupt();
                ScrollPage(sPage);
                pointreadCatalogueList.slideOut();
            }
        }
        return true;
    }

    //点击图片目录跳页
    @Override
    public void catalogueImgOnItemClick(final int position) {
        // The thumbnail position is used directly as a widget position. After the jump the strip
        // hides and the title comes back.
        Statistics.onEvent(rootActivity, "click_ebook_suoluetu");
        onInterrupt();
        ScrollPage(position);
        xypointreadCatalogueImg.setViewHiden(false);
        setTitleVisiable(View.VISIBLE);
    }

    //拖动图片目录跳页
    @Override
    public void catalogueImgOnItemSelected(int position) {
        // Used while dragging, so the strip and the title stay as they are.
        onInterrupt();
        ScrollPage(position);
    }


    //翻译按钮监听
    @Override
    public void translateOnCheckedChanged(boolean isChecked) {
        // Turning translation on needs at least one page of translations. If there are none, a
        // dialog shows and the toggle is unchecked again. Turning it off also hides the toggle
        // button.
        Statistics.onEvent(rootActivity, "btn_ebook_fanyi");
        if (isChecked) {
            if (pageTranslates != null && pageTranslates.size() > 0) {
                XypointreadManager.getInstance(rootActivity).setTranslate(true);
            } else {
                MaterialDialog.showCommonExpectDialog();
                pointreadMode.getToggleButton().setChecked(false);
            }
        } else {
            XypointreadManager.getInstance(rootActivity).setTranslate(false);
            pointreadMode.getToggleButton().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasTranslate() {
        // True only when the translations file yielded at least one page.
        return pageTranslates != null && pageTranslates.size() > 0;
    }

    @Override
    public void showArea() {
        // Redraws the cached page only; nothing is looked up when none is cached.
        if (currentPage != null) {
            currentPage.invalidate();
        }
    }

    @Override
    public Activity getRootActivity() {
        return rootActivity;
    }

    //****************************翻页,翻译***********************************
    // 跳转到指定页面
    public void ScrollPage(int position) {
        // Permission comes first, so a locked page opens the purchase flow and never moves the
        // widget. The second flag is true for a backward jump and false for a forward one.
        // Example: from position 5, target 2 passes true. Jumping to the current position does
        // nothing.
        if (!checkPositionPermission(position)) {
            setPurchaseTips();
            return;
        }
        if (rvp_reading_page == null) {
            return;
        }
        int pos = rvp_reading_page.getCurrentPosition();
        if (position < pos) {
            rvp_reading_page.setCurrentPosition(position, true, true);
        } else if (position > pos) {
            rvp_reading_page.setCurrentPosition(position, false, true);
        }
    }

    //页面中断
    @Override
    public void onInterrupt() {
        // Before initView there is no mode helper, so this does nothing. Otherwise the play button
        // is deselected and the current page stops.
        if (pointreadMode != null) {
            if (pointreadMode.getPlay() != null) {
                pointreadMode.getPlay().setSelected(false);
            }
            stopCurrent();
        }
    }

    //判断是否进入下一页
    @Override
    public void TurnPage() {

        // Start and end pages of the current section, taken from the child when the group has
        // children and from the group otherwise. Both stairIndex and secondaryIndex must be valid
        // indexes here.
        int mSPage;
        int mEPage;
        if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {//有分组

            mSPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getStartingPage();
            mEPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getEndingPage();
        } else {
            mSPage = catalogueInfors.get(stairIndex).getStartingPage();
            mEPage = catalogueInfors.get(stairIndex).getEndingPage();
        }

        //判断当前模式下是否需要停止翻页
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(rootActivity).getConfig();
        // Mode 2 loops the section. At or past its last page, it steps back by the section length.
        // Example: startPage 3 and section 10–14; at position 11 (page 14) it goes to 11 − 4 = 7
        // (page 10). Before the last page, a locked next page stops playback and opens the
        // purchase flow.
        if (modeConfig.getMode() == 2) {//读到本目录末页时回到本目录起始页

            if (rvp_reading_page.getCurrentPosition() + startPage >= mEPage) {//读到尾页
                rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() - (mEPage - mSPage), true, isActive);
                return;
            } else {//还没有读到尾页
                if (!checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {//判断是否有继续翻页的权限，没有停在当前页
                    pointreadMode.getPlay().setSelected(false);
                    setPurchaseTips();
                    return;
                }
            }
        } else if (modeConfig.getMode() == 4) {//读到全书终止页时停止
            // Mode 4 plays through to endPage and then only deselects play. Before that, a locked
            // next page stops playback the same way as in mode 2.
            if (rvp_reading_page.getCurrentPosition() + startPage >= endPage) {
                pointreadMode.getPlay().setSelected(false);
                return;
            } else {//还没到终止页
                if (!checkPositionPermission(rvp_reading_page.getCurrentPosition() + 1)) {//判断是否有继续翻页的权限，没有停在当前页
                    pointreadMode.getPlay().setSelected(false);
                    setPurchaseTips();
                    return;
                }
            }
        } else if (modeConfig.getMode() == 1) {//不翻页, 停止播放
            pointreadMode.getPlay().setSelected(false);
            return;
        } else if (modeConfig.getMode() == 3) {//************复读模式******************
            // Mode 3 repeats the range held in the config, whose first and second entries are its
            // start and end pages. On the first call it jumps to the start (backward flag true
            // when the current position is after it) and sets the flag. Example: startPage 3 and
            // range 10–14 go to position 7.
            if (!modeConfig.isFuduFlag()) {//还没复读到起始位置

                List<XypointreadRepeatPoint> mFuDuList = modeConfig.getFuDuRange();

                int fuduStartPosition = mFuDuList.get(0).getPage() - startPage;


                if (rvp_reading_page.getCurrentPosition() > fuduStartPosition) {
                    rvp_reading_page.setCurrentPosition(fuduStartPosition, true, isActive);
                } else {
                    rvp_reading_page.setCurrentPosition(fuduStartPosition, false, isActive);
                }

                modeConfig.setFuduFlag(true);
                return;
            } else {//已经复读到起始位置判断是否已经到了终止页
                List<XypointreadRepeatPoint> mFuDuList = modeConfig.getFuDuRange();
                // Once the range has started, reaching its end page steps back by its length.
                // Other positions fall through to a one-page advance.
                if (rvp_reading_page.getCurrentPosition() + startPage >= mFuDuList.get(1).getPage()) {
                    rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() - (mFuDuList.get(1).getPage() - mFuDuList.get(0).getPage()), true, isActive);
                    return;
                }
            }
        } else {
            return;
        }
        // Reached only from mode 2, mode 4 or mode 3 inside its range: advance one page forward.
        int newPosition = rvp_reading_page.getCurrentPosition() + 1;
        rvp_reading_page.setCurrentPosition(newPosition, false, isActive);
    }


    @Override
    public void changePlayBtnState(boolean state) {
        pointreadMode.getPlay().setSelected(true);
    }

    @Override
    public void changePlayBtnVisiable(int visiable) {
        pointreadMode.getPlay().setVisibility(visiable);
    }

    @Override
    public void setPageTouchable(boolean touchable) {
        // Locks or unlocks both the page swiping and the title that opens the catalogue.
        if (rvp_reading_page != null) {
            rvp_reading_page.setTouchable(touchable);
        }
        if (tv_title != null) {
            tv_title.setEnabled(touchable);
        }
    }

    @Override
    public void displayTranslate(int index) {
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(rootActivity).getConfig();
        if (modeConfig.isTranslate()) {//需要显示翻译

            // Translations are keyed by absolute page number. indexOf finds the entry through
            // XypointreadPageTranslate's equals, and index picks the sentence. A missing page or
            // an index past the sentence list hides the text. If pageTranslates is null, the text
            // view is left as it is.
            int currentPage = rvp_reading_page.getCurrentPosition() + startPage;
            if (pageTranslates != null) {
                int position = pageTranslates.indexOf(new XypointreadPageTranslate(currentPage));
                if (position != -1) {
                    if (pageTranslates.get(position).getReciteTranslates() != null && index < pageTranslates.get(position).getReciteTranslates().size()) {
                        String text = pageTranslates.get(position).getReciteTranslates().get(index).getChineseText();//对应翻译
                        tv_diandu_translate.setText(text);
                        tv_diandu_translate.setVisibility(View.VISIBLE);
                    } else {
                        tv_diandu_translate.setVisibility(View.GONE);
                    }
                } else {
                    tv_diandu_translate.setVisibility(View.GONE);
                }
            }
        } else {//不需要显示翻译
            tv_diandu_translate.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFuduTips(String text, int visiable) {
        pointreadMode.getTv_notic().setText("" + text);
        pointreadMode.setDFModeHiden(visiable);
        // After the notice and mode visibility are updated, an empty text selects play and starts
        // the current page with the delay flag set.
        if ("".equals(text)) {
            currentPage = getCurrentPage();
            pointreadMode.getPlay().setSelected(true);
            if (currentPage != null) {
                currentPage.playModes(true);
            }
        }
    }

    @Override
    public void setPurchaseTips() {
        // Repeated calls within the fast-click window are ignored, so only one permission check
        // runs at a time.
        if (XypointreadUtils.isFastClick()) {
            return;
        }
        new XypointreadPermissionsController().judgeCurrentCoursePermissions(getModuleName(), new YouxuePermissionsController.CoursePermissionsResult() {
            @Override
            public void onCombo() {
                // Only here can combo become true after initData. In onCombo, combo is set when
                // currGlobalPayOhters is false or currGlobalAccess is true, and the host activity
                // is marked with isPermisionChange.
                if (!XymainlistConstant.currGlobalPayOhters) combo = true;
                if (XymainlistConstant.currGlobalAccess) combo = true;
                activity.isPermisionChange = true;
            }
        });
    }
}
