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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.king.sysclearning.youxue.R;

/**
 * Download state overlay of a course book row: matte, pause icon and progress ring.
 * CourseMainItemHolder finds these views by id through the row root.
 */
public class CourseMainActivityItemBooksLoadingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; slots 1 to 3 are the views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_matte, 1);
        sViewsWithIds.put(R.id.iv_pause, 2);
        sViewsWithIds.put(R.id.iv_progress, 3);
    }
    // views
    @NonNull
    public final View ivMatte;
    @NonNull
    public final ImageView ivPause;
    @NonNull
    public final CircleProgressBar ivProgress;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * All bits start set, so a new binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CourseMainActivityItemBooksLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivMatte = (View) bindings[1];
        this.ivPause = (ImageView) bindings[2];
        this.ivProgress = (CircleProgressBar) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The layout tag is only needed by bind(), so it is dropped once the root is mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The layout has no variables, so 0x1 is the only flag bit.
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
        // this layout has no binding variables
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
            // Nothing is bound to expressions, so a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CourseMainActivityItemBooksLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityItemBooksLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CourseMainActivityItemBooksLoadingBinding>inflate(inflater, R.layout.course_main_activity_item_books_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CourseMainActivityItemBooksLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityItemBooksLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind().
        return bind(inflater.inflate(R.layout.course_main_activity_item_books_loading, null, false), bindingComponent);
    }
    @NonNull
    public static CourseMainActivityItemBooksLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityItemBooksLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from course_main_activity_item_books_loading carries this tag.
        if (!"layout/course_main_activity_item_books_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseMainActivityItemBooksLoadingBinding(bindingComponent, view);
    }
}
