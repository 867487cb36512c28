/*
 * Builds nineoldandroids property animators for point-read views; most helpers start a one-off or
 * endlessly repeating scale, rotation or translation and keep no handle to it. The zoom-in and
 * zoom-out pair share state through the view's tag, where each stores its running AnimatorSet so
 * that the next call on the same view cancels it first. Both read the multiple and offsets held in
 * a XypointreadDialogButtonConfig, which XypointreadImageUtils.setCropImg fills in, so that step
 * has to run before either zoom.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.view.View;

import com.zalrino.english.youxue.xypointread.entity.XypointreadDialogButtonConfig;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 有声点读的动画效果
 *
 */
public class XypointreadAnimationUtil {

    // 循环缩放动画
    public static void setScale(View view) {
        // 动画效果
        ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1f, 1.2f, 1.1f, 1);
        ObjectAnimator o3 = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1f, 1.2f, 1.1f, 1);
        // Both axes repeat forever with RESTART, so each 600 ms cycle pulses 1 → 1.2 → 1 and
        // starts over; nothing here keeps a reference to the set.
        o2.setRepeatCount(ValueAnimator.INFINITE);
        o2.setDuration(600);
        o2.setRepeatMode(ValueAnimator.RESTART);
        o3.setRepeatCount(ValueAnimator.INFINITE);
        o3.setDuration(600);
        o3.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(view);
        animatorSet.playTogether(o2, o3);
        animatorSet.start();
    }

    // 缩小后恢复的动画
    public static void setMinScale(View view) {
        ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.8f, 1);
        ObjectAnimator o3 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.8f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration is pushed to each child, so both axes reach 0.8 at about 600 ms and
        // are back at 1 at 1200 ms.
        animatorSet.setDuration(1200);
        animatorSet.playTogether(o2, o3);
        animatorSet.start();
    }

    //旋转动画
    public static void setRotate(View view, int startAngle, int endAngle) {
        // Starting from startAngle means the view jumps there first rather than turning from its
        // current rotation.
        ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "rotation", startAngle, endAngle);
        o1.setDuration(350);
        o1.start();
    }

    /**
     * 始终左右晃动的动画
     */
    public static void setTranslationX(View view) {
        ObjectAnimator o = ObjectAnimator.ofFloat(view, "translationX", 0f, -50f, 0f, -50f, 0f, 0f);
        // Six keyframes make five even 2000 ms steps over the 10 s cycle: two swings out to -50
        // and back, then a final 0 to 0 step that holds still for 2 s before the cycle restarts.
        o.setDuration(10000);
        o.setRepeatCount(ValueAnimator.INFINITE);
        o.setRepeatMode(ValueAnimator.RESTART);
        o.start();
    }

    public static void setTranslationY(View view, float... value) {
        // With one value, ObjectAnimator runs from the view's current translationY to it; with
        // several, it passes through each in turn within the 800 ms.
        ObjectAnimator o = ObjectAnimator.ofFloat(view, "translationY", value);
        o.setDuration(800);
        o.start();
    }

    public static void setScaleAndTranXY(View view) {
        // 动画效果
        ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f, .8f, 1f);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f, .8f, 1f);
        // Both translation animators run from 0 to 0, which holds the view at no offset while the
        // scale goes 1 → 2 → 0.8 → 1 in three steps of about 667 ms.
        ObjectAnimator o3 = ObjectAnimator.ofFloat(view, "translationX", -0f, 0);
        ObjectAnimator o4 = ObjectAnimator.ofFloat(view, "translationY", 0f, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.setTarget(view);
        animatorSet.playTogether(o1, o2, o3, o4);
        animatorSet.start();
    }

    /**
     * 有声点读位置 放大动画
     *
     */
    public static void setDianduAreaZoomIn(final View dianduArea, XypointreadDialogButtonConfig config, float w, float h) {
        // The tag must be null or an AnimatorSet stored by these methods; any other tag object
        // makes this cast throw ClassCastException.
        AnimatorSet animator = (AnimatorSet) dianduArea.getTag();
        if (animator != null) {
            animator.cancel();
        }
        dianduArea.clearAnimation();
        dianduArea.setSelected(true);
        //缩放动画
        ObjectAnimator dianduObjectAnimatorX = ObjectAnimator.ofFloat(dianduArea, "scaleX", 1.0f, config.getMulriple());
        ObjectAnimator dianduObjectAnimatorY = ObjectAnimator.ofFloat(dianduArea, "scaleY", 1.0f, config.getMulriple());

        //移动动画
        ObjectAnimator dianduObjectAnimatorMoveX = ObjectAnimator.ofFloat(dianduArea, "translationX", 0f, config.getOffsetX() * w);
        // Offsets are multiplied by w and h, e.g. offsetX -78 with w 0.5 ends at translationX -39;
        // the zoom-out must get the same w and h to start where this one ended.
        ObjectAnimator dianduObjectAnimatorMoveY = ObjectAnimator.ofFloat(dianduArea, "translationY", 0.0f, config.getOffsetY() * h);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(dianduArea);
        animatorSet.setDuration(500);
        animatorSet.playTogether(dianduObjectAnimatorX, dianduObjectAnimatorY, dianduObjectAnimatorMoveX, dianduObjectAnimatorMoveY);
        animatorSet.start();
        // Stored so that the next zoom call on this view can cancel the set if it is still
        // running.
        dianduArea.setTag(animatorSet);
    }

    /**
     * 有声点读位置 缩小动画
     * @param dianduArea 点读按钮
     * @param config 有声点读按钮配置
     */
    public static void setDianduAreaZoomOut(final View dianduArea, XypointreadDialogButtonConfig config, float w, float h) {
        AnimatorSet animator = (AnimatorSet) dianduArea.getTag();
        if (animator != null) {
            animator.cancel();
        }
        dianduArea.clearAnimation();
        dianduArea.setSelected(false);
        //缩放动画
        ObjectAnimator dianduObjectAnimatorX = ObjectAnimator.ofFloat(dianduArea, "scaleX", config.getMulriple(), 1.0f);
        ObjectAnimator dianduObjectAnimatorY = ObjectAnimator.ofFloat(dianduArea, "scaleY", config.getMulriple(), 1.0f);
        //移动动画
        ObjectAnimator dianduObjectAnimatorMoveX = ObjectAnimator.ofFloat(dianduArea, "translationX", config.getOffsetX() * w, 0f);
        ObjectAnimator dianduObjectAnimatorMoveY = ObjectAnimator.ofFloat(dianduArea, "translationY", config.getOffsetY() * h, 0.0f);
        //淡出动画
        ObjectAnimator dianduObjectAnimatorAlpha = ObjectAnimator.ofFloat(dianduArea, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(dianduArea);
        animatorSet.setDuration(500);
        animatorSet.playTogether(dianduObjectAnimatorX, dianduObjectAnimatorY, dianduObjectAnimatorMoveX, dianduObjectAnimatorMoveY,dianduObjectAnimatorAlpha);
        animatorSet.start();
        dianduArea.setTag(animatorSet);
    }



}
