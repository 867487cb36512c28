/*
 * Shows a book's listen-and-read pages with a catalogue list, a thumbnail strip and a play-mode
 * bar. Loading is chained: the catalogue request, then the free-range request, then renderUserUi,
 * which reads local config files (initData) before building the views (initView). Positions in the
 * page widget are converted to image numbers and back through pageIndexs, and pageToNums maps
 * printed pages to those image numbers. setCurrentIndexs keeps stairIndex, secondaryIndex and the
 * module service in step with the visible position, and titles and TurnPage read them. Jumps go
 * through ScrollPage, which checks permission first and opens the purchase flow when a page is
 * locked.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.XymainlistMainActivity;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xymainlist.net.XymainlistConstant;
import com.zalrino.english.youxue.xypointread.entity.XyPageImageNum;
import com.zalrino.english.youxue.xypointread.entity.XyPageToNum;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;
import com.zalrino.english.youxue.xypointread.entity.XypointreadFreeRange;
import com.zalrino.english.youxue.xypointread.entity.XypointreadModeConfig;
import com.zalrino.english.youxue.xypointread.entity.XypointreadPageTranslate;
import com.zalrino.english.youxue.xypointread.entity.XypointreadReciteTranslate;
import com.zalrino.english.youxue.xypointread.entity.XypointreadRepeatPoint;
import com.zalrino.english.youxue.xypointread.entity.XypointreadSecondCatalogueInfor;
import com.zalrino.english.youxue.xypointread.logic.XylistenreadCatalogueImg;
import com.zalrino.english.youxue.xypointread.logic.XylistenreadModes;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.english.youxue.xypointread.logic.XypointreadCatalogueList;
import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;
import com.zalrino.english.youxue.xypointread.logic.XypointreadJsonOperate;
import com.zalrino.english.youxue.xypointread.logic.XypointreadManager;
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
 * xypointread 模块的主界面
 */
public class XyListenreadMainFragment extends YouxueBaseFragment implements View.OnClickListener, XypointreadView, XypointreadPageViewGroup.PageOperateListener {

	/**
	 * Paging widget that gets its adapter and page-turn listener in initView; it may be resized
	 * there to fit the screen.
	 */
	private XypointreadPageWidget rvp_reading_page;
	@Onclick
	private TextView tv_title;
	private TextView tv_module_title;
	private PercentRelativeLayout mode_layout;
	private PercentRelativeLayout catalogue_list;
	private PercentRelativeLayout catalogue_img;
	private TextView tv_diandu_translate;
	private XylistenreadCatalogueImg xylistenreadCatalogueImg;

	private XypointreadCatalogueList pointreadCatalogueList;
	private XylistenreadModes listenreadModes;
	/**
	 * Starts as an empty list so code that runs before the network returns sees no entries;
	 * onSuccess replaces it with the parsed list.
	 */
	private List<XypointreadCatalogueInfor> catalogueInfors = new ArrayList<>();
	/**
	 * Set in renderUserUi from the server or from the fallback; getFreeEndPage turns it into
	 * freePageRange, and onSaveInstanceState stores it.
	 */
	private XypointreadFreeRange freeRange;
	/**
	 * Maps widget positions to image numbers through XypointreadUtils; its length is the page
	 * count, so TurnPage treats length - 1 as the last position.
	 */
	private int[] pageIndexs;
	/**
	 * Printed page to image numbers, read from td_config.json; lookups use indexOf with a probe
	 * built from a page number, so they depend on XyPageToNum equality.
	 */
	private List<XyPageToNum> pageToNums;
	private List<XypointreadPageTranslate> pageTranslates;
	private XyListenreadPageAdapter adapter;
	private XyListenreadPageViewGroup currentPage;

	public static XyListenreadMainFragment newInstance() {
		return new XyListenreadMainFragment();
	}

	/**
	 * True between onStart and onPause; TurnPage passes it as the last argument of every
	 * setCurrentPosition call.
	 */
	private boolean isActive = true;
	/**
	 * Compared with the image number of a position in checkPositionPermission; initData replaces
	 * this value with getFreeEndPage.
	 */
	private int freePageRange = 2; //默认第一页和第二页免费
	/**
	 * Full access to the book; set in initData and can be set again when the purchase flow reports
	 * a combo.
	 */
	private boolean combo = false;

	@Override
	public String getModuleName() {
		return "xypointread";
	}

	@Override
	public int getUserLayoutId() {
		return R.layout.xylistenread_main_activity;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The standard page size must be set before any page view is created.
		XypointreadImageUtils.setStandard(XypointreadConstant.PAGE_WIDTH_LISTENREAD, XypointreadConstant.PAGE_HEIGHT_LISTENREAD);
	}

