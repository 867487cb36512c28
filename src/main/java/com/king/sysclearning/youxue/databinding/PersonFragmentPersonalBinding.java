/*
 * Wraps the view tree of person_fragment_personal and gives typed access to its fifteen id-bearing
 * views. The constructor asks mapBindings for a 16-slot array, and the static id table decides
 * each view's slot. The constructor then casts each slot into a public field. There are no
 * included layouts and no variables, so the binding lifecycle reduces to one dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it. Callers obtain instances through the inflate overloads or bind, and bind rejects
 * views that are not the root of this layout.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.youxue.R;

public class PersonFragmentPersonalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so there is no child binding to invalidate, check or forward to.
        sIncludes = null;
        // Fifteen id lookups fill slots 1 to 15; slot 0 is the root, which gives the 16-slot array
        // built below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentPanel, 1);
        sViewsWithIds.put(R.id.ib_personal_center_back, 2);
        sViewsWithIds.put(R.id.iv_personal_center_head, 3);
        sViewsWithIds.put(R.id.personal_nickname_layout, 4);
        sViewsWithIds.put(R.id.tv_personal_center_name, 5);
        sViewsWithIds.put(R.id.iv_personal_edit, 6);
        sViewsWithIds.put(R.id.tv_personal_invite_num, 7);
        sViewsWithIds.put(R.id.layout_personal_invite, 8);
        sViewsWithIds.put(R.id.personal_invite_word, 9);
        sViewsWithIds.put(R.id.personal_invite_word_add, 10);
        sViewsWithIds.put(R.id.lv_personal_center_content, 11);
        sViewsWithIds.put(R.id.guide_layout, 12);
        sViewsWithIds.put(R.id.mask_top, 13);
        sViewsWithIds.put(R.id.guide_btn, 14);
        sViewsWithIds.put(R.id.icon_point, 15);
    }

    // views
    @NonNull
    public final PercentRelativeLayout contentPanel;
    @NonNull
    public final TextView guideBtn;
    @NonNull
    public final PercentRelativeLayout guideLayout;
    @NonNull
    public final ImageButton ibPersonalCenterBack;
    @NonNull
    public final ImageView iconPoint;
    @NonNull
    public final SimpleDraweeView ivPersonalCenterHead;
    @NonNull
    public final ImageView ivPersonalEdit;
    @NonNull
    public final PercentLinearLayout layoutPersonalInvite;
    @NonNull
    public final RecyclerView lvPersonalCenterContent;
    @NonNull
    public final View maskTop;
    /**
     * Root layout in slot 0, kept private; only the id-bearing views are exposed.
     */
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final TextView personalInviteWord;
    @NonNull
    public final ImageView personalInviteWordAdd;
    @NonNull
    public final PercentLinearLayout personalNicknameLayout;
    @NonNull
    public final TextView tvPersonalCenterName;
    @NonNull
    public final TextView tvPersonalInviteNum;
    public PersonFragmentPersonalBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.guide_btn maps to 14, so bindings[14] is cast to the TextView
        // guideBtn; a view of another type there fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this. contentPanel = (PercentRelativeLayout) bindings[1];
        this. guideBtn = (TextView) bindings[14];
        this. guideLayout = (PercentRelativeLayout) bindings[12];
        this. ibPersonalCenterBack = (ImageButton) bindings[2];
        this. iconPoint = (ImageView) bindings[15];
        this. ivPersonalCenterHead = (SimpleDraweeView) bindings[3];
        this. ivPersonalEdit = (ImageView) bindings[6];
        this. layoutPersonalInvite = (PercentLinearLayout) bindings[8];
        this. lvPersonalCenterContent = (RecyclerView) bindings[11];
        this. maskTop = (View) bindings[13];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Only the root was reached by its tag, so only that tag is cleared.
        this.mboundView0.setTag(null);
        this. personalInviteWord = (TextView) bindings[9];
        this. personalInviteWordAdd = (ImageView) bindings[10];
        this. personalNicknameLayout = (PercentLinearLayout) bindings[4];
        this. tvPersonalCenterName = (TextView) bindings[5];
        this. tvPersonalInviteNum = (TextView) bindings[7];
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag in use; setting it marks the whole layout dirty.
            mDirtyFlags = 0x1L;
        }
        // Schedules a later pass that clears the flag through executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child binding, the answer rests on this flag alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so there is no id to match and a
        // field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock ends the pending state; the layout has no expressions, so
            // nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static PersonFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching the view if asked, and binds the result.
        return DataBindingUtil.<PersonFragmentPersonalBinding>inflate(inflater, R.layout.person_fragment_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root's tag.
        return bind(inflater.inflate(R.layout.person_fragment_personal, null, false), bindingComponent);
    }
    @NonNull
    public static PersonFragmentPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PersonFragmentPersonalBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the root of person_fragment_personal passes; for example, a null tag throws with
        // "view tag isn't correct on view:null".
        if (!"layout/person_fragment_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonFragmentPersonalBinding(bindingComponent, view);
    }
}
