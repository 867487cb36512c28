/*
 * Gives typed access to the views of the pay_info_open_learn_new layout. A static table maps each
 * view id to a slot in the array that mapBindings fills from the root, and the constructor copies
 * every slot into a field with a cast. No variable is stored and executeBindings sets no view
 * property, so the only state is a flag marking a pending rebind; after construction it is read
 * and written only under the instance lock. The static inflate overloads end in
 * DataBindingUtil.inflate or in bind, and bind accepts only a root whose tag names this layout.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.cylafen.temppay.R;

public class PayInfoOpenLearnNewBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageButton ibFeedbackBack;
    /**
     * Nonzero means a rebind is pending. The constructor writes it directly; invalidateAll,
     * hasPendingBindings and executeBindings touch it under synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * The layout root, taken from slot 0 of the mapped array. It is private, so callers reach it
     * through getRoot().
     */
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final TextView paycontent;
    @NonNull
    public final PercentRelativeLayout payinfoContent;
    @NonNull
    public final PercentRelativeLayout prlClearAccount;
    @NonNull
    public final PercentRelativeLayout prlOpBar;
    @NonNull
    public final PercentRelativeLayout prlPayNotice;
    @NonNull
    public final PercentRelativeLayout prlPaycontent;
    @NonNull
    public final PercentRelativeLayout prlToSelectActivation;
    @NonNull
    public final PercentRelativeLayout prlToSelectClass;
    @NonNull
    public final PercentRelativeLayout prlYhcontent;
    @NonNull
    public final PercentRelativeLayout prlYxcontent;
    @NonNull
    public final TextView selectedClass;
    @NonNull
    public final SimpleDraweeView selectedClassImage;
    @NonNull
    public final ImageView selectedImage;
    @NonNull
    public final PercentRelativeLayout ss;
    @NonNull
    public final TextView tipsAccount;
    @NonNull
    public final TextView tipsToSelect;
    @NonNull
    public final ImageView tipsToSelectActivation;
    @NonNull
    public final ImageView tipsToSelectImg;
    @NonNull
    public final TextView tipsYh;
    @NonNull
    public final TextView toSelectActivation;
    @NonNull
    public final TextView tvAccountMoney;
    @NonNull
    public final TextView tvAlreadyYh;
    @NonNull
    public final TextView tvFreeprice;
    @NonNull
    public final TextView tvToAccount;
    @NonNull
    public final TextView usemoney;
    @NonNull
    public final TextView usetime;
    @NonNull
    public final ImageView xx;
    @NonNull
    public final TextView yhChangeContent;
    @NonNull
    public final ImageView yhTipsToSelectImg;
    @NonNull
    public final TextView yhcontent;
    @NonNull
    public final TextView yxcontent;

    static {
        // There are no included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering
        // starts at 1. The highest slot is 32, which is why the constructor asks mapBindings for
        // 33 entries; adding a slot here needs that count raised to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_op_bar, 1);
        sViewsWithIds.put(R.id.selected_image, 2);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.ib_feedback_back, 3);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.selected_class_image, 4);
        sViewsWithIds.put(R.id.ss, 5);
        sViewsWithIds.put(R.id.payinfo_content, 6);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.prl_to_select_class, 7);
        sViewsWithIds.put(R.id.tips_to_select_img, 8);
        sViewsWithIds.put(R.id.tips_to_select, 9);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.selected_class, 10);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.prl_yxcontent, 11);
        sViewsWithIds.put(R.id.yxcontent, 12);
        sViewsWithIds.put(R.id.prl_to_select_activation, 13);
        sViewsWithIds.put(R.id.tips_to_select_activation, 14);
        sViewsWithIds.put(R.id.to_select_activation, 15);
        sViewsWithIds.put(R.id.prl_paycontent, 16);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.paycontent, 17);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.usetime, 18);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.usemoney, 19);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.tv_freeprice, 20);
        sViewsWithIds.put(R.id.prl_yhcontent, 21);
        sViewsWithIds.put(R.id.yhcontent, 22);
        sViewsWithIds.put(R.id.yh_tips_to_select_img, 23);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.prl_pay_notice, 24);
        sViewsWithIds.put(R.id.xx, 25);
        sViewsWithIds.put(R.id.yh_change_content, 26);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.prl_clear_account, 27);
        sViewsWithIds.put(R.id.tips_yh, 28);
        sViewsWithIds.put(R.id.tv_already_yh, 29);
        sViewsWithIds.put(R.id.tips_account, 30);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.tv_account_money, 31);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.tv_to_account, 32);
    }

    public PayInfoOpenLearnNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the base class that this binding observes no local fields, which
        // matches onFieldChange never reacting.
        super(bindingComponent, root, 0);
        // All bits are set here until invalidateAll at the end replaces the value with 1.
        this.mDirtyFlags = -1;
        // Walks the view tree under root and returns 33 slots. The root goes in slot 0, and each
        // view whose id appears in sViewsWithIds goes in its mapped slot.
        Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        // Each field takes its slot with a cast. For example, the ib_feedback_back id maps to 3,
        // so bindings[3] becomes ibFeedbackBack; a view of another type under that id would throw
        // ClassCastException here.
        this.ibFeedbackBack = (ImageButton) bindings[3];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clears the layout marker tag on the root, so calling bind again on this same view fails
        // the tag check and throws.
        this.mboundView0.setTag(null);
        this.paycontent = (TextView) bindings[17];
        this.payinfoContent = (PercentRelativeLayout) bindings[6];
        this.prlClearAccount = (PercentRelativeLayout) bindings[27];
        this.prlOpBar = (PercentRelativeLayout) bindings[1];
        this.prlPayNotice = (PercentRelativeLayout) bindings[24];
        this.prlPaycontent = (PercentRelativeLayout) bindings[16];
        this.prlToSelectActivation = (PercentRelativeLayout) bindings[13];
        this.prlToSelectClass = (PercentRelativeLayout) bindings[7];
        this.prlYhcontent = (PercentRelativeLayout) bindings[21];
        this.prlYxcontent = (PercentRelativeLayout) bindings[11];
        this.selectedClass = (TextView) bindings[10];
        this.selectedClassImage = (SimpleDraweeView) bindings[4];
        this.selectedImage = (ImageView) bindings[2];
        this.ss = (PercentRelativeLayout) bindings[5];
        this.tipsAccount = (TextView) bindings[30];
        this.tipsToSelect = (TextView) bindings[9];
        this.tipsToSelectActivation = (ImageView) bindings[14];
        this.tipsToSelectImg = (ImageView) bindings[8];
        this.tipsYh = (TextView) bindings[28];
        this.toSelectActivation = (TextView) bindings[15];
        this.tvAccountMoney = (TextView) bindings[31];
        this.tvAlreadyYh = (TextView) bindings[29];
        this.tvFreeprice = (TextView) bindings[20];
        this.tvToAccount = (TextView) bindings[32];
        this.usemoney = (TextView) bindings[19];
        this.usetime = (TextView) bindings[18];
        this.xx = (ImageView) bindings[25];
        this.yhChangeContent = (TextView) bindings[26];
        this.yhTipsToSelectImg = (ImageView) bindings[23];
        this.yhcontent = (TextView) bindings[22];
        this.yxcontent = (TextView) bindings[12];
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Called after every field is assigned: it marks the binding dirty and schedules the first
        // executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, so hasPendingBindings returns true until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings; this call is made after the lock is
        // released.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the constructor's -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variable id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification never marks the binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags in one locked step. No view property is set, so clearing
            // the pending state is the only effect.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PayInfoOpenLearnNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's process-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoOpenLearnNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // builds this binding from the tagged root view.
        return (PayInfoOpenLearnNewBinding) DataBindingUtil.inflate(inflater, R.layout.pay_info_open_learn_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayInfoOpenLearnNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoOpenLearnNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied,
        // then passes the result through bind's tag check.
        return bind(inflater.inflate(R.layout.pay_info_open_learn_new, null, false), bindingComponent);
    }

    @NonNull
    public static PayInfoOpenLearnNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoOpenLearnNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for this layout; a view from another layout, or one already
        // bound, fails here.
        if ("layout/pay_info_open_learn_new_0".equals(view.getTag())) {
            return new PayInfoOpenLearnNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
