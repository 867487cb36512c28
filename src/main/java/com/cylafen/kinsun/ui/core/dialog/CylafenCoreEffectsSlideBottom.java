/*
 * Slides the view up 300 pixels from below into place while fading it in; the fade lasts 1.5 times
 * mDuration, so it ends after the slide.
 */
package com.cylafen.kinsun.ui.core.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

public class CylafenCoreEffectsSlideBottom extends CylafenCoreEffectsBase {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 300, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
