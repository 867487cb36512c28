/*
 * Binds core_function_update_activity, a RelativeLayout root whose only named child is the
 * FrameLayout updateContent. Construction runs through bind or DataBindingUtil.inflate.
 * mapBindings fills a two-slot array, and the constructor casts the slots, clears the root's
 * layout tag and calls invalidateAll. After that, mDirtyFlags moves between 1 and 0 as rebinds are
 * requested and run, guarded by synchronizing on the binding.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cylafen.zalrino.ui.core.R;

/**
 * Holds view references for core_function_update_activity. updateContent is the fragment
 * container that CylafenCoreUpdateActivity switches the update fragment into.
 */
public class CoreFunctionUpdateActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final FrameLayout updateContent;
    private long mDirtyFlags = -1L;

    static {
        // updateContent goes to slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.updateContent, 1);
    }

    public CoreFunctionUpdateActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 2: the unnamed root plus updateContent.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.mboundView0.setTag((Object) null);
        // A container with this id that is not a FrameLayout fails this cast when the binding is
        // constructed.
        this.updateContent = (FrameLayout) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Setting the flag and calling requestRebind schedules executeBindings; several calls before
     * the next frame still lead to one run.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True from construction until the first executeBindings has run.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No variable fields exist to store into, so the value is dropped and the result is true for
     * every id.
     */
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

    }

    @NonNull
    public static CoreFunctionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on DataBindingUtil building the binding type registered for
     * core_function_update_activity.
     */
    @NonNull
    public static CoreFunctionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CoreFunctionUpdateActivityBinding) DataBindingUtil.inflate(inflater, R.layout.core_function_update_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreFunctionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, then checks and wraps the view through
     * bind.
     */
    @NonNull
    public static CoreFunctionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.core_function_update_activity, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CoreFunctionUpdateActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreFunctionUpdateActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails here, and the message then ends in null.
        if (!"layout/core_function_update_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CoreFunctionUpdateActivityBinding(bindingComponent, view);
        }
    }
}