	@Override
	public void onViewCreated(View contentView) {
		// The host must be XymainlistMainActivity or this cast throws; setPurchaseTips writes to
		// the stored activity.
		activity = (XymainlistMainActivity) rootActivity;
		getCatalogueListFromNet(false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 根据网络请求从服务器获取目录列表
	 */
	private void getCatalogueListFromNet(final boolean showDailog) {
		// The catalogue list comes first, and the free-range request is chained from its success
		// because getFreeEndPage needs catalogueInfors. If parsing throws, the error view is
		// shown and the page is never rendered.
		new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
				try {
					TestNetRecevier netRecevier = (TestNetRecevier) abstractNetRecevier;
					Gson gson = netRecevier.getGson();
					// Target type comes from the receiver's entity, so the JSON must match that
					// type or the catch shows the error view.
					catalogueInfors = gson.fromJson(msg, netRecevier.getEntity().getType());
					XyListenreadMainFragment.this.initReadFreeRange();
				} catch (Exception e) {
					e.printStackTrace();
					showError();
				}
			}

			@Override
			public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
				showError();
			}
		}).getCatalogueListByBookId(iDigitalBooks().getBookID(), showDailog);
	}

	@Override
	public void onRefresh() {
		// Without a book there is no ID to request with, so the refresh is dropped.
		if (iDigitalBooks() == null) {
			return;
		}
		showLoading();
		getCatalogueListFromNet(false);
	}

	public void initReadFreeRange() {
		new XypointreadActionDo().setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
				// Result is cast straight to XypointreadFreeRange, so the receiver must produce
				// that type.
				XypointreadFreeRange freeRange = (XypointreadFreeRange) abstractNetRecevier.fromType(msg);
				renderUserUi(freeRange);
			}

			@Override
			public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
				// Locally built range so the reader still renders when the free-range request
				// fails.
				XypointreadFreeRange freeRange = new XypointreadFreeRange(1, 2, 2, 0);
				renderUserUi(freeRange);
			}
		}).getPointReadFreeRange(false);
	}


	/**
	 * Set only at the end of renderUserUi, so onInvisible interrupts playback only after the views
	 * and listeners exist.
	 */
	boolean isReady = false;

	/**
	 * Order matters: initData loads pageIndexs, pageToNums and freePageRange, and initView builds
	 * the adapter and reads them.
	 */
	private void renderUserUi(XypointreadFreeRange freeRange) {
		this.freeRange = freeRange;
		initData();
		showContentView();
		initView();
		isReady = true;
	}

	/**
	 * Re-reads the catalogue indexes that other screens may have changed in the module service,
	 * then jumps there.
	 */
	public void refreshWhenSwitch() {
		int mStairIndex = XymainlistModuleService.getInstance().getCurrentStairIndex();
		int mSecondaryIndex = XymainlistModuleService.getInstance().getCurrentSecondaryIndex();
		upData(mStairIndex, mSecondaryIndex);
	}

	/**
	 * Maps a catalogue entry to a widget position: starting page, then its pageToNums entry (the
	 * first entry when the page is not found), then the first image number, then the position. For
	 * example, start page 5 with image numbers 7 and 8 resolves to the position of image 7.
	 * Out-of-range stairIndex or a null catalogue leaves the view unchanged.
	 */
	public void upData(int stairIndex, int secondaryIndex) {
		if(catalogueInfors==null||stairIndex<0||stairIndex>=catalogueInfors.size()||catalogueInfors.get(stairIndex)==null){
			return ;
		}
		if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {// 有二级标题
			catalogueInfors.get(stairIndex).getConfiglist();
			// secondaryIndex must be a valid index into configlist here.
			int sp = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getStartingPage();
			int index = pageToNums.indexOf(new XyPageToNum(sp));
			index = index < 0 ? 0 : index;
			sp = XypointreadUtils.getPositionWithNum(pageToNums.get(index).getNums().get(0).getNum(), pageIndexs);
			// Playback is stopped before scrolling so audio for the old page does not continue.
			onInterrupt();
			ScrollPage(sp);
		} else {// 无二级标题

			int sp = catalogueInfors.get(stairIndex).getStartingPage();
			int index = pageToNums.indexOf(new XyPageToNum(sp));
			index = index < 0 ? 0 : index;
			sp = XypointreadUtils.getPositionWithNum(pageToNums.get(index).getNums().get(0).getNum(), pageIndexs);
			onInterrupt();
			ScrollPage(sp);
		}
	}

	/**
	 * Resource path defaults to the book's unzipped storage but is taken from the
	 * "module_resource_url" argument when arguments exist; clearConfig resets the shared mode
	 * config for this load.
	 */
	private void initData() {
		String resourceUrl = iDigitalBooks().getUnZipStorageSpace();
		Bundle savedInstanceState = getArguments();
		XypointreadManager.getInstance(rootActivity).clearConfig();
		if (savedInstanceState != null) {
			resourceUrl = savedInstanceState.getString("module_resource_url");
		}
		// pageToNums and pageIndexs are loaded before getFreeEndPage because it reads pageToNums.
		pageToNums = XypointreadJsonOperate.getPageToNums(resourceUrl + File.separator + "td_config.json");
		combo = new XypointreadPermissionsController().hasPermissionsAccess(iDigitalBooks().getBookID());
		pageIndexs = XypointreadUtils.getListenReadPageRange(resourceUrl);
		// freeRange was assigned in renderUserUi just before this call, so the server or fallback
		// range is used.
		freePageRange = getFreeEndPage();
		pageTranslates = XypointreadJsonOperate.getPageTranslates(resourceUrl + File.separator + "reciteTranslate.json");
	}

	private void initView() {
		String resourceUrl = iDigitalBooks().getUnZipStorageSpace();
		XypointreadResolutionUtil resolutionUtil = new XypointreadResolutionUtil(rootActivity);
		// When the width scale is not the limiting one, the widget gets a height-derived size,
		// centred horizontally with a top margin.
		if (!resolutionUtil.ifWidthScaleMInLS()) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(resolutionUtil.getPageWidthByHeightScaleLS(), resolutionUtil.getPageHeightScaleLS());
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.topMargin = resolutionUtil.getPageTopMarginLS();
			rvp_reading_page.setLayoutParams(layoutParams);
		}
		listenreadModes = new XylistenreadModes(this, mode_layout);
		pointreadCatalogueList = new XypointreadCatalogueList(this, catalogue_list, catalogueInfors);
		xylistenreadCatalogueImg = new XylistenreadCatalogueImg(this, catalogue_img, pageIndexs, pageToNums, resourceUrl);
		adapter = new XyListenreadPageAdapter(rootActivity, rvp_reading_page, pageIndexs, freePageRange, resourceUrl); //第一次初始化Adapter，这里关系到freeRange, initReadFreeRange之后
		// The listener is attached before setAdapter so the adapter has it from the first page it
		// binds.
		adapter.setPageOperateListener(this);
		rvp_reading_page.setAdapter(adapter);


		// Restores the position stored in the module service.
		int mPosition = getStartPositionNew();//上次进入位置
		rvp_reading_page.setCurrentPosition(mPosition, false,false);
		// Indexes are computed before refreshTitleDisplay because the title reads stairIndex and
		// secondaryIndex.
		setCurrentIndexs(mPosition);
		refreshTitleDisplay();
		setPageTurnListener();
	}

	private void setPageTurnListener() {
		rvp_reading_page.setOnPageTurnListener(new XypointreadPageWidget.OnPageTurnListener() {
			@Override
			public void onTurn(int count, int currentPosition) {
				setCurrentIndexs(currentPosition);
				refreshTitleDisplay();
				currentPage = getCurrentPage();
				currentPage.setPlayIndex(0);
				if (listenreadModes.getPlay().isSelected()) {
					currentPage.playModes(true);
				}
			}

			@Override
			public void onBorder(boolean border) {
				if (border) {
					ToastUtil.ToastString(rootActivity, "已经是第一页了");
				} else {
					ToastUtil.ToastString(rootActivity, "已经是最后一页了");
				}
			}

			@Override
			public void onClickBlank() {
			}

			@Override
			public void onTurnUp() {
				if(!checkPositionPermission(rvp_reading_page.getCurrentPosition()+1)){
					rvp_reading_page.setPermission(false);
				}else{
					rvp_reading_page.setPermission(true);
				}
				currentPage = getCurrentPage();
				currentPage.stop();
				if (listenreadModes.getPlay().isSelected()) {
					listenreadModes.getPlay().setSelected(false);
				}
			}

			@Override
			public void noPermission() {//调用支付窗口
				setPurchaseTips();
			}

			@Override
			public void setThumbnailVisiably() {
				setTitleVisiable(View.INVISIBLE);
				xylistenreadCatalogueImg.setViewHiden(!xylistenreadCatalogueImg.isThumbnailVisiably());
			}

		});
	}

	/**
	 * 根据当前位置计算一级、二级目录索引
	 */
	private void setCurrentIndexs(int currentPosition) {
		if(catalogueInfors==null){
			return ;
		}
		XymainlistModuleService.getInstance().setCurrentReadPagePosition(currentPosition);
		int currentPage = currentPositionToPage();
		setModuleTileAndPage(currentPosition);
		for (int i = 0; i < catalogueInfors.size(); i++) {
			XypointreadCatalogueInfor tempStair = catalogueInfors.get(i);
			if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {
				for (int j = 0; j < tempStair.getConfiglist().size(); j++) {
					XypointreadSecondCatalogueInfor tempSecondary = tempStair.getConfiglist().get(j);
					if (currentPage <= tempSecondary.getEndingPage() && currentPage >= tempSecondary.getStartingPage()) {
						stairIndex = i;
						secondaryIndex = j;
						XymainlistModuleService.getInstance().setCurrentStairIndex(stairIndex);
						XymainlistModuleService.getInstance().setCurrentSecondaryIndex(secondaryIndex);
					}
				}
			} else {
				if (currentPage <= tempStair.getEndingPage() && currentPage >= tempStair.getStartingPage()) {
					stairIndex = i;
					XymainlistModuleService.getInstance().setCurrentStairIndex(stairIndex);
					XymainlistModuleService.getInstance().setCurrentSecondaryIndex(0);
				}
			}
		}
	}

	/**
	 * 跳转到指定目录
	 */
	public void getCatalogueLocation() {
		// ScrollPage does nothing when the position equals the widget's current one.
		int mPosition = XymainlistModuleService.getInstance().getCurrentReadPagePosition();
		setCurrentIndexs(mPosition);
		ScrollPage(mPosition);
	}

	/**
	 * 设置更新左上标题
	 */
	private void refreshTitleDisplay() {
		// Guards the upper bound of stairIndex; it is not checked for negative values.
		if (catalogueInfors == null || stairIndex >= catalogueInfors.size()) {
			return;
		}
		//一、二级标题,一级标题下有无二级标题的情况
		String stairTitle = catalogueInfors.get(stairIndex) != null ? catalogueInfors.get(stairIndex).getFirstTitle() : null;
		String secondaryTitle = null;
		// A stair with no second-level entries shows only its own title.
		if (catalogueInfors.get(stairIndex).getConfiglist() == null || catalogueInfors.get(stairIndex).getConfiglist().size() <= 0) {// 无二级标题
			secondaryTitle = null;
		} else {
			secondaryTitle = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getSecondTitle();
		}
		tv_title.setText(XypointreadUtils.organizeTitle2(stairTitle, secondaryTitle));
		// The list exists only after initView, and the first call in initView happens before it is
		// built.
		if (pointreadCatalogueList != null) {
			pointreadCatalogueList.refrehAdapter();// 更新适配器
		}
	}

	/**
	 * 设置底部的模块标题和页码
	 */
	private void setModuleTileAndPage(int currentPosition) {

		// Finds the pageToNums entry for the current page, then the image number of the position
		// inside it, then that image's title. A lookup miss (-1) falls back to index 0 because
		// only positive results are kept.
		int currentPage = currentPositionToPage();
		listenreadModes.setPageNum(currentPage);

		int index = pageToNums.indexOf(new XyPageToNum(currentPage));
		index = index > 0 ? index : 0;
		int titleNum = XypointreadUtils.getNumWithPosition(currentPosition, pageIndexs);
		int num = pageToNums.get(index).getNums().indexOf(new XyPageImageNum(titleNum));
		num = num > 0 ? num : 0;
		pageToNums.get(index).getNums().get(num).getTitle();
		Log.e("1",String.valueOf(pageToNums.get(index).getNums().get(num).getTitle()));
		String modutitle = pageToNums.get(index).getNums().get(num).getTitle();
		// INVISIBLE hides a missing title but keeps its layout space.
		if(modutitle == null || modutitle.isEmpty()){
			tv_module_title.setVisibility(View.INVISIBLE);
		}else{
			tv_module_title.setVisibility(View.VISIBLE);
			tv_module_title.setText(modutitle);
		}
	}

	/**
	 * 获得免费页的范围
	 *
	 * @return
	 */
	private int getFreeEndPage() {
		if (catalogueInfors == null || catalogueInfors.size() == 0) {
			return 0;
		}
        int freeEndPage = 0;//最后一个免费页
        if (freeRange != null) {//注意调用处，是否已调用initReadFreeRange
            if (freeRange.getType() == 1) {
                freeEndPage = freeRange.getPageNumber();
            } else if (freeRange.getType() == 0 && freeRange.getFirstUnit() >= 1 && freeRange.getFirstUnit() <= catalogueInfors.size()) {
                XypointreadCatalogueInfor tempStair = catalogueInfors.get(freeRange.getFirstUnit() - 1);
                if (freeRange.getSecondUnit() <= 0) {
                    freeEndPage = tempStair.getEndingPage();
                } else if (tempStair.getConfiglist() != null && tempStair.getConfiglist().size() > 0) {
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
		if (pageToNums == null || pageToNums.size() == 0) {
			return 0;
		}
		// Walks down to the nearest page that exists. For example, free end page 14 with no entry
		// for 14 uses page 13, and if 13 holds images 20 and 21 the result is 21.
		int index = getIndexWithPage(freeEndPage);
		if (index < 0) {
			return 0;
		}
		if (pageToNums.get(index).getNums() != null && pageToNums.get(index).getNums().size() > 0) {
			return pageToNums.get(index).getNums().get(pageToNums.get(index).getNums().size() - 1).getNum();
		} else {
			return 0;
		}
	}

	/**
	 * 根据页面，获取页图数据的角标位置
	 *
	 * @return
	 */
	private int getIndexWithPage(int page) {
		while (true) {
			int index = pageToNums.indexOf(new XyPageToNum(page));
			if (index >= 0) {
				return index;
			}
            if(page<=0){
                return index;
            }
			page--;
		}
	}

	/**
	 * 把翻页数据的角标位置转换成对照页面
	 *
	 * @return
	 */
	private int currentPositionToPage() {
		int p = 0;
		for (int i = 0; i < pageToNums.size(); i++) {
			for (int j = 0; j < pageToNums.get(i).getNums().size(); j++) {
				if (pageToNums.get(i).getNums().get(j).getNum() == XypointreadUtils.getNumWithPosition(rvp_reading_page.getCurrentPosition(), pageIndexs)) {
					p = pageToNums.get(i).getPage();
					break;
				}
			}
		}
		return p;
	}

	/**
	 * 检查pagePosition 是否有访问权限 非免费页情况权限判断
	 *
	 * @param position
	 * @return
	 */
	private boolean checkPositionPermission(int position) {
		if (iUser() != null) {
			iUser().getUserID();
			//非免费页且没有完整权限情况-->权限不足
			if (!combo && XypointreadUtils.getNumWithPosition(position, pageIndexs) > freePageRange) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 获得恢复数据后显示位置
	 *
	 * @return
	 */
	private int getStartPositionNew() {
		// A locked saved position is still returned; the only change is that negative values
		// become 0.
		int position = XymainlistModuleService.getInstance().getCurrentReadPagePosition();
		if (checkPositionPermission(position)) {
			return position;
		}
		position = position > 0 ? position : 0;
		return position;
	}

    /**
     * Same page-to-position mapping as upData, but out-of-range indexes fall back to page 0 and a
     * page with no images maps image number 0.
     */
    private int getStartPosition(int stairIndex, int secondaryIndex) {
        int page = 0;
        if (stairIndex >= 0 && catalogueInfors != null && stairIndex < catalogueInfors.size()) {
            XypointreadCatalogueInfor stair = catalogueInfors.get(stairIndex);
            if (stair.getConfiglist() != null && stair.getConfiglist().size() > 0) {
                if (secondaryIndex < stair.getConfiglist().size()) {
                    page = stair.getConfiglist().get(secondaryIndex).getStartingPage();
                }
            } else {
                page = stair.getStartingPage();
            }
        }
        int index = pageToNums.indexOf(new XyPageToNum(page));
        index = index < 0 ? 0 : index;
        int folderIndex = 0;
        if (pageToNums.get(index).getNums() != null && pageToNums.get(index).getNums().size() > 0) {
            folderIndex = pageToNums.get(index).getNums().get(0).getNum();
        }
        int position = XypointreadUtils.getPositionWithNum(folderIndex, pageIndexs);
        if (checkPositionPermission(position)) {
            return position;
        }
        return position > 0 ? position : 0;
    }

	/**
	 * 是否有完整权限
	 *
	 * @return
	 */
	private boolean checkCurrentCoursePermisson() {
		// Full permission is the combo flag alone.
		if (combo) {
			return true;
		}
		return false;
	}

	private XyListenreadPageViewGroup getCurrentPage() {
		// The adapter stores a XylistenreadPageHolder as each page view's tag; returns null when
		// there is no current view or the holder has no page.
		View view = rvp_reading_page.getCurrentView();
		if (view != null) {
			XylistenreadPageHolder holder = (XylistenreadPageHolder) view.getTag();
			XyListenreadPageViewGroup page = holder.page;
			if (page != null) {
				return page;
			}
		}
		return null;
	}


	XymainlistMainActivity activity;
	/**
	 * Default 0; written by setCurrentIndexs and read by the title, TurnPage and the
	 * currStairIndex and currSecondaryIndex getters.
	 */
	int stairIndex, secondaryIndex;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("select_start_index", stairIndex);
		outState.putInt("select_secondary_index", secondaryIndex);
		outState.putString("book_catalogue", new Gson().toJson(catalogueInfors));
		outState.putString("module_resource_url", iDigitalBooks().getUnZipStorageSpace());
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
		// Decrypted files for this module are removed when the view goes away.
		XypointreadAppCipher.clearDecryptedPath(rootActivity, "xypointread");

	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		if (isReady) {
			onInterrupt();
		}
	}

	@Override
	public void onClick(View v) {
		// Ignored while the catalogue is empty, because the list it opens would have nothing to
		// show.
		if (v == tv_title) {
			Log.e("HH", "配套xx");
			if (catalogueInfors == null || catalogueInfors.isEmpty()) {
				return;
			}
			animHideMainTitle();
		}
	}

	ObjectAnimator translationX;

	public void animHideMainTitle() {
		// A running animation is not restarted. The title slides right by its own width, and the
		// catalogue slides in only when the animation ends.
		if (translationX == null || !translationX.isRunning()) {
			translationX = ObjectAnimator.ofFloat(tv_title, "translationX", 0f, tv_title.getMeasuredWidth());
			translationX.addListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator arg0) {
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
		tv_module_title.setVisibility(visiable);
	}

	@Override
	public void animShowMainTitle() {
		// Reverses animHideMainTitle and shares the same animator, so a running hide blocks the
		// show.
		if (translationX == null || !translationX.isRunning()) {
			translationX = ObjectAnimator.ofFloat(tv_title, "translationX", tv_title.getMeasuredWidth(), 0f);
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

	/**
	 * 点读模块
	 */
	@Override
	public void playModes(boolean isDelay) {
		// Uses the cached page and resolves it from the widget only when none is cached.
		if (currentPage == null) {
			currentPage = getCurrentPage();
		}
		if (currentPage != null) {
			currentPage.playModes(isDelay);
		}
	}

	@Override
	public void resetPage() {
		if (currentPage == null) {
			currentPage = getCurrentPage();
		}
		if (currentPage != null) {
			currentPage.setPlayIndex(0);
			currentPage.clearFuDuLocation();
			currentPage.invalidate();
		}
	}

	/**
	 * 停止当前播放
	 */
	@Override
	public void stopCurrent() {
		// Always re-reads the page from the widget, refreshing the cache used by playModes and
		// resetPage.
		currentPage = getCurrentPage();
		if (currentPage != null) {
			currentPage.stop();
		}
	}

	/**
	 * 目录列表
	 */
	@Override
	public boolean clickCatalogueGroup(int groupPosition) {
		// Returns true when it handled the click by jumping (a group without children); false lets
		// the list expand the group.
		XypointreadCatalogueInfor beInfor = catalogueInfors.get(groupPosition);
		if (catalogueInfors == null || beInfor == null) {
			return true;
		}
		List<XypointreadSecondCatalogueInfor> beans = beInfor.getConfiglist();
		if (beans == null || beans.size() <= 0) {
			Statistics.onEvent(rootActivity, "click_ebook_mulutiaozhuan");
            int sp = beInfor.getStartingPage();
			int index = pageToNums.indexOf(new XyPageToNum(sp));
			index = index < 0 ? 0 : index;
			sp = XypointreadUtils.getPositionWithNum(pageToNums.get(index).getNums().get(0).getNum(), pageIndexs);

			onInterrupt();
			ScrollPage(sp);
			pointreadCatalogueList.slideOut();
			return true;
		}
		return false;
	}

	@Override
	public boolean clickCatalogueChild(int groupPosition, int childPosition) {
		// Jumps to the child's starting page with the same mapping as upData; it returns true
		// whether or not the jump happened.
		if (catalogueInfors == null || catalogueInfors.get(groupPosition) == null) {
			return true;
		}
		List<XypointreadSecondCatalogueInfor> configlist = catalogueInfors.get(groupPosition).getConfiglist();
		XypointreadSecondCatalogueInfor bean = configlist.get(childPosition);
		if (configlist == null || bean == null) {
			return true;
		}
		Statistics.onEvent(rootActivity, "click_ebook_mulutiaozhuan");
        int sp = bean.getStartingPage();
		int index = pageToNums.indexOf(new XyPageToNum(sp));
		index = index < 0 ? 0 : index;
		sp = XypointreadUtils.getPositionWithNum(pageToNums.get(index).getNums().get(0).getNum(), pageIndexs);
		onInterrupt();
		ScrollPage(sp);
		pointreadCatalogueList.slideOut();
		return true;
	}

	/**
	 * 缩略图
	 */
	@Override
	public void catalogueImgOnItemClick(int position) {
		// Selecting a thumbnail jumps, restores the titles and hides the strip;
		// catalogueImgOnItemSelected only jumps.
		Statistics.onEvent(rootActivity, "click_ebook_suoluetu");
		onInterrupt();
		ScrollPage(position);
		setTitleVisiable(View.VISIBLE);
		xylistenreadCatalogueImg.setViewHiden(false);
	}

	@Override
	public void catalogueImgOnItemSelected(int position) {
		onInterrupt();
		ScrollPage(position);
	}


	/**
	 * 翻译操作
	 */
	@Override
	public void translateOnCheckedChanged(boolean isChecked) {
		Statistics.onEvent(rootActivity, "btn_ebook_fanyi");
		// Turning translation on works only when reciteTranslate.json produced entries; otherwise
		// a dialog is shown and the toggle is switched back off. Turning it off also hides the
		// toggle.
		if (isChecked) {//翻译按钮
			if (pageTranslates != null && pageTranslates.size() > 0) {
				XypointreadManager.getInstance(rootActivity).setTranslate(true);
			} else {
				MaterialDialog.showCommonExpectDialog();
				listenreadModes.getToggleButton().setChecked(false);
			}
		} else {
			XypointreadManager.getInstance(rootActivity).setTranslate(false);
			listenreadModes.getToggleButton().setVisibility(View.GONE);
		}
	}

	@Override
	public boolean hasTranslate() {
		return pageTranslates != null && pageTranslates.size() > 0;
	}

	@Override
	public void showArea() {
		// Redraws the cached page only; nothing happens before a page is cached.
		if (currentPage != null) {
			currentPage.invalidate();
		}
	}

	@Override
	public Activity getRootActivity() {
		return rootActivity;
	}

	/**
	 * 根据页码跳转
	 */
	public void ScrollPage(int position) {
		// Permission is checked first, so a locked target opens purchase instead. The direction
		// flag is true when moving backwards, e.g. from 5 to 3; an equal position does nothing.
		if(!checkPositionPermission(position)){
			setPurchaseTips();
			return;
		}
		if (rvp_reading_page == null) return;
		int pos = rvp_reading_page.getCurrentPosition();
		if (position < pos) {
			rvp_reading_page.setCurrentPosition(position, true,true);
		} else if (position > pos) {
			rvp_reading_page.setCurrentPosition(position, false,true);
		}
	}

	/**
	 * 其他操作终止当前播放
	 */
	@Override
	public void onInterrupt() {
		// Clears the play button and stops the current page's audio; before initView,
		// listenreadModes is null and nothing happens.
		if (listenreadModes != null) {
			if (listenreadModes.getPlay() != null) listenreadModes.getPlay().setSelected(false);
			stopCurrent();
		}
	}

	/**
	 * 音频播放结束处理
	 */
	@Override
	public void TurnPage() {
		// Runs when a page's audio ends. The current unit's start and end pages become the first
		// image of the start page and the last image of the end page.
		int mSPage = 0, mEPage = 0;
		if (catalogueInfors.get(stairIndex).getConfiglist() != null && catalogueInfors.get(stairIndex).getConfiglist().size() > 0) {
			mSPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getStartingPage();
			mEPage = catalogueInfors.get(stairIndex).getConfiglist().get(secondaryIndex).getEndingPage();
		} else {
			mSPage = catalogueInfors.get(stairIndex).getStartingPage();
			mEPage = catalogueInfors.get(stairIndex).getEndingPage();
		}
		int mSIndex = pageToNums.indexOf(new XyPageToNum(mSPage));
		int mEIndex = pageToNums.indexOf(new XyPageToNum(mEPage));
		mSIndex = mSIndex > 0 ? mSIndex : 0;
		mEIndex = mEIndex > 0 ? mEIndex : 0;
		mSPage = pageToNums.get(mSIndex).getNums().get(0).getNum();//去掉前面非连续页
		mEPage = pageToNums.get(mEIndex).getNums().get(pageToNums.get(mEIndex).getNums().size() - 1).getNum();//去掉后面非连续页

		XypointreadModeConfig modeConfig = XypointreadManager.getInstance(rootActivity).getConfig();
		// Mode 2 stays inside the unit: at or past the end image it steps back by the image-number
		// span, which assumes positions advance with image numbers. For example, images 10..14 at
		// position p step back to p - 4. Otherwise it moves forward one page if that page is
		// allowed.
		if (modeConfig.getMode() == 2) {////顺序
			if (XypointreadUtils.getNumWithPosition(rvp_reading_page.getCurrentPosition(), pageIndexs) >= mEPage) {
				rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() - (mEPage - mSPage), true,isActive);
			} else {
				if(!checkPositionPermission(rvp_reading_page.getCurrentPosition()+1)){//即将播放的下一个位置没有播放权限
					listenreadModes.getPlay().setSelected(false);
					setPurchaseTips();
					return;
				}
				rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false,isActive);
			}
		} else if (modeConfig.getMode() == 4) {////连续
			if (rvp_reading_page.getCurrentPosition() >= pageIndexs.length - 1) {
				listenreadModes.getPlay().setSelected(false);
				return;
			} else {
				if(!checkPositionPermission(rvp_reading_page.getCurrentPosition()+1)){//即将播放的下一个位置没有播放权限
					listenreadModes.getPlay().setSelected(false);
					setPurchaseTips();
					return;
				}
				rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false,isActive);
			}
		} else if (modeConfig.getMode() == 1) {////单页循环
			listenreadModes.getPlay().setSelected(false);
		} else if (modeConfig.getMode() == 3) {////复读模式
			if (!modeConfig.isFuduFlag()) {
				int fuduStartPosition = modeConfig.getFuDuRange().get(0).getPage();
				if (rvp_reading_page.getCurrentPosition() > fuduStartPosition) {
					rvp_reading_page.setCurrentPosition(fuduStartPosition, true,isActive);
				} else {
					rvp_reading_page.setCurrentPosition(fuduStartPosition, false,isActive);
				}
				modeConfig.setFuduFlag(true);
				return;
			} else {
				if (rvp_reading_page.getCurrentPosition() >= modeConfig.getFuDuRange().get(1).getPage()) {//判断终点，开始下一轮循环
					rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() - (modeConfig.getFuDuRange().get(1).getPage() - modeConfig.getFuDuRange().get(0).getPage()), true,isActive);
				} else {
					rvp_reading_page.setCurrentPosition(rvp_reading_page.getCurrentPosition() + 1, false,isActive);
				}
				return;
			}
		}
	}

	@Override
	public void changePlayBtnState(boolean state) {
		listenreadModes.getPlay().setSelected(state);
	}

	@Override
	public void changePlayBtnVisiable(int visiable) {
		listenreadModes.getPlay().setVisibility(visiable);
	}

	@Override
	public void setPageTouchable(boolean touchable) {
		// Blocks page touches and the catalogue title while touch is disabled.
		if (rvp_reading_page != null) rvp_reading_page.setTouchable(touchable);
		if(tv_title!=null) tv_title.setEnabled(touchable);
	}

	/**
	 * 中文翻译
	 *
	 * @param index
	 */
	@Override
	public void displayTranslate(int index) {
		// index is the sentence index on the current page. The translation is found by the page's
		// image number and hidden when translation is off, the page has no entry, or index is out
		// of range. When translation is on and pageTranslates is null, the label is left as it
		// was.
		XypointreadModeConfig modeConfig = XypointreadManager.getInstance(rootActivity).getConfig();
		if (modeConfig.isTranslate()) {
			int currentPage = XypointreadUtils.getNumWithPosition(rvp_reading_page.getCurrentPosition(), pageIndexs);//当前页
			if (pageTranslates != null) {
				int position = pageTranslates.indexOf(new XypointreadPageTranslate(currentPage));//翻译
				if (position != -1) {
					if (pageTranslates.get(position).getReciteTranslates() != null && index < pageTranslates.get(position).getReciteTranslates().size()) {
						String text = pageTranslates.get(position).getReciteTranslates().get(index).getChineseText();
						tv_diandu_translate.setText(text);
						tv_diandu_translate.setVisibility(View.VISIBLE);
					} else {
						tv_diandu_translate.setVisibility(View.GONE);
					}
				} else {
					tv_diandu_translate.setVisibility(View.GONE);
				}
			}
		} else {
			tv_diandu_translate.setVisibility(View.GONE);
		}
	}

	@Override
	public void setFuduTips(String text,int visiable) {
		// An empty tip means the repeat setup is finished, so playback starts with the play button
		// selected.
		listenreadModes.getTv_notic().setText("" + text);
		listenreadModes.setDFModeHiden(visiable);
		if ("".equals(text)) {
			currentPage = getCurrentPage();
			listenreadModes.getPlay().setSelected(true);
			if (currentPage != null) {
				currentPage.playModes(true);
			}
		}
	}

	/**
	 * 跳转购买窗口
	 */
	@Override
	public void setPurchaseTips() {
		// Repeated calls within the fast-click window are dropped.
		if(XypointreadUtils.isFastClick()){
			return;
		}
		new XypointreadPermissionsController().judgeCurrentCoursePermissions(getModuleName(), new YouxuePermissionsController.CoursePermissionsResult() {
			@Override
			public void onCombo() {
				// combo becomes true when either global flag allows it, and the activity is told
				// that permissions changed.
				if(!XymainlistConstant.currGlobalPayOhters){
					combo = true;
				}
				if(XymainlistConstant.currGlobalAccess){
					combo = true;
				}
				activity.isPermisionChange = true;
			}
		});
	}
}
