/*
 * Implements all four nineoldandroids animator callbacks as empty bodies, so an anonymous subclass
 * overrides only the events it needs, for example just onAnimationEnd.
 */
package com.cylafen.kinsun.core.application;

import com.nineoldandroids.animation.Animator;

/**
 * nineoldandroids 动画监听的空实现，使用者只需重写关心的方法。
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
