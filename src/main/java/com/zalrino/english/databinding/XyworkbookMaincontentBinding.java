/*
 * Binds the root layout and its four views with ids (the list and three buttons) to typed fields,
 * with no variables or observable fields. The static inflate overloads inflate the layout and pass
 * the result to bind, which checks the root's tag before constructing. The constructor maps the
 * views into slots, stores them in the fields and marks the binding dirty. mDirtyFlags is shared
 * under the object's lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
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
import android.widget.ListView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;

/**
 * Holds the workbook item list and its previous / play-pause / next buttons
 * (XyworkbookMainFragment). No variables are bound.
 */
public class XyworkbookMaincontentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the page list, slots 2 to 4 the player buttons under it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.ib_exercise_previous, 2);
        sViewsWithIds.put(R.id.ib_exercise_play, 3);
        sViewsWithIds.put(R.id.ib_exercise_next, 4);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageButton ibExerciseNext;
    @NonNull
    public final ImageButton ibExercisePlay;
    @NonNull
    public final ImageButton ibExercisePrevious;
    @NonNull
    public final ListView list;
    @NonNull
    private final PercentRelativeLayout rootLayout;

    public XyworkbookMaincontentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false
        // for every field.
        super(bindingComponent, root, 0);
        // 4 + 1 = 5 slots, with slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ibExerciseNext = (ImageButton) bindings[4];
        this.ibExercisePlay = (ImageButton) bindings[3];
        this.ibExercisePrevious = (ImageButton) bindings[2];
        this.list = (ListView) bindings[1];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // Once the views are mapped, the tag that bind checked is cleared; setRootTag then ties
        // the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, as there are no variables; requestRebind then
                // schedules executeBindings.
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
            // No variables exist, so nothing is stored, and the result is true for every id.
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
            // Reading and clearing the flags inside one lock means an invalidateAll that comes
            // after this block is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XyworkbookMaincontentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyworkbookMaincontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root view is not attached to any
        // container.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xyworkbook_maincontent, null, false), bindingComponent);
    }
    @NonNull
    public static XyworkbookMaincontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyworkbookMaincontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the new views are added to root; with it false, root only
        // supplies layout params.
        return (XyworkbookMaincontentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xyworkbook_maincontent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyworkbookMaincontentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyworkbookMaincontentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from this layout carries the tag "layout/xyworkbook_maincontent_0"; any
        // other tag, or a null one, throws.
        if (!"layout/xyworkbook_maincontent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XyworkbookMaincontentBinding(bindingComponent, view);
    }
}
