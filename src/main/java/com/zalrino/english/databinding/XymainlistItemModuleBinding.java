/*
 * Binds a list item layout by filling fields with five id'd views and the root in a single tree
 * walk. The id'd views are a PercentRelativeLayout, an ExtGifImageView, a text view, a progress
 * bar and an image button. No variables are declared, so executeBindings only clears the pending
 * flag set by invalidateAll. Instances come from the static inflate methods, or from bind on an
 * existing root whose tag must match this layout.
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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;

import xl.kings.gif.ExtGifImageView;

public class XymainlistItemModuleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the id'd views and the root takes slot 0, hence six slots in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootShowView, 1);
        sViewsWithIds.put(R.id.sdv_item_grid_module, 2);
        sViewsWithIds.put(R.id.tv_item_grid_module, 3);
        sViewsWithIds.put(R.id.pgs_item_grid_module, 4);
        sViewsWithIds.put(R.id.ib_item_grid_module, 5);
    }
    /**
     * -1 makes hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageButton ibItemGridModule;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    public final ProgressBar pgsItemGridModule;
    @NonNull
    public final PercentRelativeLayout rootShowView;
    @NonNull
    public final ExtGifImageView sdvItemGridModule;
    @NonNull
    public final TextView tvItemGridModule;

    public XymainlistItemModuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below trusts the slot number from sViewsWithIds. For example,
        // ib_item_grid_module was mapped to 5, so bindings[5] is an ImageButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ibItemGridModule = (ImageButton) bindings[5];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // Clears the tag that bind checked, so a repeat bind on this root would fail.
        this.rootLayout.setTag(null);
        this.pgsItemGridModule = (ProgressBar) bindings[4];
        // rootShowView is a separate layout from the root in slot 0, though both are held as
        // PercentRelativeLayout.
        this.rootShowView = (PercentRelativeLayout) bindings[1];
        this.sdvItemGridModule = (ExtGifImageView) bindings[2];
        this.tvItemGridModule = (TextView) bindings[3];
        setRootTag(root);
        // Starts dirty and requests a pass; since nothing is bound, that pass just clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Claims every variable id and ignores the value.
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
            dirtyFlags = mDirtyFlags;
            // Clears the flag under the lock; there are no bound expressions to evaluate
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XymainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation is unattached, since the parent is null, so the root has no parent layout
        // params until it is added to one.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xymainlist_item_module, null, false), bindingComponent);
    }
    @NonNull
    public static XymainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation and binding creation to DataBindingUtil, which attaches the item to root
        // when asked. The result is cast to this class.
        return (XymainlistItemModuleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xymainlist_item_module, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XymainlistItemModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistItemModuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root carrying any other tag, or none, throws. With no tag the message reads "view tag
        // isn't correct on view:null".
        if (!"layout/xymainlist_item_module_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XymainlistItemModuleBinding(bindingComponent, view);
    }
}
