/*
 * Maps the core_base_dialogfragment layout into typed references to its root and container. Each
 * inflate overload ends either in DataBindingUtil.inflate or in bind, and bind accepts only a view
 * whose tag names this layout before the constructor maps the views and requests a first pass.
 * With no variables declared, the pending-binding cycle only sets a single dirty flag in
 * invalidateAll and clears it in executeBindings.
 */
package com.cylafen.zalrino.ui.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cylafen.zalrino.ui.core.R;

/**
 * Holds view references for core_base_dialogfragment. CylafenCoreDialogFragment adds the user
 * content view to container.
 */
public class CoreBaseDialogfragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot table for mapBindings; slot 0 is reserved for the root, so container takes
     * slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout container;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits set at construction, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.container, 1);
    }

    public CoreBaseDialogfragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable local fields are registered, matching onFieldChange, which always answers
        // false.
        super(bindingComponent, root, 0);
        // The size is 2: the unnamed root plus container.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit covers the whole layout; requestRebind then queues
            // executeBindings instead of running it immediately.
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
        // Returning true for every id means a caller cannot tell that this layout has no
        // variables; the value is not stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 inside the lock pairs with invalidateAll's write, so a later
            // hasPendingBindings call reads false.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static CoreBaseDialogfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseDialogfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing the binding registered for
        // core_base_dialogfragment; attachToRoot decides whether the layout is added to root.
        return (CoreBaseDialogfragmentBinding) DataBindingUtil.inflate(inflater, R.layout.core_base_dialogfragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreBaseDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseDialogfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached; the caller must add binding.getRoot() to a
        // container itself.
        return bind(inflater.inflate(R.layout.core_base_dialogfragment, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CoreBaseDialogfragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseDialogfragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or with its tag already cleared, fails here with the found
        // tag in the message.
        if (!"layout/core_base_dialogfragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CoreBaseDialogfragmentBinding(bindingComponent, view);
        }
    }
}
