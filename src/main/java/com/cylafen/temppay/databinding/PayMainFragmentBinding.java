/*
 * Binds the pay_main_fragment layout, mapping nothing but its root RelativeLayout. One mapBindings
 * pass in the constructor fills a single slot; the static inflate and bind overloads reach the
 * constructor, with bind checking the layout tag first. Pending-rebind state is one flag word that
 * invalidateAll sets and executeBindings resets, as the layout binds no variables.
 */
package com.cylafen.temppay.databinding;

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

import com.cylafen.temppay.R;

/**
 * Binding for pay_main_fragment. The layout has no ids and no variables, so only the root is
 * mapped.
 */
public class PayMainFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With this null, mapBindings searches for no ids, so bindings holds the root only.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 at creation, 1 after invalidateAll, 0 once executeBindings has run.
     */
    private long mDirtyFlags = -1L;

    public PayMainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root is mapped, so the size is 1.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.mboundView0.setTag((Object) null);
        // Links the root back to this binding for DataBindingUtil.getBinding.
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
     * true is returned for every id, and the value is not kept anywhere.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The whole pass is resetting the flags to 0 under the lock.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static PayMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the root is added to the
        // parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayMainFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.pay_main_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and goes through the same tag check as a direct bind
        // call.
        return bind(inflater.inflate(R.layout.pay_main_fragment, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PayMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayMainFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws on a null or foreign tag, so binding the same root twice fails: the first
        // constructor cleared it.
        if (!"layout/pay_main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PayMainFragmentBinding(bindingComponent, view);
        }
    }
}
