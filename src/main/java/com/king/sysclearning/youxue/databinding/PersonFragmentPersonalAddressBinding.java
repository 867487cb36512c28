package com.king.sysclearning.youxue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

/**
 * Views of person_fragment_personal_address: a back button and the list of one address level.
 */
public class PersonFragmentPersonalAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the ids below take slots 1 to 2, in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_personal_center_back, 1);
        sViewsWithIds.put(R.id.lv_personal_center_content, 2);
    }

    @NonNull
    public final ImageButton ibPersonalCenterBack;
    @NonNull
    public final RecyclerView lvPersonalCenterContent;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    /**
     * All bits start set, so a new binding counts as pending until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PersonFragmentPersonalAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ibPersonalCenterBack = (ImageButton) bindings[1];
        this.lvPersonalCenterContent = (RecyclerView) bindings[2];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Drops the "layout/person_fragment_personal_address_0" marker once the root is mapped.
        this.mboundView0.setTag(null);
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
    public static PersonFragmentPersonalAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonFragmentPersonalAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonFragmentPersonalAddressBinding>inflate(inflater, R.layout.person_fragment_personal_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonFragmentPersonalAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonFragmentPersonalAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.person_fragment_personal_address, null, false), bindingComponent);
    }

    @NonNull
    public static PersonFragmentPersonalAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonFragmentPersonalAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from person_fragment_personal_address carries this tag.
        if (!"layout/person_fragment_personal_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonFragmentPersonalAddressBinding(bindingComponent, view);
    }
}
