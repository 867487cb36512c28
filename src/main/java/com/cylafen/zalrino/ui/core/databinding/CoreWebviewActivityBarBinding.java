/*
 * Binds the core_webview_activity_bar layout to fields. These are a private RelativeLayout root, a
 * FrameLayout, a LinearLayout, a RelativeLayout container and three ViewStubs behind ViewStubProxy
 * objects. bind checks the root's layout tag, then the constructor maps the tree into a seven-slot
 * array and casts each slot. A dirty word guarded by the instance lock tracks a pending rebind;
 * executeBindings clears it and runs each inflated stub's binding. Here llRoot comes from a mapped
 * id rather than being the root itself.
 */
package com.cylafen.zalrino.ui.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrino.english.R;

public class CoreWebviewActivityBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6; ll_root takes slot 2 because slot 0 is the RelativeLayout root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ViewStubProxy coreBaseUiViewstub;
    @NonNull
    public final ViewStubProxy coreBaseUiViewstubLayerToolbar;
    @NonNull
    public final ViewStubProxy coreBaseUiViewstubToolbar;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final FrameLayout videoFullView;
    /**
     * Set to -1 at construction, so a first rebind is pending; invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.video_fullView, 1);
        sViewsWithIds.put(R.id.ll_root, 2);
        sViewsWithIds.put(R.id.core_base_ui_viewstub_toolbar, 3);
        sViewsWithIds.put(xl.kings.gif.R.id.container, 4);
        sViewsWithIds.put(R.id.core_base_ui_viewstub, 5);
        sViewsWithIds.put(R.id.core_base_ui_viewstub_layer_toolbar, 6);
    }

    public CoreWebviewActivityBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots; for example, the view with id video_fullView goes to bindings[1] and is
        // cast to FrameLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[4];
        this.coreBaseUiViewstub = new ViewStubProxy((ViewStub) bindings[5]);
        this.coreBaseUiViewstub.setContainingBinding(this);
        this.coreBaseUiViewstubLayerToolbar = new ViewStubProxy((ViewStub) bindings[6]);
        this.coreBaseUiViewstubLayerToolbar.setContainingBinding(this);
        this.coreBaseUiViewstubToolbar = new ViewStubProxy((ViewStub) bindings[3]);
        // Each proxy is given this binding as its container before any stub is inflated.
        this.coreBaseUiViewstubToolbar.setContainingBinding(this);
        this.llRoot = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's marker tag is cleared; llRoot is a mapped child with an id, so its tag
        // is left alone.
        this.mboundView0.setTag((Object) null);
        this.videoFullView = (FrameLayout) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Updates the dirty word under the lock, then schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true for any variable id and drops the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * After clearing the dirty word, visits the content stub, the layer-toolbar stub and the
     * toolbar stub in that order. It skips any stub whose getBinding is null, as before inflation.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if (this.coreBaseUiViewstub.getBinding() != null) {
            this.executeBindingsOn(this.coreBaseUiViewstub.getBinding());
        }

        if (this.coreBaseUiViewstubLayerToolbar.getBinding() != null) {
            this.executeBindingsOn(this.coreBaseUiViewstubLayerToolbar.getBinding());
        }

        if (this.coreBaseUiViewstubToolbar.getBinding() != null) {
            this.executeBindingsOn(this.coreBaseUiViewstubToolbar.getBinding());
        }

    }

    @NonNull
    public static CoreWebviewActivityBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates and binds the layout; with attachToRoot false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static CoreWebviewActivityBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CoreWebviewActivityBarBinding) DataBindingUtil.inflate(inflater, R.layout.core_webview_activity_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreWebviewActivityBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses a plain inflate with no parent, so no parent layout parameters are applied, and bind's
     * tag check follows.
     */
    @NonNull
    public static CoreWebviewActivityBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.core_webview_activity_bar, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CoreWebviewActivityBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreWebviewActivityBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than layout/core_webview_activity_bar_0, null included, throws a
        // RuntimeException that carries the tag.
        if (!"layout/core_webview_activity_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CoreWebviewActivityBarBinding(bindingComponent, view);
        }
    }
}
