/*
 * Shows server data as a paged list inside a pull-to-refresh view. When the view is created it
 * inflates the subclass layout, binds the subclass adapter and requests page 1. After that,
 * pull-down reloads page 1, pull-up asks for page + 1 while hasNextPage holds, and
 * queryByCondition reloads page 1 with a condition that later pulls send again. Every request
 * rebuilds the shared params map and goes through LKVolleyInvoke. Responses go to handleOnSuccess
 * or handleOnError, which rewrite dataList, page and hasNextPage and then notify the adapter.
 * Subclasses supply the layout, the view id, the adapter, the method name, row conversion and item
 * clicks.
 */
package com.elvevex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elvevex.android.http.utils.LKHttpResponseUtils;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKToast;
import com.elvevex.android.widgets.fragments.LKFragmentV4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the list type wrapped by the pull-to-refresh view, and the view found by getListViewId is
 * cast to PullToRefreshAdapterViewBase of T.
 */
public abstract class LKPullToRefreshViewFragment<T extends AbsListView> extends LKFragmentV4 {

	/** 列表View */
	protected PullToRefreshAdapterViewBase<T> listView;

	/** 列表的Adapter */
	protected BaseAdapter adapter;

	/** 列表的数据 */
	protected List<Map<String, Object>> dataList = new ArrayList<>();

	/** 每页显示的数量 */
	protected final int limit = 10;

	/** 当前第page页，默认是第一页 */
	protected int page = 1;

	/** 是否有下一页，有时相当于是否还需要请求后台数据的标识 */
	protected boolean hasNextPage = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView runs each time the view is created, so each new view sends its own first
		// request.
		View view = inflater.inflate(getFragmentLayout(), container, false);

		initView(view);

