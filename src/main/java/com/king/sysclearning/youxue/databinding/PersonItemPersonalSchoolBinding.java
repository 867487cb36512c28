/*
 * Gives typed access to the school item's views: a top view and a divider, an image, title and
 * data texts, an arrow and a setting switch. The constructor maps the tree once into eight slots,
 * moves each into a final field and flags the binding dirty; the static factories hand it a root
 * carrying this layout's tag. mDirtyFlags, guarded by the object's lock, is the only changing
 * state and cycles between set and cleared.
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

public class PersonItemPersonalSchoolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View driverLine;
    @NonNull
    public final ImageView ivIpcArrows;
    @NonNull
    public final ImageView ivIpcImg;
    @NonNull
    private final PercentLinearLayout rootLayout;
    @NonNull
    public final PersonExtraSettingSwitchView ssvIpcOnOff;
    @NonNull
    public final TextView tvIpcData;
    @NonNull
    public final TextView tvIpcTitle;
    @NonNull
    public final View viewTop;
    private long mDirtyFlags;

    static {
        // Slots differ from the personal-center binding even where field names match: iv_ipc_img
        // is slot 3 here but slot 1 there, so casts cannot be copied between the two classes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 1);
        sViewsWithIds.put(R.id.driver_line, 2);
        sViewsWithIds.put(R.id.iv_ipc_img, 3);
        sViewsWithIds.put(R.id.tv_ipc_title, 4);
        sViewsWithIds.put(R.id.tv_ipc_data, 5);
        sViewsWithIds.put(R.id.iv_ipc_arrows, 6);
        sViewsWithIds.put(R.id.ssv_ipc_on_off, 7);
    }

    public PersonItemPersonalSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = (long) -1;
        // Eight slots: the root at 0 plus the seven ids above at 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.driverLine = (View) bindings[2];
        this.ivIpcArrows = (ImageView) bindings[6];
        this.ivIpcImg = (ImageView) bindings[3];
        // The root is a PercentLinearLayout here; a layout whose root has another class would fail
        // this cast.
        this.rootLayout = (PercentLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ssvIpcOnOff = (PersonExtraSettingSwitchView) bindings[7];
        this.tvIpcData = (TextView) bindings[5];
        this.tvIpcTitle = (TextView) bindings[4];
        this.viewTop = (View) bindings[1];
        // Ties this binding to the root view, which DataBindingUtil uses to find it again.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Sets a single dirty bit under the lock, so hasPendingBindings, which reads under the
        // same lock, sees it from any thread.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Nothing is observed, so there is never a change to report.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // A pass only resets the flag from 1 to 0; there is nothing else to recompute.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PersonItemPersonalSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class by layout id; the cast relies on this layout
        // mapping to this class.
        return (PersonItemPersonalSchoolBinding) DataBindingUtil.inflate(inflater, R.layout.person_item_personal_school, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonItemPersonalSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.person_item_personal_school, null, false), bindingComponent);
    }

    @NonNull
    public static PersonItemPersonalSchoolBinding bind(@NonNull View view) {
        // Falls back to the default component when the caller passes none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact tag throws rather than being bound, and the message shows the
        // tag found.
        if ("layout/person_item_personal_school_0".equals(view.getTag())) {
            return new PersonItemPersonalSchoolBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
