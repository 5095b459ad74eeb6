/*
 * Feeds a brand picker list grouped by initial letter, from a JSON object whose keys are letters
 * and whose values are arrays of brands. getCount builds a flat row table once, in which every
 * present letter gets a header row followed by one row per brand. getItem, getItemId and
 * getKindChar read that table, and getView uses them to draw either a letter header or a brand row
 * with logo, title and selection mark. Callers can flip a row's "selected" flag through
 * getListStruct, and getView reads it when drawing.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandListAdapter extends LKBaseAdapter {

    private JSONObject dataJSONObject;
    private Context context;


    /**
     * Row table built lazily by getCount. Each entry holds "kind" (the letter), "order" (0 for the
     * letter header, 1..n for the brands) and "selected". It stays null until getCount first runs,
     * so getView and the other lookups depend on getCount having been called first.
     */
    private List<Map<String, Object>> listStruct = null;

    public CarBrandListAdapter(JSONObject data, Context context) {
        super(context);
        this.dataJSONObject = data;
        this.context = context;
    }


    /**
     * Total row count, summed once while the table is built and returned unchanged on later calls.
     */
    int count = 0;

    @Override
    public int getCount() {
        if (this.listStruct == null) {
            listStruct = new ArrayList<>();
            // Codes 65 to 90 are 'A' to 'Z', so groups come out in alphabetical order. org.json's
            // get throws JSONException for a missing letter, and the catch turns that into a skip.
            // For example, "B" with 2 brands adds rows (B,0), (B,1), (B,2) and adds 3 to count.
            for (int i = 65; i <= 90; i++) {
                try {
                    if (dataJSONObject.get("" + (char) i) != null) {
                        JSONArray arrayData = dataJSONObject.getJSONArray("" + (char) i);
                        int setCount = arrayData.length();
                        count += setCount + 1;
                        for (int j = 0; j < setCount + 1; j++) {
                            Map<String, Object> itemSign = new HashMap<String, Object>();
                            itemSign.put("kind", "" + (char) i);
                            itemSign.put("order", j);
                            if (!itemSign.containsKey("selected")) {
                                // Every row starts unselected, since each map is newly created
                                // here.
                                itemSign.put("selected", false);
                            }
                            listStruct.add(itemSign);
                        }
                    }

                } catch (JSONException e) {
                    // letters without brands are skipped
                }
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Order 0 marks a letter header, so this returns Boolean true for headers and false for
        // brand rows; getView casts the result back to Boolean.
        if ((int) listStruct.get(position).get("order") == 0) return true;
        else
            return false;
    }

    @Override
    public long getItemId(int position) {
        // Turns the 1-based order into the brand's index within its letter's array. A header
        // yields -1, and the first brand yields 0.
        return ((int) listStruct.get(position).get("order")) - 1;
    }

    public String getKindChar(int position) {
        return (String) listStruct.get(position).get("kind");
    }

    @SuppressWarnings("null")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取到字符
        String p_char;
        //获取到集合的顺序编号
        int p_order;
        BrandViewHolder holder = null;
        CharViewHolder cholder = null;

        p_char = this.getKindChar(position);
        p_order = (int) this.getItemId(position);

        View v = convertView;
        // Each call inflates a fresh layout of the matching kind instead of reusing convertView,
        // and tags it with the holder for that kind.
        if ((Boolean) this.getItem(position)) {
            v = LayoutInflater.from(context).inflate(R.layout.listitem_brandlis_char, null);
            cholder = new CharViewHolder();
            cholder.charText = (TextView) v.findViewById(R.id.charText_brandItem);
            v.setTag(cholder);
            cholder.charText.setText(p_char);
        } else {
            try {
                //获取数据
                JSONObject viewData = dataJSONObject.getJSONArray(p_char).getJSONObject(p_order);
                //设置holder并绑定
                v = LayoutInflater.from(context).inflate(R.layout.listitem_brandlis_logo, null);
                holder = new BrandViewHolder();
                holder.logoImage = (ImageView) v.findViewById(R.id.brandImage_brandItem);
                holder.brandText = (TextView) v.findViewById(R.id.brandName_brandItem);
                holder.selector = (ImageView) v.findViewById(R.id.img_selected);
                v.setTag(holder);

                //设置图片的路径
                this.setImageByUrl(viewData.getString("img"), holder.logoImage);

                // 设置文字
                holder.brandText.setText(viewData.getString("title"));

                // The selection mark is set to visible or invisible from the row table's
                // "selected" flag. Invisible keeps its space, so titles stay aligned.
                if ((Boolean)(this.getListStruct().get(position)).get("selected")){
                    holder.selector.setVisibility(View.VISIBLE);
                }else{
                    holder.selector.setVisibility(View.INVISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return v;
    }


    /**
     * Holds the logo, title and selection mark of a brand row.
     */
    final class BrandViewHolder {
        ImageView logoImage;
        TextView brandText;
        ImageView selector;
    }

    final class CharViewHolder {
        TextView charText;
    }

    public List<Map<String, Object>> getListStruct() {
        return listStruct;
    }
}
