/*
 * Abstract no-bar fragment-activity base that passes itself, this module's R.id class and the
 * created bindings to iThirdParty().injectView.
 */
package com.zalrino.english.tempay.support;

import android.databinding.ViewDataBinding;

import com.cylafen.kinsun.ui.core.CylafenCoreBarNoFragmentActivity;
import com.cylafen.temppay.R;

public abstract class TempayBaseBarNoFragmentActivity extends CylafenCoreBarNoFragmentActivity {
    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }
}
