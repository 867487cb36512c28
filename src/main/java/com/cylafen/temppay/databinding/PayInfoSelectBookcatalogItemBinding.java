/*
 * Maps one pay_info_select_bookcatalog_item cell onto typed fields: a single mapBindings pass in
 * the constructor puts the root RelativeLayout in slot 0 and the two ids in slots 1 and 2. Unlike
 * layouts that keep the root private, this one exposes it as llClassItem. Instances come from the
 * static inflate or bind overloads, and bind needs the layout tag still on the root. With no
 * variables, the dirty flags only record that a pass is owed, and executeBindings just clears
 * them.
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
import android.widget.TextView;

import com.cylafen.temppay.R;

/**
 * Holds view references for pay_info_select_bookcatalog_item, one cell of the course grid. The
 * root itself (llClassItem) carries the selected/unselected background.
 */
public class PayInfoSelectBookcatalogItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout llClassItem;
    @NonNull
    public final TextView tvClassItem;
    @NonNull
    public final TextView tvPaymessage;
    /**
     * All bits set at first; invalidateAll then leaves 1, executeBindings 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // R.id.tv_class_item to slot 1 gives bindings[1] for tvClassItem, and R.id.tv_paymessage
        // to slot 2 gives bindings[2] for tvPaymessage; the slot numbers and the casts must stay
        // in step.
        sViewsWithIds.put(R.id.tv_class_item, 1);
        sViewsWithIds.put(R.id.tv_paymessage, 2);
    }

    public PayInfoSelectBookcatalogItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 3: the root plus two ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llClassItem = (RelativeLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.llClassItem.setTag((Object) null);
        this.tvClassItem = (TextView) bindings[1];
        this.tvPaymessage = (TextView) bindings[2];
        // Stores the binding on the root view, where DataBindingUtil.getBinding looks for it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Marks a pass as owed under the lock, then has the library schedule it.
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
     * Claims every variable id as handled while ignoring the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to 0 under the lock; neither text view is written here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static PayInfoSelectBookcatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectBookcatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil; with attachToRoot false the parent only lends layout
        // params.
        return (PayInfoSelectBookcatalogItemBinding) DataBindingUtil.inflate(inflater, R.layout.pay_info_select_bookcatalog_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayInfoSelectBookcatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectBookcatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pay_info_select_bookcatalog_item, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PayInfoSelectBookcatalogItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectBookcatalogItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a null or foreign tag throws, as does a root bound before, whose tag the
        // constructor already cleared.
        if (!"layout/pay_info_select_bookcatalog_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PayInfoSelectBookcatalogItemBinding(bindingComponent, view);
        }
    }
}
