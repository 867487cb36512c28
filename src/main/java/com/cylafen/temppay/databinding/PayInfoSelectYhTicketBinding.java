/*
 * Gives typed access to the eleven views of the pay_info_select_yh_ticket layout, including the
 * EditText etContent and the ImageView ivClose. mapBindings fills an eleven-slot array from the
 * root, and the constructor casts each slot into a field. No variable is stored and
 * executeBindings sets nothing on the views, so the only state is a dirty flag guarded by the
 * instance lock. Inflation goes through DataBindingUtil.inflate or through bind, and bind accepts
 * only a root tagged for this layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.cylafen.temppay.R;

public class PayInfoSelectYhTicketBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnSure;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView headContent;
    @NonNull
    public final ImageView ivClose;
    /**
     * Nonzero while a rebind is pending. The constructor sets it, then the locked methods below
     * read and clear it.
     */
    private long mDirtyFlags;
    @NonNull
    public final PercentRelativeLayout prlBookcatalogContent;
    @NonNull
    public final PercentRelativeLayout prlClose;
    @NonNull
    public final PercentRelativeLayout prlContent;
    @NonNull
    public final PercentRelativeLayout prlTitle;
    @NonNull
    public final PercentRelativeLayout rootView;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvTips;

    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10 and the root takes slot 0, which gives 11 entries. Slots
        // follow this table, not field order: head_content sits at slot 10, after btn_sure and
        // tv_notice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_bookcatalog_content, 1);
        sViewsWithIds.put(R.id.prl_title, 2);
        sViewsWithIds.put(R.id.prl_close, 3);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.iv_close, 4);
        sViewsWithIds.put(R.id.prl_content, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.et_content, 7);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.btn_sure, 8);
        sViewsWithIds.put(R.id.tv_notice, 9);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.head_content, 10);
    }

    public PayInfoSelectYhTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit stays set until invalidateAll below stores 1.
        this.mDirtyFlags = -1;
        // Fills the 11 slots by walking the views under root and matching their ids against
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSure = (TextView) bindings[8];
        // For example, et_content maps to 7, so bindings[7] must be an EditText or this cast
        // throws.
        this.etContent = (EditText) bindings[7];
        this.headContent = (TextView) bindings[10];
        this.ivClose = (ImageView) bindings[4];
        this.prlBookcatalogContent = (PercentRelativeLayout) bindings[1];
        this.prlClose = (PercentRelativeLayout) bindings[3];
        this.prlContent = (PercentRelativeLayout) bindings[5];
        this.prlTitle = (PercentRelativeLayout) bindings[2];
        this.rootView = (PercentRelativeLayout) bindings[0];
        // Clearing the root's marker tag means bind would reject this view a second time.
        this.rootView.setTag(null);
        this.tvNotice = (TextView) bindings[9];
        this.tvTips = (TextView) bindings[6];
        // Records the binding on the root view so DataBindingUtil lookups from that view return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a pending rebind; hasPendingBindings stays true until executeBindings resets
            // it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and returns true for any id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, which fits the 0 local fields passed to the base constructor.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags under the lock is the whole effect; afterwards hasPendingBindings
            // returns false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PayInfoSelectYhTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectYhTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayInfoSelectYhTicketBinding) DataBindingUtil.inflate(inflater, com.ixvolio.syslearning.R.layout.pay_info_select_yh_ticket, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayInfoSelectYhTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectYhTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view tree detached from any parent and hands it to bind for the tag check and
        // field mapping.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.pay_info_select_yh_ticket, null, false), bindingComponent);
    }

    @NonNull
    public static PayInfoSelectYhTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoSelectYhTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag, including one on a root that is already bound, leads to the
        // RuntimeException below.
        if ("layout/pay_info_select_yh_ticket_0".equals(view.getTag())) {
            return new PayInfoSelectYhTicketBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
