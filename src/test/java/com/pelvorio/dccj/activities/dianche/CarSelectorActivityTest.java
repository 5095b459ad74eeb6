/*
 * Launches CarSelectorActivity with two cars as a JSONArray in the data extra and a selected index
 * of 1. It then checks the rows, the default-car mark and the add-car link.
 */
package com.pelvorio.dccj.activities.dianche;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.my.car.AddCarActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 车辆列表页：显示传入的车辆（extra "data" 中的 JSONArray），并打开添加车辆。
 */
public class CarSelectorActivityTest extends StandInTestCase {

	@Test
	@SuppressWarnings("unchecked")
	public void showsPassedCarsAndOpensAddCar() throws Exception {
		JSONArray cars = new JSONArray()
				.put(new JSONObject().put("plateNumber", "沪A12345").put("carRemark", "大众=>朗逸").put("defaultCar", "1"))
				.put(new JSONObject().put("plateNumber", "沪B6789K").put("carRemark", "宝马=>3系").put("defaultCar", "0"));
		// 屏幕按对象取 "data"（JSONArray 不能打包进 Intent，只能在进程内放入 extras）
		Bundle extras = new Bundle();
		extras.putInt("setelctedNum", 1);
		// Bundle has no put method for a JSONArray, so the array goes straight into the private
		// mMap backing the bundle, and the cast needs the suppressed unchecked warning.
		java.lang.reflect.Field map = BaseBundle.class.getDeclaredField("mMap");
		map.setAccessible(true);
		((ArrayMap<String, Object>) map.get(extras)).put("data", cars);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSelectorActivity.class);
		// replaceExtras installs the prepared bundle as the intent's extras.
		intent.replaceExtras(extras);
		CarSelectorActivity selector = open(CarSelectorActivity.class, intent);

		ViewGroup list = (ViewGroup) selector.findViewById(R.id.carlist_container);
		assertEquals(2, list.getChildCount());
		assertEquals("沪B6789K", ((TextView) list.getChildAt(1).findViewById(R.id.platenum_mycar)).getText().toString());
		// defaultCar "1" shows the default mark on the first row, and "0" hides it on the second.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.defaultImg).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.defaultImg).getVisibility());
		// The setelctedNum extra ends up in the selectedNum field.
		assertEquals(1, selector.selectedNum);

		click(selector, R.id.addCar);
		openNext(selector, AddCarActivity.class);
	}
}
