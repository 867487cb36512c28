/*
 * Binds the views of a screen layout with a top bar holding a back button, a title, and an edit
 * text, and below it a wave image, a tab layout, a divider line, a custom view pager, and a delete
 * panel with a count text. A static table gives ten view ids the slots 1 to 10. The constructor
 * gets an eleven-slot array from mapBindings, keeps slot 0 as the root, and casts the other slots
 * into public fields. The factory methods all build the binding through the constructor, with bind
 * first matching the root's layout tag. No variable is bound, and the dirty flags only mark a
 * pending rebind.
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

public class XyfunnydubOwndubActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.prl_top_bar, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_edit, 4);
        sViewsWithIds.put(R.id.sdv_wave, 5);
        sViewsWithIds.put(R.id.tl_dub_title, 6);
        sViewsWithIds.put(R.id.v_line, 7);
        sViewsWithIds.put(R.id.vp_content, 8);
        sViewsWithIds.put(R.id.prl_delete, 9);
        sViewsWithIds.put(R.id.tv_delete_num, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlDelete;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlTopBar;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvWave;
    @NonNull
    public final android.support.design.widget.TabLayout tlDubTitle;
    @NonNull
    public final android.widget.TextView tvDeleteNum;
    @NonNull
    public final android.widget.TextView tvEdit;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vLine;
    @NonNull
    public final com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager vpContent;

    public XyfunnydubOwndubActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 11, which is the highest slot (10) plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ibBack = (android.widget.ImageButton) bindings[2];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // After the layout marker is removed from the root's tag, a second bind call on this view
        // no longer passes the check.
        this.mboundView0.setTag(null);
        this.prlDelete = (com.king.percent.support.PercentRelativeLayout) bindings[9];
        this.prlTopBar = (com.king.percent.support.PercentRelativeLayout) bindings[1];
        this.sdvWave = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.tlDubTitle = (android.support.design.widget.TabLayout) bindings[6];
        this.tvDeleteNum = (android.widget.TextView) bindings[10];
        this.tvEdit = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.vLine = (android.view.View) bindings[7];
        this.vpContent = (com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager) bindings[8];
        // This ties the binding to its root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // The field initialiser has already set mDirtyFlags to all ones. This call sets it to 1
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written while holding the lock that the other flag readers also
                // take, and the rebind is requested after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true from construction or invalidateAll until executeBindings resets
            // the flags.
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
    public static XyfunnydubOwndubActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubOwndubActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id is taken from com.ixvolio.syslearning.R and the view ids from
        // com.zalrino.english.R, so the two must describe the same layout. The root is attached
        // only when attachToRoot is true.
        return (XyfunnydubOwndubActivityBinding)DataBindingUtil.<XyfunnydubOwndubActivityBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xyfunnydub_owndub_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubOwndubActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubOwndubActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and unattached, then checked and wrapped by bind.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xyfunnydub_owndub_activity, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubOwndubActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubOwndubActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is anything other than this layout's root marker, including null, makes
        // the method throw before any binding is built.
        if (!"layout/xyfunnydub_owndub_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyfunnydubOwndubActivityBinding(bindingComponent, view);
    }
}
