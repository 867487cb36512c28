package com.zalrino.english.databinding;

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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;

/**
 * Holds the views of the dub result screen (XyFunnydubResultActivity): the composed video, the
 * user's photo, name and time, the score, the per-line list and the save/publish bar. No
 * variables are bound; the activity gets these views by field name.
 */
public class XyfunnydubActivityRanklistVideodetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id below takes the slot its cast in the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.prl_video, 2);
        sViewsWithIds.put(R.id.img_photo, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_resut, 6);
        sViewsWithIds.put(R.id.tv_resut, 7);
        sViewsWithIds.put(R.id.rv_detail, 8);
        sViewsWithIds.put(R.id.prl_public_and_share, 9);
        sViewsWithIds.put(R.id.ib_save, 10);
        sViewsWithIds.put(R.id.btn_publish, 11);
    }
    // views
    @NonNull
    public final Button btnPublish;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton ibSave;
    @NonNull
    public final SimpleDraweeView imgPhoto;
    @NonNull
    public final ImageView ivResut;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    public final PercentRelativeLayout prlPublicAndShare;
    @NonNull
    public final PercentRelativeLayout prlVideo;
    @NonNull
    public final RecyclerView rvDetail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvResut;
    @NonNull
    public final TextView tvTime;
    /**
     * All bits start set, so a new binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public XyfunnydubActivityRanklistVideodetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root plus the 11 id-bearing views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnPublish = (Button) bindings[11];
        this.ibBack = (ImageButton) bindings[1];
        this.ibSave = (ImageButton) bindings[10];
        this.imgPhoto = (SimpleDraweeView) bindings[3];
        this.ivResut = (ImageView) bindings[6];
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // The layout tag is only needed by bind(), so it is dropped once the root is mapped.
        this.mboundView0.setTag(null);
        this.prlPublicAndShare = (PercentRelativeLayout) bindings[9];
        this.prlVideo = (PercentRelativeLayout) bindings[2];
        this.rvDetail = (RecyclerView) bindings[8];
        this.tvName = (TextView) bindings[4];
        this.tvResut = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[5];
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
    public static XyfunnydubActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<XyfunnydubActivityRanklistVideodetailBinding>inflate(inflater, R.layout.xyfunnydub_activity_ranklist_videodetail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubActivityRanklistVideodetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind().
        return bind(inflater.inflate(R.layout.xyfunnydub_activity_ranklist_videodetail, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubActivityRanklistVideodetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubActivityRanklistVideodetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from xyfunnydub_activity_ranklist_videodetail carries this tag.
        if (!"layout/xyfunnydub_activity_ranklist_videodetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyfunnydubActivityRanklistVideodetailBinding(bindingComponent, view);
    }
}
