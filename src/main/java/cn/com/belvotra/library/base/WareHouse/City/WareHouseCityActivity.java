/*
 * Shows the cities of one province and, on a tap, opens the warehouse list route for the chosen
 * city. A wrapper fetches the cities and reports back through this activity's listener methods.
 * Injected intent extras supply the province id, province name, warehouse id and source label. The
 * province id becomes the request's "id" parameter, and the other three extras are passed on with
 * the tapped city. Loading, empty and error states go to the base activity's state view, and
 * pull-to-refresh reruns the same request.
 */
package cn.com.belvotra.library.base.WareHouse.City;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.WareHouse.Adapter.WareHouseCityAdapter;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Warehouse.City.WareHouseCityBean;
import cn.com.belvotra.library.global.Warehouse.City.WareHouseCityWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class WareHouseCityActivity extends BaseActivity implements View.OnClickListener, WareHouseCityWrapper.WareHouseCityListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    private WareHouseCityWrapper wareHouseCityWrapper;
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private WareHouseCityAdapter adapter;
    @Autowired(name = "仓库_省ID")
    String provinceId;
    @Autowired(name = "仓库_省名称")
    String provinceName;
    @Autowired(name = "仓库ID")
    String wareHouseID;
    @Autowired(name = "跳转来源")
    String from;
    /**
     * Holds the last successful result and stays null until the first success. That null check
     * picks full or simple loading, and item clicks index into this list.
     */
    private List<WareHouseCityBean.WareHouseCityItem> cityList ;
    /**
     * The same map is reused for every request; only the "id" key is set, and each call overwrites
     * it.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    public int getContentView() {
        return R.layout.lib_activity_warehouse_city;
    }

    @Override
    public void initView() {
        initFindViewID();
        initSmart();
        initRv();
        wareHouseCityWrapper = new WareHouseCityWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
    }

    private void initSmart() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WareHouseCityAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择城市");
        requestNet();
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // Built only once; its retry action reruns requestNet with the same province id.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, rv, view -> requestNet());
        }
    }

    private void requestNet() {
        // provinceId is put as is, so it is null if the extra was missing.
        map.put("id", provinceId);
        wareHouseCityWrapper.getWareHouseCity(map);
    }

    @Override
    public int initStateBarColor() {
        return R.color.lib_F8F9FB;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void getWareHouseCityPre() {
        // With no list loaded yet, the full loading layout shows; later loads, such as a refresh,
        // use the lighter simple loading layout.
        showStateView(cityList == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onWareHouseCity(BaseData<WareHouseCityBean> data, RetrofitThrowable throwable) {
        // The outcome is read from throwable's requestState on every callback, success included,
        // so this code expects a non-null throwable.
        switch (throwable.requestState){
            case STATE_SUCCESS:
                // On success, data.data is dereferenced directly. A null or empty list shows the
                // empty state; for example, 0 cities gives STATE_EMPTY, and 3 cities give
                // STATE_FINISH.
                cityList = data.data.cityList;
                adapter.setData(cityList);
                showStateView((cityList == null || cityList.size()==0)? RequestState.STATE_EMPTY : RequestState.STATE_FINISH);
                break;
            case STATE_EMPTY:
                // A reported empty outcome leaves the current state view as it is.
                break;
            default:
                showStateView(throwable.requestState);
                break;
        }
        // Runs after every outcome, so a pull-to-refresh spinner always stops.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }


    @Override
    public void onItemClick(View view, int position) {
        //到仓库列表页，拿到当前点击的item选城市对象
        WareHouseCityBean.WareHouseCityItem item = cityList.get(position);
        // The bundle passes the warehouse id, province name and source on unchanged, and adds the
        // tapped city's id and name. position indexes cityList, which the adapter was given in the
        // same success branch.
        Bundle bundle = new Bundle();
        bundle.putString("仓库ID",wareHouseID);
        bundle.putString("仓库_城市ID",item.cityId);
        bundle.putString("仓库_省名称",provinceName);
        bundle.putString("仓库_城市名称",item.city);
        bundle.putString("跳转来源",from);
        ARouterUtils.navigation("/library/base/WareHouse/List/WareHouseListActivity",bundle);
    }


}
