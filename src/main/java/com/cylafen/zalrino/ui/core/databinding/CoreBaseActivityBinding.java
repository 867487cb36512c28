/*
 * Gives typed access to the core_base_activity layout: a LinearLayout root, a RelativeLayout
 * container and three ViewStubs, each wrapped in a ViewStubProxy linked back to this binding. bind
 * checks the root's layout tag. The constructor then maps the tree into a five-slot array and
 * casts each slot to its field. A dirty word under the instance lock records a pending rebind.
 * executeBindings clears it and then runs the bindings of whichever stubs have been inflated.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrino.english.R;

public class CoreBaseActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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
    /**
     * Nonzero while a rebind is pending: it is -1 at construction, 1 after invalidateAll and 0
     * after executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // These ids fill slots 1 to 4 of the mapBindings array; the toolbar stub takes slot 1,
        // although the constructor assigns its field last.
        sViewsWithIds.put(R.id.core_base_ui_viewstub_toolbar, 1);
        sViewsWithIds.put(xl.kings.gif.R.id.container, 2);
        sViewsWithIds.put(R.id.core_base_ui_viewstub, 3);
        sViewsWithIds.put(R.id.core_base_ui_viewstub_layer_toolbar, 4);
    }

    public CoreBaseActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots, so bindings[4] holds the layer-toolbar stub and bindings[0] holds
        // the root LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[2];
        this.coreBaseUiViewstub = new ViewStubProxy((ViewStub) bindings[3]);
        // Each proxy is linked to this binding, so the stub's binding, once inflated, is attached
        // to this one.
        this.coreBaseUiViewstub.setContainingBinding(this);
        this.coreBaseUiViewstubLayerToolbar = new ViewStubProxy((ViewStub) bindings[4]);
        this.coreBaseUiViewstubLayerToolbar.setContainingBinding(this);
        this.coreBaseUiViewstubToolbar = new ViewStubProxy((ViewStub) bindings[1]);
        this.coreBaseUiViewstubToolbar.setContainingBinding(this);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Writes the dirty word under the lock so it does not interleave with the read-and-clear in
     * executeBindings, then schedules a rebind.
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
     * Ignores the value and reports success for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty word first, then visits the three stubs in a fixed order: content stub,
     * layer toolbar, toolbar. A stub whose getBinding is null is skipped, so if only two of the
     * three are inflated, just those two run.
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
    public static CoreBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands inflation and binding to DataBindingUtil; attachToRoot decides whether the new view is
     * added to root.
     */
    @NonNull
    public static CoreBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CoreBaseActivityBinding) DataBindingUtil.inflate(inflater, R.layout.core_base_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.core_base_activity, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CoreBaseActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/core_base_activity_0 passes; any other tag, or none at all,
        // throws with the tag in the message.
        if (!"layout/core_base_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CoreBaseActivityBinding(bindingComponent, view);
        }
    }
}
