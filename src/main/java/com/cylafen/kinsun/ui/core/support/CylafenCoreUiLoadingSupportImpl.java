/*
 * Switches a screen among three states, loading, content and error, by toggling the visibility of
 * a progress view with an animated image, an error view that retries on click, and the caller's
 * content root. init looks these views up inside the supplied container and must run before the
 * show methods; until then the null checks make the show methods change only userRoot. A click on
 * the error view moves back to loading and asks CylafenCoreLoadingDefiner to refresh.
 */
package com.cylafen.kinsun.ui.core.support;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.ui.core.CylafenCoreLoadingDefiner;

/**
 * 加载页面支持；
 */
public class CylafenCoreUiLoadingSupportImpl implements CylafenCoreUiLoadingSupport {
    LinearLayout llProgressBar;
    View refresh;
    CylafenCoreLoadingDefiner mCoreLoadingDefiner;
    AnimationDrawable mAnimationDrawable;
    ImageView img;
    View userRoot;
    ViewGroup container;

    /**
     * 必须传入的参数；
     *
     * @param coreLoadingDefiner 加载接口对象；
     * @param userRoot           用户窗口根布局容器，用于控制显示和隐藏使用；
     * @param container          容器视图；
     */
    public CylafenCoreUiLoadingSupportImpl(CylafenCoreLoadingDefiner coreLoadingDefiner, View userRoot, ViewGroup
            container) {
        mCoreLoadingDefiner = coreLoadingDefiner;
        this.userRoot = userRoot;
        this.container = container;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.core_base_ui_status;
    }

    @Override
    public void init() {
        // The container must already hold the views of the layout returned by getLayoutResource;
        // ll_progress_bar and ll_error_refresh are null-checked later, but img_progress is used at
        // once.
        llProgressBar = (LinearLayout) container.findViewById(R.id.ll_progress_bar);
        refresh = container.findViewById(R.id.ll_error_refresh);
        img = (ImageView) container.findViewById(R.id.img_progress);
        // The image drawable must be an AnimationDrawable or this cast fails; a null drawable is
        // allowed and only disables the animation.
        mAnimationDrawable = (AnimationDrawable) img.getDrawable();
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        if (refresh != null) {
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loading is shown before the refresh callback so the error view is already
                    // hidden when the reload starts.
                    showLoading();
                    mCoreLoadingDefiner.onRefresh();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // 有进度条
        if (llProgressBar != null && llProgressBar.getVisibility() != View.VISIBLE) {
            llProgressBar.setVisibility(View.VISIBLE);
        }
        // 动画开始
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        // 加载数据隐藏
        if (userRoot != null && userRoot.getVisibility() != View.GONE) {
            // GONE rather than INVISIBLE, so the content takes no space while the progress view is
            // showing.
            userRoot.setVisibility(View.GONE);
        }
        // 刷新隐藏
        if (refresh != null && refresh.getVisibility() != View.GONE) {
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentView() {
        // 进度条隐藏
        if (llProgressBar != null && llProgressBar.getVisibility() != View.GONE) {
            llProgressBar.setVisibility(View.GONE);
        }
        // 动画停止;
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        // 刷新隐藏
        if (refresh != null && refresh.getVisibility() != View.GONE) {
            refresh.setVisibility(View.GONE);
        }
        // 加载数据显示
        if (userRoot != null && userRoot.getVisibility() != View.VISIBLE) {
            userRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // 进度条隐藏
        if (llProgressBar != null && llProgressBar.getVisibility() != View.GONE) {
            llProgressBar.setVisibility(View.GONE);
        }
        // 动画停止
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        // 刷新显示
        if (refresh != null && refresh.getVisibility() != View.VISIBLE) {
            refresh.setVisibility(View.VISIBLE);
        }
        // 加载数据隐藏
        if (userRoot != null && userRoot.getVisibility() != View.GONE) {
            userRoot.setVisibility(View.GONE);
        }
    }
}
