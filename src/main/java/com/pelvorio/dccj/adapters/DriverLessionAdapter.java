/*
 * Feeds a list with one row per map in the supplied list, reading the keys "title", "brief",
 * "uploadDate" and "img". getView inflates a row only when there is none to recycle, stores its
 * four child views in a ViewHolder set as the row's tag, and reuses them later. The picture is
 * loaded through setImageByUrl from LKBaseAdapter. The list is kept by reference, not copied.
 */
package com.pelvorio.dccj.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.adapters.bases.LKBaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 老司机课堂列表适配器
 */
public class DriverLessionAdapter extends LKBaseAdapter {
	private Context context;
	private List<Map<String, Object>> dataList;

	public DriverLessionAdapter(Context context, List<Map<String, Object>> dataList) {
		super(context);
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids follow the row's place in the list rather
		// than the data it shows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// run only for freshly inflated rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_driverlession, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.title_laosiji);
			holder.brief = (TextView) convertView.findViewById(R.id.brief_laosiji);
			holder.img = (ImageView) convertView.findViewById(R.id.img_laosiji);
			holder.uploadDate = (TextView) convertView.findViewById(R.id.uploadDate_laosiji);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 数据不完整的行为null，显示为空行
		Map<String, Object> map = dataList.get(position);
		// Every field is reset for a null entry because a recycled row would otherwise keep the
		// previous row's text and picture.
		if (map == null) {
			holder.title.setText("");
			holder.brief.setText("");
			holder.uploadDate.setText("");
			holder.img.setImageResource(R.drawable.no_img);
			return convertView;
		}
		// Values are cast to String, so a map holding another type under these keys throws
		// ClassCastException.
		holder.title.setText((String) map.get("title"));
		holder.brief.setText((String) map.get("brief"));
		holder.uploadDate.setText((String) map.get("uploadDate"));
		setImageByUrl((String) map.get("img"), holder.img);
		return convertView;
	}

	public final class ViewHolder {
		public TextView title;
		public TextView brief;
		public ImageView img;
		public TextView uploadDate;
	}
}
