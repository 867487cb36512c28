/*
 * Maps the point-read layout's views into typed fields once, when the binding is built, and
 * afterwards keeps only a dirty flag, since nothing is bound. The inflate overloads build the view
 * tree and reach the constructor through bind, which first checks the root's layout tag. The
 * constructor reads views from the slot array that mapBindings fills, clears the root tag, links
 * the binding to the root and marks itself dirty. executeBindings later just clears that mark,
 * under the same lock that invalidateAll and hasPendingBindings use.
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
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xypointread.XypointreadPageWidget;

/**
 * Holds the point-read page of XypointreadMainFragment: the page-turning widget, the title, the
 * translation text and the three panels (modes, catalogue list, thumbnails) whose inner views the
 * panel classes look up by id themselves. No variables are bound.
 */
public class XypointreadMainActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 6. The panels' inner views are not mapped here.
        sViewsWithIds = new SparseIntArray();
        // Each number is the array index its field is read from in the constructor. A number
        // changed here without the matching cast there puts the wrong view in a field, or throws
        // ClassCastException if the types differ.
        sViewsWithIds.put(R.id.mode_layout, 1);
        sViewsWithIds.put(R.id.catalogue_list, 2);
        sViewsWithIds.put(R.id.catalogue_img, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rvp_reading_page, 5);
        sViewsWithIds.put(R.id.tv_diandu_translate, 6);
    }
    /**
     * -1 has all 64 bits set, so a new binding reports pending work before its first rebind;
     * invalidateAll narrows this to 0x1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final PercentRelativeLayout catalogueImg;
    @NonNull
    public final PercentRelativeLayout catalogueList;
    @NonNull
    public final PercentRelativeLayout modeLayout;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    public final XypointreadPageWidget rvpReadingPage;
    @NonNull
    public final TextView tvDianduTranslate;
    @NonNull
    public final TextView tvTitle;

    public XypointreadMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 + 1 = 7 slots, with slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Indexes follow the puts above: tv_title was put at 4, so bindings[4] becomes tvTitle,
        // and slot 0 is the root.
        this.catalogueImg = (PercentRelativeLayout) bindings[3];
        this.catalogueList = (PercentRelativeLayout) bindings[2];
        this.modeLayout = (PercentRelativeLayout) bindings[1];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // Once the layout tag is cleared, calling bind on this same root fails the tag check and
        // throws.
        this.rootLayout.setTag(null);
        this.rvpReadingPage = (XypointreadPageWidget) bindings[5];
        this.tvDianduTranslate = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first executeBindings pass, which, with no variables, only zeroes
        // mDirtyFlags.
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
            // Any nonzero value counts, so both the initial -1 and the 0x1 set by invalidateAll
            // report pending work until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables, so every id gets true and the value is not stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost
        // between the two steps; the copy is not used, as no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XypointreadMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XypointreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xypointread_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static XypointreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XypointreadMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, and the cast expects that
        // class to be this one.
        return (XypointreadMainActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xypointread_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XypointreadMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XypointreadMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag, such as one cleared by an earlier
        // constructor, ends in this RuntimeException, which names the tag, and not in a
        // NullPointerException.
        if (!"layout/xypointread_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XypointreadMainActivityBinding(bindingComponent, view);
    }
}
