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

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;

/**
 * Holds the views of the dub process screen (XyFunnydubDubProcessActivity): the back button, the
 * video area and the container the dubbing fragment is placed in. No variables are bound.
 */
public class XyfunnydubFragmentDubProcessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below takes the slot its cast in the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.prl_video, 2);
        sViewsWithIds.put(R.id.prl_fragment, 3);
    }
    // views
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlFragment;
    @NonNull
    public final PercentRelativeLayout prlVideo;
    /**
     * All bits start set, so a new binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public XyfunnydubFragmentDubProcessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the 3 id-bearing views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ibBack = (ImageButton) bindings[1];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The layout tag is only needed by bind(), so it is dropped once the root is mapped.
        this.mboundView0.setTag(null);
        this.prlFragment = (PercentRelativeLayout) bindings[3];
        this.prlVideo = (PercentRelativeLayout) bindings[2];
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
    public static XyfunnydubFragmentDubProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubFragmentDubProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<XyfunnydubFragmentDubProcessBinding>inflate(inflater, R.layout.xyfunnydub_fragment_dub_process, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubFragmentDubProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubFragmentDubProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind().
        return bind(inflater.inflate(R.layout.xyfunnydub_fragment_dub_process, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubFragmentDubProcessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubFragmentDubProcessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from xyfunnydub_fragment_dub_process carries this tag.
        if (!"layout/xyfunnydub_fragment_dub_process_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyfunnydubFragmentDubProcessBinding(bindingComponent, view);
    }
}
