/*
 * Binds the person_item_personal layout, whose root is a PercentLinearLayout. Seven children are
 * found by id and kept as final fields, one of them a PersonExtraSettingSwitchView. The inflate
 * overloads lead either to DataBindingUtil or to bind, and bind checks the root's layout tag
 * before calling the constructor. The constructor maps the views, tags the root with the binding
 * and schedules one pass. Because the layout has no binding variables, that pass only clears the
 * dirty mask.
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

import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingSwitchView;
import com.king.sysclearning.youxue.R;

public class PersonItemPersonalBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id a fixed slot. For example, R.id.ssv_ipc_on_off maps to 7, so bindings[7]
     * becomes ssvIpcOnOff.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 1);
        sViewsWithIds.put(R.id.driver_line, 2);
        sViewsWithIds.put(R.id.iv_ipc_img, 3);
        sViewsWithIds.put(R.id.tv_ipc_title, 4);
        sViewsWithIds.put(R.id.tv_ipc_data, 5);
        sViewsWithIds.put(R.id.iv_ipc_arrows, 6);
        sViewsWithIds.put(R.id.ssv_ipc_on_off, 7);
    }
    // views
    @NonNull
    public final View driverLine;
    @NonNull
    public final android.widget.ImageView ivIpcArrows;
    @NonNull
    public final android.widget.ImageView ivIpcImg;
    @NonNull
    private final PercentLinearLayout mboundView0;
    /**
     * The constructor casts slot 7 to PersonExtraSettingSwitchView, so the layout's ssv_ipc_on_off
     * element must be of that type.
     */
    @NonNull
    public final PersonExtraSettingSwitchView ssvIpcOnOff;
    @NonNull
    public final TextView tvIpcData;
    @NonNull
    public final TextView tvIpcTitle;
    /**
     * Typed as plain View, so this binding only assumes it is some view.
     */
    @NonNull
    public final View viewTop;
    /**
     * Non-zero means a pass is pending. The initial all-ones value is replaced by 1 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PersonItemPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates slots 0 to 7. Slot 0 is always the root, here a PercentLinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.driverLine = (View) bindings[2];
        this.ivIpcArrows = (android.widget.ImageView) bindings[6];
        this.ivIpcImg = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (PercentLinearLayout) bindings[0];
        // Drops the layout tag from the root now that mapping is complete.
        this.mboundView0.setTag(null);
        this.ssvIpcOnOff = (PersonExtraSettingSwitchView) bindings[7];
        this.tvIpcData = (TextView) bindings[5];
        this.tvIpcTitle = (TextView) bindings[4];
        this.viewTop = (View) bindings[1];
        // Saves this binding on the root so DataBindingUtil can later return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The mask is written under the lock before requestRebind, so the scheduled pass finds the bit
     * set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true only while the mask is non-zero, for example right after construction.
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
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the mask under the lock. There are no expressions, so no view is
     * updated.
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
    public static PersonItemPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is to this class because DataBindingUtil builds the binding registered for the
     * inflated layout.
     */
    @NonNull
    public static PersonItemPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PersonItemPersonalBinding)DataBindingUtil.<PersonItemPersonalBinding>inflate(inflater, com.king.sysclearning.youxue.R.layout.person_item_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonItemPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, then relies on bind to validate the tag.
     */
    @NonNull
    public static PersonItemPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.king.sysclearning.youxue.R.layout.person_item_personal, null, false), bindingComponent);
    }
    @NonNull
    public static PersonItemPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonItemPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag from another layout or a missing tag ends in a RuntimeException that shows the tag
        // found, rather than producing a binding with wrong casts.
        if (!"layout/person_item_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonItemPersonalBinding(bindingComponent, view);
    }
}
