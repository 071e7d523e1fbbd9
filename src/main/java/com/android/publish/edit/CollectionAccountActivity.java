/*
 * Lets the user pick a collection account, either from a history list loaded when the screen opens
 * or from a paged search on typed text. Typing two or more characters starts a page-1 search.
 * Pull-to-refresh restarts the search and load-more asks for the next page. All searches share the
 * `map` request parameters, the accumulated `list` and `curPageNum`. Each response carries the
 * text it was requested for, and is dropped if the box no longer holds that text. Tapping a row in
 * either list routes to "/edit/EditCarSourceActivity2" with the chosen item serialized in the
 * bundle.
 */
package com.android.publish.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.PublishCar.CollectionAccount.CollectionAccountBean;
import cn.com.belvotra.library.global.PublishCar.CollectionAccount.CollectionAccountWrapper;
import cn.com.belvotra.library.global.PublishCar.CollectionAccountItem;
import cn.com.belvotra.library.global.PublishCar.HistoryCollectionAccount.HistoryCollectionAccountBean;
import cn.com.belvotra.library.global.PublishCar.HistoryCollectionAccount.HistoryCollectionAccountWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;

import com.android.publish.R;
import com.android.publish.adapter.CollectionAccountAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionAccountActivity extends BaseActivity implements CollectionAccountWrapper.CollectionAccountListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener, HistoryCollectionAccountWrapper.HistoryCollectionAccountListener {
    private ImageView iv_back;
    private TextView tv_title;
    private EditText et_search;
    private LinearLayout ll_history;
    private TextView tv_HistoryH2;
    private RecyclerView rv_history;
    private FrameLayout fl_search;
    private FrameLayout fl_simpleLoading;
    private SmartRefreshLayout smart_search;
    private RecyclerView rv_search;
    private CollectionAccountAdapter historyAdapter;
    private CollectionAccountAdapter searchAdapter;
    /**
     * Current search page. It is reset to 1 for a new search or refresh, raised by load-more, and
     * lowered again when that page's request fails.
     */
    private int curPageNum = 1;
    private CollectionAccountWrapper collectionAccountWrapper;
    private HistoryCollectionAccountWrapper historyCollectionAccountWrapper;
    /**
     * Reused for every search request. Its "accountName" entry holds the last requested trimmed
     * text, which the text watcher compares to skip repeat searches.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Rows from every loaded page of the current search. The same instance is handed to
     * `searchAdapter`, so clearing it empties the visible results.
     */
    private List<CollectionAccountItem> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.publish_activity_collection_account;
    }

    @Override
    public void initView() {
        initFindViewID();
        initRv();
        // Both wrappers report back to this activity as their listener, and they must exist before
        // `initData` or the text watcher calls them.
        collectionAccountWrapper = new CollectionAccountWrapper(this);
        historyCollectionAccountWrapper = new HistoryCollectionAccountWrapper(this);
        BgUtils.setRadiusShape(et_search, 5f, 0.5f, R.color.lib_DCDCDC, R.color.lib_FFF);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        et_search = findViewById(R.id.et_Search);
        ll_history = findViewById(R.id.ll_History);
        tv_HistoryH2 = findViewById(R.id.tv_HistoryH2);
        rv_history = findViewById(R.id.rv_History);
        fl_search = findViewById(R.id.fl_Search);
        fl_simpleLoading = findViewById(R.id.fl_SimpleLoading);
        smart_search = findViewById(R.id.smart_Search);
        rv_search = findViewById(R.id.rv_Search);
    }


    private void initRv() {
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new CollectionAccountAdapter(this);
        rv_history.setAdapter(historyAdapter);

        rv_search.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new CollectionAccountAdapter(this);
        rv_search.setAdapter(searchAdapter);

        // Both lists get the same 10dp divider in the lib_F8F9FB colour.
        rv_history.addItemDecoration(new YLDividerItemDecoration(this).setLineColor(R.color.lib_F8F9FB).setLineHeight(SizeUtils.dp2px(10)));
        rv_search.addItemDecoration(new YLDividerItemDecoration(this).setLineColor(R.color.lib_F8F9FB).setLineHeight(SizeUtils.dp2px(10)));
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smart_search.setOnRefreshListener(this);
        smart_search.setOnLoadMoreListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or one-character text switches back to the history view and discards
                // results. Removing "accountName" means retyping the earlier text counts as new.
                // For example, "ab" searches, but deleting back to "a" shows history without a
                // request.
                if (TextUtils.isEmpty(s) || s.length() == 1) {
                    fl_search.setVisibility(View.GONE);
                    ll_history.setVisibility(View.VISIBLE);
                    list.clear();
                    searchAdapter.setData(list);
                    map.remove("accountName");
                    return;
                }
                // Same trimmed text as the last search, so its rows or pending response still apply.
                if (s.toString().trim().equals(map.get("accountName"))) {
                    return;
                }
                // Clears the old rows before the request so that page 1 of the new text is not
                // appended to them.
                list.clear();
                searchAdapter.setData(list);
                fl_search.setVisibility(View.VISIBLE);
                ll_history.setVisibility(View.GONE);
                curPageNum = 1;
                requestNet();
            }
        });
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes the history list stored by `onHistoryCollectionAccount`, which is the
                // same list given to `historyAdapter`.
                CollectionAccountItem item = lsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("收款账户Item",item);
                ARouterUtils.navigation("/edit/EditCarSourceActivity2",bundle);
            }
        });
        searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CollectionAccountItem item = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("收款账户Item",item);
                ARouterUtils.navigation("/edit/EditCarSourceActivity2",bundle);
            }
        });
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择收款账户");
        // This local map shadows the field, so the history request is sent with empty parameters
        // and the search parameters stay untouched.
        HashMap<String, String> map = new HashMap<>();
        historyCollectionAccountWrapper.getHistoryCollectionAccount(map);
    }

    private void requestNet() {
        // The trimmed text is stored as "accountName" and also passed as the wrapper's third
        // argument. It comes back as `s` in `onCollectionAccount` for the staleness check.
        String s = et_search.getText() != null ? et_search.getText().toString().trim() : "";
        map.put("accountName", s);
        map.put("pageNum", curPageNum + "");
        collectionAccountWrapper.getCollectionAccount(map, s);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void getCollectionAccountPre() {
        fl_simpleLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCollectionAccount(BaseData<CollectionAccountBean> result, RetrofitThrowable throwable, String s) {
        // Ignore responses for a search text that is no longer current
        Editable editable = et_search.getText();
        String str = editable == null ? "" : editable.toString().trim();
        // For example, a request sent for "abc" whose response arrives after the box reads "abcd"
        // returns here without touching `list`.
        if (!s.equals(str)) {
            return;
        }
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                CollectionAccountBean data = result.data;
                if (data.list != null) {
                    // Marks the matching row in this page before it joins `list`, so the adapter
                    // shows it checked.
                    checkItem(data.list);
                    list.addAll(data.list);
                    searchAdapter.setData(list);
                }
                break;
            default:
                // Undoes the increment from `onLoadMore`, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (curPageNum > 1) {
                    curPageNum--;
                }
                break;
        }
        // Runs on success and on failure, so the loading overlay and both refresh animations
        // always stop.
        fl_simpleLoading.setVisibility(View.GONE);
        smart_search.finishRefresh();
        smart_search.finishLoadMore();
    }

    /**
     * Sets `isCheck` on the first row whose collectionAccountId equals that of `item`, then stops.
     * Nothing is marked when `item` or the page is null.
     */
    private void checkItem(List<CollectionAccountItem> list) {
        if (item != null &&list != null){
            for (CollectionAccountItem item2 : list) {
                if (item.collectionAccountId.equals(item2.collectionAccountId)){
                    item2.isCheck = true;
                    return;
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        curPageNum = 1;
        // Restarts at page 1 with the current text, and clears `list` so the response replaces the
        // rows rather than extending them.
        list.clear();
        requestNet();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request. A failed response lowers it again.
        curPageNum++;
        requestNet();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back){
            finish();
        }
    }
    /**
     * Account that `checkItem` compares against. While it is null, no search row is marked.
     */
    CollectionAccountItem item;

    @Override
    public void getHistoryCollectionAccountPre() {
        showStateView(RequestState.STATE_LOADING);
    }
    private List<CollectionAccountItem> lsList;
    @Override
    public void onHistoryCollectionAccount(BaseData<HistoryCollectionAccountBean> result, RetrofitThrowable throwable) {
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                HistoryCollectionAccountBean data = result.data;
                // A userRoles value of 1 hides the search box and the history subheading, leaving
                // only the history list.
                if(data.userRoles == 1){
                    et_search.setVisibility(View.GONE);
                    tv_HistoryH2.setVisibility(View.GONE);
                }
                // Kept for the history click handler, which looks items up by adapter position.
                lsList = data.lsList;
                historyAdapter.setData(lsList);
                break;
            default:
                break;
        }
        // Ends the loading state whatever the outcome. A failed request leaves the history list as
        // it was.
        showStateView(RequestState.STATE_FINISH);
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    /**
     * The two-argument callback is empty. Search results are handled by the overload that also
     * receives the requested text.
     */
    @Override
    public void onCollectionAccount(BaseData<CollectionAccountBean> result, RetrofitThrowable throwable) {
    }
}
