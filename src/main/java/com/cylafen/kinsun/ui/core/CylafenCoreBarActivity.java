/*
 * Adds a toolbar to the no-toolbar page base. It switches to a root layout that holds toolbar
 * stubs and picks one stub by the layer code from getToolBarLayer. It inflates the layout chosen
 * by a toolbar helper into that stub and installs the Toolbar it finds as the support action bar.
 * Navigation clicks go to an overridable handler that defaults to back, and setTitle is routed to
 * the helper.
 */
package com.cylafen.kinsun.ui.core;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupportImpl;

/**
 * 带上toolbar的title部分
 */

public abstract class CylafenCoreBarActivity extends CylafenCoreBarNoActivity implements CylafenCoreBarActivityDefiner {
    protected Toolbar toolBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.core_base_activity;
    }

    protected CylafenCoreUiToolbarSupport toolbarSupport;

    @Override
    protected void initControlBarAction(View contentView) {
        // The chosen stub is used without a null check, so the root layout must contain it for the
        // selected layer.
        ViewStub uiviewStub = initToolBarViewStub(contentView);
        // No helper is stored yet on the first run, so this creates a fresh one, which is then
        // kept in toolbarSupport.
        toolbarSupport = geteUiToolbarSupport(this);
        uiviewStub.setLayoutResource(toolbarSupport.getLayoutResource());
        ViewGroup toolbarGroup = (ViewGroup) uiviewStub.inflate();
        toolbarSupport.init(toolbarGroup);
        setToolBar(toolbarGroup);
    }

    protected ViewStub initToolBarViewStub(View contentView) {
        ViewStub uiviewStub;
        int layCaentId;
        // CASCADING uses the layer stub and leaves the plain stub in place, uninflated.
        if (getToolBarLayer() == CylafenCoreBarActivityDefiner.CASCADING) {
            layCaentId = R.id.core_base_ui_viewstub_layer_toolbar;
            uiviewStub = (ViewStub) contentView.findViewById(layCaentId);
        } else if (getToolBarLayer() == CylafenCoreBarActivityDefiner.CASCADING_GONE) {
            // CASCADING_GONE uses the layer stub and detaches the plain stub from its parent.
            ViewStub tempstub = (ViewStub) contentView.findViewById(R.id.core_base_ui_viewstub_toolbar);
            uiviewStub = (ViewStub) contentView.findViewById(R.id.core_base_ui_viewstub_layer_toolbar);
            if (tempstub != null) {
                ViewGroup mparm = (ViewGroup) tempstub.getParent();
                mparm.removeView(tempstub);
            }
        } else if (getToolBarLayer() == VERTICAL_GONE) {
            // VERTICAL_GONE is the mirror case: the plain stub is used and the layer stub is
            // detached.
            uiviewStub = (ViewStub) contentView.findViewById(R.id.core_base_ui_viewstub_toolbar);
            ViewStub tempstub = (ViewStub) contentView.findViewById(R.id.core_base_ui_viewstub_layer_toolbar);
            if (tempstub != null) {
                ViewGroup mparm = (ViewGroup) tempstub.getParent();
                mparm.removeView(tempstub);
            }
        } else {
            // VERTICAL (the default 0) and any unrecognized code use the plain toolbar stub.
            layCaentId = R.id.core_base_ui_viewstub_toolbar;
            uiviewStub = (ViewStub) contentView.findViewById(layCaentId);
        }
        return uiviewStub;
    }


    @Override
    public CylafenCoreUiToolbarSupport geteUiToolbarSupport(CylafenCoreActivityDefiner coreLoadingDefiner) {
        // Returns the stored helper once initControlBarAction has set it; before that, each call
        // builds a new instance that is not stored.
        if (toolbarSupport != null) {
            return toolbarSupport;
        } else {
            CylafenCoreUiToolbarSupport support = new CylafenCoreUiToolbarSupportImpl(coreLoadingDefiner);
            return support;
        }
    }

    protected int getToolBarLayer() {
        return 0;
    }


    protected void setToolBar(ViewGroup toolbarGroup) {
        // Looks up tool_bar across the whole window rather than inside toolbarGroup; if that id is
        // absent, no action bar or navigation handler is set.
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                //去掉默认的heading
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(getDisplayHomeAsUpEnabled());
                actionBar.setHomeAsUpIndicator(getBackIconId());
            }

            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolBarNavigationOnClick();
                }
            });
        }
    }


    protected boolean getDisplayHomeAsUpEnabled() {
        return true;
    }

    protected void toolBarNavigationOnClick() {
        onBackPressed();
    }

    protected int getBackIconId() {
        return R.drawable.core_base_ui_back;
    }


    @Override
    public void setTitle(CharSequence title) {
        // super is not called, so the title only reaches the toolbar helper, and it is dropped if
        // set before initControlBarAction.
        if (toolbarSupport != null) {
            toolbarSupport.setTitle(title);
        }
    }


}
