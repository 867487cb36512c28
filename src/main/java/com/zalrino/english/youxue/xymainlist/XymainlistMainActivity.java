/*
 * Hosts a book screen that first obtains a download key, then shows either a reading fragment or a
 * module-list fragment in one container. onResume drives the flow. On the first resume it records
 * the book ID and calls changeChooseBook(false); on a later resume with a different book ID it
 * clears saved positions and reloads after 500 ms. changeChooseBook uses a stored key or fetches
 * one, and onSuccessDownloadKeyInfo hands the key to the module service and picks the fragment.
 * isLoading, lastOperation and currentIndex carry state between these steps and onRefresh.
 */
package com.zalrino.english.youxue.xymainlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseBarFragmentActivity;
import com.zalrino.english.youxue.support.activation.PayDownloadKey;
import com.zalrino.english.youxue.support.activation.PayDownloadKeyInfo;
import com.zalrino.english.youxue.support.activation.PayEnAndDescryption;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActivationDo;
import com.zalrino.english.youxue.xymainlist.net.XymainlistConstant;
import com.zalrino.english.youxue.xypointread.XyListenreadMainFragment;
import com.zalrino.english.youxue.xypointread.XypointreadMainFragment;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.loading.LoadingInterface;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarColor;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 @描          述：书籍信息界面
 */

@Route(path = "/xymainlist/XymainlistMainActivity")
public class XymainlistMainActivity extends YouxueBaseBarFragmentActivity implements View.OnClickListener  {
	/**
	 * Read from the isSdk extra. When true, the toolbar is built in SDK mode, the home-as-up
	 * button shows, and back exits at once with a result instead of asking for a second press.
	 */
	@Autowired
	boolean isSdk;
	/**
	 * onSuccessDownloadKeyInfo later puts 0 back into the intent extra this field came from,
	 * before fragments receive the extras.
	 */
	@Autowired(name = "select_start_index")
	int stairIndex;
	@Autowired(name = "select_secondary_index")
	int secondaryIndex;
	@Autowired(name = "ModuleID")
	String moduleID;

	@Autowired(name = "ModuleName")
	String moduleName;

	@Autowired(name = "Access")
	boolean isAccess;

	/**
	 * True when td_config.json exists in the unzipped book folder. Only switchToRead recomputes
	 * it. It decides which reading fragment is created, interrupted or released.
	 */
	boolean isTingdu = false;
    public boolean isPermisionChange = false;
	XymainlistMainFragment mMainFragment;
	XypointreadMainFragment mPointreadMain;
	XyListenreadMainFragment mListenreadMain;

	XymainlistMainToolbarImpl mUiToolbarSupport;

	 /**
	  * Shared dialog for book-change loads, shown in changeChooseBook(true) and in onResume.
	  */
	 LoadingInterface mLoading = new DefaultDialogLoading();


	@Override
	public CylafenCoreUiToolbarSupport geteUiToolbarSupport(CylafenCoreActivityDefiner coreLoadingDefiner) {
		if (mUiToolbarSupport != null) {
			return mUiToolbarSupport;
		} else {
			// A false isSdk leaves the module service's SDK flag as it was.
			if (isSdk) {
				XymainlistModuleService.getInstance().setCurrentModuleIsSDK(isSdk);
			}
			mUiToolbarSupport = new XymainlistMainToolbarImpl(coreLoadingDefiner,isSdk);
			return mUiToolbarSupport;
		}
	}


	@Override
	public int getUserLayoutId() {
		return R.layout.xymainlist_main_activity_enter;
	}

    @Override
    public String getModuleName() {
        return "xymainlist";
    }

	@Override
	public int getFragmentContentId() {
		return R.id.mainContent;
	}

	@Override
	public void initFragment() {
		// Publishes the injected values in static fields. The concatenation turns a null moduleID
		// into the text "null".
		XymainlistConstant.currGlobalModuleID = moduleID + "";
		XymainlistConstant.currGlobalModuleName = moduleName;
		XymainlistConstant.currGlobalAccess = isAccess;
		CylafenCoreStatusBarColor.StatusBarLightMode(this, iResource().getColorById(getColorThemeId()));
		setTitle("课本");
	}

	/**
	 * Remembers the last changeChooseBook argument so that onRefresh retries the same kind of
	 * load.
	 */
	boolean lastOperation = false;  //true是换绑新书本  false选择旧的书本
	/**
	 * Blocks overlapping loads. It is set before the checks and cleared on every exit: both early
	 * returns, the cached-key path, and both network callbacks.
	 */
	boolean isLoading = false;

