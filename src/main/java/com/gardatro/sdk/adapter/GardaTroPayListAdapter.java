/*
 * List adapter that shows one row per pay-type string, each row a text view whose layout and view
 * id are looked up by resource name at run time.
 */
package com.gardatro.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroBaseViewHolder;
import com.bririrex.game.utils.SGResourceUtil;

public class GardaTroPayListAdapter extends BaseAdapter {
	private Context mContext;
	private String[] payTypes;

	public GardaTroPayListAdapter(Context context, String[] payTypes) {
		this.mContext = context;
		this.payTypes = payTypes;
	}

	@Override
	public int getCount() {
		// The row count is the array length, so payTypes must not be null.
		return payTypes.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem always gives null and getItemId always 0, so code handling a click has to index
		// payTypes by position itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GardaTroBaseViewHolder holder = GardaTroBaseViewHolder.get(mContext,
				convertView, parent,
				SGResourceUtil.getLayout(mContext, "ly_pay_list_item"),
				position);
		// The cast needs the row layout "ly_pay_list_item" to hold a TextView under the resource
		// name "ly_pay_type".
		TextView tv = (TextView) holder.getView(SGResourceUtil.getId(mContext,
				"ly_pay_type"));
		tv.setText(payTypes[position]);
		// The holder's view is returned so the list can hand it back as convertView.
		return holder.getConvertView();
	}

}
