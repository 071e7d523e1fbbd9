/*
 * Shows a list of car items in a RecyclerView and lets the user page further, open, change or edit
 * them. The first page arrives from outside through liveData and replaces the list in resetData.
 * Pull-up load-more requests later pages through OffLinePresenter, and onManagerCar appends them.
 * Row buttons store the row in curPosition, then ask the presenter either to change that car's
 * status or to fetch its details for editing. Loading indicators and the reload after a status
 * change go through the hosting ManagerCarActivity, so the fragment must be attached to that
 * activity or the casts fail.
 */
package com.android.publish.manager.offline;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.publish.R;
import com.android.publish.adapter.OffLineAdapter;
import com.android.publish.bean.EditSelectCarByID;
import com.android.publish.bean.ManagerCarItemBean;
import com.android.publish.manager.ManagerCarActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MVP view for OffLineContract and as the listener for row clicks, row button clicks
 * and load-more.
 */
public class ManagerCarOffLineFragment extends BaseFragment<OffLinePresenter> implements BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, OffLineContract.View, OnLoadMoreListener, BaseRecyclerAdapter.OnItemChildClickListener {

    private OffLineAdapter adapter;
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the rows that adapter click positions index into; resetData replaces it and
     * onManagerCar appends to it.
     */
    private List<ManagerCarItemBean.ManagerCarItem> items = new ArrayList<>();
    /**
     * Number of the last page loaded. requestNet increments it before sending, so the first
     * load-more after a reset asks for page 2, and an empty or failed page rolls it back by one so
     * the same page is asked for again next time.
     */
    private int curPage = 1;
    /**
     * Row of the last button click; changeCarSource reads it later, which for delete happens only
     * once the dialog is confirmed.
     */
    private int curPosition;

    @Override
    public String getTitle() {
        return "下架车辆";
    }

    @Override
    public int getContentView() {
        return R.layout.manager_car_offline_fragment;
    }

    /**
     * Views must be found first, because both setup helpers use the fields set by initFindViewID.
     */
    @Override
    public void initView(View view) {
        initFindViewID();
        initRecyclerView();
        initSmartRefreshLayout();
    }