	private void judgeTingdu() {
		File tingdu = new File(iDigitalBooks().getUnZipStorageSpace() + File.separator + "td_config.json");
		if (tingdu.exists()) {
			isTingdu = true;
		} else {
			isTingdu = false;
		}
	}

	/**
	 * A call made while a load is running is dropped. A missing user, user ID or book shows a
	 * toast and stops. With changBook true, it clears the saved stair, secondary and page
	 * positions so the new book starts fresh.
	 */
	private void changeChooseBook(boolean changBook) {
		if (isLoading) return;
		isLoading = true;
		lastOperation = changBook;
		if (moduleService().isEmpty(iUser()) || moduleService().isEmpty(iUser().getUserID())) {
			ToastUtil.toastShow("用户未登录");
			isLoading = false;
			return;
		} else if (moduleService().isEmpty(iDigitalBooks())) {
			ToastUtil.toastShow("用户未选择书籍");
			isLoading = false;
			return;
		}
		if (changBook) {
			mLoading.showDialog(rootActivity, "正在刷新课本");
			//换书本清除所有点击历史
			iStorage().sharePreRemo("CurrStairID");
			iStorage().sharePreRemo("currStairIndex");
			iStorage().sharePreRemo("CurrStairTitle");
			iStorage().sharePreRemo("CurrSecondaryID");
			iStorage().sharePreRemo("currSecondaryIndex");
			iStorage().sharePreRemo("CurrSecondaryTitle");
			iStorage().sharePreRemo("CurrPagePosition");
		}

		// A stored, current key skips the network, and isLoading is cleared at once. A missing or
		// expired key clears isLoading only when the request calls back.
		PayDownloadKeyInfo downloadKeyInfo = getDownloadKeyInfo();
		if (null == downloadKeyInfo) {
			doNetForKey(changBook);
		} else {
			onSuccessDownloadKeyInfo(downloadKeyInfo, changBook);
			isLoading = false;
		}
	}

