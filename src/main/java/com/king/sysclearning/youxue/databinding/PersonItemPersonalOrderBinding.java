/*
 * Gives typed access to the order item's views: order-id, create, name, time and money texts, an
 * icon and a divider. Construction maps the tree into an eight-slot array, copies each slot into a
 * final field, then flags the binding dirty so one scheduled pass runs. With no variables or
 * observable fields, setVariable, onFieldChange and executeBindings only do bookkeeping, and the
 * lock on this object guards the one changing field, mDirtyFlags.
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
import com.king.sysclearning.youxue.R;

public class PersonItemPersonalOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View driverLine;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final PercentLinearLayout rootLayout;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOrderid;
    @NonNull
    public final TextView tvTime;
    private long mDirtyFlags;

    static {
        // tv_money takes slot 7, which the constructor reads into tvMoney; changing a number on
        // one side without the other gives a failed cast or the wrong view in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_orderid, 1);
        sViewsWithIds.put(R.id.tv_create, 2);
        sViewsWithIds.put(R.id.driver_line, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
    }

    public PersonItemPersonalOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered with the base class, so onFieldChange is never
        // given work.
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll, called at the end of this constructor, replaces them
        // with 1.
        this.mDirtyFlags = (long) -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Typed as plain View, so the divider can be any view class in the layout.
        this.driverLine = (View) bindings[3];
        this.icon = (ImageView) bindings[4];
        this.rootLayout = (PercentLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCreate = (TextView) bindings[2];
        this.tvMoney = (TextView) bindings[7];
        this.tvName = (TextView) bindings[5];
        this.tvOrderid = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings, which clears the flag set just above.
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
        // Accepts every id and keeps nothing, as the class has no variable fields.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing share the lock with invalidateAll, so a flag set while this runs
            // is either cleared here or left for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PersonItemPersonalOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PersonItemPersonalOrderBinding) DataBindingUtil.inflate(inflater, R.layout.person_item_personal_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonItemPersonalOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attach leaves the root without parent layout params;
        // bind then checks the tag and wraps the view.
        return bind(inflater.inflate(R.layout.person_item_personal_order, null, false), bindingComponent);
    }

    @NonNull
    public static PersonItemPersonalOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonItemPersonalOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag passes; anything else throws with its tag, or
        // null, in the message.
        if ("layout/person_item_personal_order_0".equals(view.getTag())) {
            return new PersonItemPersonalOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
