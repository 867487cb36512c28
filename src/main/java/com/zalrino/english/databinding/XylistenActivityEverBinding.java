/*
 * Binds the listening screen layout by mapping eight id'd views and the root into final fields in
 * one tree walk. These include an XyListenPinnedHeaderExpandableListView, three image buttons, two
 * text views, a bottom layout and an image view. Nothing is data-bound, so the dirty flag only
 * records whether a binding pass is pending. Instances come from the static inflate and bind
 * methods, and bind refuses any root not tagged for this layout.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.youxue.xylisten.widget.XyListenPinnedHeaderExpandableListView;
import com.ixvolio.syslearning.R;

public class XylistenActivityEverBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 hold the id'd views and slot 0 holds the root, so the constructor asks
        // mapBindings for 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pelv_content, 1);
        sViewsWithIds.put(com.zalrino.english.R.id.prl_listen_bottom, 2);
        sViewsWithIds.put(R.id.ib_listen_play, 3);
        sViewsWithIds.put(R.id.ib_listen_timing, 4);
        sViewsWithIds.put(R.id.tv_timing, 5);
        sViewsWithIds.put(R.id.ib_listen_model, 6);
        sViewsWithIds.put(R.id.tv_listen_model, 7);
        sViewsWithIds.put(com.zalrino.english.R.id.iv_bg, 8);
    }
    /**
     * -1 marks the binding dirty from creation; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageButton ibListenModel;
    @NonNull
    public final ImageButton ibListenPlay;
    @NonNull
    public final ImageButton ibListenTiming;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    public final XyListenPinnedHeaderExpandableListView pelvContent;
    @NonNull
    public final PercentRelativeLayout prlListenBottom;
    @NonNull
    public final TextView tvListenModel;
    @NonNull
    public final TextView tvTiming;

    public XylistenActivityEverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index and cast must agree with sViewsWithIds. For example, pelv_content was given 1, so
        // bindings[1] is cast to the custom expandable list view.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ibListenModel = (ImageButton) bindings[6];
        this.ibListenPlay = (ImageButton) bindings[3];
        this.ibListenTiming = (ImageButton) bindings[4];
        this.ivBg = (ImageView) bindings[8];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // Removing the layout tag after mapping makes a second bind on this root throw.
        this.rootLayout.setTag(null);
        this.pelvContent = (XyListenPinnedHeaderExpandableListView) bindings[1];
        this.prlListenBottom = (PercentRelativeLayout) bindings[2];
        this.tvListenModel = (TextView) bindings[7];
        this.tvTiming = (TextView) bindings[5];
        // Stores this binding on the root, then marks it dirty and requests a pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Accepts any id and discards the value, since the class has no variable fields to
            // hold it.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the constructor passed 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is set to 0 under the lock and nothing else follows, so a pass only clears
            // the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static XylistenActivityEverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XylistenActivityEverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and a false attach give a standalone root, which bind then checks.
        return bind(inflater.inflate(R.layout.xylisten_activity_ever, null, false), bindingComponent);
    }
    @NonNull
    public static XylistenActivityEverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XylistenActivityEverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the optional parent and build the binding. The cast
        // assumes this layout resolves to this class.
        return (XylistenActivityEverBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.xylisten_activity_ever, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XylistenActivityEverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XylistenActivityEverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found instead of building a binding over the
        // wrong tree. An untagged view gives "view tag isn't correct on view:null".
        if (!"layout/xylisten_activity_ever_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new XylistenActivityEverBinding(bindingComponent, view);
    }
}
