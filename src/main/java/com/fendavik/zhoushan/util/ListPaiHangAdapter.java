/*
 * Binds a list of ranking records to rows of list_paihang_item, showing each record's NAME, TPI,
 * TPI_LEVEL and SPEED values. getView inflates a row only when no recycled view is offered. It
 * caches the row's widgets in a ViewHolder stored as the view's tag, then shades even rows
 * slightly gray and odd rows white.
 */
package com.fendavik.zhoushan.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavik.zhoushan.R;

import java.util.List;
import java.util.Map;

public class ListPaiHangAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, Object>> list;

	public ListPaiHangAdapter(Context context, List<Map<String, Object>> list) {

		this.list = list;
		this.mInflater = LayoutInflater.from(context);

	}

	public List<Map<String, Object>> getList() {
		return list;
	}

	/**
	 * Replacing the list does not refresh the view; the list view only sees the change after
	 * notifyDataSetChanged is called on this adapter.
	 */
	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}

	public int getCount() {

		// A null list reports zero rows.
		return list == null ? 0 : list.size();

	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.list_paihang_item, null);
			holder = new ViewHolder();
			holder.ll = (LinearLayout) convertView
					.findViewById(R.id.ll_list_paihang_item);
			holder.tv_qymc = (TextView) convertView.findViewById(R.id.tv_qymc);
			holder.tv_jtzs = (TextView) convertView.findViewById(R.id.tv_jtzs);
			holder.tv_zsdj = (TextView) convertView.findViewById(R.id.tv_zsdj);
			holder.tv_cksd = (TextView) convertView.findViewById(R.id.tv_cksd);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position % 2 == 0) {
			holder.ll.setBackgroundColor(Color.rgb(250, 250, 250));
		} else {
			holder.ll.setBackgroundColor(Color.rgb(255, 255, 255));
		}

		if (list != null && list.size() > 0) {
			// Any exception while reading the record, such as a position beyond a shorter
			// replacement list, is printed and the row is returned as it stands.
			try {
				// A null value leaves the text view unchanged, so a recycled row can keep the text
				// from the record it showed before.
				if (list.get(position).get("NAME") != null)
					holder.tv_qymc.setText(list.get(position).get("NAME")
							.toString());
				if (list.get(position).get("TPI") != null)
					holder.tv_jtzs.setText(list.get(position).get("TPI")
							.toString());
				if (list.get(position).get("TPI_LEVEL") != null)
					holder.tv_zsdj.setText(list.get(position).get("TPI_LEVEL")
							.toString());

				if (list.get(position).get("SPEED") != null)
					holder.tv_cksd.setText(list.get(position).get("SPEED")
							.toString());
			} catch (Exception e) {
				System.out.println(e);
			}

		}
		return convertView;
	}

	static class ViewHolder {
		LinearLayout ll;
		TextView tv_qymc;
		TextView tv_jtzs;
		TextView tv_zsdj;
		TextView tv_cksd;

	}
}
