/*
 * Wraps a view tree inflated from course_main_activity. The static tables tell mapBindings which
 * array slot each view lands in, and the constructor copies those slots into typed fields. The
 * version-picker layout included inside the popup container is held as a child binding. No
 * variables are bound here, so rebinding is only a dirty-flag handshake: invalidateAll sets the
 * flag and invalidates the child, requestRebind schedules a pass, and executeBindings clears the
 * flag and forwards the pass to the child. Instances come from the static inflate and bind
 * factories.
 */
package com.king.sysclearning.youxue.databinding;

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

import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.youxue.R;

public class CourseMainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 5 to match the bindings array; slot 1 (the popup container) hosts the included
        // version layout, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"course_main_activity_version"},
                new int[]{2},
                new int[]{R.layout.course_main_activity_version});
        // These views are found by id rather than by tag: recyclerView goes to slot 3 and the
        // shadow to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.versionPopupWindowShadow, 4);
    }

    // views
    @NonNull
    private final PercentFrameLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Child binding whose invalidation and pending state are folded into this binding's own.
     */
    @Nullable
    private final CourseMainActivityVersionBinding mboundView1;
    @NonNull
    public final PercentLinearLayout versionPopupWindow;
    @NonNull
    public final PercentFrameLayout versionPopupWindowShadow;
    public CourseMainActivityBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot layout: 0 root, 1 popup container, 2 included binding, 3 and 4 the id lookups; the
        // casts below depend on these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        // The root and slot 1 were reached through their tags, so those tags are cleared; the
        // id-found views keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CourseMainActivityVersionBinding) bindings[2];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView1);
        this.recyclerView = (RecyclerView) bindings[3];
        this.versionPopupWindow = (PercentLinearLayout) bindings[1];
        this.versionPopupWindow.setTag(null);
        this.versionPopupWindowShadow = (PercentFrameLayout) bindings[4];
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; setting it marks the whole layout dirty.
            mDirtyFlags = 0x1L;
        }
        // The included layout is invalidated as well, so both are rebound in the same pass.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flag is already clear.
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
            // Read and reset share one lock, so an invalidateAll from another thread cannot slip
            // in between them and be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass only pushes on to the included binding.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static CourseMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and then binds the resulting view.
        return DataBindingUtil.<CourseMainActivityBinding>inflate(inflater, R.layout.course_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CourseMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so bind is what checks that the root is the expected one.
        return bind(inflater.inflate(R.layout.course_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static CourseMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseMainActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; for example, an untagged view throws with
        // "view tag isn't correct on view:null".
        if (!"layout/course_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseMainActivityBinding(bindingComponent, view);
    }
}
