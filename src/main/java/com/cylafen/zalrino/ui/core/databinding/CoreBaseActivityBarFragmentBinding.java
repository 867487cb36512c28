/*
 * Binds the views of the core_base_activity_bar_fragment layout to typed fields: a LinearLayout
 * root, a Toolbar, a RelativeLayout container and a ViewStub behind a ViewStubProxy. The bind
 * overloads check the root's layout tag first. The constructor then maps the view tree into an
 * index array and casts each slot to its field. One dirty word, guarded by the instance lock,
 * tracks a pending rebind. executeBindings clears that word and forwards to the stub's binding
 * once the stub is inflated.
 */
package com.cylafen.zalrino.ui.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrino.english.R;

public class CoreBaseActivityBarFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the array that mapBindings fills; slot 0 is taken by
     * the root, so these ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ViewStubProxy coreBaseUiViewstub;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final Toolbar toolBar;
    /**
     * Starts at -1, with every bit set; invalidateAll sets it to 1 and executeBindings sets it to
     * 0, so zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(xl.kings.gif.R.id.container, 2);
        sViewsWithIds.put(R.id.core_base_ui_viewstub, 3);
    }

    public CoreBaseActivityBarFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has four slots: 0 is the root and 1 to 3 follow sViewsWithIds, so the view
        // with id tool_bar lands in bindings[1] and is cast to Toolbar.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[2];
        this.coreBaseUiViewstub = new ViewStubProxy((ViewStub) bindings[3]);
        this.coreBaseUiViewstub.setContainingBinding(this);
        this.llRoot = (LinearLayout) bindings[0];
        // Drops the layout marker tag that bind checked, and setRootTag then stores this binding
        // on that same root view.
        this.llRoot.setTag((Object) null);
        this.toolBar = (Toolbar) bindings[1];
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

    /**
     * Stores nothing and returns true for any id and any value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty word under the lock, then forwards to the stub's binding; until
     * the stub is inflated, getBinding is null and nothing runs.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if (this.coreBaseUiViewstub.getBinding() != null) {
            this.executeBindingsOn(this.coreBaseUiViewstub.getBinding());
        }

    }

    @NonNull
    public static CoreBaseActivityBarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityBarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CoreBaseActivityBarFragmentBinding) DataBindingUtil.inflate(inflater, com.cylafen.zalrino.ui.core.R.layout.core_base_activity_bar_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreBaseActivityBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so bind's tag check decides whether the
     * result is accepted.
     */
    @NonNull
    public static CoreBaseActivityBarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cylafen.zalrino.ui.core.R.layout.core_base_activity_bar_fragment, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CoreBaseActivityBarFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseActivityBarFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag, null included, fails equals and throws a RuntimeException whose message
        // contains the tag.
        if (!"layout/core_base_activity_bar_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CoreBaseActivityBarFragmentBinding(bindingComponent, view);
        }
    }
}
