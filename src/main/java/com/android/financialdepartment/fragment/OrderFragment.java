/*
 * Shows one list of finance orders filtered by the order status passed as the first argument,
 * loads it from the server and lets the user pull to refresh. onViewCreated wires the refresh
 * layout and the adapter, then initData requests the list on an IO thread and hands the result to
 * the adapter on the main thread. Each refresh repeats that same request and replaces the whole
 * list. The last successful response is kept in mOrderBeanJson so getAccountId and getUserType can
 * read rows by position, and pay clicks from the adapter are passed on to whatever listener the
 * host set.
 */
package com.android.financialdepartment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.TokenUtils;

import com.android.financialdepartment.R;
import com.android.financialdepartment.adapter.OrderAdapter;
import com.android.financialdepartment.bean.OrderBean;
import com.android.financialdepartment.bean.OrderBeanJson;
import com.android.financialdepartment.http.OrderApiService;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as its own listener for the refresh layout and for adapter item clicks, so the callbacks
 * below reach this fragment's fields directly.
 */
public class OrderFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView rv;
    /**
     * Set by the host, before or after the view exists. The adapter relay reads it at click time,
     * so a later set still takes effect, and while it is null clicks are dropped.
     */
    protected OrderAdapter.OnGoPayListener mOnGoPayListener;
    public void setOnGoPayListenerr(OrderAdapter.OnGoPayListener onGoPayListener) {
        this.mOnGoPayListener = onGoPayListener;
    }
    private String orderStatus;
    private String mParam2;
    private OrderAdapter mAdapter;
    LayoutInflater mInflater;
    private HeaderViewAdapter headerViewAdapter;
    private View headView;
    private SmartRefreshLayout smartRefreshLayout;
    private OrderBeanJson mOrderBeanJson ;
    private String accountId;
    private  String userType ;

    /**
     * Both values go into the arguments bundle so they survive the fragment being recreated. The
     * first is read back as the order status sent to the server.
     */
    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance. orderStatus then
        // stays null and is passed to the request as is, and Retrofit leaves a null query value
        // out of the URL.
        if (getArguments() != null) {
            orderStatus = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mSmartRefreshLayout);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        //设置刷新加载监听
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mSmartRefreshLayout);
        // Refresh reruns the request, while load-more only closes its indicator.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // The adapter must exist before initData runs, because the success callback calls
        // mAdapter.setData.
        initRecyclerView();
        initData();
    }

    private void initData() {
        // Sends the saved token and order status, runs the call on an IO thread and switches to
        // the main thread for both callbacks. AutoDispose ties the subscription to this fragment's
        // lifecycle so it is disposed when that scope ends.
        RetrofitManager.getInstance().getApiService(OrderApiService.class)
                .orderList(TokenUtils.getInstance().getToken(),orderStatus)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<BaseData<OrderBeanJson>>() {
            @Override
            public void accept(BaseData<OrderBeanJson> basaData) {
                //Activity有可能为空,如果为空继续调用Activity的方法会引发崩溃
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
              // The indicator is closed as a success before the code is checked, so a server-side
              // error still ends the animation normally and only shows its message.
              smartRefreshLayout.finishRefresh();
                // Only code 200 counts as success. Any other code shows info.msg and leaves the
                // current list and mOrderBeanJson unchanged.
                if (basaData.info.code != 200) {
                    ToastUtils.showLong(basaData.info.msg);
                    return;
                }
                // The adapter and mOrderBeanJson get the same list, so a position in the view
                // matches the position used by getAccountId and getUserType.
                mOrderBeanJson = basaData.data;
                mAdapter.setData(basaData.data.financeOrderList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getActivity() == null) {
                    return;
                }
                // Network or parse failures close the indicator as failed and leave earlier data
                // in place.
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showLong("网络请求错误");
            }
        });
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mInflater = LayoutInflater.from(getContext());
        mAdapter = new OrderAdapter(getContext());
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Pay clicks go through this relay rather than straight to the host listener, so
        // mOnGoPayListener can be set or replaced after the adapter is built.
        mAdapter.setOnGoPayListenerr(new OrderAdapter.OnGoPayListener() {
            @Override
            public void onGoPayClick(View view,OrderBean orderBean) {
                if (mOnGoPayListener != null){
                    mOnGoPayListener.onGoPayClick(view,orderBean);
                }
            }
        });



    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no paging. The indicator is closed at once and no further request is made.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Precondition: a successful load has happened and position is within financeOrderList. Before
     * that, mOrderBeanJson is null. The result is also stored in accountId.
     */
    public String getAccountId(int position){
        accountId = mOrderBeanJson.financeOrderList.get(position).accountId;
       return  accountId;
    }
    /**
     * Same precondition as getAccountId. The result is also stored in userType.
     */
    public String getUserType(int position){
        userType = mOrderBeanJson.financeOrderList.get(position).userType;
       return  userType;
    }
    /**
     * Public entry for the host to reload. It repeats the same request and replaces the list
     * rather than appending to it.
     */
    public void refresh() {
        initData();
    }
}
