/*
 * Adds a toolbar to an activity whose root layout holds two toolbar placeholders.
 * initControlBarAction picks a placeholder by getToolBarLayer, inflates the toolbar support's
 * layout into it, initializes the support and then wires the inflated toolbar up as the support
 * action bar. Navigation clicks go to onBackPressed and menu clicks go to onMenuItemClick, both
 * overridable; titles are shown by the toolbar support.
 */
package com.cylafen.kinsun.ui.core.web;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.CylafenCoreBarActivityDefiner;
import com.cylafen.kinsun.ui.core.CylafenCoreBarNoActivity;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupportImpl;

public abstract class CylafenCoreWebBarActivity extends CylafenCoreBarNoActivity
        implements CylafenCoreBarActivityDefiner {
    protected Toolbar toolBar;
    protected CylafenCoreUiToolbarSupport toolbarSupport;

    @Override
    public int getRootLayoutId() {
        return R.layout.core_webview_activity_bar;
    }

    /**
     * Layer codes: CASCADING uses the layer stub and keeps the plain one; CASCADING_GONE uses the
     * layer stub and removes the plain one; VERTICAL_GONE uses the plain stub and removes the layer
     * one; any other value, including the default VERTICAL, uses the plain stub and leaves the
     * layer one.
     */
    protected ViewStub initToolBarViewStub(View rootView) {
        ViewStub viewStub;
        if (getToolBarLayer() == CASCADING) {
            viewStub = (ViewStub) rootView.findViewById(R.id.core_base_ui_viewstub_layer_toolbar);
        } else if (getToolBarLayer() == CASCADING_GONE) {
            ViewStub viewStubGone = (ViewStub) rootView.findViewById(R.id.core_base_ui_viewstub_toolbar);
            viewStub = (ViewStub) rootView.findViewById(R.id.core_base_ui_viewstub_layer_toolbar);
            // 移除未使用的普通toolbar占位
            if (viewStubGone != null) {
                ViewGroup viewGroup = (ViewGroup) viewStubGone.getParent();
                viewGroup.removeView(viewStubGone);
            }
        } else if (getToolBarLayer() == VERTICAL_GONE) {
            viewStub = (ViewStub) rootView.findViewById(R.id.core_base_ui_viewstub_toolbar);
            // 移除未使用的浮层toolbar占位
            ViewStub viewStubGone = (ViewStub) rootView.findViewById(R.id.core_base_ui_viewstub_layer_toolbar);
            if (viewStubGone != null) {
                ViewGroup viewGroup = (ViewGroup) viewStubGone.getParent();
                viewGroup.removeView(viewStubGone);
            }
        } else {
            viewStub = (ViewStub) rootView.findViewById(R.id.core_base_ui_viewstub_toolbar);
        }
        return viewStub;
    }

    @Override
    protected void initControlBarAction(View rootView) {
        // The stub's layout resource must be set before inflate, and inflate replaces the stub
        // with the toolbar layout and returns it.
        ViewStub toolBarStub = initToolBarViewStub(rootView);
        // Reuses a support object if one is already stored, otherwise builds the default one
        // around this activity.
        toolbarSupport = geteUiToolbarSupport(this);
        toolBarStub.setLayoutResource(toolbarSupport.getLayoutResource());
        ViewGroup toolBarLayout = (ViewGroup) toolBarStub.inflate();
        // 初始化Toolbar
        toolbarSupport.init(toolBarLayout);
        // Runs after the support's init; setToolBar searches the whole activity for tool_bar
        // rather than using the inflated layout it is given.
        setToolBar(toolBarLayout);
    }

    @Override
    public CylafenCoreUiToolbarSupport geteUiToolbarSupport(CylafenCoreActivityDefiner loadingDefiner) {
        return (toolbarSupport != null) ? toolbarSupport : new CylafenCoreUiToolbarSupportImpl(loadingDefiner);
    }

    protected int getToolBarLayer() {
        // Subclasses override this to choose the placement read by initToolBarViewStub; 0 is the
        // value used otherwise.
        return 0;
    }

    protected void setToolBar(ViewGroup toolBarLayout) {
        // Found anywhere in the activity's view tree; if there is no tool_bar, no action bar,
        // icons or listeners are set.
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            // 添加对Actionbar的支持
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayShowTitleEnabled(false);
                // 不显示标题
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                // 将返回图标更改为自己定义的图标
                actionBar.setHomeAsUpIndicator(getBackIconId());
            }
            toolBar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.core_webview_activity_bar_more));
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through toolBarNavigationOnClick so subclasses can change what the
                    // navigation icon does; by default it acts as a back press.
                    toolBarNavigationOnClick();
                }
            });
            toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Forwards to this activity's own onMenuItemClick, which returns false,
                    // meaning not handled, unless it is overridden.
                    return CylafenCoreWebBarActivity.this.onMenuItemClick(item);
                }
            });
        }

    }

    protected int getBackIconId() {
        return R.drawable.core_base_ui_back;
    }

    /**
     * 标题交由toolbarSupport显示
     */
    public void setTitle(String title) {
        // Titles set before initControlBarAction creates toolbarSupport are dropped.
        if (toolbarSupport != null) {
            toolbarSupport.setTitle(title);
        }
    }

    protected void toolBarNavigationOnClick() {
        this.onBackPressed();
    }

    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
