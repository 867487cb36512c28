/*
 * Wraps a root view inflated from xymainlist_catalogue_fragment and exposes its three id-bearing
 * children as public final fields. The static factories either inflate the layout or take an
 * existing view, check its layout tag in bind(), and then call the constructor. The constructor
 * maps the view tree into slots by sViewsWithIds and marks the binding dirty. The dirty flag is
 * the only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each under the instance lock. With no variables, a binding pass changes no view.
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;

/**
 * Holds the catalogue panel of the textbook home: the expandable list of units and lessons and
 * the two views that close the panel. XymainlistCatalogueListFragment gets them injected by name.
 * No variables are bound.
 */
public class XymainlistCatalogueFragmentBinding extends ViewDataBinding {

    /**
     * No include tags are mapped, so mapBindings fills only the root slot and the slots listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // btn_notic and tv_close both close the panel; pelv_content is the unit list.
        sViewsWithIds = new SparseIntArray();
        // The values are slot indexes in the array mapBindings returns, not view ids; changing one
        // means changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.btn_notic, 1);
        sViewsWithIds.put(R.id.tv_close, 2);
        sViewsWithIds.put(R.id.pelv_content, 3);
    }
    /**
     * -1L has every bit set, so a binding reads as pending from field initialization on; the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnNotic;
    @NonNull
    public final ExpandableListView pelvContent;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    public final TextView tvClose;

    public XymainlistCatalogueFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 + 1 = 4 slots, with slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast picks its slot by index, not by declaration order; if the view with that id is
        // another class, the constructor throws ClassCastException.
        this.btnNotic = (Button) bindings[1];
        this.pelvContent = (ExpandableListView) bindings[3];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // The layout tag has served its purpose once bind() has checked it, so it is cleared from
        // the root.
        this.rootLayout.setTag(null);
        this.tvClose = (TextView) bindings[2];
        setRootTag(root);
        // Called last, so the dirty bit is set and a rebind requested only after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any earlier bits are dropped, and 0x1 is the single bit this
                // layout uses.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass that ends in executeBindings.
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
            // Accepts any id and value and stores nothing, so callers always see success.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so nothing is observed and there is no change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a concurrent invalidateAll from being lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
        // parent before bind() checks its tag.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xymainlist_catalogue_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic call returns ViewDataBinding, and the cast narrows it; a binding of another
        // class for this layout would throw ClassCastException.
        return (XymainlistCatalogueFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xymainlist_catalogue_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XymainlistCatalogueFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the constant, so a view with a null tag fails the check instead of
        // throwing NullPointerException; the message then reads "view tag isn't correct on
        // view:null".
        if (!"layout/xymainlist_catalogue_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XymainlistCatalogueFragmentBinding(bindingComponent, view);
    }
}
