/*
 * Gives typed access to the five views of the pay_info_select_bookcatalog layout. mapBindings
 * fills a five-slot array from the root using the static id table, and the constructor casts each
 * slot into a field. No variable is stored and executeBindings sets no view, so the dirty flag
 * only records whether a rebind is pending. The inflate overloads end in DataBindingUtil.inflate
 * or in bind, and bind rejects any view not tagged for this layout.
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
import android.widget.GridView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.cylafen.temppay.R;

public class PayInfoSelectBookcatalogBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnSure;
    /**
     * Nonzero means a rebind is pending; after construction it is changed only under
     * synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final GridView gridview;
    @NonNull
    public final TextView headContent;
    @NonNull
    public final PercentRelativeLayout prlBookcatalogContent;
    @NonNull
    public final PercentRelativeLayout rootView;

    static {
        sIncludes = null;
        // The four views with ids take slots 1 to 4. Slot 0 is the root, which gives the count of
        // 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_bookcatalog_content, 1);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.head_content, 2);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.gridview, 3);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.btn_sure, 4);
    }

    public PayInfoSelectBookcatalogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit; invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSure = (TextView) bindings[4];
        this.gridview = (GridView) bindings[3];
        this.headContent = (TextView) bindings[2];
        this.prlBookcatalogContent = (PercentRelativeLayout) bindings[1];
        // The root is exposed publicly as rootView from slot 0. Its marker tag is cleared next, so
        // this view cannot pass bind's tag check again.
        this.rootView = (PercentRelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first rebind through requestRebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Returns true from construction until executeBindings zeroes the flags.
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable and returns true for every id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work here, since nothing is bound to the views.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PayInfoSelectBookcatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectBookcatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayInfoSelectBookcatalogBinding) DataBindingUtil.inflate(inflater, com.ixvolio.syslearning.R.layout.pay_info_select_bookcatalog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayInfoSelectBookcatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectBookcatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so bind receives the bare root view.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.pay_info_select_bookcatalog, null, false), bindingComponent);
    }

    @NonNull
    public static PayInfoSelectBookcatalogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectBookcatalogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag string must match this layout's marker exactly; otherwise a RuntimeException
        // reports the tag that was found.
        if ("layout/pay_info_select_bookcatalog_0".equals(view.getTag())) {
            return new PayInfoSelectBookcatalogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
