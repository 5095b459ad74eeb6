/*
 * Adapter for a pull-down menu list in which each row is a map. The "title" key fills the row
 * text, and the "selected" key decides whether the check image shows. Rows are inflated once and
 * then reused through a view holder kept in the view's tag. getListStruct returns the same list
 * object the adapter reads its rows from.
 */
package com.pelvorio.dccj.adapters.common;

import android.annotation.SuppressLint;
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
 * 下拉菜单列表适配器
 */
public class CommonTextListAdapter extends LKBaseAdapter {

	private List<Map<String, Object>> listStruct;

	/**
	 * Context
	 */
	private Context context;


	/**
	 * 构造方法
	 *
	 * @param listStruct
	 * @param context
	 */
	public CommonTextListAdapter(List<Map<String, Object>> listStruct, Context context) {
		super(context);
		this.listStruct = listStruct;
		this.context = context;
	}


	@Override
	public int getCount() {
		return listStruct.size();
	}


	@Override
	public Object getItem(int i) {
		return null;
	}


	@Override
	public long getItemId(int i) {
		return 0;
	}


	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {

		// A null view means no recycled row is available, so the layout is inflated and its
		// children are looked up once. A recycled view already carries its holder in the tag.
		BrandViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.listitem_commontext, null);
			holder = new BrandViewHolder();
			holder.pulldown_item_text = (TextView) view.findViewById(R.id.pulldown_item_text);
			holder.selector = (ImageView) view.findViewById(R.id.img_selected);
			view.setTag(holder);
		} else {
			holder = (BrandViewHolder) view.getTag();
		}

		// The "title" value must be a String, or this cast throws ClassCastException.
		holder.pulldown_item_text.setText((String) listStruct.get(position).get("title"));
		// A missing "selected" key hides the marker just as Boolean.FALSE does. INVISIBLE keeps
		// the image's space, so the titles stay in the same place whether or not a row is marked.
		if (null != listStruct.get(position).get("selected")) {
			if ((Boolean) listStruct.get(position).get("selected")) {
				holder.selector.setVisibility(View.VISIBLE);
			} else {
				holder.selector.setVisibility(View.INVISIBLE);// or gone
			}
		} else {
			holder.selector.setVisibility(View.INVISIBLE);// or gone
		}
		return view;
	}


	/**
	 * 取得 listStruct
	 *
	 * @return
	 */
	public List<Map<String, Object>> getListStruct() {
		return listStruct;
	}


	/**
	 * viewHolder
	 *
	 */
	final class BrandViewHolder {

		TextView pulldown_item_text;
		ImageView selector;
	}
}
