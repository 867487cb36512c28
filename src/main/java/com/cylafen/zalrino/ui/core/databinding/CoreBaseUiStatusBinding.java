/*
 * Exposes the views of the core_base_ui_status layout: a RelativeLayout root, an error group and a
 * progress group. Each group is a LinearLayout, an ImageView and a TextView. bind checks the
 * root's layout tag, and the constructor maps the tree into a seven-slot array and casts each slot
 * to its field. A dirty word under the instance lock tracks a pending rebind, but executeBindings
 * only clears that word.
 */
package com.cylafen.zalrino.ui.core.databinding;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.english.R;

public class CoreBaseUiStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots come in groups of three: 1 to 3 for the error views and 4 to 6 for the progress views,
     * with slot 0 being the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView imgErr;
    @NonNull
    public final TextView imgErrDesc;
    @NonNull
    public final ImageView imgProgress;
    @NonNull
    public final TextView imgProgressDesc;
    @NonNull
    public final LinearLayout llErrorRefresh;
    @NonNull
    public final LinearLayout llProgressBar;
    /**
     * Private handle on the root; the constructor only clears its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Pending-rebind word: -1 at the start, 1 after invalidateAll and 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_error_refresh, 1);
        sViewsWithIds.put(com.cylafen.zalrino.ui.core.R.id.img_err, 2);
        sViewsWithIds.put(com.cylafen.zalrino.ui.core.R.id.img_err_desc, 3);
        sViewsWithIds.put(R.id.ll_progress_bar, 4);
        sViewsWithIds.put(R.id.img_progress, 5);
        sViewsWithIds.put(com.cylafen.zalrino.ui.core.R.id.img_progress_desc, 6);
    }

    public CoreBaseUiStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots; for example, the view with id img_progress lands in bindings[5] and is cast
        // to ImageView.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgErr = (ImageView) bindings[2];
        this.imgErrDesc = (TextView) bindings[3];
        this.imgProgress = (ImageView) bindings[5];
        this.imgProgressDesc = (TextView) bindings[6];
        this.llErrorRefresh = (LinearLayout) bindings[1];
        this.llProgressBar = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag before setRootTag puts this binding on the root.
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        // Leaves a rebind pending from the moment of construction.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Reports true until the scheduled executeBindings has cleared the word.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts any id and value without storing either.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the dirty word under the lock; no view is updated here, so a rebind only
     * makes hasPendingBindings return false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static CoreBaseUiStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseUiStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CoreBaseUiStatusBinding) DataBindingUtil.inflate(inflater, R.layout.core_base_ui_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CoreBaseUiStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, leaving bind's tag check to reject a view from the wrong
     * layout.
     */
    @NonNull
    public static CoreBaseUiStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.core_base_ui_status, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CoreBaseUiStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoreBaseUiStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the check and raises a RuntimeException that includes the
        // tag.
        if (!"layout/core_base_ui_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CoreBaseUiStatusBinding(bindingComponent, view);
        }
    }
}
