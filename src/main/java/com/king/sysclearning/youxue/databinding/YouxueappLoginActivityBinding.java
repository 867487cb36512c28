/*
 * Gives typed access to the login screen's views: username and password fields, a login button,
 * several images, three grouping layouts and four texts. A factory inflates or accepts a root
 * tagged for this layout, the constructor walks that tree into sixteen slots and copies each into
 * a final field, and the binding then marks itself dirty. The class holds no variables and
 * observes no fields, so the lock-guarded mDirtyFlags is its only changing state: set by
 * invalidateAll, tested by hasPendingBindings, cleared by executeBindings.
 */
package com.king.sysclearning.youxue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

public class YouxueappLoginActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etPsw;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final ImageView ivBottomLeft;
    @NonNull
    public final ImageView ivBottomLeftleft;
    @NonNull
    public final ImageView ivBottomRight;
    @NonNull
    public final SimpleDraweeView ivLoginImg;
    @NonNull
    public final ImageView ivRenjiaoHead;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    public final PercentLinearLayout parentUsrPsw;
    @NonNull
    public final PercentRelativeLayout prlLoginForgot;
    @NonNull
    public final PercentRelativeLayout prlLoginTopBar;
    @NonNull
    public final TextView tvGetBackPsw;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvTips;
    private long mDirtyFlags;

    static {
        // Fifteen ids take slots 1 to 15, slot 0 being the root; et_username goes to slot 4 and
        // btn_login to slot 6, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_login_top_bar, 1);
        sViewsWithIds.put(R.id.iv_login_img, 2);
        sViewsWithIds.put(R.id.parent_usr_psw, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.et_psw, 5);
        sViewsWithIds.put(R.id.btn_login, 6);
        sViewsWithIds.put(R.id.prl_login_forgot, 7);
        sViewsWithIds.put(R.id.tv_getBack_psw, 8);
        sViewsWithIds.put(R.id.tv_other_login, 9);
        sViewsWithIds.put(R.id.iv_renjiao_head, 10);
        sViewsWithIds.put(R.id.tv_tips, 11);
        sViewsWithIds.put(R.id.iv_bottom_leftleft, 12);
        sViewsWithIds.put(R.id.iv_bottom_left, 13);
        sViewsWithIds.put(R.id.iv_bottom_right, 14);
        sViewsWithIds.put(R.id.tv_register, 15);
    }

    public YouxueappLoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = (long) -1;
        // Sixteen slots, one more than the highest id slot, so a new id at slot 16 would need this
        // raised.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[6];
        this.etPsw = (EditText) bindings[5];
        this.etUsername = (EditText) bindings[4];
        this.ivBottomLeft = (ImageView) bindings[13];
        this.ivBottomLeftleft = (ImageView) bindings[12];
        this.ivBottomRight = (ImageView) bindings[14];
        // Slot 2 holds the one image view of a non-platform class; its layout element must be that
        // class or the cast fails.
        this.ivLoginImg = (SimpleDraweeView) bindings[2];
        this.ivRenjiaoHead = (ImageView) bindings[10];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These grouping layouts come from slots 3, 7 and 1 in whatever nesting the layout gives
        // them, since mapBindings finds views by id anywhere in the tree.
        this.parentUsrPsw = (PercentLinearLayout) bindings[3];
        this.prlLoginForgot = (PercentRelativeLayout) bindings[7];
        this.prlLoginTopBar = (PercentRelativeLayout) bindings[1];
        this.tvGetBackPsw = (TextView) bindings[8];
        this.tvOtherLogin = (TextView) bindings[9];
        this.tvRegister = (TextView) bindings[15];
        this.tvTips = (TextView) bindings[11];
        // Ties this binding to the root so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was told of zero observable fields, so no change ever arrives here.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock means a concurrent invalidateAll either lands before and is
            // cleared, or lands after and triggers another pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static YouxueappLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YouxueappLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The returned binding comes from DataBindingUtil's lookup by layout id; the cast assumes
        // it maps to this class.
        return (YouxueappLoginActivityBinding) DataBindingUtil.inflate(inflater, R.layout.youxueapp_login_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static YouxueappLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YouxueappLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and attach false give the root no parent layout params; bind then
        // validates the tag.
        return bind(inflater.inflate(R.layout.youxueapp_login_activity, null, false), bindingComponent);
    }

    @NonNull
    public static YouxueappLoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YouxueappLoginActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws with the tag found in the message rather than binding the
        // wrong views.
        if ("layout/youxueapp_login_activity_0".equals(view.getTag())) {
            return new YouxueappLoginActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
