/*
 * Gives typed access to the personal-center item's views: two images, a title text, a data text
 * and a setting switch. The constructor walks the view tree once into an index array, copies each
 * slot into a final field and marks itself dirty. The dirty state in mDirtyFlags is guarded by the
 * object's lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * with no expressions to evaluate in between.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingSwitchView;
import com.king.sysclearning.youxue.R;

public class PersonItemPersonalCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivIpcArrows;
    @NonNull
    public final ImageView ivIpcImg;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    public final PersonExtraSettingSwitchView ssvIpcOnOff;
    @NonNull
    public final TextView tvIpcData;
    @NonNull
    public final TextView tvIpcTitle;
    private long mDirtyFlags;

    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 belongs to the root, so
        // ids start at 1, and the casts in the constructor must use the same numbers, e.g.
        // tv_ipc_data goes to slot 3 and becomes tvIpcData.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_ipc_img, 1);
        sViewsWithIds.put(R.id.tv_ipc_title, 2);
        sViewsWithIds.put(R.id.tv_ipc_data, 3);
        sViewsWithIds.put(R.id.iv_ipc_arrows, 4);
        sViewsWithIds.put(R.id.ssv_ipc_on_off, 5);
    }

    public PersonItemPersonalCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = (long) -1;
        // Walks the tree once into 6 slots, the root plus the five ids above; a slot number of 6
        // or more would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivIpcArrows = (ImageView) bindings[4];
        this.ivIpcImg = (ImageView) bindings[1];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // Drops the layout tag that bind() matched on, now that the root has been found.
        this.rootLayout.setTag(null);
        this.ssvIpcOnOff = (PersonExtraSettingSwitchView) bindings[5];
        this.tvIpcData = (TextView) bindings[3];
        this.tvIpcTitle = (TextView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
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
            // Any nonzero value counts as pending, including the 1 set by invalidateAll at the end
            // of construction; it reads false only once executeBindings has reset it to 0.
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
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // A pass only moves the flag from 1 to 0; there are no expressions, so the views keep
            // whatever the caller set on them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PersonItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PersonItemPersonalCenterBinding) DataBindingUtil.inflate(inflater, R.layout.person_item_personal_center, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.person_item_personal_center, null, false), bindingComponent);
    }

    @NonNull
    public static PersonItemPersonalCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this exact tag; a view from any other layout fails here, and
        // the exception shows the tag it had, or null.
        if ("layout/person_item_personal_center_0".equals(view.getTag())) {
            return new PersonItemPersonalCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
