/*
 * Drops the view in from double size, shrinking through 1.5 to 1 while turning back from 25
 * degrees and moving 80 pixels left into place; alpha fades in over 1.5 times mDuration, so a
 * duration of 400 gives a 600 fade.
 */
package com.cylafen.kinsun.ui.core.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

public class CylafenCoreEffectsSideFall extends CylafenCoreEffectsBase {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "rotation", 25, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationX", 80, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
