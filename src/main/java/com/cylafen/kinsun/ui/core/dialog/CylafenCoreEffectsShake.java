/*
 * Shakes the view sideways: the fourteen translationX values are spread evenly over mDuration, so
 * it jumps between -25 and 25 pixels with near-zero offsets in between, ending at 0.
 */
package com.cylafen.kinsun.ui.core.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

public class CylafenCoreEffectsShake extends CylafenCoreEffectsBase {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f, 1, 0).setDuration(mDuration)
        );
    }
}
