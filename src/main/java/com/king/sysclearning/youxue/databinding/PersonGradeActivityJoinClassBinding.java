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

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

/**
 * Views of person_grade_activity_join_class: the fragment container and the invite-teacher entry.
 */
public class PersonGradeActivityJoinClassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 2, in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_join_class_fragment, 1);
        sViewsWithIds.put(R.id.prl_join_class_weinxin, 2);
    }

    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlJoinClassFragment;
    @NonNull
    public final PercentRelativeLayout prlJoinClassWeinxin;
    /**
     * All bits start set, so a new binding counts as pending until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PersonGradeActivityJoinClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Drops the "layout/person_grade_activity_join_class_0" marker once the root is mapped.
        this.mboundView0.setTag(null);
        this.prlJoinClassFragment = (PercentRelativeLayout) bindings[1];
        this.prlJoinClassWeinxin = (PercentRelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The layout has no variables, so 0x1 is the only flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout has no binding variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Nothing is bound to the views, so a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PersonGradeActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonGradeActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonGradeActivityJoinClassBinding>inflate(inflater, R.layout.person_grade_activity_join_class, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonGradeActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonGradeActivityJoinClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.person_grade_activity_join_class, null, false), bindingComponent);
    }

    @NonNull
    public static PersonGradeActivityJoinClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonGradeActivityJoinClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from person_grade_activity_join_class carries this tag.
        if (!"layout/person_grade_activity_join_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonGradeActivityJoinClassBinding(bindingComponent, view);
    }
}
