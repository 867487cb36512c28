/*
 * Opens the view like a slit: rotationY stays near 90 degrees, edge-on, through the first half and
 * then turns flat. Meanwhile both scales grow from 0 to 1, and alpha rises over 1.5 times
 * mDuration.
 */
package com.cylafen.kinsun.ui.core.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

public class CylafenCoreEffectsSlit extends CylafenCoreEffectsBase {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90, 88, 88, 45, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 0.4f, 0.8f, 1).setDuration(mDuration * 3 / 2),
                ObjectAnimator.ofFloat(view, "scaleX", 0, 0.5f, 0.9f, 0.9f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0, 0.5f, 0.9f, 0.9f, 1).setDuration(mDuration)
        );
    }
}
