/*
 * Binds the main reading screen layout by mapping nine id'd views and the root into fields in one
 * tree walk. These include an XypointreadPageWidget, an image button and three text views. Three
 * fields (modeLayout, catalogueList, catalogueImg) are nullable plain Views, so callers must
 * null-check and cast them. With no variables or observables, the dirty flag set by invalidateAll
 * and cleared by executeBindings only signals a pending pass. The static inflate and bind methods
 * produce instances, and bind checks the root's layout tag first.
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
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.XypointreadPageWidget;

public class XylistenreadMainActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 through 9 of the tree-walk result. With the root in slot 0, the
        // constructor requests 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mode_layout, 1);
        sViewsWithIds.put(R.id.catalogue_list, 2);
        sViewsWithIds.put(R.id.catalogue_img, 3);
        sViewsWithIds.put(R.id.layout1, 4);
        sViewsWithIds.put(R.id.tv_module_title, 5);
        sViewsWithIds.put(R.id.rvp_reading_page, 6);
        sViewsWithIds.put(R.id.tv_diandu_translate, 7);
        sViewsWithIds.put(R.id.ib_reading_play, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
    }
    /**
     * All bits are set at the start, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    public final View catalogueImg;
    @Nullable
    public final View catalogueList;
    @NonNull
    public final ImageButton ibReadingPlay;
    @NonNull
    public final PercentRelativeLayout layout1;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @Nullable
    public final View modeLayout;
    @NonNull
    public final XypointreadPageWidget rvpReadingPage;
    @NonNull
    public final TextView tvDianduTranslate;
    @NonNull
    public final TextView tvModuleTitle;
    @NonNull
    public final TextView tvTitle;

    public XylistenreadMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // rvp_reading_page was mapped to 6, so bindings[6] must be the XypointreadPageWidget.
        // Changing the slot numbers in sViewsWithIds without updating these casts would put views
        // in the wrong fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.catalogueImg = (View) bindings[3];
        this.catalogueList = (View) bindings[2];
        this.ibReadingPlay = (ImageButton) bindings[8];
        this.layout1 = (PercentRelativeLayout) bindings[4];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // After this the root's plain tag is null, so bind rejects this root if it is passed in
        // again.
        this.rootLayout.setTag(null);
        this.modeLayout = (View) bindings[1];
        this.rvpReadingPage = (XypointreadPageWidget) bindings[6];
        this.tvDianduTranslate = (TextView) bindings[7];
        this.tvModuleTitle = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[9];
        // Registers the binding on its root; the next call marks it dirty and requests a pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            // Returns true for every id without keeping the value.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass consists only of clearing the flag under the lock; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XylistenreadMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XylistenreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and routes the root through bind's tag check.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xylistenread_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static XylistenreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XylistenreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Here DataBindingUtil builds the binding and, when attachToRoot is true, attaches the
        // inflated tree to root. The returned base type is cast to this class.
        return (XylistenreadMainActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xylistenread_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XylistenreadMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XylistenreadMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view, or a root already bound once, fails here with a RuntimeException whose
        // message shows the tag it found, such as null.
        if (!"layout/xylistenread_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XylistenreadMainActivityBinding(bindingComponent, view);
    }
}
