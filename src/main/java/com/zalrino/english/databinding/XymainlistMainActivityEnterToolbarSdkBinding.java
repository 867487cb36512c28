/*
 * Gives typed access to the views of the back-arrow variant of the toolbar layout, with the same
 * four id-mapped views as the plain toolbar binding. The static inflate and bind methods check the
 * root tag before constructing. The constructor fills the fields from mapped slots and queues one
 * rebind, which has nothing to apply because no variables exist.
 */
package com.zalrino.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.R;

/**
 * Toolbar of the textbook home when it is opened as an SDK page (it then shows a back arrow). It has
 * the same views as the normal toolbar, since XymainlistMainToolbarImpl injects the same ids into
 * either layout. No variables are bound.
 */
public class XymainlistMainActivityEnterToolbarSdkBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the Toolbar root, found by its layout tag; slots 1 to 4 are the views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_main_head, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.other, 3);
        sViewsWithIds.put(R.id.tv_main_copyright, 4);
    }
    /**
     * All bits set at the start, so the binding counts as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final SimpleDraweeView ivMainHead;
    @NonNull
    public final TextView other;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextView tvMainCopyright;

    public XymainlistMainActivityEnterToolbarSdkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are registered, so no field change can ever arrive.
        super(bindingComponent, root, 0);
        // 4 + 1 = 5 slots, with slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot indexes here must agree with the numbers put into sViewsWithIds above; a swapped
        // pair would cast the wrong view or throw ClassCastException.
        this.ivMainHead = (SimpleDraweeView) bindings[1];
        this.other = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        this.toolBar = (Toolbar) bindings[0];
        // Drops the layout tag read by bind before the binding itself is stored on the root.
        this.toolBar.setTag(null);
        this.tvMainCopyright = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag ever set; requestRebind then queues executeBindings to
                // clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id without storing the value, as there is nothing to bind.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field was registered in the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is copied and zeroed while holding the lock, so an invalidateAll on another
            // thread is either seen here or queued again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false hands back the root unattached, then bind checks
        // its tag.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xymainlist_main_activity_enter_toolbar_sdk, null, false), bindingComponent);
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This path lets DataBindingUtil inflate and bind by layout id; the cast relies on that
        // layout mapping to this class.
        return (XymainlistMainActivityEnterToolbarSdkBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xymainlist_main_activity_enter_toolbar_sdk, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistMainActivityEnterToolbarSdkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Tags are matched exactly: a view tagged with the plain toolbar's _0 tag is rejected here
        // with a RuntimeException.
        if (!"layout/xymainlist_main_activity_enter_toolbar_sdk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XymainlistMainActivityEnterToolbarSdkBinding(bindingComponent, view);
    }
}
