/*
 * Binds the views of a list layout made of a refresh container around a recycler list, plus a
 * separate panel with an image, a text, and a join button. A static table assigns six view ids to
 * slots 1 to 6 of a seven-slot array, with slot 0 reserved for the root. The constructor fills
 * that array through mapBindings and copies each slot into a typed field. Every inflate and bind
 * factory ends in the constructor, either through DataBindingUtil or through bind, which first
 * checks the root's layout tag. No variable is bound, and executeBindings only clears the dirty
 * flags.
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

public class XyfunnydubItemDubMultipleListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.prl_not_join_class, 3);
        sViewsWithIds.put(R.id.iv_not_class, 4);
        sViewsWithIds.put(R.id.tv_not_class, 5);
        sViewsWithIds.put(R.id.btn_join, 6);
    }
    // views
    @NonNull
    public final android.widget.Button btnJoin;
    @NonNull
    public final android.widget.ImageView ivNotClass;
    @NonNull
    private final com.king.percent.support.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.king.percent.support.PercentRelativeLayout prlNotJoinClass;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvNotClass;

    public XyfunnydubItemDubMultipleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size is 7 because the highest slot in sViewsWithIds is 6 (btn_join, later read
        // into btnJoin) and slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnJoin = (android.widget.Button) bindings[6];
        this.ivNotClass = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (com.king.percent.support.PercentRelativeLayout) bindings[0];
        // This clears the layout marker from the root's plain tag. Calling bind a second time on
        // the same root view therefore fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.prlNotJoinClass = (com.king.percent.support.PercentRelativeLayout) bindings[3];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.tvNotClass = (android.widget.TextView) bindings[5];
        // This stores the binding on the root view so that DataBindingUtil can later return it for
        // that view.
        setRootTag(root);
        // Field initialisers run after the super call, so mDirtyFlags already holds all ones here.
        // This call narrows it to 1 and schedules the first rebind.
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
    public static XyfunnydubItemDubMultipleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubItemDubMultipleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.ixvolio.syslearning.R while the view ids above come from
        // com.zalrino.english.R, so both must refer to the same layout. When attachToRoot is true,
        // the inflated view is added to root.
        return (XyfunnydubItemDubMultipleListBinding)DataBindingUtil.<XyfunnydubItemDubMultipleListBinding>inflate(inflater, com.ixvolio.syslearning.R.layout.xyfunnydub_item_dub_multiple_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static XyfunnydubItemDubMultipleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubItemDubMultipleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(com.ixvolio.syslearning.R.layout.xyfunnydub_item_dub_multiple_list, null, false), bindingComponent);
    }
    @NonNull
    public static XyfunnydubItemDubMultipleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XyfunnydubItemDubMultipleListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This exact string marks the root of this layout. A view from another layout, or a view
        // with a null tag, fails here and raises a RuntimeException.
        if (!"layout/xyfunnydub_item_dub_multiple_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyfunnydubItemDubMultipleListBinding(bindingComponent, view);
    }
}
