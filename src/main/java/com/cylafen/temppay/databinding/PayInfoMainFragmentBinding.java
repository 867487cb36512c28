/*
 * Maps the views of the pay_info_main_fragment layout onto typed fields. The constructor has
 * mapBindings walk the inflated tree once. It places the root in slot 0 and each view whose id is
 * in sViewsWithIds in that id's slot, then casts each slot into its field. The static inflate and
 * bind overloads lead there, and bind takes only a root that still carries the layout tag. A
 * dirty-flag word tracks pending rebinds; with no variables or observed fields, a rebind only
 * clears it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.cylafen.temppay.R;

/**
 * Holds view references for pay_info_main_fragment, the course and price page of the pay
 * module. PayMainFragment looks the same views up by id; no variables are bound.
 */
public class PayInfoMainFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table filled once by the static block; slot 0 stays reserved for the root, so the
     * twelve ids take slots 1 to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView paycontent;
    @NonNull
    public final PercentRelativeLayout prlClearAccount;
    @NonNull
    public final PercentRelativeLayout prlPayNotice;
    @NonNull
    public final PercentRelativeLayout prlToSelectClass;
    @NonNull
    public final PercentRelativeLayout prlYxcontent;
    @NonNull
    public final TextView selectedClass;
    @NonNull
    public final TextView tvAccountMoney;
    @NonNull
    public final TextView tvFreeprice;
    @NonNull
    public final TextView tvToAccount;
    @NonNull
    public final TextView useactivation;
    @NonNull
    public final TextView usemoney;
    @NonNull
    public final TextView usetime;
    /**
     * Starts at -1, all bits set, so the binding counts as pending from the start; invalidateAll
     * sets it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each put ties a view id to a slot, and the constructor reads that slot back:
        // R.id.usetime goes to slot 3, so usetime is cast from bindings[3]; changing one side
        // without the other casts the wrong view.
        sViewsWithIds.put(R.id.prl_to_select_class, 1);
        sViewsWithIds.put(R.id.selected_class, 2);
        sViewsWithIds.put(R.id.usetime, 3);
        sViewsWithIds.put(R.id.paycontent, 4);
        sViewsWithIds.put(R.id.useactivation, 5);
        sViewsWithIds.put(R.id.prl_pay_notice, 6);
        sViewsWithIds.put(R.id.prl_yxcontent, 7);
        sViewsWithIds.put(R.id.prl_clear_account, 8);
        sViewsWithIds.put(R.id.tv_freeprice, 9);
        sViewsWithIds.put(R.id.usemoney, 10);
        sViewsWithIds.put(R.id.tv_account_money, 11);
        sViewsWithIds.put(R.id.tv_to_account, 12);
    }

    public PayInfoMainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 13: the unnamed root plus twelve ids.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.mboundView0.setTag((Object) null);
        this.paycontent = (TextView) bindings[4];
        this.prlClearAccount = (PercentRelativeLayout) bindings[8];
        this.prlPayNotice = (PercentRelativeLayout) bindings[6];
        this.prlToSelectClass = (PercentRelativeLayout) bindings[1];
        this.prlYxcontent = (PercentRelativeLayout) bindings[7];
        this.selectedClass = (TextView) bindings[2];
        this.tvAccountMoney = (TextView) bindings[11];
        this.tvFreeprice = (TextView) bindings[9];
        this.tvToAccount = (TextView) bindings[12];
        this.useactivation = (TextView) bindings[5];
        this.usemoney = (TextView) bindings[10];
        this.usetime = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and then asks the library to schedule
     * executeBindings; the lock keeps this write from interleaving with the clear there.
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
     * Answers true for any variable id and keeps nothing, as there are no variable fields to hold
     * a value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Just resets the flags to 0 under the lock, which is what makes hasPendingBindings turn
     * false; no view is written here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static PayInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayInfoMainFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.pay_info_main_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes have nothing to resolve
        // against, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.pay_info_main_fragment, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PayInfoMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoMainFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or other tag throws, and so does a second bind on the same root, since the
        // constructor has already cleared that tag.
        if (!"layout/pay_info_main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PayInfoMainFragmentBinding(bindingComponent, view);
        }
    }
}
