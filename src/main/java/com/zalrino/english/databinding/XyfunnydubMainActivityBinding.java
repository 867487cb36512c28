/*
 * Binds the views of a screen layout with a top bar holding a back button, a title, and a "my
 * record" text, followed by a video title and a container with a custom view pager. A static table
 * gives seven view ids the slots 1 to 7. The constructor asks mapBindings for eight slots, with
 * slot 0 as the root, and assigns each slot to a typed field. Each inflate overload and each bind
 * overload ends in that constructor, and bind checks the root's layout tag first. With no bound
 * variables, executeBindings only resets the dirty flags that invalidateAll sets.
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

public class XyfunnydubMainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_funnydub_topBar, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_my_record, 4);
        sViewsWithIds.put(R.id.tv_video_title, 5);
        sViewsWithIds.put(R.id.prl_videolist, 6);
        sViewsWithIds.put(R.id.vp_videolist, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlVideolist;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout rlFunnydubTopBar;
    @NonNull
    public final android.widget.TextView tvMyRecord;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvVideoTitle;
    @NonNull
    public final com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager vpVideolist;

    public XyfunnydubMainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 8 because the highest slot is 7 (vp_videolist, read into vpVideolist) and
        // the root sits at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ibBack = (android.widget.ImageButton) bindings[2];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // Dropping the root's plain tag removes the layout marker, so passing this root to bind
        // again would throw.
        this.mboundView0.setTag(null);
        this.prlVideolist = (com.king.percent.support.PercentRelativeLayout) bindings[6];
        this.rlFunnydubTopBar = (com.king.percent.support.PercentRelativeLayout) bindings[1];
        this.tvMyRecord = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvVideoTitle = (android.widget.TextView) bindings[5];
        this.vpVideolist = (com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager) bindings[7];
        // This records the binding on the root view so that it can be retrieved from that view
        // later.
        setRootTag(root);
        // The all-ones value from the field initialiser is already set by now. This call replaces
        // it with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing under the lock keeps this in step with the reads in hasPendingBindings
                // and executeBindings. requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, and only executeBindings brings the flags back
            // to 0.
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
    public static XyfunnydubMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.ixvolio.syslearning.R while the view ids come from
        // com.zalrino.english.R, so both must point at this one layout. With attachToRoot set to
        // true, the view is added to root.
        return (XyfunnydubMainActivityBinding)DataBindingUtil.<XyfunnydubMainActivityBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xyfunnydub_main_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with a null parent and then passed to bind, which checks its tag.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xyfunnydub_main_activity, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubMainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root marker of this layout passes. Any other tag, including null, raises a
        // RuntimeException that quotes the tag.
        if (!"layout/xyfunnydub_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyfunnydubMainActivityBinding(bindingComponent, view);
    }
}
