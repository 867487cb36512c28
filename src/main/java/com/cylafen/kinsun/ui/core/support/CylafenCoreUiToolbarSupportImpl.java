/*
 * Finds the title text and toolbar inside the given view group, colours the toolbar from the theme
 * colour resource that CylafenCoreActivityDefiner supplies, and sets the title text. init must run
 * before setTitle, since the views are looked up there.
 */
package com.cylafen.kinsun.ui.core.support;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;

/**
 * toolbar视图封装支持；
 */
public class CylafenCoreUiToolbarSupportImpl implements CylafenCoreUiToolbarSupport {

    TextView toolTitle;
    Toolbar tool_bar;
    CylafenCoreActivityDefiner coreLoadingDefiner;

    /**
     * 传入被包裹当前容器；
     *
     * @param coreLoadingDefiner 该接口主要是提供toolbar的主题颜色；
     */
    public CylafenCoreUiToolbarSupportImpl(CylafenCoreActivityDefiner coreLoadingDefiner) {
        this.coreLoadingDefiner = coreLoadingDefiner;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.core_base_ui_toobar;
    }

    @Override
    public void init(ViewGroup toolbarView) {
        toolTitle = (TextView) toolbarView.findViewById(R.id.toolTitle);
        tool_bar = (Toolbar) toolbarView.findViewById(R.id.tool_bar);
        // getColorThemeId must return a colour resource id, which is resolved against the
        // toolbar's own context.
        tool_bar.setBackgroundColor(tool_bar.getContext().getResources().getColor(coreLoadingDefiner.getColorThemeId
                ()));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The empty-string concatenation turns a null title into the text "null".
        HelperUtil.initSetText(toolTitle, "" + title);
    }
}
