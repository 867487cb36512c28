/*
 * Wraps the view tree of person_fragment_personal_center and exposes its six id-bearing views as
 * typed fields. The static id table fixes where each view sits in the 7-slot array from
 * mapBindings. The constructor then casts those slots into fields. No layouts are included and no
 * variables exist, so state is one dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. Instances come from the inflate
 * overloads or bind, which checks the root's tag first.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

public class PersonFragmentPersonalCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so there is no child binding to cascade into.
        sIncludes = null;
        // Six id lookups fill slots 1 to 6, after the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_personal_center_back, 1);
        sViewsWithIds.put(R.id.iv_personal_center_head, 2);
        sViewsWithIds.put(R.id.tv_personal_center_name, 3);
        sViewsWithIds.put(R.id.iv_personal_center_wave, 4);
        sViewsWithIds.put(R.id.iv_personal_center_star, 5);
        sViewsWithIds.put(R.id.lv_personal_center_content, 6);
    }

    // views
    @NonNull
    public final ImageButton ibPersonalCenterBack;
    @NonNull
    public final SimpleDraweeView ivPersonalCenterHead;
    @NonNull
    public final SimpleDraweeView ivPersonalCenterStar;
    @NonNull
    public final SimpleDraweeView ivPersonalCenterWave;
    @NonNull
    public final ListView lvPersonalCenterContent;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final TextView tvPersonalCenterName;
    public PersonFragmentPersonalCenterBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.iv_personal_center_star maps to 5, so bindings[5] is cast to
        // SimpleDraweeView; a view of another type there fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this. ibPersonalCenterBack = (ImageButton) bindings[1];
        this. ivPersonalCenterHead = (SimpleDraweeView) bindings[2];
        this. ivPersonalCenterStar = (SimpleDraweeView) bindings[5];
        this. ivPersonalCenterWave = (SimpleDraweeView) bindings[4];
        this. lvPersonalCenterContent = (ListView) bindings[6];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Only the root was reached by tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        this. tvPersonalCenterName = (TextView) bindings[3];
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks the whole layout dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Without a child binding, pending means only that this flag is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock ends the pending state; with no expressions, nothing else
            // runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static PersonFragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and binds the result.
        return DataBindingUtil.<PersonFragmentPersonalCenterBinding>inflate(inflater, R.layout.person_fragment_personal_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then verifies the root's tag.
        return bind(inflater.inflate(R.layout.person_fragment_personal_center, null, false), bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalCenterBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the root of person_fragment_personal_center passes; for example, a null tag throws
        // with "view tag isn't correct on view:null".
        if (!"layout/person_fragment_personal_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonFragmentPersonalCenterBinding(bindingComponent, view);
    }
}
