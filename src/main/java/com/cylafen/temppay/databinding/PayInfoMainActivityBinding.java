/*
 * Maps pay_info_main_activity so callers reach three views through public final fields instead of
 * view lookups. sViewsWithIds gives each id a slot in the array that mapBindings fills, and the
 * constructor casts each slot to its field's type. bind guards this by checking the root's layout
 * tag, and the inflate overloads end in either DataBindingUtil or bind. No variables are declared,
 * so the dirty-flag methods only report pending state.
 */
package com.cylafen.temppay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.cylafen.temppay.R;

/**
 * Holds view references for pay_info_main_activity: the back button, the cover of the chosen
 * course and the container PayMainActivity switches its fragment into.
 */
public class PayInfoMainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block below; each slot number must stay below the size passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageButton ibFeedbackBack;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlAccountManagerFragment;
    @NonNull
    public final SimpleDraweeView selectedClassImage;
    /**
     * Starts with all bits set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 belongs to the root, so the ids take slots 1 to 3.
        sViewsWithIds.put(R.id.ib_feedback_back, 1);
        sViewsWithIds.put(R.id.selected_class_image, 2);
        sViewsWithIds.put(R.id.prl_account_manager_fragment, 3);
    }

    public PayInfoMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 4: the unnamed root plus three ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast must match the view type declared for that id in the layout, or construction
        // throws ClassCastException.
        this.ibFeedbackBack = (ImageButton) bindings[1];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared once the root is mapped.
        this.mboundView0.setTag((Object) null);
        this.prlAccountManagerFragment = (PercentRelativeLayout) bindings[3];
        this.selectedClassImage = (SimpleDraweeView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Hands the rebind to the data-binding runtime, which later calls executeBindings.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled, but nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing here makes the binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only the flag is reset; the mapped views are never updated from here.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static PayInfoMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayInfoMainActivityBinding) DataBindingUtil.inflate(inflater, R.layout.pay_info_main_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayInfoMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return bind(inflater.inflate(R.layout.pay_info_main_activity, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PayInfoMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayInfoMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from pay_info_main_activity carries this tag; the constructor
        // clears it, so binding the same view twice fails here.
        if (!"layout/pay_info_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PayInfoMainActivityBinding(bindingComponent, view);
        }
    }
}
