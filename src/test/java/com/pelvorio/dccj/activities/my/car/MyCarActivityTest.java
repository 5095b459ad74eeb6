/*
 * Exercises the car screens in two tests that share static fields of AddCarActivity: plate area
 * and city, plus brand, series and model ids and names. Both tests clear these fields before use.
 * The first test checks the seeded cars and switching the default car. It then adds a car through
 * the plate pickers, the input checks, the brand and series lists and the model list, and adds a
 * second car by setting the static names directly. The second test covers the model picker refused
 * before a series is chosen, and a plate the server rejects as already listed.
 */
package com.pelvorio.dccj.activities.my.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.adapters.CarBrandListAdapter;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的车辆：列表、设为默认，添加车辆（车牌、品牌→车系、车型）后列入列表。
 */
public class MyCarActivityTest extends StandInTestCase {

	@Test
	public void setsDefaultAndAddsCarThroughBrandAndModelPickers() {
		// These statics outlive any one activity, so they are cleared before any screen reads
		// them.
		AddCarActivity.carSeries = AddCarActivity.carModel = AddCarActivity.carSerisebId = "";
		login(openMain(), PHONE, PASSWORD);
		MyCarActivity cars = open(MyCarActivity.class);
		ViewGroup list = (ViewGroup) cars.findViewById(R.id.carlist_container);
		// The two rows are this user's seeded cars, and the first is the default.
		waitUntil("车辆列表", () -> list.getChildCount() == 2);
		assertEquals("沪A12345", plate(list, 0));
		assertEquals("大众=>朗逸 2016款 1.6L 自动舒适版", ((TextView) list.getChildAt(0).findViewById(R.id.cartype_mycar)).getText().toString());
		assertTrue(isDefault(list, 0));
		// 点第二辆设为默认，再点回第一辆
		list.getChildAt(1).performClick();
		// The count is also checked because the rows are read by index while the list refreshes.
		waitUntil("默认车辆改为第二辆", () -> list.getChildCount() == 2 && isDefault(list, 1) && !isDefault(list, 0));
		list.getChildAt(0).performClick();
		waitUntil("默认车辆改回", () -> list.getChildCount() == 2 && isDefault(list, 0) && !isDefault(list, 1));

		click(cars, R.id.addCar);
		AddCarActivity add = openNext(cars, AddCarActivity.class);
		click(add, R.id.largearea_carinfo);
		// Position 2 in the area list and position 3 in the city list give 浙 and D, as asserted
		// below.
		pick(add, R.id.largearealist, 2);
		click(add, R.id.smallarea_carinfo);
		pick(add, R.id.smallarealist, 3);
		assertEquals("浙D", text(add, R.id.largearea_carinfo) + text(add, R.id.smallarea_carinfo));
		// 车牌不足五位，界面拒绝
		typeInto(add, R.id.carNumEdit, "K12");
		typeInto(add, R.id.engineNumberEdit, "EN777001");
		click(add, R.id.saveMyCar);
		assertTrue(waitForDialog().contains("请填写正确的车牌号码"));
		clickDialog("确定");
		typeInto(add, R.id.carNumEdit, "K1234");
		// 未选车型
		click(add, R.id.saveMyCar);
		assertTrue(waitForDialog().contains("请选择车辆品牌"));
		clickDialog("确定");

		click(add, R.id.toSelectBrand_carinfo);
		CarBrandSelectorActivity brands = openNext(add, CarBrandSelectorActivity.class);
		ListView brandList = (ListView) brands.findViewById(R.id.carBrandsList);
		waitUntil("品牌列表", () -> brandList.getAdapter() != null);
		// The brand's position is found by rendering each row and matching its name, so the test
		// does not depend on the adapter's order.
		int bmw = position((CarBrandListAdapter) brandList.getAdapter(), brandList, "宝马");
		brandList.performItemClick(null, bmw, brandList.getAdapter().getItemId(bmw));
		ListView seriesList = (ListView) brands.findViewById(R.id.sideList);
		waitUntil("车系列表", () -> seriesList.getAdapter() != null && seriesList.getAdapter().getCount() > 0);
		assertEquals("3系", ((java.util.Map<?, ?>) seriesList.getAdapter().getItem(0)).get("title"));
		seriesList.performItemClick(null, 0, 0);
		// The series click is judged only after advancing the main looper by 500 ms, so a posted
		// or delayed finish has already run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(brands.isFinishing());
		// The add screen shows the chosen brand and series once it is resumed, so it is paused and
		// resumed before its text is checked.
		resume(add);
		assertEquals("宝马=>3系", text(add, R.id.carBrand));

		click(add, R.id.toSelectCarType);
		CarModelSelectorActivity models = openNext(add, CarModelSelectorActivity.class);
		ListView modelList = (ListView) models.findViewById(R.id.cartypelist);
		waitUntil("车型列表", () -> modelList.getAdapter() != null && modelList.getAdapter().getCount() > 0);
		modelList.performItemClick(null, 0, 0);
		assertTrue(models.isFinishing());
		resume(add);
		assertEquals("2016款 320Li 时尚型", text(add, R.id.carModelText));

		click(add, R.id.saveMyCar);
		assertTrue(waitForDialog().contains("成功保存我的车辆"));
		clickDialog("确定");
		assertTrue(add.isFinishing());
		// Destroying the finished add screen before resuming the list ensures the list screen is
		// the one returned to, which should then show three rows.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(add);
		resume(cars);
		waitUntil("新车列入", () -> list.getChildCount() == 3);
		assertEquals("浙DK1234", plate(list, 2));
		assertEquals("宝马=>3系 2016款 320Li 时尚型", ((TextView) list.getChildAt(2).findViewById(R.id.cartype_mycar)).getText().toString());

		// 再加一辆：新页面显示沪A，也按沪A保存（车系、车型如同又选了一次）
		AddCarActivity second = open(AddCarActivity.class);
		// The new screen shows 沪A even though 浙D was picked for the previous car.
		assertEquals("沪A", text(second, R.id.largearea_carinfo) + text(second, R.id.smallarea_carinfo));
		AddCarActivity.carSeries = "宝马=>3系";
		AddCarActivity.carModel = "2016款 320Li 时尚型";
		typeInto(second, R.id.carNumEdit, "K5678");
		typeInto(second, R.id.engineNumberEdit, "EN777002");
		click(second, R.id.saveMyCar);
		assertTrue(waitForDialog().contains("成功保存我的车辆"));
		clickDialog("确定");
		resume(cars);
		waitUntil("第二辆列入", () -> list.getChildCount() == 4);
		// Saved as 沪A plus the typed number, matching what the screen showed.
		assertEquals("沪AK5678", plate(list, 3));
	}

