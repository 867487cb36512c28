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

import com.cylafen.zalrino.ui.core.R;

/**
 * Holds view references for core_base_activity_nobar, the page frame without a toolbar. The user
 * layout is added to container, and the loading stub inside it is inflated by the page itself.
 */
public class CoreBaseActivityNobarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ViewStubProxy coreBaseUiViewstub;
    @NonNull
    public final LinearLayout llRoot;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root (llRoot); the stub sits inside container so that the status views
        // it inflates can be found through container.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.core_base_ui_viewstub, 2);
    }

    public CoreBaseActivityNobarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 3: the root plus two ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[1];
        this.coreBaseUiViewstub = new ViewStubProxy((ViewStub) bindings[2]);
        this.coreBaseUiViewstub.setContainingBinding(this);
        this.llRoot = (LinearLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.llRoot.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The loading stub has a binding only once it has been inflated; before that there is
        // nothing to refresh.
        if (this.coreBaseUiViewstub.getBinding() != null) {
            this.executeBindingsOn(this.coreBaseUiViewstub.getBinding());
        }

    }

    @NonNull
    public static CoreBaseActivityNobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityNobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CoreBaseActivityNobarBinding) DataBindingUtil.inflate(inflater, R.layout.core_base_activity_nobar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreBaseActivityNobarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityNobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.core_base_activity_nobar, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CoreBaseActivityNobarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityNobarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/core_base_activity_nobar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CoreBaseActivityNobarBinding(bindingComponent, view);
        }
    }
}
