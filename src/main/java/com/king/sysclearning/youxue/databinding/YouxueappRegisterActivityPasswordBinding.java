/*
 * Generated data-binding class for the youxueapp_register_activity_password layout. It gives
 * callers typed fields for four EditText inputs, three TextViews, a Button and an inner layout, so
 * no id lookups are needed. A static table gives each view id a slot, and the constructor has
 * mapBindings fill a 10-slot array, then casts each slot into its field. The layout has no binding
 * variables, so invalidating only raises a dirty flag, which executeBindings clears without
 * changing any view.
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

public class YouxueappRegisterActivityPasswordBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing extra to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 belongs to the root, so
     * the ids use slots 1 to 9 and the array needs 10 entries.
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
     * Starts at -1 so every bit is set. invalidateAll then narrows it to 0x1, the only bit this
     * binding ever sets.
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

    public YouxueappRegisterActivityPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 tells the base class there are no observable local fields to watch, which
        // matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        // Walks root once and puts each view listed in sViewsWithIds at its slot, with root itself
        // at slot 0. For example, R.id.et_psw maps to 3, so bindings[3] becomes etPsw.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnRegister = (Button) bindings[7];
        this.etConfirmPsw = (EditText) bindings[4];
        this.etPsw = (EditText) bindings[3];
        this.etUsername = (EditText) bindings[2];
        this.etVerifyCode = (EditText) bindings[5];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Clears the layout tag that bind checked. A second bind on this same root therefore fails
        // the tag test.
        this.mboundView0.setTag(null);
        this.parentUsrPsw = (PercentLinearLayout) bindings[1];
        this.tvDeclaration = (TextView) bindings[9];
        this.tvIconSelect = (TextView) bindings[8];
        this.tvTimer = (TextView) bindings[6];
        // Stores this binding on root so DataBindingUtil can hand it back later for the same view.
        setRootTag(root);
        // Marks the binding dirty and asks for a first executeBindings pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0x1. Any nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any invalidateAll, until executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Any id and value are accepted, nothing is stored, and
        // true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under one lock, so an invalidateAll on another thread
            // falls either before or after the reset. With no expressions in the layout, no view
            // is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static YouxueappRegisterActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YouxueappRegisterActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns its binding. The cast holds
        // because this layout maps to this class.
        return (YouxueappRegisterActivityPasswordBinding)DataBindingUtil.inflate(inflater, R.layout.youxueapp_register_activity_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static YouxueappRegisterActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YouxueappRegisterActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container. It then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.youxueapp_register_activity_password, null, false), bindingComponent);
    }
    @NonNull
    public static YouxueappRegisterActivityPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static YouxueappRegisterActivityPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated root carries the tag layout/youxueapp_register_activity_password_0. A view
        // from another layout, or a root whose tag the constructor already cleared, throws a
        // RuntimeException that names the tag found.
        if (!"layout/youxueapp_register_activity_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YouxueappRegisterActivityPasswordBinding(bindingComponent, view);
    }
}