	/** 未选车系不能选车型；已有的车牌由服务器拒绝，显示其消息 */
	@Test
	public void refusesModelBeforeBrandAndACarAlreadyListed() {
		login(openMain(), PHONE, PASSWORD);
		AddCarActivity.carSeries = AddCarActivity.carModel = AddCarActivity.carSerisebId = "";
		AddCarActivity add = open(AddCarActivity.class);
		click(add, R.id.toSelectCarType);
		assertEquals("请先选择汽车品牌~", ShadowToast.getTextOfLatestToast());
		// No intent may be started while the series is still empty.
		assertNull(nextStarted(add));

		// 与种子车辆沪A12345相同（如同在两个选择页中选了大众朗逸）
		AddCarActivity.plateArea = "沪";
		AddCarActivity.plateCity = "A";
		AddCarActivity.carBrandbId = "B05";
		AddCarActivity.carSerisebId = "S051";
		AddCarActivity.carModelbId = "M011";
		AddCarActivity.carSeries = "大众=>朗逸";
		AddCarActivity.carModel = "2016款 1.6L 自动舒适版";
		typeInto(add, R.id.carNumEdit, "12345");
		typeInto(add, R.id.engineNumberEdit, "EN20160001");
		click(add, R.id.saveMyCar);
		// The rejection arrives later as a toast; String.valueOf turns a missing toast into the
		// text null, so equals stays false until the toast appears.
		waitUntil("服务器拒绝", () -> "该车辆已添加".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// A rejected save must not finish the screen.
		assertFalse(add.isFinishing());
	}

	/**
	 * Calls pause and then resume through the instrumentation without a controller, then idles the
	 * main looper so that work posted by those callbacks runs.
	 */
	private static void resume(Activity activity) {
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a row using its position as its id, then advances the looper 400 ms so that effects
	 * posted with a delay have run.
	 */
	private static void pick(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/**
	 * Renders each row without a recycled view and returns the first row whose brand name matches.
	 * Rows without that TextView are skipped by the null check, and AssertionError is thrown if no
	 * row matches.
	 */
	private static int position(CarBrandListAdapter adapter, ListView list, String brand) {
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView name = (TextView) row.findViewById(R.id.brandName_brandItem);
			if (name != null && brand.equals(name.getText().toString())) {
				return i;
			}
		}
		throw new AssertionError("找不到 " + brand);
	}

	private static String plate(ViewGroup list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.platenum_mycar)).getText().toString();
	}

	/**
	 * A row counts as the default only when its defaultImg is visible.
	 */
	private static boolean isDefault(ViewGroup list, int i) {
		return list.getChildAt(i).findViewById(R.id.defaultImg).getVisibility() == View.VISIBLE;
	}

}
