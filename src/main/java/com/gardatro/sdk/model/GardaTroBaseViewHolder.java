/*
 * Caches a list row's inflated view and the children looked up in it, so an adapter reuses both
 * for recycled rows instead of inflating and searching again.
 */
package com.gardatro.sdk.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row's view, inflated once and kept in its tag, with the child views found so far.
 */
public class GardaTroBaseViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private GardaTroBaseViewHolder(Context context, ViewGroup parent, int layoutId) {
		// attachToRoot false gives the row the parent's layout params and leaves adding it to the
		// list; the tag links the view back to this holder.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * The holder of a recycled row, or a new one when there is none.
	 */
	public static GardaTroBaseViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		// A non-null convertView must come from this class because its tag is cast, and layoutId
		// is not checked against it.
		if (convertView == null) {
			return new GardaTroBaseViewHolder(context, parent, layoutId);
		}
		return (GardaTroBaseViewHolder) convertView.getTag();
	}

	public View getView(int viewId) {
		View view = views.get(viewId);
		// A child that is not found is stored as null and searched for again on the next call.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	public View getConvertView() {
		return convertView;
	}
}
