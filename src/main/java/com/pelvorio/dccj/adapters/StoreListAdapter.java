/*
 * Shows a list of stores from a list of maps, reusing row views through a ViewHolder stored in
 * each view's tag. The service type fixed at construction decides whether rows show the price
 * pair. Only the cleaning service shows a regular and a discounted price; other types hide that
 * block. Store images load by URL through the base adapter's setImageByUrl.
 */
package com.pelvorio.dccj.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity;
import com.pelvorio.dccj.adapters.bases.LKBaseAdapter;

import java.util.List;
import java.util.Map;

public class StoreListAdapter extends LKBaseAdapter {
    private Context context;
    private List<Map<String, Object>> dataList;
    /**
     * Layout inflated for each new row. It must contain every view id looked up in getView, since
     * each holder field is used without a null check.
     */
    private int listItemLayoutId;
    /**
     * Compared with HuiUpkeepCarActivity.SERVICE_CLEAN to decide whether the price block is shown.
     */
    private int serviceType;



    public StoreListAdapter(Context context,
                            List<Map<String, Object>> dataList, int listItemLayoutId, int serviceType) {
        super(context);
        this.context = context;
        this.dataList = dataList;
        this.listItemLayoutId = listItemLayoutId;
        this.serviceType = serviceType;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the store map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated and its child views are looked up once. A recycled row gets its
        // holder back from the tag, which skips the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(listItemLayoutId, null);
            holder.storeName = (TextView) convertView.findViewById(R.id.storename_storelist);
            holder.storeAddress = (TextView) convertView.findViewById(R.id.storeadd_storelist);
            holder.storeDistance = (TextView) convertView.findViewById(R.id.storedistance_storelist);
            holder.storeType = (TextView) convertView.findViewById(R.id.stroetype_storelist);
            holder.storeImage = (ImageView) convertView.findViewById(R.id.stroeimage_storelist);
            holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.cleanprice_storeitem);
            holder.prePrice = (TextView) convertView.findViewById(R.id.textpirce_storeitem);
            holder.discountPrice = (TextView) convertView.findViewById(R.id.discountprice_storeitem);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each value is cast to String, so a map holding another type under these keys throws
        // ClassCastException.
        holder.storeName.setText((String) dataList.get(position).get("storeName"));
        holder.storeAddress.setText((String) dataList.get(position).get("address"));
        holder.storeDistance.setText((String) dataList.get(position).get("distance"));
        holder.storeType.setText((String) dataList.get(position).get("storeType"));
        // Visibility is set in both branches because a recycled row may still carry the state of a
        // row drawn earlier.
        if (serviceType == HuiUpkeepCarActivity.SERVICE_CLEAN) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.prePrice.setText(getNormalPriceStr((String) dataList.get(position).get("price")));
            holder.discountPrice.setText(getNormalPriceStr((String) dataList.get(position).get("discountPrice")));
        } else {
            holder.priceLayout.setVisibility(View.GONE);
        }

        this.setImageByUrl((String) dataList.get(position).get("img"), holder.storeImage);
        return convertView;
    }

    private String getNormalPriceStr(String price) {
        // Prefixes the fullwidth yen sign, so "35" shows as ￥35; a null price is concatenated as
        // ￥null.
        return "￥" + price;
    }

    public final class ViewHolder {
        public TextView storeName;
        public TextView storeAddress;
        public TextView storeDistance;
        public TextView storeType;
        public ImageView storeImage;
        public LinearLayout priceLayout;
        public TextView prePrice;
        public TextView discountPrice;

    }
}
