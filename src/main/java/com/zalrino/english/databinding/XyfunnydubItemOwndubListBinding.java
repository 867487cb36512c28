/*
 * Binds the views of a list item layout that contains a day and month date block, an upper area
 * with a video image, and a lower area with a title, a share label between two lines, a check
 * button, and a score image. A static table assigns fourteen view ids to slots 1 to 14, and the
 * constructor asks mapBindings for a fifteen-slot array whose slot 0 is the root. It then casts
 * each slot into a public field. The static inflate and bind overloads all reach that constructor,
 * and bind refuses any view whose tag is not this layout's root marker. No variables exist, so the
 * dirty-flag methods only record whether a rebind is pending.
 */
package com.zalrino.english.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.english.R;

public class XyfunnydubItemOwndubListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.prl_time, 2);
        sViewsWithIds.put(R.id.tv_day, 3);
        sViewsWithIds.put(R.id.tv_month, 4);
        sViewsWithIds.put(R.id.iv_triangle, 5);
        sViewsWithIds.put(R.id.prl_up, 6);
        // Only this id is taken from com.ixvolio.syslearning.R. It must still be the id on the view
        // in this layout, or slot 7 is never filled.
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.sdv_video_img, 7);
        sViewsWithIds.put(R.id.prl_down, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.line_left, 10);
        sViewsWithIds.put(R.id.tv_share, 11);
        sViewsWithIds.put(R.id.line_right, 12);
        sViewsWithIds.put(R.id.ib_check, 13);
        sViewsWithIds.put(R.id.iv_score, 14);
    }
    // views
    @NonNull
    public final android.widget.ImageButton ibCheck;
    @NonNull
    public final android.widget.ImageView ivScore;
    @NonNull
    public final android.widget.ImageView ivTriangle;
    @NonNull
    public final android.view.View lineLeft;
    @NonNull
    public final android.view.View lineRight;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlDown;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlTime;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlUp;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvVideoImg;
    @NonNull
    public final android.view.View space;
    @NonNull
    public final android.widget.TextView tvDay;
    @NonNull
    public final android.widget.TextView tvMonth;
    @NonNull
    public final android.widget.TextView tvShare;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Slots are read in field-name order rather than slot order. For example, ibCheck takes slot
     * 13 and ivScore takes slot 14, the last one.
     */
    public XyfunnydubItemOwndubListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 15, which is the highest slot (14, iv_score) plus slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ibCheck = (android.widget.ImageButton) bindings[13];
        this.ivScore = (android.widget.ImageView) bindings[14];
        this.ivTriangle = (android.widget.ImageView) bindings[5];
        this.lineLeft = (android.view.View) bindings[10];
        this.lineRight = (android.view.View) bindings[12];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // The root's plain tag held the layout marker that bind checks, and it is cleared here. A
        // later bind call on this same view then throws.
        this.mboundView0.setTag(null);
        this.prlDown = (com.king.percent.support.PercentRelativeLayout) bindings[8];
        this.prlTime = (com.king.percent.support.PercentRelativeLayout) bindings[2];
        this.prlUp = (com.king.percent.support.PercentRelativeLayout) bindings[6];
        this.sdvVideoImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.space = (android.view.View) bindings[1];
        this.tvDay = (android.widget.TextView) bindings[3];
        this.tvMonth = (android.widget.TextView) bindings[4];
        this.tvShare = (android.widget.TextView) bindings[11];
        this.tvTitle = (android.widget.TextView) bindings[9];
        // This keeps this binding reachable from the root view through DataBindingUtil.
        setRootTag(root);
        // At this point mDirtyFlags still holds its all-ones initial value, because field
        // initialisers run right after super. This call sets it to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty bit is written under the lock shared with hasPendingBindings and
                // executeBindings. requestRebind is then called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true whenever any dirty bit is set, which means right after construction
        // or invalidateAll and until executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static XyfunnydubItemOwndubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component the application registered, and that may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubItemOwndubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.ixvolio.syslearning.R, the same package as the
        // sdv_video_img id in the table above. DataBindingUtil then creates the binding for the
        // inflated root.
        return (XyfunnydubItemOwndubListBinding)DataBindingUtil.<XyfunnydubItemOwndubListBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xyfunnydub_item_owndub_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubItemOwndubListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubItemOwndubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and unattached, and it still passes through the
        // tag check in bind.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xyfunnydub_item_owndub_list, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubItemOwndubListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubItemOwndubListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root marker is accepted. A null tag or the tag of another layout
        // makes the method throw, and the message includes the tag found.
        if (!"layout/xyfunnydub_item_owndub_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyfunnydubItemOwndubListBinding(bindingComponent, view);
    }
}
