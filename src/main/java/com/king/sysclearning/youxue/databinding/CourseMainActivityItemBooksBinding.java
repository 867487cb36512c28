/*
 * Wraps one item view inflated from course_main_activity_item_books. The static tables assign
 * every view a slot in the array that mapBindings builds, and the constructor casts those slots
 * into fields. A loading layout included inside the mask FrameLayout becomes a child binding. The
 * item binds no variables, so invalidating, pending checks and each binding pass all reach that
 * child as well as this binding's single flag. The static inflate overloads and bind are the entry
 * points, and bind refuses roots that lack the expected tag.
 */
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

public class CourseMainActivityItemBooksBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots; slot 1, the mask FrameLayout, hosts the included loading layout, whose
        // binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"course_main_activity_item_books_loading"},
                new int[]{2},
                new int[]{R.layout.course_main_activity_item_books_loading});
        // Id lookups fill slots 3 to 7: frame image, default image, name text, buy image and the
        // divider line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_main_activity_item_frame, 3);
        sViewsWithIds.put(R.id.course_main_activity_item_default, 4);
        sViewsWithIds.put(R.id.course_main_activity_item_name, 5);
        sViewsWithIds.put(R.id.course_main_activity_item_buy, 6);
        sViewsWithIds.put(R.id.line, 7);
    }

    // views
    @NonNull
    public final SimpleDraweeView courseMainActivityItemBuy;
    @NonNull
    public final SimpleDraweeView courseMainActivityItemDefault;
    @NonNull
    public final SimpleDraweeView courseMainActivityItemFrame;
    @NonNull
    public final TextView courseMainActivityItemName;
    @NonNull
    public final View line;
    @NonNull
    public final FrameLayout maskLayout;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    /**
     * Loading-layout binding inside maskLayout; every invalidate and pending check on this item
     * also reaches it.
     */
    @Nullable
    private final CourseMainActivityItemBooksLoadingBinding mboundView1;
    public CourseMainActivityItemBooksBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.course_main_activity_item_name maps to 5, so bindings[5] becomes the
        // name TextView; a view of another type there fails the cast with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this. courseMainActivityItemBuy = (SimpleDraweeView) bindings[6];
        this. courseMainActivityItemDefault = (SimpleDraweeView) bindings[4];
        this. courseMainActivityItemFrame = (SimpleDraweeView) bindings[3];
        this. courseMainActivityItemName = (TextView) bindings[5];
        this. line = (View) bindings[7];
        this.maskLayout = (FrameLayout) bindings[1];
        // maskLayout and the root were reached by tag, so their tags are cleared; the views found
        // by id keep theirs.
        this.maskLayout.setTag(null);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CourseMainActivityItemBooksLoadingBinding) bindings[2];
        // Links the loading binding to this item binding as its container.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x1 and queues the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks the whole item dirty.
            mDirtyFlags = 0x1L;
        }
        // The loading child is invalidated too, so both rebind in the same pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The item still counts as pending while its loading child is, even after its own flag has
        // been cleared.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing share one lock, so an invalidateAll arriving from another
            // thread cannot be lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item has no expressions of its own; the pass only forwards to the loading binding.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CourseMainActivityItemBooksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityItemBooksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching the view if asked, and binds the result.
        return DataBindingUtil.<CourseMainActivityItemBooksBinding>inflate(inflater, R.layout.course_main_activity_item_books, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CourseMainActivityItemBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityItemBooksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks that the root is the right layout.
        return bind(inflater.inflate(R.layout.course_main_activity_item_books, null, false), bindingComponent);
    }
    @NonNull
    public static CourseMainActivityItemBooksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityItemBooksBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this item layout passes; for example, a null tag throws with "view tag
        // isn't correct on view:null".
        if (!"layout/course_main_activity_item_books_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseMainActivityItemBooksBinding(bindingComponent, view);
    }
}
