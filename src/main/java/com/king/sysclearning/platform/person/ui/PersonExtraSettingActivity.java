/*
 * Runs the system-settings screen: a three-row list with cache size, version and another setting,
 * plus a logout button hidden for users without a user id. On creation, a background thread
 * measures the app cache size and posts the result to the UI thread, which rebuilds the list and
 * sets is_end_scan. Tapping the cache row is refused until is_end_scan is set. Otherwise a confirm
 * dialog starts the cache clear, which resets the shown size after a fixed delay. Logout asks for
 * confirmation, calls the logout API, and only on success clears course and person data before
 * routing to the app's login page.
 */
package com.king.sysclearning.platform.person.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.person.net.PersonConstant;
import com.king.sysclearning.platform.person.ui.info.PersonInfoRoleSchoolHolder;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.ixvolio.syslearning.R;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonExtraSettingActivity extends YxappBaseBarActivity implements
        View.OnClickListener, PersonOnItemListener {
    @Onclick
    private Button btn_system_setting_loginout;
    private RecyclerView lv_system_setting_selector;
    /**
     * Recreated on every initRecycleview call, so rows are never updated in place.
     */
    private List<PersonExtraSettingEntity> personalBeans;
    private PersonBaseViewAdapter adapter;
    /**
     * Status text for the cache row, e.g. "扫描中" while scanning and "" once a size is known.
     */
    private String extend;
    /**
     * Row order follows this array; index 0 must stay the clear-cache row, because only index 0
     * receives extend and cacheSize in initRecycleview.
     */
    public static final int[] SYSTEM_SETTING_STR = {
            R.string.person_str_clear_cache,
            R.string.person_str_now_current_version,
            R.string.person_str_renjiao_isn
    };
    /**
     * Cache size for the first row; 0 until the scan finishes and reset to 0.00 after clearing.
     */
    private double cacheSize;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_activity_system_setting;
    }

    @Override
    public String getModuleName() {
        return PersonConstant.MODULE_NAME;
    }

    @Override
    public void onClick(View view) {
        if (view == btn_system_setting_loginout) {
            doLoginOut();
        }
    }

    @Override
    public PersonUserEntity iUser() {
        // Returns the base value typed as PersonUserEntity, so callers here get the person
        // module's user type.
        return super.iUser();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        // The list is built before extend is assigned below, so this first build carries the
        // initial field values; doRestInfo rebuilds it after the scan.
        initRecycleview();
        setTitle("系统设置");
        extend = "扫描中";
        // An empty or null user id means nobody is logged in, so logout is hidden.
        if (TextUtils.isEmpty(iUser().getUserID())) {
            btn_system_setting_loginout.setVisibility(View.GONE);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Measuring the cache runs off the UI thread; only doRestInfo is posted back,
                // because it touches views.
                final double cacheSize = moduleService().getAppCahceSize();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors while rebuilding the list are caught and printed so they do not
                        // crash the UI thread.
                        try {
                            doRestInfo(cacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Each call builds a fresh entity list and a fresh adapter and sets it on the RecyclerView, so
     * it can be called repeatedly to refresh the shown cache state.
     */
    public void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_system_setting_selector.setLayoutManager(linearLayoutManager);
        personalBeans = new ArrayList<>();
        for (int i = 0; i < SYSTEM_SETTING_STR.length; i++) {
            PersonExtraSettingEntity bean;
            bean = new PersonExtraSettingEntity();
            if (i == 0) {
                bean.setExtend(extend);
                bean.setSize(cacheSize);
            }
            bean.setTitle(SYSTEM_SETTING_STR[i]);
            personalBeans.add(bean);
        }
        HashMap<Class, Class> holderHashMap = new HashMap<>();
        // Maps the row entity class to the holder class that the adapter uses to render it.
        holderHashMap.put(PersonExtraSettingEntity.class, PersonInfoRoleSchoolHolder.class);
        adapter = new PersonBaseViewAdapter(this, personalBeans, holderHashMap);
        adapter.setItemClickListener(this);
        lv_system_setting_selector.setAdapter(adapter);
    }

    /***
     * 退出登录成功后清除用户信息并跳转登录页
     */
    private void doSureOutLogin() {
        PersonActionDo personActionDo = new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // Course data, the digital book and person info are cleared before navigation, so
                // the login page starts with no leftover session. On failure nothing is cleared
                // and the user stays logged in.
                CourseModuleService.getInstance().clearCourseInfo();
                CourseModuleService.getInstance().resetDigitalBook();
                PersonModuleService.getInstance().clearPersonInfo();
                goToLoginPage();
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                ToastUtil.ToastString(rootActivity, "注销失败，请检查网络！");
            }
        });
        personActionDo.doAppLoginOut(true);
    }

    private void goToLoginPage() {
        // The route path comes from the app name; e.g. name "abc" gives "/abc/AppLogin".
        final String loginUrl = "/" + moduleService().getAppName() + "/AppLogin";
        aRouter(new CylafenCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                // Passes exitOtherPager=true to the login route as a boolean extra.
                return ARouter.getInstance().build(loginUrl).withBoolean("exitOtherPager", true);
            }
        });
    }


    private void doLoginOut() {
        // The "取消" button has an empty handler, so it only dismisses; only "确定" proceeds to the
        // network logout.
        MaterialDialog.showTwoButtonDialog("提示",
                "是否退出登录", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSureOutLogin();
            }
        });
    }

    private void doRestInfo(double cacheSize) {
        // The scan can end after the user has left, so the rebuild is skipped when the activity is
        // finishing.
        if (!isFinishing()) {
            extend = "";
            this.cacheSize = cacheSize;
            // Sets the flag that onItemClick checks before allowing a cache clear.
            is_end_scan = true;
            initRecycleview();
        }
    }

    private void doSureClearCache() {
        final DefaultDialogLoading defaultDialogLoading = new DefaultDialogLoading();
        defaultDialogLoading.showDialog(rootActivity, "正在清除缓存");
        List<String> saveModule = new ArrayList<>();
        // The person module name and "course" are the list handed to clearAppCacheData.
        saveModule.add(PersonConstant.MODULE_NAME);
        saveModule.add("course");
        moduleService().clearAppCacheData(saveModule);
        // The UI refresh and dialog dismissal run 1200 ms later, however long clearAppCacheData
        // actually takes.
        lv_system_setting_selector.postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheSize = 0.00;
                extend = "";
                is_end_scan = true;
                initRecycleview();
                defaultDialogLoading.dismissDialog();
                ToastUtil.ToastString(rootActivity, "清除缓存成功");
            }
        }, 1200);
    }

    private void clearCacheDialog() {
        MaterialDialog.showTwoButtonDialog("提示",
                "清除后已下载的模块数据需要重新下载，您确定要清除缓存吗？", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postClearCache();
                    }
                });
    }

    private void postClearCache() {
        // A 100 ms delay before the clear starts, queued on the list view's handler after the
        // confirm button is tapped.
        lv_system_setting_selector.postDelayed(new Runnable() {
            @Override
            public void run() {
                doSureClearCache();
            }
        }, 100);
    }

    /**
     * False until the first cache scan result arrives; it never goes back to false.
     */
    private boolean is_end_scan;

    @Override
    public void onItemClick(Object o) {
        if (o != null && o instanceof PersonExtraSettingEntity) {
            PersonExtraSettingEntity bean = (PersonExtraSettingEntity) o;
            // Rows are matched by their title string resource id, not by position; the other two
            // rows do nothing when tapped.
            if (bean.getTitle() == R.string.person_str_clear_cache) {
                if (!is_end_scan) {
                    ToastUtil.ToastString(rootActivity, "正在扫描缓存中，请稍等");
                    return;
                }
                clearCacheDialog();
            }
        }
    }

    @Override
    public void onItemLongClick(Object o) {

    }

    @Override
    public void onItemClick(Object o, int actionId) {

    }
}
