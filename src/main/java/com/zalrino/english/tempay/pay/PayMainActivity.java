/*
 * Base payment activity: on setup it fetches the fee packages, keeps those with ComboType 0 and
 * then shows the fragment a subclass returns from getPayMainFragment. A loading dialog appears
 * only if the request takes over two seconds; the delayed runnable and both callbacks synchronize
 * on the activity and share mLoading, which is nulled once the request ends. Fragments use
 * getPayOptions, getSelectCourseImage and isAllowActivation for the filtered packages, the course
 * image view and the intent flag. onPaySuccess passes its message to aRouterResultOk and finishes,
 * and onDestroy resets static selection state in PaySelectClassFragment.
 */
package com.zalrino.english.tempay.pay;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.tempay.pay.entity.PayOptionEntity;
import com.zalrino.english.tempay.pay.entity.PayOptionResult;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.english.tempay.support.TempayBaseBarNoFragmentActivity;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.core.loading.LoadingInterface;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarUtil;
import com.cylafen.temppay.R;

import java.util.ArrayList;

/**
 * 缴费项目 主Activity
 */
public abstract class PayMainActivity extends TempayBaseBarNoFragmentActivity implements View.OnClickListener {


    @Onclick
    public ImageButton ib_feedback_back;

    @Override
    public int getUserLayoutId() {
        return R.layout.pay_info_main_activity;
    }

    @Override
    public String getModuleName() {
        return "pay";
    }

    public SimpleDraweeView selected_class_image;

    @Override
    @SuppressLint("WrongViewCast")
    public void initFragment() {
        showContentView();

        ib_feedback_back = (ImageButton) findViewById(R.id.ib_feedback_back);
        ib_feedback_back.setOnClickListener(this);
        selected_class_image=(SimpleDraweeView) findViewById(R.id.selected_class_image);

        CylafenCoreStatusBarUtil.setTranslucentForImageView(rootActivity, 0, 0, null);

        // mLoading must exist before loadMainData, since both callbacks call hideDialog on it.
        mLoading = new DefaultDialogLoading();
        loadMainData();
    }

    public LoadingInterface mLoading;
    public ArrayList<PayOptionEntity> optionInfos = new ArrayList<PayOptionEntity>();

    /**
     * 加载数据
     */
    private void loadMainData() {

        // The dialog is delayed by 2000 ms; a reply before then removes the callback, so the
        // dialog never appears.
        ib_feedback_back.postDelayed(loadingRun, 2000);

        new PayActionDo(rootActivity).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier r, String tag, String json) {
                synchronized (PayMainActivity.this) {
                    PayOptionResult result = (PayOptionResult) r.fromType(json);
                    // A missing list becomes empty so dealNetData can iterate it.
                    if (result.List == null) {
                        result.List = new ArrayList<>();

                    }
                    dealNetData(result.List);
                    switchFragment(getPayMainFragment());

                    ib_feedback_back.removeCallbacks(loadingRun);

                    mLoading.hideDialog();
                    // With mLoading null, loadingRun's null check skips the dialog if it runs
                    // later.
                    mLoading=null;
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier r, String tag, String json) {
                synchronized (PayMainActivity.this) {
                    // On failure the main fragment is still shown, with optionInfos left as it
                    // was, empty on the first load.
                    switchFragment(getPayMainFragment());

                    ib_feedback_back.removeCallbacks(loadingRun);

                    mLoading.hideDialog();
                    mLoading=null;
                }
            }

        }).doGetComboNew();
    }

    private void dealNetData(ArrayList<PayOptionEntity> lists) {
        // Clearing first keeps a repeated load from duplicating entries.
        optionInfos.clear();
        for (int i = 0; i < lists.size(); i++) {
            // Entries of types [0, 1, 0] keep the first and third.
            if (lists.get(i).ComboType == 0) {
                optionInfos.add(lists.get(i));
            }
        }
    }

    Runnable loadingRun = new Runnable() {
        @Override
        public void run() {
            synchronized (PayMainActivity.this) {
                // The isFinishing check keeps the dialog off an activity that is closing.
                if (mLoading != null && !rootActivity.isFinishing())
                    mLoading.showDialog(rootActivity, "正在加载中...");
            }
        }
    };

    /**
     * Called once per load, on both success and failure, to pick the fragment to show.
     */
    protected abstract PayMainFragment getPayMainFragment();

    public void onPaySuccess(String message) {
        aRouterResultOk(message);
        rootActivity.finish();
    }


    @Override
    public void onDestroy() {
        // These static fields outlive the activity, so they are reset to an empty list and
        // position -1 for the next visit.
        PaySelectClassFragment.courseInfors = new ArrayList<>();
        PaySelectClassFragment.selectPosition = -1;
        super.onDestroy();
    }

    public ArrayList<PayOptionEntity> getPayOptions() {
        return optionInfos;
    }

    @Override
    public void onClick(View view) {

        if (view == ib_feedback_back) {
            finish();
            return;
        }
    }

    @Override
    public int getColorThemeId() {
        return iResource().getColorId("pay_245fba");
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_account_manager_fragment;
    }

    /**
     * 选择购买课程的图片
     */
    public SimpleDraweeView getSelectCourseImage(){
        return selected_class_image;
    }

    /**
     * 是否允许激活码
     */
    public boolean isAllowActivation(){
        // False when the launching intent lacks the allowActivation extra.
        return getIntent().getBooleanExtra("allowActivation",false);
    }
}
