/*
 * Hosts four main tabs as fragments in one container, switches between them on tab taps, back
 * presses and static calls, and checks once per process for a newer app version. Every switch
 * stores the target in position and then calls setForeFragment, which creates the fragment on
 * first use, shows it against the other three when asked, may reload home or mine data, and
 * updates the four tab icons. The static instance field lets switchTo and clearMyFragment reach
 * the activity that most recently ran onCreate, so they depend on onCreate having run. On a tab
 * other than home, back returns to home; on home, a second back press within one second finishes
 * the activity.
 */
package com.pelvorio.dccj.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.android.utils.LKFragmentUtil;
import com.elvevex.android.utils.LKTimeUtils;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKButton;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.LKConfirm;
import com.elvevex.android.widgets.LKToast;
import com.pelvorio.dccj.Strings;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.dianche.StoreListActivity;
import com.pelvorio.dccj.enums.FragmentPositionEnum;
import com.pelvorio.dccj.fragments.main.ChengJinFragment;
import com.pelvorio.dccj.fragments.main.DianCheFragment;
import com.pelvorio.dccj.fragments.main.HomeFragment;
import com.pelvorio.dccj.fragments.main.MyFragment;
import com.pelvorio.dccj.utils.ApkDownloadHelper;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 加载本地库 encipher
	 */
	static {
		// Runs once when the class is initialised, so the native library is loaded before any
		// instance exists; if it cannot be loaded the class itself fails to initialise.
		System.loadLibrary("encipher");
	}


	/**
	 * 对象引用
	 */
	public static MainActivity instance;


	/**
	 * 标识APP版本是否已获得过
	 */
	private static boolean appVersionGetted = false;


	/**
	 * 刷新时间 - 首页
	 */
	public static long refreshTimeHome = 0;


	/**
	 * 刷新时间 - 我的
	 */
	public static long refreshTimeMine = 0;


	/**
	 * 布局 - 首页
	 */
	@Bind(R.id.ll_home)
	LinearLayout ll_home;


	/**
	 * 布局 - 点车
	 */
	@Bind(R.id.ll_dianche)
	LinearLayout ll_dianche;


	/**
	 * 布局 - 呈锦
	 */
	@Bind(R.id.ll_chengjin)
	LinearLayout ll_chengjin;


	/**
	 * 布局 - 我的
	 */
	@Bind(R.id.ll_my)
	LinearLayout ll_my;


	/**
	 * 图片 - 首页
	 */
	@Bind(R.id.btn_home)
	ImageView btn_home;


	/**
	 * 图片 - 点车
	 */
	@Bind(R.id.btn_dianche)
	ImageView btn_dianche;


	/**
	 * 图片 - 呈锦
	 */
	@Bind(R.id.btn_chengjin)
	ImageView btn_chengjin;


	/**
	 * 图片 - 我的
	 */
	@Bind(R.id.btn_mine)
	ImageView btn_mine;


	/**
	 * 标识当前位置
	 */
	private FragmentPositionEnum position = FragmentPositionEnum.HOME;


	/**
	 * 标识上次退出点击时间
	 */
	private long exitTime = 0;


	/**
	 * 片段 - 首页
	 */
	private Fragment home;


	/**
	 * 片段 - 点车
	 */
	private Fragment dianche;


	/**
	 * 片段 - 呈锦
	 */
	private Fragment chengjin;


	/**
	 * 片段 - 我的
	 */
	private Fragment mine;


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before ButterKnife.bind, which fills the annotated fields from
		// it, and the tab listeners are attached before the first setForeFragment call.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		LKGestureSharedPreferences.init(this);

		btn_home = (ImageView) findViewById(R.id.btn_home);
		btn_chengjin = (ImageView) findViewById(R.id.btn_chengjin);
		btn_dianche = (ImageView) findViewById(R.id.btn_dianche);
		btn_mine = (ImageView) findViewById(R.id.btn_mine);

		ll_dianche = (LinearLayout) findViewById(R.id.ll_dianche);
		ll_my = (LinearLayout) findViewById(R.id.ll_my);

		ll_home.setOnClickListener(this);
		ll_dianche.setOnClickListener(this);
		ll_chengjin.setOnClickListener(this);
		ll_my.setOnClickListener(this);
		// With position still at its initial HOME, this adds the home fragment and highlights the
		// home icon; false skips the show step.
		setForeFragment(false);

		// Assigned last, once views and the first fragment are in place; the static helpers act on
		// whichever activity assigned it most recently.
		instance = this;
	}


	/** {@inheritDoc} */
	@Override
	protected void afterAutoLoginFromBackground() {
		// Each of the four login callbacks reapplies the current position without the show step,
		// so the visible fragment stays, while home or mine may reload once their ten-minute
		// window has passed.
		setForeFragment(false);
	}


	/** {@inheritDoc} */
	@Override
	protected void afterNoLoginFromBackground() {
		setForeFragment(false);
	}


	/** {@inheritDoc} */
	@Override
	protected void afterAutoLoginFromForeground() {
		setForeFragment(false);
	}


	/** {@inheritDoc} */
	@Override
	protected void afterNoLoginFromForeground() {
		setForeFragment(false);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		// appVersionGetted is static, so the check runs on the first resume in the process only;
		// it is set as soon as the request is started, before any reply.
		if (!appVersionGetted) {
			getAppVersion();
			appVersionGetted = true;
		}
		super.onResume();
	}


	/**
	 * 销毁时结束进程
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process after teardown, so static state such as appVersionGetted and the
		// refresh times begins fresh on the next launch.
		System.exit(0);
	}


	/**
	 * 切换到指定位置
	 * @param position 位置
	 * @param clicked 按钮点击或程序自发动作
	 */
	public static void switchTo(FragmentPositionEnum position, boolean clicked) {
		// position must be set before setForeFragment reads it; clicked decides whether an
		// existing fragment is brought to the front.
		instance.position = position;
		instance.setForeFragment(clicked);
	}


	/**
	 * 清除“我的”页面
	 */
	public static void clearMyFragment() {
		instance.removeMyFragment();
	}


	/**
	 * 清除“我的”页面
	 */
	private void removeMyFragment() {
		// Nulling the reference makes the next switch to MY create and add a new MyFragment
		// instead of reusing the removed one.
		LKFragmentUtil.remove(this, mine);
		mine = null;
	}


	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {

		// Tapping home or mine while already on it reloads that fragment's data instead of
		// switching; chengjin and dianche switch on every tap.
		switch (v.getId()) {

			case R.id.ll_home:
				if (home != null && position == FragmentPositionEnum.HOME) {
					((HomeFragment) home).initDatas();
				} else {
					position = FragmentPositionEnum.HOME;
					setForeFragment(true);
				}
				break;

			case R.id.ll_chengjin:
				position = FragmentPositionEnum.CHENGJIN;
				setForeFragment(true);
				break;

			case R.id.ll_dianche:
				position = FragmentPositionEnum.DIANCHE;
				setForeFragment(true);
				break;

			case R.id.ll_my:
				if (mine != null && position == FragmentPositionEnum.MY) {
					((MyFragment) mine).initDatas();
				} else {
					// When a re-login is needed, the switch to MY is made only in the success
					// callback of the auto login, so without success position and icons stay
					// unchanged.
					if (UserInfo.needReLogin()) {
						DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext(), new DccjJsonHttpResponseHandlerImpl() {
							@Override
							public void doSuccess(Context context, JSONObject response) throws JSONException {
								position = FragmentPositionEnum.MY;
								setForeFragment(true);
							}
						});
					} else {
						position = FragmentPositionEnum.MY;
						setForeFragment(true);
					}
				}
				break;

			default:
				break;

		}

	}


	/** {@inheritDoc} */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On home, each back press records its time and a second one within 1000 ms finishes:
		// presses at t=0 and t=800 exit, while t=0 and t=1500 only show the prompt again and
		// restart the count.
		if (keyCode == KeyEvent.KEYCODE_BACK && position != FragmentPositionEnum.HOME) {
			position = FragmentPositionEnum.HOME;
			setForeFragment(true);
			return true;
		} else {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
				if ((System.currentTimeMillis() - exitTime) > 1 * 1000) {
					LKToast.show("再按一次退出点车成金");
					exitTime = System.currentTimeMillis();
				} else {
					finish();
				}
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	}


	/**
	 * 选择界面显示
	 * @param clicked 按钮点击或程序自发动作
	 */
	private void setForeFragment(boolean clicked) {
		switch (position) {

			case HOME:
				// A new home fragment is only added; the show call that takes the other three
				// fragments is skipped, which is the path of the first call from onCreate.
				if (home == null) {
					home = new HomeFragment();
					LKFragmentUtil.add(this, R.id.main_container, home);
				} else {
					if (clicked) {
						LKFragmentUtil.show(this, R.id.main_container, home, chengjin, dianche, mine);
					}
					// Reload depends on refreshTimeHome and a window of 10 * 60 * 1000 = 600000
					// ms, and applies to non-tap calls as well as taps.
					if (LKTimeUtils.needRefresh(refreshTimeHome, 10 * 60 * 1000)) {
						((HomeFragment) home).initDatas();
					}
				}
				break;

			case DIANCHE:
				if (dianche == null) {
					dianche = new DianCheFragment();
					LKFragmentUtil.add(this, R.id.main_container, dianche);
				}
				// For this tab and chengjin the show call follows creation too, so a first tap
				// both adds and shows the fragment, while a non-tap call only makes sure it
				// exists.
				if (clicked) {
					LKFragmentUtil.show(this, R.id.main_container, dianche, chengjin, home, mine);
				}
				break;

			case CHENGJIN:
				if (chengjin == null) {
					chengjin = new ChengJinFragment();
					LKFragmentUtil.add(this, R.id.main_container, chengjin);
				}
				if (clicked) {
					LKFragmentUtil.show(this, R.id.main_container, chengjin, home, dianche, mine);
				}
				break;

			case MY:
				// Unlike the other tabs, a new MyFragment is shown right after being added even
				// when not tapped, which also covers the case after clearMyFragment removed it.
				if (mine == null) {
					mine = new MyFragment();
					LKFragmentUtil.add(this, R.id.main_container, mine);
					LKFragmentUtil.show(this, R.id.main_container, mine, dianche, chengjin, home);
				} else {
					if (clicked) {
						LKFragmentUtil.show(this, R.id.main_container, mine, dianche, chengjin, home);
					}
					if (LKTimeUtils.needRefresh(refreshTimeMine, 10 * 60 * 1000)) {
						((MyFragment) mine).initDatas();
					}
				}
				break;

			default:
				break;

		}

		// Icons follow position even when no fragment was shown, for example after a non-tap
		// switchTo.
		setButtonsBackground(position);
	}


	/**
	 * 页面切换按钮背景图片切换
	 * @param current 当前页编号
	 */
	private void setButtonsBackground(FragmentPositionEnum current) {
		// Every icon is first reset to its normal image and then only the current tab's is
		// swapped, so exactly one is highlighted for the four handled positions.
		btn_home.setImageResource(R.drawable.menu_01);
		btn_chengjin.setImageResource(R.drawable.menu_02);
		btn_dianche.setImageResource(R.drawable.menu_03);
		btn_mine.setImageResource(R.drawable.menu_04);

		switch (current) {
			case HOME:
				btn_home.setImageResource(R.drawable.menu_11);
				break;

			case CHENGJIN:
				btn_chengjin.setImageResource(R.drawable.menu_12);
				break;

			case DIANCHE:
				btn_dianche.setImageResource(R.drawable.menu_13);
				break;

			case MY:
				btn_mine.setImageResource(R.drawable.menu_14);
				break;

			default:
				break;
		}
	}


	/**
	 * 启动服务店列表页
	 * @param type 页面类型
	 */
	private void startKeepCarChildActivity(int type) {
		// The service type goes to StoreListActivity as the int extra "type"; the values are the
		// constants of HuiUpkeepCarActivity.
		Intent intent = new Intent();
		intent.setClass(this, StoreListActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}


	/**
	 * 保养
	 */
	public void careClicked(View v) {
		// careClicked, repairClicked and cleanClicked take a View, the shape Android needs for
		// handlers named in a layout onClick attribute, and differ only in the service constant.
		startKeepCarChildActivity(HuiUpkeepCarActivity.SERVICE_CARE);
	}


	/**
	 * 维修
	 */
	public void repairClicked(View v) {
		startKeepCarChildActivity(HuiUpkeepCarActivity.SERVICE_REPAIR);
	}


	/**
	 * 清洗
	 */
	public void cleanClicked(View v) {
		startKeepCarChildActivity(HuiUpkeepCarActivity.SERVICE_CLEAN);
	}


	/**
	 * 获取APP版本
	 */
	private void getAppVersion() {
		// The request carries the platform, the built-in version string and the SDK level, sent as
		// the named call getAppVersion.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("platform", "android");
		params.put("currentAppVersion", Strings.CURRENT_APP_VERSION);
		params.put("systemVersion", Build.VERSION.SDK_INT);

		LKVolleyInvoke.invoke(getCurrentContext(), "getAppVersion", params, new LKVolleyInvokeResponseHandlerImpl() {

			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				// The datas object must hold lastVersion, forceUpdate, url and brief, or getString
				// throws JSONException; only the exact string "1" in forceUpdate forces the
				// update.
				JSONObject jsonData = response.getJSONObject("datas");
				String remoteVersion = jsonData.getString("lastVersion");
				boolean isForceUpdate;
				if (jsonData.getString("forceUpdate").equals("1")) {
					isForceUpdate = true;
				} else {
					isForceUpdate = false;
				}
				// url is final so the dialog callbacks can capture it; for a newer remote version,
				// a forced update shows an alert with only an update button and a normal one a
				// confirm dialog, and both download from url as dccj.apk.
				final String url = jsonData.getString("url");
				// 最新版本号，>当前版本号
				if (haveNewEdition(Strings.CURRENT_APP_VERSION, remoteVersion)) {
					// 强制升级
					if (isForceUpdate) {
						// 提示更新
						LKAlert.alertWithOutCancel(getCurrentContext(), jsonData.getString("brief"), new LKButton("更新", new LKCallback() {
							@Override
							public void callback() {
								ApkDownloadHelper.downloadFile(MainActivity.this, url, "dccj.apk");
							}
						}));
						// 普通升级
					} else {
						LKConfirm.confirm(MainActivity.this, jsonData.getString("brief"), new LKConfirm.OnConfirmClicked() {
							@Override
							public void onCliked() {
								ApkDownloadHelper.downloadFile(MainActivity.this, url, "dccj.apk");
							}
						});
					}
				}
			}


			@Override
			public void doError(Context context, JSONObject response) throws JSONException {
				doConnectionError(context);// 出现错误均显示网络异常
			}


			@Override
			public void doConnectionError(Context context) {
				// The alert's callback ends the process, so a failed check on first resume closes
				// the app once that callback runs.
				LKAlert.alert(context, "出错啦，请查看您是否处于正常的网络环境下！~", new LKCallback() {
					@Override
					public void callback() {
						System.exit(0);
					}
				});
			}
		}, "ElveVex");
	}


	/**
	 * 判断是有新版本
	 * @param currentEdition 当前版本
	 * @param remoteEdition 最新版本
	 * @return 新版本判断结果（true：新版本，false：已是最新版本）
	 */
	private boolean haveNewEdition(String currentEdition, String remoteEdition) {
		// Strips one leading V or v, splits on dots and compares parts as integers from the left,
		// the first differing part deciding: V1.2 against 1.10 gives 1=1, then 2<10, so true. A
		// non-numeric part makes parseInt throw NumberFormatException.
		if (currentEdition.startsWith("V") || currentEdition.startsWith("v")) {
			currentEdition = currentEdition.substring(1);
		}
		if (remoteEdition.startsWith("V") || remoteEdition.startsWith("v")) {
			remoteEdition = remoteEdition.substring(1);
		}

		String[] currentEditions = currentEdition.split("\\.");
		String[] remoteEditions = remoteEdition.split("\\.");
		// 段数不同时，缺的段按 0 比较
		for (int i = 0; i < Math.max(currentEditions.length, remoteEditions.length); i++) {
			int currentPart = i < currentEditions.length ? Integer.parseInt(currentEditions[i]) : 0;
			int remotePart = i < remoteEditions.length ? Integer.parseInt(remoteEditions[i]) : 0;
			if (currentPart < remotePart) {
				return true;
			} else if (currentPart > remotePart) {
				return false;
			}
		}
		return false;
	}

}
