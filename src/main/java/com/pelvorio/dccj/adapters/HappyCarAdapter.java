/*
 * Feeds the car list with one row per map, showing "title" as the car name, "dayRepayment" as the
 * daily payment, "applyCnts" as the application count and "img" as the picture. getView inflates a
 * row only when none can be recycled, keeps its four child views in a ViewHolder stored as the
 * row's tag, and fills them from the map at that position. The list is kept by reference, not
 * copied.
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
 * 乐享车列表适配器
 */
public class HappyCarAdapter extends LKBaseAdapter {
	private Context context;
	private List<Map<String, Object>> dataList;

	public HappyCarAdapter(Context context, List<Map<String, Object>> dataList) {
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
		// The position doubles as the item id, so ids follow the row's place in the list, not its
		// data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already holds its ViewHolder as its tag, so the findViewById lookups run
		// only for newly inflated rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_carlist, parent, false);
			holder.carImage = (ImageView) convertView.findViewById(R.id.carimage_caritem);
			holder.carName = (TextView) convertView.findViewById(R.id.carname_caritem);
			holder.dailyPay = (TextView) convertView.findViewById(R.id.dailypay_price_carlitem);
			holder.applyCount = (TextView) convertView.findViewById(R.id.applycount_caritem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 数据不完整的行为null，显示为空行
		Map<String, Object> map = dataList.get(position);
		// All four views are cleared for a null entry; otherwise a recycled row would keep the
		// previous car's values.
		if (map == null) {
			holder.carName.setText("");
			holder.dailyPay.setText("");
			holder.applyCount.setText("");
			holder.carImage.setImageResource(R.drawable.no_img);
			return convertView;
		}
		// The map values are cast to String, so numbers stored under "dayRepayment" or "applyCnts"
		// would throw ClassCastException.
		holder.carName.setText((String) map.get("title"));
		holder.dailyPay.setText((String) map.get("dayRepayment"));
		holder.applyCount.setText((String) map.get("applyCnts"));
		setImageByUrl((String) map.get("img"), holder.carImage);
		return convertView;
	}

	public final class ViewHolder {
		public ImageView carImage;
		public TextView carName;
		public TextView dailyPay;
		public TextView applyCount;
	}
}
