/*
 * Adapts the core web activity for this app by returning the digital book as YouXueDigitalBook and
 * supplying this app's theme colour.
 */
package com.zalrino.english.youxue.support;

import com.zalrino.english.R;
import com.cylafen.kinsun.ui.core.book.YouXueDigitalBook;
import com.cylafen.kinsun.ui.core.web.CylafenCoreWebActivity;

/**
 * <p>
 * 功能描述：优学项目所有Web的Activity基类
 */

public abstract class YouxueBaseWebActivity extends CylafenCoreWebActivity {

    /**
     * 获取优学数字图书
     */
    @Override
    public YouXueDigitalBook iDigitalBooks() {
        // The cast throws ClassCastException on another type; null passes through.
        return (YouXueDigitalBook) super.iDigitalBooks();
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
