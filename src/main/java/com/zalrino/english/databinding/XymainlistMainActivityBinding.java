/*
 * Wraps a root inflated from xymainlist_main_activity and exposes two PercentRelativeLayout
 * children as public fields while the root stays private. Callers reach it through inflate(),
 * which either hands off to DataBindingUtil with an optional parent or inflates without a parent
 * and passes the view through bind(). The layout-tag check in bind() guards the constructor. The
 * constructor maps the tree, assigns the fields and then calls invalidateAll, so the single dirty
 * bit stays set until the next executeBindings. Without variables or observed fields, a binding
 * pass only clears that bit.
 */
package com.zalrino.english.databinding;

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
import com.zalrino.english.R;

/**
 * Holds the two child-fragment containers of XymainlistMainFragment: the module list in
 * prl_content and, drawn over it, the catalogue panel in prl_content_catalog. No variables are bound.
 */
public class XymainlistMainActivityBinding extends ViewDataBinding {

    /**
     * No include tags are mapped, so only the root slot and the sViewsWithIds slots are filled.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 comes after slot 1 in the layout, so the catalogue is drawn on top.
        sViewsWithIds = new SparseIntArray();
        // Indexes must stay distinct and below the count given to mapBindings (3 here), or the
        // slot array cannot hold them.
        sViewsWithIds.put(R.id.prl_content, 1);
        sViewsWithIds.put(R.id.prl_content_catalog, 2);
    }
    /**
     * Starts with all bits set, the same value as 0xffffffffffffffffL; the constructor's
     * invalidateAll then sets it to 0x1, so a fresh binding is pending either way.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final PercentRelativeLayout prlContent;
    @NonNull
    public final PercentRelativeLayout prlContentCatalog;
    @NonNull
    private final PercentRelativeLayout rootLayout;

    public XymainlistMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 + 1 = 3 slots, with slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Each cast picks its slot by index, so the fields can be assigned in any order.
        this.prlContent = (PercentRelativeLayout) bindings[1];
        this.prlContentCatalog = (PercentRelativeLayout) bindings[2];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // The root's layout tag is only read by bind(), so it is cleared once the root is mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after every field assignment, so the rebind is requested only on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits are dropped and 0x1 remains.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both -1L and 0x1 report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every id and value without storing anything.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields from the super call, no listener reports a real change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear share one lock, so a concurrent invalidateAll cannot slip between
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XymainlistMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated parentless and unattached, then handed to bind() for the tag check.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xymainlist_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static XymainlistMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic call yields ViewDataBinding; the cast narrows it and throws
        // ClassCastException if another binding class comes back.
        return (XymainlistMainActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xymainlist_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XymainlistMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The match is exact, not a prefix: a root tagged
        // "layout/xymainlist_main_activity_enter_0" fails here and throws with that tag in the
        // message.
        if (!"layout/xymainlist_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XymainlistMainActivityBinding(bindingComponent, view);
    }
}
