/*
 * Holder base class that keeps the root of a data-binding inflated layout as itemView and, by
 * default, fills the subclass's view fields through HelperUtil.injectView. Child lookups go
 * through a SparseArray stored in a tag on the searched view, so repeated lookups of the same id
 * skip the view-tree search.
 */
package com.cylafen.kinsun.core.holder;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylafen.zalrino.core.R;

/**
 * Kinsun 通用Holder组建
 * <p>
 * 说明:
 * <p>
 * 1:  提供带Tag缓存的findViewById
 * <p>
 * 2:  BINDING对象仅作为创建View的原料.  最终持有的仍为View. 提供框架内方法
 */

public abstract class FrameHolder {
	public final View itemView;

	/**
	 * 默认构造
	 */
	public FrameHolder(ViewGroup parent, Class<?> ridClazz, int viewId) {
		// Inflates with attachToRoot false, so the view is not added to parent here; parent only
		// supplies context and layout params.
		this(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewId, parent, false),
				parent, ridClazz, viewId);
	}

	/**
	 * 使用已创建的DataBinding构造, 并按需自动注入View
	 */
	@SuppressWarnings("unchecked")
	public FrameHolder(ViewDataBinding binding, ViewGroup parent, Class<?> ridClazz, int viewId) {
		itemView = binding.getRoot();
		if (isAutoInject()) {
			// isAutoInject is called from the constructor, before subclass field initializers run,
			// so an override must not depend on subclass fields.
			HelperUtil.injectView(this, ridClazz, DataBindingUtil.bind(binding.getRoot()));
		}
	}

	/**
	 * 邪恶的使用Tag缓冲机制
	 */
	public <T extends View> T findViewById(int viewId) {
		return findViewById(itemView, viewId);
	}

	public View getItemView() {
		return itemView;
	}

	public void onBindViewHolder(Object domainModel, int adapterPosition) {

	}


	public static <T extends View> T findViewById(View view, int viewId) {
		// The cache lives on the view passed in, so each view gets its own id-to-child map the
		// first time it is searched.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag(R.id.cylafen_core_specail_cache_tag);
		if (viewHolder == null) {
			viewHolder = new SparseArray<>();
			view.setTag(R.id.cylafen_core_specail_cache_tag, viewHolder);
		}

		View childView = viewHolder.get(viewId);
		// A missing child is stored as null, and get then returns null again, so an absent id is
		// searched anew on every call.
		if (childView == null) {
			childView = view.findViewById(viewId);
			viewHolder.put(viewId, childView);
		}
		return (T) childView;
	}

	/**
	 * Subclasses return false to skip reflective field injection entirely.
	 */
	public boolean isAutoInject() {
		return true;
	}


}
