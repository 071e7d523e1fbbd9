/*
 * Lists provinces with a side index bar and opens the city screen for the tapped province. It
 * forwards the warehouse id and jump target it was launched with. initView builds the list, index
 * bar and wrapper, and initData sets the title and calls requestNet. The wrapper answers through
 * getWareHouseProvincePre and onWareHouseProvince, which give the same provinceList to the
 * adapter, the index bar and the group divider. A pull-down or the state view's retry repeats the
 * request, and pull-to-refresh is turned off while a finger is on the index bar.
 */
package cn.com.belvotra.library.base.WareHouse.Province;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.WareHouse.Adapter.WareHouseProvinceAdapter;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Warehouse.Province.WareHouseProvinceBean;
import cn.com.belvotra.library.global.Warehouse.Province.WareHouseProvinceWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.indexlib.IndexBar.widget.LibIndexBar;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 省
 */
@Route(path = "/library/base/WareHouse/Province/WareHouseProvinceActivity")
public class WareHouseProvinceActivity extends BaseActivity
    implements WareHouseProvinceWrapper.WareHouseProvinceListener,
        BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener {
  private ImageView iv_back;
  private TextView tv_title;
  private SmartRefreshLayout smartRefreshLayout;
  private RecyclerView rv;
  private LibIndexBar indexBar;
  private TextView tvSideBarHint;

  /**
   * This screen does not use these values itself; onItemClick passes both on unchanged to the city
   * screen.
   */
  @Autowired(name = "仓库ID")
  String wareHouseID;
  @Autowired(name = "跳转来源")
  String from;

  private WareHouseProvinceWrapper wareHouseProvinceWrapper;

  /**
   * Stays null until the first successful response with a list. It decides which loading layout is
   * shown and is indexed by onItemClick.
   */
  private List<WareHouseProvinceBean.WareHouseProvinceItem> provinceList;
  private WareHouseProvinceAdapter adapter;
  /**
   * Kept in a field so the same layout manager can be given to the index bar as well as the list.
   */
  private LinearLayoutManager mManager;
  /**
   * Kept in a field so each successful response can pass the province list to the group headers it
   * draws.
   */
  private YLDividerItemDecoration mDecoration;

  /**
   * Created on the first tap and then reused. Every tap overwrites the same four keys, so no value
   * from an earlier tap remains.
   */
  Bundle bundle;

  @Override
  public int getContentView() {
    return R.layout.lib_activity_warehouse_province;
  }

  @Override
  public void initView() {
    initFindViewID();
    initRv();
    wareHouseProvinceWrapper = new WareHouseProvinceWrapper(this);
  }

  private void initFindViewID() {
    iv_back = findViewById(R.id.iv_common_title_back);
    tv_title = findViewById(R.id.tv_common_title_text);
    smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
    rv = findViewById(R.id.rv);
    indexBar = findViewById(R.id.indexBar);
    tvSideBarHint = findViewById(R.id.tvSideBarHint);
  }

  private void initRv() {
    rv.setLayoutManager(mManager = new LinearLayoutManager(this));
    // The group header area has 12dp on the left and right, a 30dp top offset and no bottom
    // offset. Its text is 13sp.
    rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this)
            .setOrientation(LinearLayout.VERTICAL)
            .setGroupOffsetRect(new Rect(SizeUtils.dp2px(12), SizeUtils.dp2px(30), SizeUtils.dp2px(12), 0))
            .setGroupBgColor(R.color.lib_F8F9FB)
            .setGroupText(R.color.lib_999, SizeUtils.sp2px(13)));
    // The bar is told not to re-sort its data, so provinceList must arrive already in index order
    // for the letters to line up with the rows.
    indexBar
        .setmPressedShowTextView(tvSideBarHint)
        .setNeedRealIndex(true)
        .setmLayoutManager(mManager)
        //所有数据已经排序好
        .setSourceDatasAlreadySorted(true);
    rv.setAdapter(adapter = new WareHouseProvinceAdapter(this));
  }

  @Override
  public void initListener() {
    iv_back.setOnClickListener(this);

    smartRefreshLayout.setOnRefreshListener(this);

    // Refresh is disabled on ACTION_DOWN and enabled again on UP or CANCEL, so dragging along the
    // bar cannot start a pull-to-refresh. CANCEL is handled too, otherwise refresh could stay
    // disabled when a gesture is interrupted.
    indexBar.setOnTouchListener(
        (v, event) -> {
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              smartRefreshLayout.setEnableRefresh(false);
              break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              smartRefreshLayout.setEnableRefresh(true);
              break;
            default:
              break;
          }
          return super.onTouchEvent(event);
        });

    // The adapter already exists here because initRv ran during initView.
    adapter.setOnItemClickListener(this);
  }

  @Override
  public void initData() {
    smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));

    iv_back.setVisibility(View.VISIBLE);
    tv_title.setText("选择省份");

    requestNet();
  }

  @Override
  public int initStateBarColor() {
    return R.color.lib_F8F9FB;
  }

  @Override
  protected void initLoadView() {
    if (mStateView == null) {
      // The state view wraps the view with id relativeLayout instead of the RecyclerView alone.
      // Its retry callback runs requestNet again.
      mStateView =
          new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
              R.layout.lib_error, R.layout.lib_empty,findViewById(R.id.relativeLayout),
              v -> requestNet());
    }
  }

  private void requestNet() {
    wareHouseProvinceWrapper.getWareHouseProvince();
  }

  @Override
  public void getWareHouseProvincePre() {
    // Example: the first request shows the full loading layout. After one successful list, a
    // refresh shows the simple loading layout.
    showStateView(provinceList == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
  }

  @Override
  public void onWareHouseProvince(
      BaseData<WareHouseProvinceBean> data, RetrofitThrowable throwable) {
    switch (throwable.requestState) {
      case STATE_SUCCESS:
        provinceList = data.data.provinceList;
        // A null list leaves the adapter, bar and divider holding their previous data. An empty
        // list is still passed to all three.
        if (provinceList != null) {
          adapter.setData(provinceList);
          indexBar.setmSourceDatas(provinceList).requestLayout();
          mDecoration.setData(provinceList);
        }

        // A null or empty list shows the empty layout; otherwise the finished state is shown.
        showStateView(
            (provinceList == null || provinceList.size() == 0) ? RequestState.STATE_EMPTY : RequestState.STATE_FINISH);
        break;
      default:
        showStateView(throwable.requestState);
        break;
    }
    // This runs for every outcome, so the refresh header always closes.
    smartRefreshLayout.finishRefresh();
  }

  @Override
  public void onItemClick(View view, int position) {
    if (bundle == null) {
      bundle = new Bundle();
    }
    // This relies on adapter position matching the index in provinceList, since the adapter was
    // given that same list.
    WareHouseProvinceBean.WareHouseProvinceItem wareHouseProvinceItem = provinceList.get(position);
    bundle.putString("仓库_省ID", wareHouseProvinceItem.provinceId);
    // This key and the two below are the same keys that WareHouseListActivity reads for the
    // province name, warehouse id and jump target.
    bundle.putString("仓库_省名称", wareHouseProvinceItem.province);
    bundle.putString("仓库ID",wareHouseID);
    bundle.putString("跳转来源",from);
    ARouterUtils.navigation("/library/base/WareHouse/City/WareHouseCityActivity", bundle);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_common_title_back) {
      finish();
    }
  }

  /**
   * A pull-down simply repeats the province request.
   */
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    requestNet();
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }
}
