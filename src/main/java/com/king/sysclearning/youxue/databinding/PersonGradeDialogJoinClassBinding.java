/*
 * Gives typed access to the person_grade_dialog_join_class layout: three title texts, one edit
 * field, one tip text and two buttons. These are located once through the static id-to-slot table
 * and stored in final fields. Instances come from inflate, which goes either through
 * DataBindingUtil or through an inflate-then-bind path that first checks the root tag. With no
 * variables to bind, executeBindings only clears the pending flag that the constructor set, and
 * every view keeps its inflated state.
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
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

public class PersonGradeDialogJoinClassBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is the view id and value is the slot in the mapBindings result. For example,
     * R.id.btn_djc_confirm maps to 7, which becomes btnDjcConfirm.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_djc_title, 1);
        sViewsWithIds.put(R.id.tv_djc_title_left, 2);
        sViewsWithIds.put(R.id.tv_djc_title_right, 3);
        sViewsWithIds.put(R.id.et_djc_truename, 4);
        sViewsWithIds.put(R.id.tv_djc_tips, 5);
        sViewsWithIds.put(R.id.btn_djc_cancel, 6);
        sViewsWithIds.put(R.id.btn_djc_confirm, 7);
    }
    // views
    @NonNull
    public final Button btnDjcCancel;
    @NonNull
    public final Button btnDjcConfirm;
    /**
     * The binding neither reads nor writes this field's text; callers use the field directly.
     */
    @NonNull
    public final EditText etDjcTruename;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final TextView tvDjcTips;
    @NonNull
    public final TextView tvDjcTitle;
    @NonNull
    public final TextView tvDjcTitleLeft;
    @NonNull
    public final TextView tvDjcTitleRight;
    /**
     * Before the constructor finishes this is all ones. invalidateAll then sets it to 1, and a
     * completed pass sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PersonGradeDialogJoinClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests eight slots because the highest index in sViewsWithIds is 7 and the root takes
        // slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnDjcCancel = (Button) bindings[6];
        this.btnDjcConfirm = (Button) bindings[7];
        this.etDjcTruename = (EditText) bindings[4];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The root's layout tag has served bind's check and mapBindings, so it is removed.
        this.mboundView0.setTag(null);
        this.tvDjcTips = (TextView) bindings[5];
        this.tvDjcTitle = (TextView) bindings[1];
        this.tvDjcTitleLeft = (TextView) bindings[2];
        this.tvDjcTitleRight = (TextView) bindings[3];
        // Ties this binding to the root view so DataBindingUtil can find it again.
        setRootTag(root);
        // Queues the one pass this binding ever needs; without it the pending flag would stay all
        // ones.
        invalidateAll();
    }

    /**
     * Each call resets the mask to bit 0 and requests a rebind, so repeated calls still lead to a
     * single flag value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The check is made under the same lock that executeBindings uses to clear the mask, so it
     * never sees a half-updated value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout has no binding variables
        return true;
    }

    /**
     * Always false, since the constructor registered zero observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The snapshot and reset happen atomically. Afterwards hasPendingBindings returns false until
     * the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null bindingComponent is accepted and passed on to DataBindingUtil as given.
     */
    @NonNull
    public static PersonGradeDialogJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PersonGradeDialogJoinClassBinding)DataBindingUtil.<PersonGradeDialogJoinClassBinding>inflate(inflater, com.king.sysclearning.youxue.R.layout.person_grade_dialog_join_class, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parent is null and attachToRoot is false, so the caller must attach the root view itself.
     */
    @NonNull
    public static PersonGradeDialogJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.king.sysclearning.youxue.R.layout.person_grade_dialog_join_class, null, false), bindingComponent);
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeDialogJoinClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag mismatch throws a RuntimeException that includes the actual tag, so a binding is
        // never built over another layout's tree.
        if (!"layout/person_grade_dialog_join_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonGradeDialogJoinClassBinding(bindingComponent, view);
    }
}
