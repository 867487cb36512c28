/*
 * Binds share_dialog_default: the RelativeLayout root, exposed as dialogLayout, plus the
 * RecyclerView of share targets and a cancel TextView. The static methods either inflate the
 * layout or accept a view, and bind checks its layout tag. The constructor fills the fields from
 * the array that mapBindings returns, indexed through sViewsWithIds. The binding holds no
 * variables; mDirtyFlags alone tracks whether a rebind is pending between invalidateAll and
 * executeBindings.
 */
package com.example.sharesdkpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sharesdkpro.R;

/**
 * Holds view references for share_dialog_default, the default share sheet: a dimmed
 * background (dialogLayout), the grid of share targets and a cancel button.
 */
public class ShareDialogDefaultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * share_recyclerView goes to slot 1 and share_cancel to slot 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout dialogLayout;
    @NonNull
    public final TextView shareCancel;
    @NonNull
    public final RecyclerView shareRecyclerView;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.share_recyclerView, 1);
        sViewsWithIds.put(R.id.share_cancel, 2);
    }

    public ShareDialogDefaultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 3: the root plus two ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Unlike the core bindings, the root is public here, so callers can use dialogLayout
        // directly as well as getRoot().
        this.dialogLayout = (RelativeLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.dialogLayout.setTag((Object) null);
        // Slot 2 is the cancel text and slot 1 is the list, matching the static block.
        this.shareCancel = (TextView) bindings[2];
        this.shareRecyclerView = (RecyclerView) bindings[1];
        this.setRootTag(root);
        // Requests the first rebind; even before this, hasPendingBindings reads true because of
        // the -1 start value.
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
     * Holds nothing: the value is dropped and true is returned for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empties the flags under the lock; nothing else runs, because no values are bound to the
     * views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    /**
     * Uses the default DataBindingComponent and lets DataBindingUtil inflate and attach as
     * requested.
     */
    @NonNull
    public static ShareDialogDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareDialogDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShareDialogDefaultBinding) DataBindingUtil.inflate(inflater, R.layout.share_dialog_default, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShareDialogDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, so the caller must add getRoot() wherever the sheet is shown.
     */
    @NonNull
    public static ShareDialogDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.share_dialog_default, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ShareDialogDefaultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareDialogDefaultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view from another layout, a view with a null tag, or a view already bound
        // by this class.
        if (!"layout/share_dialog_default_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ShareDialogDefaultBinding(bindingComponent, view);
        }
    }
}