	/**
	 * Requests an activation key and decrypts the reply with the received key object. It stamps
	 * the result with the current user and book IDs and saves it under the same preference key
	 * that getDownloadKeyInfo reads, so the next load can use the stored copy.
	 */
	public void doNetForKey(final boolean changBook) {
		new XymainlistActivationDo().setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(AbstractNetRecevier abstractNetRecevier, String method, String cryptBody) {
				try {
					isLoading = false;
					PayDownloadKey downloadKey = (PayDownloadKey) abstractNetRecevier.fromType(cryptBody);
					PayEnAndDescryption encrypt = new PayEnAndDescryption();
					JSONObject resData = encrypt.handleEncryptMessage(downloadKey, abstractNetRecevier.getObj() + "");
					TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
					// A null decrypted payload, or any exception while parsing or saving, goes to
					// onFailed. onFailed disables book switching and shows the error view.
					if (resData != null) {
						PayDownloadKeyInfo info = recevier.getGson().fromJson(resData.toString(), PayDownloadKeyInfo.class);
						info.UserID = iUser().getUserID();
						info.CourseID = iDigitalBooks().getBookID();

						String downloadkey = recevier.getGson().toJson(info);
						String saveKey = XymainlistMethodService.getDownSaveKey();
						iStorage().sharePreSave(saveKey, downloadkey);
						onSuccessDownloadKeyInfo(info, changBook);
					} else {
						onFailed(abstractNetRecevier, method, cryptBody);
					}
				} catch (Exception e) {
					e.printStackTrace();
					onFailed(abstractNetRecevier, method, cryptBody);
				}
			}

			@Override
			public void onFailed(AbstractNetRecevier abstractNetRecevier, String method, String cryptBody) {
                isLoading = false;
                mUiToolbarSupport.setCanSwitch(false);
				showError();
				// The dialog is dismissed only when changBook is true, the only case in which
				// changeChooseBook showed it.
				if (changBook) {
					mLoading.dismissDialog();
				}
			}
		}).doUseVerifyCourseActivateKeyCanFree(false, rootActivity, true);
	}

	@Override
	public void onRefresh() {
		// Shows the loading view and repeats the last operation; it does nothing while a load is
		// running.
		if (!isLoading) {
			showLoading();
			changeChooseBook(lastOperation);
		}
	}


	/**
	 * Resets both selection indexes in the intent to 0 and adds the unzipped book path, because
	 * replaceFragment copies these extras into each new fragment. A first load (changBook false)
	 * shows reading without replacing. A book change rebuilds the page named by currentIndex: 0
	 * for reading, 1 for the module list.
	 */
	private  void onSuccessDownloadKeyInfo(PayDownloadKeyInfo info, boolean changBook) {
		XymainlistModuleService.getInstance().writeDownloadKey(info);
		getIntent().putExtra("select_start_index", 0);
		getIntent().putExtra("select_secondary_index", 0);
		getIntent().putExtra("module_resource_url", iDigitalBooks().getUnZipStorageSpace());
		showContentView();
		mUiToolbarSupport.setCanSwitch(true);
		if (!changBook) {
			switchToRead(false);
		} else {
			if (currentIndex == 0) {
				switchToRead(true);
			} else if (currentIndex == 1) {
				switchToConfig(true);
			}
		}
		if (changBook && null != mLoading) {
			mLoading.dismissDialog();
		}
	}


	/**
	 * 切换课本跳转
	 *
	 * @param fragment
	 */
	@Override
	public void replaceFragment(Fragment fragment) {
		// 得到manager进行事物操作
		FragmentManager manager = getSupportFragmentManager();
		// 得到transaction开启事物
		FragmentTransaction transaction = manager.beginTransaction();
		// 更改Fragment状态
		List<Fragment> fragmentList = getFragments();
		// Removes every attached fragment whose simple class name differs from the new one, so
		// only fragments of the same class remain before the replace.
		if (fragmentList != null && fragmentList.size() > 0) {
			for (Fragment fm : fragmentList) {
				if (fm.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
					continue;
				} else {
					transaction.remove(fm);
				}
			}
		}

		// Existing arguments are kept, but intent extras overwrite any arguments with the same
		// names.
		if (fragment.getArguments() == null) {
			fragment.setArguments(getIntent().getExtras());
		} else {
			fragment.getArguments().putAll(getIntent().getExtras());
		}

		// commitAllowingStateLoss lets the commit go through even after the activity has saved its
		// state, for example when a key callback arrives late.
		transaction.replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName());
		transaction.commitAllowingStateLoss();
	}



	/**
	 * Returns null when nothing is stored, when the stored text is empty, or when isOutTime
	 * returns true for the parsed key. Otherwise it returns the parsed key.
	 */
	public PayDownloadKeyInfo getDownloadKeyInfo() {
		String key = XymainlistMethodService.getDownSaveKey();
		String info = iStorage().sharePreGet(key);
		if (info == null) {
			return null;
		} else if ("".equals(info)) {
			return null;
		} else {
			Gson gson = new Gson();
			PayDownloadKeyInfo downloadKeyInfo = gson.fromJson(info, PayDownloadKeyInfo.class);
			if (XymainlistMethodService.isOutTime(downloadKeyInfo)) {
				return null;
			}
			return downloadKeyInfo;
		}
	}

    /**
     * 0 while a reading fragment is shown and 1 while the module list is shown. On a book change
     * it decides which page to rebuild.
     */
    int currentIndex = 0;

	/**
	 * With replace true, it builds a new module list, interrupts and drops the active reading
	 * fragment (chosen by isTingdu), and replaces the container. With replace false, it reuses the
	 * module list and interrupts the reader without dropping it. Both paths then call
	 * refreshModules.
	 */
	public void switchToConfig(boolean replace) {
		if (replace) {
			mMainFragment = XymainlistMainFragment.newInstance();
            if(isTingdu){
                if(mListenreadMain!=null){
                    mListenreadMain.onInterrupt();
                }
                mListenreadMain = null;
            }else{
                if(mPointreadMain!=null){
                    mPointreadMain.onInterrupt();  
                }
                mPointreadMain = null;
			}
            currentIndex = 1;
            replaceFragment(mMainFragment);
            mMainFragment.refreshModules();
		} else {
			if (null == mMainFragment) {
				mMainFragment = XymainlistMainFragment.newInstance();
			}
            if(isTingdu){
                if(mListenreadMain!=null){
                    mListenreadMain.onInterrupt();
                }
            }else{
                if(mPointreadMain!=null){
                    mPointreadMain.onInterrupt();
                }
			}
            
            currentIndex = 1;
            switchFragment(mMainFragment);
            mMainFragment.refreshModules();
		}
	}

	public void switchToRead(boolean replace) {
        // Checks again first, so a new book with or without td_config.json gets the right fragment
        // type. Replace builds a fresh reader and drops the module list. Otherwise an existing
        // reader is refreshed and shown again.
        judgeTingdu();
		if (isTingdu) {
			if (replace) {
				mListenreadMain = XyListenreadMainFragment.newInstance();
				mMainFragment  = null;
				currentIndex = 0;
				replaceFragment(mListenreadMain);
				return;
			} else {
				if (null == mListenreadMain) {
                    mListenreadMain = XyListenreadMainFragment.newInstance();
				} else {
                    mListenreadMain.refreshWhenSwitch();
				}
				currentIndex = 0;
				switchFragment(mListenreadMain);
			}
		} else {
			if (replace) {
				mPointreadMain = XypointreadMainFragment.newInstance();
                mMainFragment  = null;
				currentIndex = 0;
				replaceFragment(mPointreadMain);
				return;
			} else {
				if (null == mPointreadMain) {
					mPointreadMain = XypointreadMainFragment.newInstance();
				} else {
					mPointreadMain.refreshWhenSwitch();
				}
                currentIndex = 0;
                switchFragment(mPointreadMain);
			}
		}
	}

	/**
	 * Book ID seen on an earlier resume. It stays null until a book is selected; after that, later
	 * resumes compare against it to detect a book change.
	 */
	String bookId;
	
	@Override
	protected void onResume() {
		if (!TextUtils.isEmpty(bookId)) {
			if (!bookId.equals(iDigitalBooks().getBookID())) {
				mLoading.showDialog(rootActivity, "正在刷新课本");
				//换书本清除所有点击历史
				iStorage().sharePreRemo("CurrBookID");
				iStorage().sharePreRemo("CurrStairID");
				iStorage().sharePreRemo("currStairIndex");
				iStorage().sharePreRemo("CurrStairTitle");
				iStorage().sharePreRemo("CurrSecondaryID");
				iStorage().sharePreRemo("currSecondaryIndex");
				iStorage().sharePreRemo("CurrSecondaryTitle");
				iStorage().sharePreRemo("CurrPagePosition");

				bookId = iDigitalBooks().getBookID();
				// After 500 ms, this dialog is dismissed and changeChooseBook(true) shows its own.
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mLoading.dismissDialog();
						changeChooseBook(true);
					}
				}, 500);
			}
		} else {
			// With no book selected, bookId stays null, so the next resume takes this branch
			// again.
			bookId = moduleService().isEmpty(iDigitalBooks()) ? null : iDigitalBooks().getBookID();
			changeChooseBook(false);
		}


		super.onResume();
		// Refreshes the user image on every resume, after the base class resumes.
		if (mUiToolbarSupport != null) {
			mUiToolbarSupport.setUserImage();
		}
	}

	@Override
	protected boolean getDisplayHomeAsUpEnabled() {
		if (isSdk) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getColorThemeId() {
		return iResource().getColorId("xymainlist_theme_white");
	}

	@Override
	public int getPageBgColor() {
		return iResource().getColorId("xymainlist_progress_bg");
	}

	@Override
	protected int getBackIconId() {
		return iResource().getDrawableId("xymainlist_main_activity_enter_version_return_arrow");
	}

	@Override
	public void onClick(View v) {
	}

	private long mExitTime;

	@Override
	public XymainlistModuleService getSourceService() {
		return XymainlistModuleService.getInstance();
	}


	@Override
	public void onDestroy() {
		// Tears down the shared module service before the activity's own destroy.
		XymainlistModuleService.getInstance().destroyModuleService();
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// The reading fragment is notified and released only when the back press exits.
		boolean exiting = isSdk || (System.currentTimeMillis() - mExitTime) <= 2000;
		if (exiting) {
			if (isTingdu) {
				if (mListenreadMain != null) {
					mListenreadMain.onKeyBack();
				}
				mListenreadMain = null;
			} else {
				if (mPointreadMain != null) {
					mPointreadMain.onKeyBack();
				}
				mPointreadMain = null;
			}
		}

		// SDK mode returns the result "true" through aRouterResultOk before finishing.
		if (isSdk) {
			aRouterResultOk("true");
			super.onBackPressed();
		} else {
			if (!exiting) {
				Toast.makeText(rootActivity, "再按一次退出优学", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				super.onBackPressed();
			}
		}
	}
}
