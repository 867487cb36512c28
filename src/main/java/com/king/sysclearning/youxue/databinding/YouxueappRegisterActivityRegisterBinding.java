/*
 * Generated data-binding class for the youxueapp_register_activity_register layout, with the same
 * view set and slot table as the password variant. It exposes four EditText inputs, three
 * TextViews, a Button and an inner layout as typed fields. The constructor builds a 10-slot array
 * through mapBindings and casts each slot into its field. The layout has no variables, so the
 * dirty flag is the only state, and executeBindings clears it without touching views.
 */
package com.king.sysclearning.youxue.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

public class YouxueappRegisterActivityRegisterBinding extends ViewDataBinding {
    /**
     * Null because no included layouts appear in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot. Slot 0 is the root, and ids take 1 to 9, which is why mapBindings is
     * asked for 10 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent_usr_psw, 1);
        sViewsWithIds.put(R.id.et_username, 2);
        sViewsWithIds.put(R.id.et_psw, 3);
        sViewsWithIds.put(R.id.et_confirmPsw, 4);
        sViewsWithIds.put(R.id.et_verifyCode, 5);
        sViewsWithIds.put(R.id.tv_timer, 6);
        sViewsWithIds.put(R.id.btn_register, 7);
        sViewsWithIds.put(R.id.tv_icon_select, 8);
        sViewsWithIds.put(R.id.tv_declaration, 9);
    }
    /**
     * All bits are set until invalidateAll in the constructor narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText etConfirmPsw;
    @NonNull
    public final EditText etPsw;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final EditText etVerifyCode;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentLinearLayout parentUsrPsw;
    @NonNull
    public final TextView tvDeclaration;
    @NonNull
    public final TextView tvIconSelect;
    @NonNull
    public final TextView tvTimer;

    public YouxueappRegisterActivityRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable local fields, which fits onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        // Each view whose id appears in sViewsWithIds lands at its slot, with root at 0. For
        // example, R.id.btn_register maps to 7, so bindings[7] becomes btnRegister.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnRegister = (Button) bindings[7];
        this.etConfirmPsw = (EditText) bindings[4];
        this.etPsw = (EditText) bindings[3];
        this.etUsername = (EditText) bindings[2];
        this.etVerifyCode = (EditText) bindings[5];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clears the tag that bind tested, so binding this root a second time throws.
        this.mboundView0.setTag(null);
        this.parentUsrPsw = (PercentLinearLayout) bindings[1];
        this.tvDeclaration = (TextView) bindings[9];
        this.tvIconSelect = (TextView) bindings[8];
        this.tvTimer = (TextView) bindings[6];
        // Attaches this binding to root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Raises the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x1 is ever used. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction or invalidateAll until executeBindings sets the flags
            // back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout. Every id and value is accepted and dropped, and true
        // is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside one lock ends the pending state. No expressions
            // exist, so no view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static YouxueappRegisterActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YouxueappRegisterActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns its binding. The cast holds
        // since this layout maps to this class.
        return (YouxueappRegisterActivityRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.youxueapp_register_activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static YouxueappRegisterActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YouxueappRegisterActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent skips resolving the root's layout params. bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.youxueapp_register_activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static YouxueappRegisterActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YouxueappRegisterActivityRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated root is tagged layout/youxueapp_register_activity_register_0. Any other
        // tag, including the null left after a first bind, throws a RuntimeException that shows
        // the tag found.
        if (!"layout/youxueapp_register_activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YouxueappRegisterActivityRegisterBinding(bindingComponent, view);
    }
}
