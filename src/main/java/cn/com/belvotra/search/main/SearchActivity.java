/*
 * Lets the user type a car-search query, and shows either their saved search history or live
 * results from SearchPresenter. Text changes drive the switch: an empty field shows history, one
 * character clears the results, and two or more send a query. A reply is applied only if the field
 * still holds that query. Picking a result records the query in a per-user history of at most ten
 * entries, kept in memory as linkedList and saved as JSON through SPUtils, then routes to a screen
 * chosen by the injected source string. History is merged from the cache on resume and saved on
 * destroy.
 */
package cn.com.belvotra.search.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.requestData.SearchResultMap.SearchResultMapData;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.RxUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.search.R;
import cn.com.belvotra.search.adapter.SearchAdapter;
import cn.com.belvotra.search.adapter.SearchHistoryAdapter;
import cn.com.belvotra.search.bean.SearchBean;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements TextView.OnEditorActionListener
		, View.OnClickListener, TextWatcher, SearchContract.View, BaseRecyclerAdapter.OnItemClickListener
		, BaseRecyclerAdapter.OnItemChildClickListener, TypeWrapper.TypeWrapperListener {

	/**
	 * Rows behind adapter. They are replaced by the server list on a non-empty success and
	 * otherwise cleared in place; onItemClick reads them to find the tapped row.
	 */
	private List<SearchBean.SearchResult> list;
	private SearchAdapter adapter;
	private TextView tv_cancel;
	private EditText et_search;
	/**
	 * Search history, newest first. The same instance is handed to historyAdapter, so the history
	 * list refreshes by mutating this list and calling notifyDataSetChanged.
	 */
	private LinkedList<String> linkedList;
	private RecyclerView rv;
	private View headView;
	private HeaderViewAdapter headerViewAdapter;
	private SearchHistoryAdapter historyAdapter;
	private RecyclerView rv_History;
	private TextView tv_Delete;
	private TypeWrapper typeWrapper;
    /**
     * Map request data injected from the intent. It is only used, and then changed, when source
     * holds the map-screen value.
     */
    SearchResultMapData  searchResultMapData;

	@Override
	public int getContentView() {
		return R.layout.search_main_activity;
	}

	@Override
	public SearchPresenter getPresenter() {
		return new SearchPresenter();
	}

	/**
	 * Injected from the intent. It selects where a search or a picked result navigates; when it is
	 * empty, onItemClick checks the request-code extra instead.
	 */
	String source;

	@Override
	public void initView() {
		initFindViewID();
		initSearchRv();
		initHistoryRv();
		initWrapper();
		BgUtils.setRadiusShape(et_search, 15, R.color.lib_EEE);
	}

	private void initFindViewID() {
		et_search = findViewById(R.id.et_search);
		tv_cancel = findViewById(R.id.tv_cancel);
		rv = findViewById(R.id.rv);
		rv_History=findViewById(R.id.rv_History);
		// Focuses the field as soon as the views are found, so typing can start at once.
		et_search.requestFocus();
	}

	private void initModelRv() {

    }

	private static final String SP_KEY = "SearchHistory";//搜索历史记录的key

	/**
	 * 类型选择器
	 */
	private void initWrapper() {
		typeWrapper = new TypeWrapper(this);
	}

	/**
	 * 初始化输入内容的RV
	 */
	private void initSearchRv() {
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.addItemDecoration(new YLDividerItemDecoration(this).setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0))
				.setLineColor(R.color.lib_E8E8E8));
		rv.setAdapter(adapter = new SearchAdapter(this));
		adapter.setOnItemClickListener(this);
		adapter.setOnItemChildClickListener(this);
	}

	/**
	 * 初始化搜索历史的RV
	 */
	private void initHistoryRv() {
		rv_History.setLayoutManager(new LinearLayoutManager(this));
		rv_History.addItemDecoration(new YLDividerItemDecoration(this).setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0))
				.setLineColor(R.color.lib_E8E8E8));
		historyAdapter = new SearchHistoryAdapter(this);
		headerViewAdapter = new HeaderViewAdapter(historyAdapter);
		// The title row is a header of the wrapping adapter, so it sits above the history items.
		// tv_Delete must be found inside it here, before initListener attaches its click handler.
		headerViewAdapter.addHeaderView(headView = mInflater.inflate(R.layout.search_history_title, rv_History, false));
		tv_Delete = headView.findViewById(R.id.tv_Delete);

		// Loads the saved history and shares this one list with the adapter and the field.
		historyAdapter.setData(linkedList = getHistoryData());
		rv_History.setAdapter(headerViewAdapter);
		historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Moves the tapped entry to the front, e.g. tapping b in [a, b, c] gives [b, a,
				// c]. The new order reaches the cache in onDestroy or at the next
				// setLinkedListData write.
				String content = linkedList.get(position);

				linkedList.remove(position);
				linkedList.addFirst(content);

				historyAdapter.notifyDataSetChanged();

				// Setting the text fires afterTextChanged, which searches when the text has two or
				// more characters. The cursor is then put at the end.
				et_search.setText(content);
				et_search.setSelection(content.length());
				rv_History.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * 获取搜索历史记录
	 */
	private LinkedList<String> getHistoryData() {
		// The SPUtils instance is named by the user ID, so each account keeps its own history
		// under SP_KEY.
		String searchData = SPUtils.getInstance(RxUtils.getUserId()).getString(SP_KEY);
		LinkedList<String> linkedList;


		// With no stored value a fresh empty list is used; otherwise the stored JSON is parsed
		// back into a LinkedList<String>.
		if (TextUtils.isEmpty(searchData)) {
			linkedList = new LinkedList<>();
		} else {
			linkedList = GsonUtils.fromJson(searchData, new TypeToken<LinkedList<String>>() {
			}.getType());
		}

		return linkedList;
	}


	/**
	 * 设置历史记录，不存在就添加，存在就将最新输入的放于最前
	 */
	private void setLinkedListData(String one) {
		//记录当前历史记录的记录数
		int count = linkedList.size();

		// A repeat query is moved to the front and the method returns early without writing the
		// cache. onDestroy saves the new order.
		for (int i = 0; i < count; i++) {
			if (linkedList.get(i).equals(one)) {
				linkedList.remove(i);
				linkedList.addFirst(one);
				historyAdapter.notifyDataSetChanged();
				return;
			}
		}

		//不存在，就将最新搜索的内容放在前面
		if(count == SEARCH_HISTORY_MAX_SIZE){
			linkedList.remove(SEARCH_HISTORY_MAX_SIZE-1);
		}
		linkedList.addFirst(one);

		//更新缓存
		SPUtils.getInstance(RxUtils.getUserId()).put(SP_KEY, GsonUtils.toJson(linkedList));

		//通知刷新
		historyAdapter.notifyDataSetChanged();
	}

	private static final int SEARCH_HISTORY_MAX_SIZE=10;

	@Override
	public void initListener() {
		et_search.setOnEditorActionListener(this);
		et_search.addTextChangedListener(this);
		tv_cancel.setOnClickListener(this);
		tv_Delete.setOnClickListener(this);
	}

	@Override
	public void initData() {
		list = new ArrayList<>();
	}

	@Override
	protected void initLoadView() {
		// The state view is built once and attached to ll_main. It supplies the loading, error and
		// empty layouts used by showStateView.
		if (mStateView == null) {
			mStateView = new StateView(this)
					.create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.ll_main), null);
		}
	}

	//软件盘搜索按键
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the keyboard's search action is handled. An empty field shows a toast and returns
		// true to consume the action; every other path returns false.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String seekCarInfo = v.getText().toString();
			if (TextUtils.isEmpty(seekCarInfo)) {
				ToastUtils.showShort("请输入要搜索的内容");
				return true;
			} else {
				// For the market and map sources, results already come from the text watcher, so
				// the action only hides the keyboard. From the car-source list it opens
				// CarShopActivity with the query text.
				if (!TextUtils.isEmpty(source))
					switch (source) {
						case "Fragment_行情"://行情
							hideSoftKeyboard(et_search);
							break;
						case "Fragment_车源地图"://车源地图
							hideSoftKeyboard(et_search);
							break;
						case "搜索_车源列表"://车源列表
							Bundle bundle=new Bundle();
							bundle.putString("车源列表_搜索内容",seekCarInfo);
							ARouterUtils.navigation("/carshop/CarShopActivity",bundle);
							break;
					}
			}
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_cancel) {
			finish();
		} else if (id == R.id.tv_Delete) {//清除搜索历史
			// Clears memory and writes the emptied list to the cache, so onResume has nothing to merge back.
			linkedList.clear();
			SPUtils.getInstance(RxUtils.getUserId()).put(SP_KEY, GsonUtils.toJson(linkedList));
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 空数据显示搜索历史，有内容显示搜索结果
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		if (TextUtils.isEmpty(editable)) {
			list.clear();
			adapter.setData(list);
			rv_History.setVisibility(View.VISIBLE);
		} else {
			// One character clears the results without a request, so queries start at two
			// characters. For example, typing b and then bm sends one request, for bm.
			if (editable.length() == 1) {
				rv_History.setVisibility(View.GONE);
				list.clear();
				adapter.setData(list);
			} else {
				rv_History.setVisibility(View.GONE);
				mPresenter.getSearchResult(editable.toString());
			}
		}
	}


	@Override
	public void onSearchResult(BaseData<SearchBean> t, RetrofitThrowable throwable, final String yLseekCarInfo) {
		// Drops replies for a query the field no longer holds. For example, a reply for bm that
		// arrives after the text became bmw is ignored, so a slow reply cannot overwrite newer
		// results.
		if (et_search.getText() == null || yLseekCarInfo.equals(et_search.getText().toString())) {
			switch (throwable.requestState) {
				case STATE_SUCCESS:
					if (t.data.list != null && t.data.list.size() != 0) {
						// The server list takes the field's place rather than being copied, so
						// later clear calls empty that list itself.
						list = t.data.list;
					} else {
						list.clear();
					}
					adapter.setData(list);
					break;
				default:
					list.clear();
					adapter.setData(list);
					break;
			}
		}
	}


	@Override
	public void onItemClick(View view, int position) {
		String info1 = et_search.getText().toString();
		// The typed text, not the picked row, is what enters history. It is recorded even when the
		// position is out of range.
		setLinkedListData(info1);
		if (list != null && position < list.size()) {
			SearchBean.SearchResult searchResult = list.get(position);
			String brand = searchResult.brand;
			String series = searchResult.series;
			String model = searchResult.model;
			String modelId = searchResult.modelId;
			double guidancePrice = searchResult.guidancePrice;
			Bundle bundle=new Bundle();
			bundle.putString("车源列表_车品牌", brand);
			bundle.putString("车源列表_车系", series);
			bundle.putString("车源列表_车型", model);
			bundle.putString("车源列表_车型ID", modelId);
			bundle.putString("车源列表_车系ID", searchResult.seriesId);
			bundle.putString("车源列表_车系名称", series);
			bundle.putString("车源列表_车型名称", model);
			bundle.putDouble("车源列表_指导价", guidancePrice == 0 ? 0 : guidancePrice);
			// Routes by source to the market screen, the map result screen or CarShopActivity.
			// With no source, an int extra equal to 262 opens the market screen, and any other
			// value does nothing.
			if (!TextUtils.isEmpty(source)) {
				switch (source) {
					case "Fragment_行情"://行情
						ARouterUtils.navigation("/p5_market/activity/MarketActivity",bundle);
						break;
					case "Fragment_车源地图"://车源地图
						// Copies the selection into the injected map request data, which must have
						// arrived in the intent with this source, and forwards it under the same
						// key it was read from.
						searchResultMapData.brand=brand;
						searchResultMapData.series=series;
						searchResultMapData.model=model;
						searchResultMapData.modelId=modelId;
						searchResultMapData.guidancePrice=guidancePrice;
						bundle.putSerializable("地图结果_请求数据",searchResultMapData);

						ARouterUtils.navigation("/map/searchResult/SearchResultMapActivity",bundle);
						break;
					case "搜索_车源列表"://车源列表
						ARouterUtils.navigation("/carshop/CarShopActivity",bundle);
						break;
				}
			} else if (getIntent().getIntExtra("请求Code 1开头", 0) == 262) {
				ARouterUtils.navigation("/p5_market/activity/MarketActivity",bundle);
			}
		}
	}

	/**
	 * RV条目叉叉的点击
	 */
	@Override
	public void onItemChildClick(View parent, View view, int position) {
		switch (view.getId()) {
		}
	}

	//寻车跳转
	private void jumpSeekCar(String brand, String series, String model, String modelId, String guidancePrice) {
		// Opens the find-car publish screen with the chosen car, then clears the field. Through
		// afterTextChanged, that empties the results and shows history again.
		Bundle bundle=new Bundle();
		bundle.putString("寻车_品牌", brand);
		bundle.putString("寻车_车系", series);
		bundle.putString("寻车_车型", model);
		bundle.putString("寻车_车型ID", modelId);
		bundle.putString("寻车_指导价", guidancePrice);
		ARouterUtils.navigation("/seekcar/publish/SeekCarPublishActivity",bundle);
		et_search.setText("");
	}

	@Override
	public void getTypePre() {
		// TypeWrapperListener callback that hides the keyboard and shows the simple loading state;
		// onCarTypes only ends that state.
		hideSoftKeyboard(getCurrentFocus());
		showStateView(RequestState.STATE_SIMPLE_LOADING);
	}

	@Override
	public void onCarTypes(BaseData<List<TypeBean>> t, RetrofitThrowable throwable) {
		showStateView(RequestState.STATE_FINISH);
	}


	@Override
	protected void onDestroy() {
		//销毁活动时，保存当前历史记录
		SPUtils.getInstance(RxUtils.getUserId()).put(SP_KEY, GsonUtils.toJson(linkedList));

		super.onDestroy();
	}


	@Override
	protected void onResume() {
		//将缓存中当前账号的历史记录合并到列表中
		LinkedList<String> temlinkedLIst = getHistoryData();

		if (linkedList != null && temlinkedLIst != null) {
			for (String str : temlinkedLIst) {
				if (!linkedList.contains(str)) {
					linkedList.add(str);
				}
			}
			historyAdapter.notifyDataSetChanged();
		}

		super.onResume();
	}
}
