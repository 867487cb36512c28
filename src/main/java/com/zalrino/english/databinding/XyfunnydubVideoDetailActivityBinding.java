/*
 * Binds the video detail screen's layout by walking its view tree once and putting twenty-four
 * id'd views plus the root into final fields. No variables or observable fields are bound. The
 * dirty-flag cycle therefore only tracks whether a pass is pending and never writes to a view:
 * invalidateAll marks the binding dirty, requestRebind schedules executeBindings, and
 * executeBindings clears the flag. Instances come from the static inflate and bind methods. The
 * two-argument inflate and both bind methods reach the constructor only after the root's layout
 * tag has been checked.
 */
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;

public class XyfunnydubVideoDetailActivityBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
        // root, so ids use slots 1 to 24 and the constructor asks for 25 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prl_video, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.prl_info, 3);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.iv_resut, 4);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.tv_resut, 5);
        sViewsWithIds.put(R.id.pll_dialog_score, 6);
        sViewsWithIds.put(R.id.tv_perfect_num, 7);
        sViewsWithIds.put(R.id.tv_perfect, 8);
        sViewsWithIds.put(R.id.tv_excellent_num, 9);
        sViewsWithIds.put(R.id.tv_excellent, 10);
        sViewsWithIds.put(R.id.tv_great_num, 11);
        sViewsWithIds.put(R.id.tv_great, 12);
        sViewsWithIds.put(R.id.tv_good_num, 13);
        sViewsWithIds.put(R.id.tv_good, 14);
        sViewsWithIds.put(R.id.v_line, 15);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.img_photo, 16);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.tv_name, 17);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.tv_time, 18);
        sViewsWithIds.put(R.id.iv_dianzan, 19);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.tv_dianzan, 20);
        sViewsWithIds.put(R.id.ib_share, 21);
        sViewsWithIds.put(R.id.prl_to_dub, 22);
        sViewsWithIds.put(com.ixvolio.syslearning.R.id.v_bottom_line, 23);
        sViewsWithIds.put(R.id.btn_to_dub, 24);
    }
    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true before the first
     * executeBindings. Afterwards only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnToDub;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageButton ibShare;
    @NonNull
    public final SimpleDraweeView imgPhoto;
    @NonNull
    public final ImageView ivDianzan;
    @NonNull
    public final ImageView ivResut;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    public final PercentLinearLayout pllDialogScore;
    @NonNull
    public final PercentRelativeLayout prlInfo;
    @NonNull
    public final PercentRelativeLayout prlToDub;
    /**
     * Unlike the other views, this field is nullable and typed only as View, so code using it must
     * null-check it and cast it to the concrete type itself.
     */
    @Nullable
    public final View prlVideo;
    @NonNull
    public final TextView tvDianzan;
    @NonNull
    public final TextView tvExcellent;
    @NonNull
    public final TextView tvExcellentNum;
    @NonNull
    public final TextView tvGood;
    @NonNull
    public final TextView tvGoodNum;
    @NonNull
    public final TextView tvGreat;
    @NonNull
    public final TextView tvGreatNum;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPerfect;
    @NonNull
    public final TextView tvPerfectNum;
    @NonNull
    public final TextView tvResut;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vBottomLine;
    @NonNull
    public final View vLine;

    public XyfunnydubVideoDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to listen to, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Each index below must match the value its id got in sViewsWithIds. For example,
        // btn_to_dub was given 24, so bindings[24] is cast to Button. If the two disagree, the
        // result is a ClassCastException or the wrong view in a field.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnToDub = (Button) bindings[24];
        this.ibBack = (ImageButton) bindings[2];
        this.ibShare = (ImageButton) bindings[21];
        this.imgPhoto = (SimpleDraweeView) bindings[16];
        this.ivDianzan = (ImageView) bindings[19];
        this.ivResut = (ImageView) bindings[4];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // Clears the plain layout tag that bind checks, so calling bind again on this same root
        // fails the tag check.
        this.rootLayout.setTag(null);
        this.pllDialogScore = (PercentLinearLayout) bindings[6];
        this.prlInfo = (PercentRelativeLayout) bindings[3];
        this.prlToDub = (PercentRelativeLayout) bindings[22];
        this.prlVideo = (View) bindings[1];
        this.tvDianzan = (TextView) bindings[20];
        this.tvExcellent = (TextView) bindings[10];
        this.tvExcellentNum = (TextView) bindings[9];
        this.tvGood = (TextView) bindings[14];
        this.tvGoodNum = (TextView) bindings[13];
        this.tvGreat = (TextView) bindings[12];
        this.tvGreatNum = (TextView) bindings[11];
        this.tvName = (TextView) bindings[17];
        this.tvPerfect = (TextView) bindings[8];
        this.tvPerfectNum = (TextView) bindings[7];
        this.tvResut = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[18];
        this.vBottomLine = (View) bindings[23];
        this.vLine = (View) bindings[15];
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and requests a first pass right away, though executeBindings has
        // nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; there is no per-variable bit because the class holds
                // no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after every
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports every variable id as accepted without storing the value, so setting one
            // changes nothing on screen.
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
            // Reading and clearing under the same lock means a concurrent invalidateAll is either
            // handled by this pass or leaves the flag set for the next one. The copied value is
            // not used afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XyfunnydubVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component. The parent passed further down is null, so the returned root
        // is not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are applied.
        // The new root then goes through bind's tag check.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xyfunnydub_video_detail_activity, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Leaves tree creation to DataBindingUtil and casts its ViewDataBinding result. The cast
        // throws ClassCastException if the layout resolves to another binding class.
        return (XyfunnydubVideoDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xyfunnydub_video_detail_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubVideoDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubVideoDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker. For a view with no tag, getTag()
        // is null, the equals test is false, and the message ends in "view:null".
        if (!"layout/xyfunnydub_video_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XyfunnydubVideoDetailActivityBinding(bindingComponent, view);
    }
}
