/*
 * Binds the person_grade_class_info layout, finding seven views by id in a single mapBindings walk
 * and exposing them as final fields; the root itself stays private. Callers get an instance from
 * the inflate overloads or from bind, and bind rejects any view whose tag does not name this
 * layout. No variables exist, so the binding's only state is a dirty mask: invalidateAll sets it
 * in the constructor, and executeBindings clears it without changing the views.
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
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

public class PersonGradeClassInfoBinding extends ViewDataBinding {

	/**
	 * Null because no included layouts with ids need their own nested bindings.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. For example, R.id.tv_change_class maps to 5, and the
     * constructor casts bindings[5] into tvChangeClass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_join_body, 1);
        sViewsWithIds.put(R.id.img_photo, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_join, 4);
        sViewsWithIds.put(R.id.tv_change_class, 5);
        sViewsWithIds.put(R.id.tv_change, 6);
        sViewsWithIds.put(R.id.my_grid, 7);
    }
    // views
    @NonNull
    public final SimpleDraweeView imgPhoto;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    /**
     * Typed as a ListView, so the my_grid element in the layout must be a ListView or the cast at
     * construction fails.
     */
    @NonNull
    public final android.widget.ListView myGrid;
    @NonNull
    public final PercentRelativeLayout prlJoinBody;
    @NonNull
    public final TextView tvChange;
    /**
     * Holds a PercentRelativeLayout, not a TextView; the cast of slot 5 depends on that.
     */
    @NonNull
    public final PercentRelativeLayout tvChangeClass;
    @NonNull
    public final TextView tvJoin;
    @NonNull
    public final TextView tvName;
    /**
     * All ones before construction finishes; bit 0 afterwards until a pass runs; 0 once
     * executeBindings has taken it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PersonGradeClassInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: index 0 for the root and indices 1 to 7 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgPhoto = (SimpleDraweeView) bindings[2];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The root's layout tag is no longer needed once mapping has read it, so it is cleared.
        this.mboundView0.setTag(null);
        this.myGrid = (android.widget.ListView) bindings[7];
        this.prlJoinBody = (PercentRelativeLayout) bindings[1];
        this.tvChange = (TextView) bindings[6];
        this.tvChangeClass = (PercentRelativeLayout) bindings[5];
        this.tvJoin = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        // Associates this binding with the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask under the lock first, then asks for a rebind, so the scheduled pass always
     * sees a nonzero mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever the mask is nonzero, which holds only between an invalidateAll and the
     * next executeBindings.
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

    /**
     * Stores nothing; true is returned for every variableId and value.
     */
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
     * Zeroing the mask inside the lock is the pass's only effect, since no expressions exist to
     * evaluate.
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
    public static PersonGradeClassInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot true adds the inflated tree to root; false only borrows root's layout
     * parameters.
     */
    @NonNull
    public static PersonGradeClassInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PersonGradeClassInfoBinding)DataBindingUtil.<PersonGradeClassInfoBinding>inflate(inflater, com.king.sysclearning.youxue.R.layout.person_grade_class_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonGradeClassInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent, so the inflated root keeps whatever default layout parameters inflation
     * gives it.
     */
    @NonNull
    public static PersonGradeClassInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.king.sysclearning.youxue.R.layout.person_grade_class_info, null, false), bindingComponent);
    }
    @NonNull
    public static PersonGradeClassInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonGradeClassInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Anything else, including a null
        // tag, raises a RuntimeException that quotes the actual tag.
        if (!"layout/person_grade_class_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonGradeClassInfoBinding(bindingComponent, view);
    }
}
