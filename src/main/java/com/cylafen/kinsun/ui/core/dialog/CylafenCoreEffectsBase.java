/*
 * Base class for the entry animations that CylafenCoreDialogBuilder plays on its root panel.
 * start() resets the view, replaces the animator set, lets the subclass fill the new set and then
 * starts it. Each run therefore builds its animators from scratch.
 */
package com.cylafen.kinsun.ui.core.dialog;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框入场动画的基类。子类在 {@link #setupAnimation(View)} 里把动画加入 {@link #getAnimatorSet()}，
 * 每个动画时长以 {@link #mDuration} 为准；{@link #start(View)} 先复位视图再播放。
 */
public abstract class CylafenCoreEffectsBase {

    /**
     * 默认动画时长（毫秒）
     */
    public static final long DEFAULT_DURATION = 700;

    /**
     * Protected so subclasses can read it while building animators; setDuration only affects
     * starts that happen afterwards.
     */
    protected long mDuration = DEFAULT_DURATION;

    private AnimatorSet mAnimatorSet = new AnimatorSet();

    /**
     * 子类在这里组装动画
     */
    protected abstract void setupAnimation(View view);

    /**
     * 复位视图后开始动画。每次都重新组装一个动画集合，同一个效果对象可以多次使用
     */
    public void start(View view) {
        reset(view);
        // This must come before setupAnimation, because subclasses reach the set through
        // getAnimatorSet() and must add to the new set.
        mAnimatorSet = new AnimatorSet();
        setupAnimation(view);
        mAnimatorSet.start();
    }

    /**
     * 把视图的透明度、缩放、旋转、位移恢复为初始值，旋转中心放在视图中央
     */
    public void reset(View view) {
        // The pivot comes from the measured size. A view that has not been measured yet reports 0,
        // which puts the pivot at its top-left corner.
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationX(0);
        view.setRotationY(0);
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public CylafenCoreEffectsBase setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}