		return view;
	}

	@SuppressWarnings("unchecked")
	private void initView(View view) {
		// listView and adapter are assigned before any request is sent, because both response
		// paths call adapter.notifyDataSetChanged and listView.onRefreshComplete.
		listView = (PullToRefreshAdapterViewBase<T>) view.findViewById(getListViewId());
		adapter = getAdapter();
		listView.setAdapter(adapter);
		// BOTH turns on the top header and the bottom footer that the two refresh callbacks below
		// depend on.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		/** 初始化数据 */
		params.clear();
		params.put("limit", limit);
		params.put("page", 1);
		// Extra params are added after limit and page, so they can override them. This first
		// request does not add the stored condition, unlike the pull requests.
		if (putExtraRequestParams() != null) {
			params.putAll(putExtraRequestParams());
		}

		beforeRequest();
		LKVolleyInvoke.invoke(getCurrentContext(), getMethodName(), params, new LKVolleyInvokeResponseHandlerImpl() {

			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				handleOnSuccess(Event.INIT, response);
				afterRequest();
			}


			@Override
			public void doError(Context context, JSONObject response) throws JSONException {
				handleOnError();
				LKToast.showError();
				// Even on the first load, a failure closes the refresh indicator, while a
				// successful first load skips it.
				refreshComplete();
				afterRequest();
			}

		}, getServerName());

		/** 设置刷新文字提示 */
		ILoadingLayout pullLabLoadingLayout = listView.getLoadingLayoutProxy(true, false);
		// The first proxy covers the top (pull-down) loading layout and the second covers the
		// bottom (pull-up) one.
		pullLabLoadingLayout.setPullLabel("下拉刷新...");
		pullLabLoadingLayout.setRefreshingLabel("正在加载...");
		pullLabLoadingLayout.setReleaseLabel("释放刷新...");
		ILoadingLayout reboundLabLoadingLayout = listView.getLoadingLayoutProxy(false, true);
		reboundLabLoadingLayout.setPullLabel("上拉刷新...");
		reboundLabLoadingLayout.setRefreshingLabel("正在加载...");
		reboundLabLoadingLayout.setReleaseLabel("释放刷新...");

		/** 初始化事件监听 */
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<T>() {

			/** 当出现下拉动作时，执行此方法 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
				// prePullDown runs before params are rebuilt, so an override can change state that
				// putExtraRequestParams reads.
				prePullDown();
				params.clear();
				params.put("limit", limit);
				params.put("page", 1);
				if (putExtraRequestParams() != null) {
					params.putAll(putExtraRequestParams());
				}
				// The condition is added last, so its keys win over both the extra params and
				// limit/page.
				if (condition != null) {
					params.putAll(condition);
				}

				beforeRequest();
				LKVolleyInvoke.invoke(getCurrentContext(), getMethodName(), params, new LKVolleyInvokeResponseHandlerImpl() {

					@Override
					public void doSuccess(Context context, JSONObject response) throws JSONException {
						handleOnSuccess(Event.PULL_DOWN, response);
						afterRequest();
					}


					@Override
					public void doError(Context context, JSONObject response) throws JSONException {
						handleOnError();
						LKToast.showError();
						refreshComplete();
						afterRequest();
					}

				}, getServerName());
			}

			/** 当出现上拉动作时，执行此方法 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
				prePullUp();
				// When hasNextPage is false no request is sent, and refreshComplete still has to
				// close the footer the gesture opened.
				if (hasNextPage) {
					/** 自动加载下一页数据 */
					params.clear();
					params.put("limit", limit);
					// Only page + 1 is requested here; the page field stays as it is until a
					// successful response. For example, with page 2 loaded this asks for 3, and
					// page becomes 3 only on success.
					params.put("page", page + 1);
					if (putExtraRequestParams() != null) {
						params.putAll(putExtraRequestParams());
					}
					if (condition != null) {
						params.putAll(condition);
					}

					beforeRequest();
					LKVolleyInvoke.invoke(getCurrentContext(), getMethodName(), params, new LKVolleyInvokeResponseHandlerImpl() {

						@Override
						public void doSuccess(Context context, JSONObject response) throws JSONException {
							handleOnSuccess(Event.PULL_UP, response);
							afterRequest();
						}


						@Override
						public void doError(Context context, JSONObject response) throws JSONException {
							handleOnError();
							LKToast.showError();
							refreshComplete();
							afterRequest();
						}

					}, getServerName());
				}else {
					LKToast.show("已经是最后一页啦！~");
					refreshComplete();
				}
			}

		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LKPullToRefreshViewFragment.this.onItemClicked(parent, view, position, id);
			}

		});
	}

	/** 条件数据查询 */
	public void queryByCondition(Map<String, Object> condition) {
		params.clear();
		params.put("limit", limit);
		params.put("page", 1);
		// Here the condition map takes the place of putExtraRequestParams and may override limit
		// and page. It is kept and sent again with every later page and reload. A null condition
		// makes putAll throw.
		params.putAll(condition);
		// The map itself is stored, not a copy, so later changes the caller makes to it appear in
		// later pull requests.
		this.condition = condition;

		beforeRequest();
		LKVolleyInvoke.invoke(getCurrentContext(), getMethodName(), params, new LKVolleyInvokeResponseHandlerImpl() {

			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				handleOnSuccess(Event.CONDITION_CHANGED, response);
				afterRequest();
			}


			@Override
			public void doError(Context context, JSONObject response) throws JSONException {
				handleOnError();
				LKToast.showError();
				refreshComplete();
				afterRequest();
			}

		}, getServerName());
	}

	/**
	 * Any failed request, including a pull-up, empties the whole list, not just the page it asked
	 * for. No page is loaded then, so the next pull-up asks for page 1.
	 */
	private void handleOnError() {
		dataList.clear();
		page = 0;
		adapter.notifyDataSetChanged();
	}

	/**
	 * code is read with getInt, so a response without it throws JSONException, while datas is read
	 * with optJSONObject, which gives null when it is absent.
	 */
	private void handleOnSuccess(Event event, JSONObject response) throws JSONException {
		/** 取出返回码 */
		int code = response.getInt("code");

		/** 取出返回数据 */
		JSONObject datas = response.optJSONObject("datas");

		// With no datas, dataList, page and hasNextPage stay as they were and only the refresh
		// indicator is closed.
		if (datas == null) {
			LKToast.showError();
			refreshComplete();
		}else {
			// Only code 0 takes this path; INIT, PULL_DOWN and CONDITION_CHANGED restart at page 1
			// with an empty list before the rows are added.
			if (code == 0) {
				switch (event) {
					case INIT: {
						page = 1;
						dataList.clear();
						break;
					}
					case PULL_DOWN: {
						page = 1;
						dataList.clear();
						break;
					}
					// Page advances only after a successful response; a failed request empties the
					// list, and the next pull-up starts again from page 1.
					case PULL_UP: {
						page += 1;
						break;
					}
					case CONDITION_CHANGED: {
						page = 1;
						dataList.clear();
						break;
					}
				}

				/** 数据 */
				JSONArray rowsArrays = datas.getJSONArray("content");

				// An empty content array clears the whole list and stops paging even on PULL_UP,
				// so a pull-up that returns no rows leaves nothing shown.
				if (rowsArrays.length() > 0) {
					for (int i = 0; i < rowsArrays.length(); i++) {
						Map<String, Object> map = convertData(rowsArrays.getJSONObject(i));
						dataList.add(map);
					}

					/** 总页数 */
					int totalPages = datas.getInt("totalPages");
					// totalPages is read only when rows arrived. For example, with totalPages 3, a
					// pull-up from page 2 sets page to 3, 3 <= 3 sets hasNextPage false, and the
					// next pull-up only shows the last-page toast.
					if (totalPages <= page) {
						hasNextPage = false;
					}else {
						hasNextPage = true;
					}
				}else {
					LKToast.showError();
					dataList.clear();
					hasNextPage = false;
					page = 1;
				}

				adapter.notifyDataSetChanged();

				// INIT does not call refreshComplete; each of the other three events closes the
				// refresh indicator after the adapter is notified.
				switch (event) {
					case INIT:
						break;
					case PULL_DOWN: {
						refreshComplete();
						break;
					}
					case PULL_UP: {
						refreshComplete();
						break;
					}
					case CONDITION_CHANGED: {
						refreshComplete();
						break;
					}
				}

			}else {
				// The whole response goes to the business error handler, and the list keeps its
				// previous rows and page.
				LKHttpResponseUtils.handleOnBusinessError(getContext(), response);
				refreshComplete();
			}
		}
	}

	private void refreshComplete() {
		// onRefreshComplete is posted to the list view with a 300 ms delay, so it runs on the
		// view's UI thread; each call posts its own runnable.
		listView.postDelayed(new Runnable() {

			@Override
			public void run() {
				listView.onRefreshComplete();
			}

		}, 300);
	}

	/** 下拉动作的扩展点 */
	protected void onPullDown() {
	}

	/** 上拉动作的扩展点 */
	protected void onPullUp() {
	}

	/** 重写此方法，扩展上拉动作的业务逻辑 */
	protected void prePullUp() {
	}

	/** 重写此方法，扩展下拉动作的业务逻辑 */
	protected void prePullDown() {
	}

	/** 获取Fragment布局资源 */
	protected abstract int getFragmentLayout();

	/** 获取PullToRefreshView的id */
	protected abstract int getListViewId();

	/** 生成适配器 */
	protected abstract BaseAdapter getAdapter();

	/** 获取请求的方法名 */
	protected abstract String getMethodName();

	/** 列表的Item的点击响应事件 */
	protected abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

	/** 转换数据 */
	protected abstract Map<String, Object> convertData(JSONObject json);

	/** 获取服务器名，用于异构系统 */
	protected String getServerName() {
		// The default hands null as the server name to every LKVolleyInvoke call.
		return null;
	}

	/** 请求附加属性 */
	protected Map<String, Object> params = new HashMap<>();

	/** 最近一次的查询条件，之后的翻页与刷新都带上它 */
	private Map<String, Object> condition;

	/** 添加额外的请求参数 */
	protected Map<String, Object> putExtraRequestParams() {
		// Each request calls this twice, once for the null check and once for putAll, so an
		// override should return the same content both times; null adds nothing.
		return null;
	}

	/** 发起请求前执行 */
	protected void beforeRequest() {

	}

	/** 请求完成后执行 */
	protected void afterRequest() {

	}

	/** 枚举刷新事件 */
	private enum Event {

		/** 初始化 */
		INIT,

		/** 下拉刷新 */
		PULL_DOWN,

		/** 上拉刷新 */
		PULL_UP,

		/** 改变了查询条件 */
		CONDITION_CHANGED;

	}
}
