/*
 * Binds the order dialog layout to typed view fields: the root FrameLayout plus a cancel image,
 * three text views and a methods container. The layout declares no binding variables or
 * observables, so the work ends once the views are looked up, and each rebind only resets the
 * dirty flag. Callers get an instance through one of the inflate or bind overloads, which all end
 * in the constructor. They then fill the public views directly.
 */
package com.king.sysclearning.paypkg.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvolio.syslearning.R;

public class OldpayLayoutOrderDialogBinding extends ViewDataBinding  {
    
    /**
     * No included layouts, so mapBindings finds views only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(com.king.sysclearning.paypkg.R.id.orderName, 2);
        sViewsWithIds.put(com.king.sysclearning.paypkg.R.id.orderPrice, 3);
        sViewsWithIds.put(com.king.sysclearning.paypkg.R.id.orderDesc, 4);
        sViewsWithIds.put(com.king.sysclearning.paypkg.R.id.methods, 5);
    }
    @NonNull
    public final ImageView cancel;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout methods;
    @NonNull
    public final TextView orderDesc;
    @NonNull
    public final TextView orderName;
    @NonNull
    public final TextView orderPrice;

    public OldpayLayoutOrderDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: index 0 holds the tagged root and indexes 1 to 5 hold the id-mapped views,
        // and the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancel = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag once lookup is done; setRootTag below then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.methods = (LinearLayout) bindings[5];
        this.orderDesc = (TextView) bindings[4];
        this.orderName = (TextView) bindings[2];
        this.orderPrice = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled even though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use when they write
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id, because the flag mapping lists no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending flags under the lock; with no variables there is no view to
        // update, so the copied value is never read.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static OldpayLayoutOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil; the other no-component
        // overloads do the same.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OldpayLayoutOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OldpayLayoutOrderDialogBinding)DataBindingUtil
            .<OldpayLayoutOrderDialogBinding>inflate(inflater, R.layout.oldpay_layout_order_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OldpayLayoutOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OldpayLayoutOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then routes through bind so the layout tag is
        // still checked.
        return bind(inflater.inflate(R.layout.oldpay_layout_order_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static OldpayLayoutOrderDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OldpayLayoutOrderDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view throws a
        // RuntimeException naming its actual tag instead of being cast to the wrong view types.
        if (!"layout/oldpay_layout_order_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OldpayLayoutOrderDialogBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
