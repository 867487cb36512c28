/*
 * Binds a layout holding a title label, a pull-to-refresh container and a list view nested inside
 * that container, exposing the three as public fields. The static inflate and bind methods check
 * the root's layout tag and then construct. The constructor maps all four views into slots in one
 * pass and queues a rebind, which only clears the dirty flag because nothing is bound.
 */
package com.zalrino.english.databinding;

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
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrino.english.R;

/**
 * Holds the module grid page of a unit: the unit title that opens the catalogue, the pull-to-refresh
 * layout and the module grid inside it. XymainlistModuleListFragment gets them injected by name.
 * No variables are bound.
 */
public class XymainlistModuleFragmentBinding extends ViewDataBinding {

    /**
     * No included layouts; only the ids in the table below are looked up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // rv_content sits inside refresh_layout; the mapping walks into it all the same.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 always holds the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
    }
    /**
     * All bits set at the start, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvTitle;

    public XymainlistModuleFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 registers no observable fields, so onFieldChange stays unused.
        super(bindingComponent, root, 0);
        // 3 + 1 = 4 slots, with slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slots follow sViewsWithIds: 2 is refresh_layout, 3 is rv_content and 1 is tv_title;
        // changing one side means changing the other, or the casts fail.
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        // The root field is private; outside code uses getRoot from the base class.
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // Only the root's layout tag is cleared, after bind has checked it; the child views keep
        // their own tags.
        this.rootLayout.setTag(null);
        this.rvContent = (RecyclerView) bindings[3];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit; requestRebind queues executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any id is accepted and ignored, since no variable exists to set.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field was registered, so this reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and cleared under the same lock as invalidateAll, so a concurrent
            // call is not lost; no view changes follow.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XymainlistModuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, with no parent, then handed to bind for the tag check.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xymainlist_module_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static XymainlistModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class by layout id; the cast relies on that being this
        // class.
        return (XymainlistModuleFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xymainlist_module_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XymainlistModuleFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistModuleFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's _0 tag, including null, ends in a RuntimeException that
        // reports the tag found.
        if (!"layout/xymainlist_module_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XymainlistModuleFragmentBinding(bindingComponent, view);
    }
}
