/*
 * Adapts the core BarNo activity for this app: it returns the digital book as YouXueDigitalBook,
 * runs view injection against this app's R.id, and supplies this app's theme colour.
 */
package com.zalrino.english.youxue.support;

import android.databinding.ViewDataBinding;

import com.zalrino.english.R;
import com.cylafen.kinsun.ui.core.CylafenCoreBarNoActivity;
import com.cylafen.kinsun.ui.core.book.YouXueDigitalBook;

/**
 * <p>
 * 功能描述：优学项目所有BarNoActivity基类
 */

public abstract class YouxueBaseBarNoActivity extends CylafenCoreBarNoActivity {

    /**
     * 获取优学数字图书
     */
    @Override
    public YouXueDigitalBook iDigitalBooks() {
        // The cast throws ClassCastException if the inherited object is another type; null passes
        // through unchanged.
        return (YouXueDigitalBook) super.iDigitalBooks();
    }

    /**
     * 设置视图创建完成
     */
    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        // Replaces the inherited callback without calling super.
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

    /**
     * 子类重写，设置本页面颜色主题
     * @return 颜色主题Id
     */
    @Override
    public int getColorThemeId() {
        // Returns a colour resource id, not a colour value.
        return R.color.youxue_colorTheme;
    }

}
