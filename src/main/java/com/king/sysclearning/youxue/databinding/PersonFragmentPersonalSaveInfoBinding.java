/*
 * Maps the views of the person_fragment_personal_save_info layout into typed public fields and
 * offers static factories that build the binding. Every factory ends in the constructor, either
 * directly through bind or through the library's DataBindingUtil inflate. The constructor uses
 * mapBindings to fill an array indexed by slot, casts each entry into its field, clears the root
 * tag and marks the binding dirty. No variables or observables are bound, so a binding pass only
 * resets mDirtyFlags, which hasPendingBindings reads under the same lock.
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
import android.widget.TextView;

import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.person.ui.info.PersonInfoNameClearEditText;
import com.king.sysclearning.youxue.R;

/**
 * Views of person_fragment_personal_save_info, the teacher form: name, area, school and save.
 */
public class PersonFragmentPersonalSaveInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 6, in layout order.
        sViewsWithIds = new SparseIntArray();
        // Each slot here must match the array index cast in the constructor. For example,
        // address_name takes slot 3 and is read back as bindings[3] into addressName.
        sViewsWithIds.put(R.id.tv_nickname, 1);
        sViewsWithIds.put(R.id.address_layout, 2);
        sViewsWithIds.put(R.id.address_name, 3);
        sViewsWithIds.put(R.id.school_layout, 4);
        sViewsWithIds.put(R.id.school_name, 5);
        sViewsWithIds.put(R.id.btn_save_info, 6);
    }

    @NonNull
    public final PercentRelativeLayout addressLayout;
    @NonNull
    public final TextView addressName;
    @NonNull
    public final Button btnSaveInfo;
    @NonNull
    private final PercentLinearLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout schoolLayout;
    @NonNull
    public final TextView schoolName;
    /**
     * Slot 1 holds the name input, which is a PersonInfoNameClearEditText even though the field
     * carries a tv prefix.
     */
    @NonNull
    public final PersonInfoNameClearEditText tvNickname;
    /**
     * All bits start set, so a new binding counts as pending until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Calling the constructor directly skips the tag check in bind, so the root passed in must
     * come from this layout. If a view's type in the layout changes, the matching cast below
     * throws a ClassCastException.
     */
    public PersonFragmentPersonalSaveInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressLayout = (PercentRelativeLayout) bindings[2];
        this.addressName = (TextView) bindings[3];
        this.btnSaveInfo = (Button) bindings[6];
        this.mboundView0 = (PercentLinearLayout) bindings[0];
        // Drops the "layout/person_fragment_personal_save_info_0" marker once the root is mapped.
        this.mboundView0.setTag(null);
        this.schoolLayout = (PercentRelativeLayout) bindings[4];
        this.schoolName = (TextView) bindings[5];
        this.tvNickname = (PersonInfoNameClearEditText) bindings[1];
        setRootTag(root);
        // This replaces the all-ones start value with 0x1 and requests a rebind, so
        // hasPendingBindings keeps returning true until executeBindings runs.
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
            // Any nonzero flag counts as pending. Once executeBindings sets the flags to 0, this
            // returns false until invalidateAll runs again.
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
        // No observable fields are registered, so a field change never triggers a rebind.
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
    public static PersonFragmentPersonalSaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout with the given parent and attach choice, then builds
        // this class from the tagged root.
        return DataBindingUtil.<PersonFragmentPersonalSaveInfoBinding>inflate(inflater, R.layout.person_fragment_personal_save_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed through bind so the
        // tag check still runs.
        return bind(inflater.inflate(R.layout.person_fragment_personal_save_info, null, false), bindingComponent);
    }

    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding bind(@NonNull View view) {
        // This uses the process-wide default component, which may be null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonFragmentPersonalSaveInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from person_fragment_personal_save_info carries this tag.
        if (!"layout/person_fragment_personal_save_info_0".equals(view.getTag())) {
            // A view with no tag fails here too, and the message then reports null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonFragmentPersonalSaveInfoBinding(bindingComponent, view);
    }
}
