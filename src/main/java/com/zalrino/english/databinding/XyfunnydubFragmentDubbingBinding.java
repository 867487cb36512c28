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
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.ui.XyFunnydubViewPager;
import xl.kings.gif.ExtGifImageView;

/**
 * Holds the views of the dubbing fragment: the pager of dialogue lines inside its touch area,
 * the record button with its gif, and the remaining/preview counters. No variables are bound.
 */
public class XyfunnydubFragmentDubbingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below takes the slot its cast in the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_dialog, 1);
        sViewsWithIds.put(R.id.vp_dialog, 2);
        sViewsWithIds.put(R.id.tv_remain, 3);
        sViewsWithIds.put(R.id.tv_remain_title, 4);
        sViewsWithIds.put(R.id.ib_record, 5);
        sViewsWithIds.put(R.id.egiv_record_gif, 6);
        sViewsWithIds.put(R.id.tv_preview, 7);
        sViewsWithIds.put(R.id.tv_preview_title, 8);
    }
    // views
    @NonNull
    public final ExtGifImageView egivRecordGif;
    @NonNull
    public final ImageButton ibRecord;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlDialog;
    @NonNull
    public final TextView tvPreview;
    @NonNull
    public final TextView tvPreviewTitle;
    @NonNull
    public final TextView tvRemain;
    @NonNull
    public final TextView tvRemainTitle;
    @NonNull
    public final XyFunnydubViewPager vpDialog;
    /**
     * All bits start set, so a new binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public XyfunnydubFragmentDubbingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root plus the 8 id-bearing views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.egivRecordGif = (ExtGifImageView) bindings[6];
        this.ibRecord = (ImageButton) bindings[5];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The layout tag is only needed by bind(), so it is dropped once the root is mapped.
        this.mboundView0.setTag(null);
        this.prlDialog = (PercentRelativeLayout) bindings[1];
        this.tvPreview = (TextView) bindings[7];
        this.tvPreviewTitle = (TextView) bindings[8];
        this.tvRemain = (TextView) bindings[3];
        this.tvRemainTitle = (TextView) bindings[4];
        this.vpDialog = (XyFunnydubViewPager) bindings[2];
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
    public static XyfunnydubFragmentDubbingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubFragmentDubbingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<XyfunnydubFragmentDubbingBinding>inflate(inflater, R.layout.xyfunnydub_fragment_dubbing, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubFragmentDubbingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubFragmentDubbingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind().
        return bind(inflater.inflate(R.layout.xyfunnydub_fragment_dubbing, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubFragmentDubbingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubFragmentDubbingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from xyfunnydub_fragment_dubbing carries this tag.
        if (!"layout/xyfunnydub_fragment_dubbing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyfunnydubFragmentDubbingBinding(bindingComponent, view);
    }
}
