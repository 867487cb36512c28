/*
 * Maps the pay_info_pay_or_refuse_new layout onto three fields: the root at slot 0, refuse at 1
 * and continuepay at 2, all found by one mapBindings pass in the constructor. Entry is through the
 * static inflate or bind overloads; bind insists on the layout tag, and the constructor then
 * clears it. Rebind state is one flag word that executeBindings only resets, since no variables
 * are bound.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylafen.temppay.R;

/**
 * Holds view references for pay_info_pay_or_refuse_new, the dialog that asks whether to go on
 * paying (continuepay) or to refuse (refuse).
 */
public class PayInfoPayOrRefuseNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings; the numbers here decide which bindings index each field is cast
     * from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView continuepay;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView refuse;
    private long mDirtyFlags = -1L;

    static {
        // refuse takes slot 1 and continuepay slot 2, matching bindings[1] cast to ImageView and
        // bindings[2] cast to TextView below; a view of another type at that id would fail the
        // cast.
        sViewsWithIds.put(R.id.refuse, 1);
        sViewsWithIds.put(R.id.continuepay, 2);
    }

    public PayInfoPayOrRefuseNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 0, says the binding observes no local fields.
        super(bindingComponent, root, 0);
        // The size is 3: the unnamed root plus two ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.continuepay = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.mboundView0.setTag((Object) null);
        this.refuse = (ImageView) bindings[1];
        this.setRootTag(root);
        // Leaves one rebind pending; executeBindings will only clear it.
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
     * Returns true for every id without storing the value; no variable field exists.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags under the lock is the whole pass; the views keep whatever the layout or
     * callers give them.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static PayInfoPayOrRefuseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoPayOrRefuseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayInfoPayOrRefuseNewBinding) DataBindingUtil.inflate(inflater, R.layout.pay_info_pay_or_refuse_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayInfoPayOrRefuseNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoPayOrRefuseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.pay_info_pay_or_refuse_new, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PayInfoPayOrRefuseNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoPayOrRefuseNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is null or different, including a root already bound once,
        // because its tag was cleared then.
        if (!"layout/pay_info_pay_or_refuse_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PayInfoPayOrRefuseNewBinding(bindingComponent, view);
        }
    }
}
