/*
 * Shows the warehouses of one city in a pull-to-refresh list and, when a row is tapped, sends that
 * warehouse to the route held in from. initView builds the views, adapter and wrapper,
 * initListener attaches handlers to them, and initData sets the title and calls requestNet. The
 * wrapper reports back through getWareHouseListPre and then onWareHouseList. storageList holds the
 * last successful result and is shared by the loading-state choice, the adapter and the tap
 * handler.
 */
package cn.com.belvotra.library.base.WareHouse.List;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.WareHouse.Adapter.WareHouseListAdapter;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseListWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * 仓库列表
 */
@Route(path = "/library/base/WareHouse/List/WareHouseListActivity")
public class WareHouseListActivity extends BaseActivity
    implements WareHouseListWrapper.WareHouseListListener, View.OnClickListener,
    BaseRecyclerAdapter.OnItemClickListener, OnRefreshListener {
  private ImageView iv_back;
  private TextView tv_title;
  private SmartRefreshLayout smartRefreshLayout;
  private RecyclerView rv;
  /**
   * These fields are filled from the launching Intent under the annotated keys. initRv reads
   * provinceName and cityName once, when it creates the adapter.
   */
  @Autowired(name = "仓库_省名称")
  String provinceName;
  @Autowired(name = "仓库_城市名称")
  String cityName;
  @Autowired(name = "仓库_城市ID")
  String cityId;
  /**
   * Id of the warehouse to mark as checked when the list arrives; a null value matches no item.
   */
  @Autowired(name = "仓库ID")
  String wareHouseID;
  /**
   * Route path that receives the tapped warehouse; if it is null or empty, a tap only shows a
   * toast.
   */
  @Autowired(name = "跳转来源")
  String from;

  private WareHouseListWrapper wareHouseListWrapper;

  /**
   * Reused for every request; requestNet overwrites the single "id" entry each time.
   */
  private HashMap<String, String> map = new HashMap<>();
  /**
   * Stays null until the first successful response, after which it holds the latest list, possibly
   * empty. onItemClick indexes into it by adapter position.
   */
  private List<WareHouseBean.WareHouseItem> storageList;
  private WareHouseListAdapter adapter;

  @Override public int getContentView() {
    return R.layout.lib_activity_warehouse_list;
  }

  /**
   * The adapter has to be created here, because initListener registers the click listener on it.
   */
  @Override public void initView() {
    initFindViewID();
    initSmart();
    initRv();
    wareHouseListWrapper = new WareHouseListWrapper(this);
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
    rv.setAdapter(adapter = new WareHouseListAdapter(this,provinceName,cityName));
  }

  @Override public void initListener() {
    iv_back.setOnClickListener(this);
    adapter.setOnItemClickListener(this);

    smartRefreshLayout.setOnRefreshListener(this);
  }

  @Override public void initData() {
    smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));

    iv_back.setVisibility(View.VISIBLE);
    tv_title.setText("选择仓库");

    requestNet();
  }

  @Override protected void initLoadView() {
    // Created only once. The state view wraps the RecyclerView, and its retry callback runs
    // requestNet again.
    if (mStateView == null) {
      mStateView =
          new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
              R.layout.lib_error, R.layout.lib_empty,rv,
              v -> requestNet());
    }
  }

  private void requestNet() {
    map.put("id",cityId);
    wareHouseListWrapper.getWareHouseList(map);
  }

  @Override public void getWareHouseListPre() {
    // The first load shows the full loading layout. Once any successful list has been stored,
    // later requests show the simple loading layout over the existing rows.
    showStateView(storageList == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
  }

  /**
   * Every outcome ends with finishRefresh, so the pull-to-refresh header closes after both success
   * and failure.
   */
  @Override public void onWareHouseList(BaseData<WareHouseBean> data, RetrofitThrowable throwable) {
    switch (throwable.requestState) {
      case STATE_SUCCESS:
        storageList = data.data.storageList;
        if (storageList == null||storageList.size()==0) {
          showStateView(RequestState.STATE_EMPTY);
        } else {

          for (WareHouseBean.WareHouseItem wareHouseItem:storageList){
            // Only the first item whose id equals wareHouseID is marked; the loop then stops. If
            // no item matches, none is checked.
            if (wareHouseItem.id.equals(wareHouseID)){
              wareHouseItem.isCheck = true;
              break;
            }
          }

          showStateView(RequestState.STATE_FINISH);
        }
        // The adapter receives the new list even when it is null or empty, so the rows always
        // reflect the latest successful response.
        adapter.setData(storageList);
        break;
      default:
        // Any other state is passed to the state view as it is. storageList keeps its previous
        // value.
        showStateView(throwable.requestState);
        break;
    }
    smartRefreshLayout.finishRefresh();
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_common_title_back) {
      finish();
    }
  }

  /**
   * This relies on adapter position matching the index in storageList, because both were set from
   * the same list.
   */
  @Override public void onItemClick(View view, int position) {
    if (TextUtils.isEmpty(from)){
      ToastUtils.showShort("要跳转的位置没有设置");
    }else {
      WareHouseBean.WareHouseItem wareHouseItem = storageList.get(position);
      Bundle bundle = new Bundle();
      // The whole item is passed as a Serializable under this key to the route named by from.
      bundle.putSerializable("仓库信息对象",wareHouseItem);
      ARouterUtils.navigation(from,bundle);
    }
  }

  @Override public int initStateBarColor() {
    return R.color.lib_F8F9FB;
  }

  @Override public BasePresenter getPresenter() {
    return null;
  }

  /**
   * A pull-down repeats the same request with the same cityId.
   */
  @Override public void onRefresh(RefreshLayout refreshLayout) {
    requestNet();
  }
}
