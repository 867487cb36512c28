/*
 * Wraps the view tree of the person_grade_activity_join_classed layout, finding its seven
 * id-bearing views once and keeping them in final fields. The static inflate overloads either let
 * DataBindingUtil build the binding or inflate the layout themselves and pass the root to bind.
 * bind checks the root's layout tag before the constructor maps the views. The layout declares no
 * variables or expressions, so the dirty flags only record that one initial pass is pending, and
 * executeBindings clears them without touching any view.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

public class PersonGradeActivityJoinClassedBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * these seven entries fill slots 1 to 7. For example, R.id.tv_name goes to slot 4, which the
     * constructor reads into tvName.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_join_body, 1);
        sViewsWithIds.put(R.id.img_layout, 2);
        sViewsWithIds.put(R.id.img_photo, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.img_tone, 5);
        sViewsWithIds.put(R.id.tv_join, 6);
        sViewsWithIds.put(R.id.my_grid, 7);
    }
    // views
    @NonNull
    public final PercentRelativeLayout imgLayout;
    @NonNull
    public final SimpleDraweeView imgPhoto;
    @NonNull
    public final android.widget.ImageView imgTone;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final android.widget.GridView myGrid;
    @NonNull
    public final PercentRelativeLayout prlJoinBody;
    @NonNull
    public final TextView tvJoin;
    @NonNull
    public final TextView tvName;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 0, and
     * executeBindings zeroes it. Every read and write is done under synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PersonGradeActivityJoinClassedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed here means no observable fields are tracked, so onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0);
        // Size 8 is the root plus the seven ids in sViewsWithIds, so any id added to that map must
        // also raise this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgLayout = (PercentRelativeLayout) bindings[2];
        this.imgPhoto = (SimpleDraweeView) bindings[3];
        this.imgTone = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Removes the layout tag that bind checked, now that the views have been mapped.
        this.mboundView0.setTag(null);
        this.myGrid = (android.widget.GridView) bindings[7];
        this.prlJoinBody = (PercentRelativeLayout) bindings[1];
        this.tvJoin = (TextView) bindings[6];
        this.tvName = (TextView) bindings[4];
        // Stores this binding on the root view so that DataBindingUtil can later look it up from
        // that view.
        setRootTag(root);
        // Marks the single initial pass as pending and schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings zeroes the flags; after that it returns
     * false until invalidateAll is called again.
     */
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

    /**
     * Takes and clears the flags under the lock. The layout has no expressions, so a pass leaves
     * every view as it was inflated.
     */
    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    }
    @NonNull
    public static PersonGradeActivityJoinClassedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds the binding through its mapper. When
     * attachToRoot is false, root only supplies the layout parameters.
     */
    @NonNull
    public static PersonGradeActivityJoinClassedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PersonGradeActivityJoinClassedBinding)DataBindingUtil.<PersonGradeActivityJoinClassedBinding>inflate(inflater, com.king.sysclearning.youxue.R.layout.person_grade_activity_join_classed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonGradeActivityJoinClassedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container; the result is then validated by bind.
     */
    @NonNull
    public static PersonGradeActivityJoinClassedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.king.sysclearning.youxue.R.layout.person_grade_activity_join_classed, null, false), bindingComponent);
    }
    @NonNull
    public static PersonGradeActivityJoinClassedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeActivityJoinClassedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check runs the equals call on the string literal, so a view with no tag fails
        // without throwing a NullPointerException, and the message then shows null.
        if (!"layout/person_grade_activity_join_classed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonGradeActivityJoinClassedBinding(bindingComponent, view);
    }
}