    /**
     * Only load-more is enabled, and only on a user gesture; the first page comes from whatever
     * posts to liveData.
     */
    private void initSmartRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter = new OffLineAdapter(mContext));
        // Draws a 10 dp grey divider between rows, offset 10 dp from the top.
        rv.addItemDecoration(new YLDividerItemDecoration(mContext)
                .setLineOffsetRect(new Rect(0, SizeUtils.dp2px(10), 0, 0))
                .setOrientation(LinearLayout.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(10))
                .setLineColor(R.color.lib_CCC)
        );
    }

    private void initFindViewID() {
        rv = (RecyclerView) findViewById(R.id.rv);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
    }

    /**
     * The adapter must already exist here, so this relies on initView having run first.
     */
    @Override
    public void initListener() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Each value posted to liveData while this fragment is active replaces the whole list.
     */
    @Override
    public void initData() {
        liveData.observe(this, new Observer<List<ManagerCarItemBean.ManagerCarItem>>() {
            @Override
            public void onChanged(List<ManagerCarItemBean.ManagerCarItem> managerCarItems) {
                resetData(managerCarItems);
            }
        });

    }

    @Override
    protected void initLoadView() {
        if(mStateView == null){
            mStateView  =  new  StateView(mContext).create(R.layout.lib_loading,R.layout.lib_error,R.layout.lib_empty,rv);
        }
    }

    @Override
    protected OffLinePresenter getPresenter() {
        return new OffLinePresenter();
    }

    /**
     * Opens the detail screen by route, passing the row's car id in the bundle.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        ManagerCarItemBean.ManagerCarItem carItem = items.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("车辆详情ID",carItem.id);
        ARouterUtils.navigation("/carshop/CarDetailActivity",bundle);
    }

    /**
     * Stores the row first so that the status change, started now or after the delete dialog,
     * targets it. Delete asks for confirmation, the other button sends status 2 at once, and edit
     * fetches the car's details, which onCarDetail then opens in the editor.
     */
    @Override
    public void onItemChildClick(View parent, View view, int position) {
        curPosition = position;
        int viewId = view.getId();
        if (viewId == R.id.tv_delete) {
            deleteDialog();
        } else if (viewId == R.id.tv_on) {
            changeCarSource(2);
        } else if (viewId == R.id.tv_edit) {
            requestCarDetail(items.get(position).id);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Asks for the next page with the fixed status filter "1"; the model adds a page size of 10.
     * Example: after a reset curPage is 1, so this sends pageNum 2 and leaves curPage at 2.
     */
    private void requestNet() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("pageNum", (++curPage) + "");
        mPresenter.getManagerCar(params);
        ((ManagerCarActivity)mContext).showLoading();
    }

    /**
     * A non-empty list shows the content, resets curPage to 1 and scrolls to the top. A null or
     * empty list shows the empty state and leaves curPage unchanged.
     */
    public void resetData(List<ManagerCarItemBean.ManagerCarItem> datas) {
        this.items = datas;
        adapter.setData(datas);
        if(datas !=  null && datas.size() > 0){
            showStateView(RequestState.STATE_SUCCESS);
            curPage = 1;
            rv.scrollToPosition(0);
        }
        if(datas == null || datas.size() == 0){
            showStateView(RequestState.STATE_EMPTY);
        }
    }

    /**
     * Shows the host's loading indicator for the detail request; onCarDetail hides it.
     */
    private void requestCarDetail(String id) {
        ((ManagerCarActivity)mContext).showLoading();
        mPresenter.getCarDetail(id);
    }

    /**
     * Ends the load-more animation at once instead of waiting for the response; the host's loading
     * indicator covers the wait.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        requestNet();
    }

    /**
     * Hides the loading indicator on every outcome. Success with rows appends them. Success with
     * an empty list, or the empty state, toasts that there is no more data and steps curPage back.
     * Example: with curPage 3 an empty page leaves curPage 2, so the next pull asks for page 3
     * again.
     */
    @Override
    public void onManagerCar(BaseData<ManagerCarItemBean> baseData, RetrofitThrowable throwable) {
        ((ManagerCarActivity)mContext).hideLoading();
        switch (throwable.requestState){
            case STATE_SUCCESS:
                List<ManagerCarItemBean.ManagerCarItem> downCarSourceList = baseData.data.downCarSourceList;
                if(downCarSourceList != null && downCarSourceList.size() > 0){
                    items.addAll(downCarSourceList);
                    adapter.notifyDataSetChanged();
                }
                if(downCarSourceList != null && downCarSourceList.size() == 0){
                    ToastUtils.showShort("暂无更多下架车源数据");
                    curPage--;
                }
                break;
            case STATE_EMPTY:
                ToastUtils.showShort("暂无更多下架车源数据");
                curPage--;
                break;
            // baseData can be null here, because the presenter's error path passes null, hence the
            // checks before reading the message.
            default:
                curPage--;
                if(baseData != null && baseData.getInfo() != null && !TextUtils.isEmpty(baseData.getInfo().msg)){
                    ToastUtils.showShort(baseData.getInfo().msg);
                }
                break;
        }
    }

    /**
     * A response with code 200 hands off to the host's requestNet and leaves the loading indicator
     * to it. Any other code, or a missing response or info, hides the indicator and shows the
     * server message or a retry prompt.
     */
    @Override
    public void onUpdateCarSource(BaseData data, RetrofitThrowable throwable) {
        if(data != null && data.getInfo() != null){
            if(data.getInfo().code == 200){
                ((ManagerCarActivity)mContext).requestNet();
            }else {
                ((ManagerCarActivity)mContext).hideLoading();
                ToastUtils.showShort(data.getInfo().msg);
            }
        } else {
            ((ManagerCarActivity)mContext).hideLoading();
            ToastUtils.showShort("请重试！");
        }
    }

    /**
     * On success opens the edit screen by route, passing an edit page type and the fetched details
     * as a serializable extra; every other state only asks the user to retry.
     */
    @Override
    public void onCarDetail(BaseData<EditSelectCarByID> baseData, RetrofitThrowable throwable) {
        ((ManagerCarActivity)mContext).hideLoading();
        switch (throwable.requestState){
            case STATE_SUCCESS:
                Bundle bundle = new Bundle();
                bundle.putString("车源页面类型","车源页面类型_编辑车源");
                bundle.putSerializable("发布车源_编辑车源数据",baseData.data);
                ARouterUtils.navigation("/edit/EditCarSourceActivity2",bundle);
                break;
            default:
                ToastUtils.showShort("请重试！");
                break;
        }
    }

    /**
     * Confirming sends status -1 for the row in curPosition; cancelling only closes the dialog.
     */
    private void deleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否删除当前车源");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            changeCarSource(-1);
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.show();
    }

    /**
     * Sends the car id and the new status; the response arrives in onUpdateCarSource.
     */
    private void changeCarSource(int orderStatus) {
        String carId = items.get(curPosition).id;
        Map<String, String> params = new HashMap<>();
        params.put("id", carId);
        params.put("orderStatus", orderStatus + "");
        mPresenter.upDateCarSource(params);
        ((ManagerCarActivity)mContext).showLoading();
    }

    /**
     * Public entry through which the host delivers first-page data; initData observes it.
     */
    public MutableLiveData<List<ManagerCarItemBean.ManagerCarItem>> liveData = new MutableLiveData<>();
}
