/*
 * Gives typed access to the views of a layout for joining a class: an invite-code input, a tip
 * line and a confirm button. The constructor has mapBindings collect the inflated tree into an
 * array by the slot table in the static block, casts each slot to its field and clears the root's
 * layout tag. It then marks the binding dirty. With no layout variables, the rebind cycle only
 * sets and clears a single flag and writes nothing to the views. The static factories reach the
 * constructor either through DataBindingUtil.inflate or through bind, which checks the root tag
 * first.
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

import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.youxue.R;

/**
 * Views of person_grade_fragment_search_class: invite-code input, not-found tip and confirm button.
 */
public class PersonGradeFragmentSearchClassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 3, in layout order.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indexes the constructor reads; et_search_class_input at 1
        // becomes etSearchClassInput.
        sViewsWithIds.put(R.id.et_search_class_input, 1);
        sViewsWithIds.put(R.id.tv_search_class_tips, 2);
        sViewsWithIds.put(R.id.btn_search_class_confirm, 3);
    }

    @NonNull
    public final Button btnSearchClassConfirm;
    @NonNull
    public final EditText etSearchClassInput;
    @NonNull
    private final PercentLinearLayout mboundView0;
    @NonNull
    public final TextView tvSearchClassTips;
    /**
     * All bits start set, so a new binding counts as pending until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PersonGradeFragmentSearchClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class no observable local fields are tracked, in line with
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 4 is the highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 3 is the last id in the table, which is why mapBindings is sized 4; a fourth id
        // would need both numbers raised.
        this.btnSearchClassConfirm = (Button) bindings[3];
        this.etSearchClassInput = (EditText) bindings[1];
        this.mboundView0 = (PercentLinearLayout) bindings[0];
        // Drops the "layout/person_grade_fragment_search_class_0" marker once the root is mapped.
        this.mboundView0.setTag(null);
        this.tvSearchClassTips = (TextView) bindings[2];
        // Stores this binding in the root's tag, which DataBindingUtil.getBinding reads to find it
        // again from the view.
        setRootTag(root);
        // Must follow the field assignments, since the pass it may schedule runs against this
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The layout has no variables, so 0x1 is the only flag.
            mDirtyFlags = 0x1L;
        }
        // The lock is held only to write the flag, then released before the base class schedules
        // the pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock that invalidateAll and executeBindings use to write the flag,
            // so a concurrent clear is seen whole.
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
        // No field is observed, so every change is reported as not affecting the views.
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
    public static PersonGradeFragmentSearchClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the overload below lets the caller pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonGradeFragmentSearchClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding itself after inflating, so it does not pass through
        // the tag check in bind.
        return DataBindingUtil.<PersonGradeFragmentSearchClassBinding>inflate(inflater, R.layout.person_grade_fragment_search_class, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonGradeFragmentSearchClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonGradeFragmentSearchClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null parent means no layout params come from a container; the caller must attach the
        // root itself.
        return bind(inflater.inflate(R.layout.person_grade_fragment_search_class, null, false), bindingComponent);
    }

    @NonNull
    public static PersonGradeFragmentSearchClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonGradeFragmentSearchClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from person_grade_fragment_search_class carries this tag.
        if (!"layout/person_grade_fragment_search_class_0".equals(view.getTag())) {
            // Both a view from another layout and a root whose tag an earlier binding already
            // cleared to null end here; the message shows the tag found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonGradeFragmentSearchClassBinding(bindingComponent, view);
    }
}
