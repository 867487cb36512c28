/*
 * RecyclerView holder that takes the root of a data-binding inflated layout as its itemView and,
 * by default, fills its own view fields through HelperUtil.injectView. It keeps the same tag-based
 * child lookup cache as FrameHolder, so repeat lookups of one id skip the view-tree search.
 */
package com.cylafen.kinsun.core.holder;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylafen.zalrino.core.R;

// 该类仅允许使用过DataBinding的处理
public abstract class ViewHolder extends RecyclerView.ViewHolder {
	/**
	 * 布局需为DataBinding布局, 使用前请先进行DataBinding 化改造.
	 */
	public ViewHolder(ViewGroup parent, Class<?> ridClazz, int viewId) {
		// Inflates without attaching to parent, which RecyclerView requires because it adds item
		// views itself.
		this(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewId, parent, false),
				parent, ridClazz, viewId);
	}

	@SuppressWarnings("unchecked")
	public ViewHolder(ViewDataBinding binding, ViewGroup parent, Class<?> ridClazz, int viewId) {
		super(binding.getRoot());
		if (isAutoInject()) {
			// isAutoInject runs during construction, before subclass fields are initialised, so
			// overrides must return a constant.
			HelperUtil.injectView(this, ridClazz, DataBindingUtil.bind(binding.getRoot()));
		}
	}

	/**
	 * 邪恶的使用Tag缓冲机制
	 */
	public <T extends View> T findViewById(int viewId) {
		return findViewById(itemView, viewId);
	}


	public static <T extends View> T findViewById(View view, int viewId) {
		// The SparseArray shares the same tag key as FrameHolder, so both classes read one cache
		// when given the same view.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag(R.id.cylafen_core_specail_cache_tag);
		if (viewHolder == null) {
			viewHolder = new SparseArray<>();
			view.setTag(R.id.cylafen_core_specail_cache_tag, viewHolder);
		}

		View childView = viewHolder.get(viewId);
		if (childView == null) {
			childView = view.findViewById(viewId);
			// A missing id is stored as null, so it is searched again on every later call.
			viewHolder.put(viewId, childView);
		}
		return (T) childView;
	}

	/**
	 * Subclasses return false to skip reflective field injection.
	 */
	public boolean isAutoInject() {
		return true;
	}


}
