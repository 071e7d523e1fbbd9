/*
 * Shows the user's online cars in a paged list and lets them take a car down, delete it, edit it,
 * open its details or change its cloud prices in a bottom dialog. The first page arrives through
 * liveData, whose observer replaces the whole list. Later pages come from a manual pull-up through
 * OnLinePresenter and are appended in onManagerCar. curPage moves forward on each pull and back
 * when that page comes back empty or fails. An item click records curPosition and curSelectItem,
 * which the delete, take-down and dialog commit paths read later. The host must be
 * ManagerCarActivity, because mContext is cast to it for the loading indicator and for reloading.
 */
package com.android.publish.manager.online;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.global.carSource.carDetail.carCloudChange.CarCloudChangeWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.android.publish.R;
import com.android.publish.adapter.OnLineAdapter;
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
 * One object receives the list item clicks, the view clicks, load-more, the presenter replies and
 * the cloud change callbacks.
 */
public class ManagerCarOnLineFragment extends BaseFragment<OnLinePresenter> implements BaseRecyclerAdapter.OnItemClickListener,
        View.OnClickListener, OnLineContract.View, OnLoadMoreListener, CarCloudChangeWrapper.CarCloudChangeListener {

    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout ll_update_online;
    private OnLineAdapter adapter;
    /**
     * These rows back the adapter. resetData replaces the whole list, onManagerCar adds to it, and
     * onItemClick and changeCarSource read it by position.
     */
    private List<ManagerCarItemBean.ManagerCarItem> items = new ArrayList<>();

    /**
     * Page number sent as pageNum, starting at 1. It goes up before each load-more request and
     * back down when that page is empty or fails, so the next pull asks for the same page again.
     * Example: after page 1 a pull sends 2, and an empty reply puts it back to 1.
     */
    private int curPage = 1;
    /**
     * Receives a freshly loaded first page. initData observes it with this fragment as the
     * lifecycle owner, so a value posted while the fragment is inactive is delivered once it
     * becomes active.
     */
    public MutableLiveData<List<ManagerCarItemBean.ManagerCarItem>> liveData = new MutableLiveData<>();

    //云仓车源
    private Dialog alertCloudDialog;
    private View dialogCloudView;
    private CheckBox cb_Cloud_PriceN;
    private CheckBox cb_Cloud_PriceC;
    private EditText et_Cloud_PriceC_Transaction;
    private EditText et_Cloud_PriceC_Deposit;
    private YLJustifyTextView tv_Cloud_PriceN_Transaction;
    private YLJustifyTextView tv_Cloud_PriceN_Deposit;
    private TextView tv_Cloud_Commit;
    private ImageView iv_Cloud_Close;
    /**
     * onItemClick sets this and curSelectItem on each click, so later actions refer to the row
     * tapped last.
     */
    private int curPosition;
    private ManagerCarItemBean.ManagerCarItem curSelectItem;
    private CarCloudChangeWrapper carCloudChangeWrapper;

    @Override
    public int getContentView() {
        return R.layout.manager_car_online_fragment;
    }

    @Override
    public void initView(View view) {
        initFindViewID();
        initRecyclerView();
        initSmartRefreshLayout();

        BgUtils.setRadiusShape(ll_update_online, 25, R.color.lib_0E7BF3);

        // The wrapper takes this fragment as its listener, so the cloud change results come back
        // to carCloudChangePre and onCarCloudChange.
        carCloudChangeWrapper = new CarCloudChangeWrapper(this);
    }

    private void initFindViewID() {
        rv = findViewById(R.id.rv);
        ll_update_online = findViewById(R.id.ll_update_online);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        //云仓车源
        dialogCloudView = mInflater.inflate(R.layout.lib_carshop_cloud, null);
        // The dialog layout is inflated without a parent here, so its widgets exist before
        // initListener wraps the view in a dialog.
        iv_Cloud_Close = dialogCloudView.findViewById(R.id.iv_Cloud_Close);
        cb_Cloud_PriceN = dialogCloudView.findViewById(R.id.cb_Cloud_PriceN);
        tv_Cloud_PriceN_Transaction = dialogCloudView.findViewById(R.id.tv_Cloud_PriceN_Transaction);
        tv_Cloud_PriceN_Deposit = dialogCloudView.findViewById(R.id.tv_Cloud_PriceN_Deposit);
        cb_Cloud_PriceC = dialogCloudView.findViewById(R.id.cb_Cloud_PriceC);
        et_Cloud_PriceC_Transaction = dialogCloudView.findViewById(R.id.et_Cloud_PriceC_Transaction);
        et_Cloud_PriceC_Deposit = dialogCloudView.findViewById(R.id.et_Cloud_PriceC_Deposit);
        tv_Cloud_Commit = dialogCloudView.findViewById(R.id.tv_Cloud_Commit);
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OnLineAdapter(mContext);
        rv.setAdapter(adapter);
        // Draws a 10dp separator in lib_CCC between rows, with a 10dp top offset.
        rv.addItemDecoration(new YLDividerItemDecoration(mContext)
                .setLineOffsetRect(new Rect(0, SizeUtils.dp2px(10), 0, 0))
                .setOrientation(1)
                .setLineHeight(SizeUtils.dp2px(10))
                .setLineColor(R.color.lib_CCC));
    }

    private void initSmartRefreshLayout() {
        // Pull-to-refresh is off. Load-more is on, but with auto load-more disabled it runs only
        // when the user pulls up, not when the list reaches its end.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(this);
        ll_update_online.setOnClickListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        //云仓车源
        iv_Cloud_Close.setOnClickListener(this);
        tv_Cloud_Commit.setOnClickListener(this);
        cb_Cloud_PriceC.setOnClickListener(this);
        cb_Cloud_PriceN.setOnClickListener(this);
        // Focusing either custom price field selects the custom option. Together with the checkbox
        // clicks, this keeps the two checkboxes mutually exclusive.
        et_Cloud_PriceC_Transaction.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cb_Cloud_PriceN.setChecked(false);
                    cb_Cloud_PriceC.setChecked(true);
                }
            }
        });
        et_Cloud_PriceC_Deposit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cb_Cloud_PriceN.setChecked(false);
                    cb_Cloud_PriceC.setChecked(true);
                }
            }
        });
        // The dialog is built here because initFindViewID has already filled dialogCloudView. It
        // is shown only from the iv_Icon item click.
        alertCloudDialog = AlertDialogUtils.bottomDialog(mContext, dialogCloudView);
    }

    @Override
    public void initData() {
        // Each list posted to liveData replaces the current rows through resetData.
        liveData.observe(this, new Observer<List<ManagerCarItemBean.ManagerCarItem>>() {
            @Override
            public void onChanged(List<ManagerCarItemBean.ManagerCarItem> managerCarItems) {
                resetData(managerCarItems);
            }
        });
    }

    @Override
    protected OnLinePresenter getPresenter() {
        return new OnLinePresenter();
    }

    @Override
    public String getTitle() {
        return "在线车辆";
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position and the item are stored before branching, so the delete dialog, the
        // take-down request and the cloud dialog all act on this row.
        curPosition = position;
        int viewId = view.getId();
        curSelectItem = items.get(position);

        // Child views are matched by id. Any other click, such as a tap on the row itself, opens
        // the detail page.
        if (viewId == R.id.tv_delete) {

            // Deleting asks for confirmation first, while the take-down action (tv_off) sends
            // orderStatus 1 at once.
            deleteDialog();

        } else if (viewId == R.id.tv_off) {  //下架

            changeCarSource(1);
        } else if (viewId == R.id.tv_edit) {
            // Editing first fetches the full record, and onCarDetail opens the editor once it
            // arrives.
            requestCarDetail(curSelectItem.id);
        } else if (viewId == R.id.iv_Icon) {
            // The dialog acts on curSelectItem. Its price fields keep whatever was typed the last
            // time it was open.
            alertCloudDialog.show();
        } else if (items != null && position < items.size()) {

            // A row without an id has no detail page to open.
            if (TextUtils.isEmpty(curSelectItem.id)) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("车辆详情ID", curSelectItem.id);
            ARouterUtils.navigation("/carshop/CarDetailActivity", bundle);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_update_online) {
            // Paging is reset to 1, so the next load-more asks for page 2.
            curPage = 1;
            ((ManagerCarActivity) mContext).updateOnline();
        } else if (viewId == R.id.tv_Cloud_Commit) {

            // There is nothing to submit until an item has been tapped.
            if (curSelectItem == null) {
                return;
            }

            double earnestPrice;
            double price;
            // When the custom option is checked, both fields must be filled in and must be at
            // least the item's cloud values. Otherwise the item's current earnestPrice and price
            // are sent unchanged. Example: with cloudEarnestPrice 500, a deposit of 400 clears the
            // deposit field and stops with a toast.
            if (cb_Cloud_PriceC.isChecked()) {

                Editable text1 = et_Cloud_PriceC_Deposit.getText();
                Editable text2 = et_Cloud_PriceC_Transaction.getText();

                if (TextUtils.isEmpty(text1)) {
                    ToastUtils.showShort("请输入定金");
                    return;
                }
                if (TextUtils.isEmpty(text2)) {
                    ToastUtils.showShort("请输入成交价");
                    return;
                }

                earnestPrice = ToolUtils.deCodeStringToDouble(text1.toString().trim());
                price = ToolUtils.deCodeStringToDouble(text2.toString().trim());

                if (earnestPrice < curSelectItem.cloudEarnestPrice) {
                    et_Cloud_PriceC_Deposit.setText("");
                    ToastUtils.showShort("定金不能小于云仓定金！");
                    return;
                }
                if (price < curSelectItem.cloudPrice) {
                    et_Cloud_PriceC_Transaction.setText("");
                    ToastUtils.showShort("成交价不能小于云仓成交价！");
                    return;
                }
            } else {
                earnestPrice = curSelectItem.earnestPrice;
                price = curSelectItem.price;
            }

            // The dialog closes before the request. The outcome is reported only through
            // onCarCloudChange.
            alertCloudDialog.dismiss();

            //发请求
            Map<String, String> map = new HashMap<>();
            map.put("id", curSelectItem.id);
            // Prices are sent as double strings, so 500 becomes "500.0".
            map.put("earnestPrice", "" + earnestPrice);
            map.put("price", "" + price);
            map.put("token", TokenUtils.getInstance().getToken());
            carCloudChangeWrapper.carCloudChange(map);

        } else if (viewId == R.id.cb_Cloud_PriceN) {
            // Choosing the existing price closes the keyboard and drops focus from both custom
            // fields. Focusing one of those fields later switches the choice back to custom.
            cb_Cloud_PriceC.setChecked(false);
            cb_Cloud_PriceN.setChecked(true);

            ((ManagerCarActivity) mContext).hideSoftKeyboard((((ManagerCarActivity) mContext).getCurrentFocus()));
            et_Cloud_PriceC_Deposit.clearFocus();
            et_Cloud_PriceC_Transaction.clearFocus();
        } else if (viewId == R.id.cb_Cloud_PriceC) {
            cb_Cloud_PriceN.setChecked(false);
            cb_Cloud_PriceC.setChecked(true);
        } else if (viewId == R.id.iv_Cloud_Close) {
            // Closing keeps the typed values; it only hides the keyboard and drops focus from the
            // price fields.
            alertCloudDialog.dismiss();
            ((ManagerCarActivity) mContext).hideSoftKeyboard((((ManagerCarActivity) mContext).getCurrentFocus()));
            et_Cloud_PriceC_Deposit.clearFocus();
            et_Cloud_PriceC_Transaction.clearFocus();
        }
    }

    private void requestNet() {
        // Asks for page curPage of cars with status "2", 10 rows per page via length. OnLineModel
        // also adds pageSize 10 when it is missing.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.getInstance().getToken());
        map.put("status", "2");
        map.put("length", "10");   //每页大小
        map.put("pageNum", "" + curPage);
        mPresenter.getManagerCar(map);
        ((ManagerCarActivity) mContext).showLoading();
    }

    private void requestCarDetail(String id) {
        ((ManagerCarActivity) mContext).showLoading();
        mPresenter.getCarDetail(id);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer closes at once and the activity's loading indicator shows progress instead.
        // curPage goes up before the request so that onManagerCar can roll it back.
        refreshLayout.finishLoadMore();
        curPage++;
        requestNet();
    }

    @Override
    protected void initLoadView() {
        // Created only once. It wraps rv with loading, error and empty layouts that showStateView
        // switches between.
        if (mStateView == null) {
            mStateView = new StateView(mContext).create(R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, rv);
        }
    }

    public void resetData(List<ManagerCarItemBean.ManagerCarItem> items) {

        // The list reference itself is replaced, so later appends in onManagerCar go into this
        // list.
        this.items = items;

        adapter.setData(items);

        // A non-empty list restores the white background, resets paging to 1 and scrolls to the
        // top. A null or empty list shows the empty state on a grey background instead.
        if (items != null && items.size() > 0) {
            mRootView.setBackgroundColor(mResources.getColor(R.color.lib_FFF));
            showStateView(RequestState.STATE_SUCCESS);

            curPage = 1;
            rv.scrollToPosition(0);
        }

        if (items == null || items.size() == 0) {
            mRootView.setBackgroundColor(mResources.getColor(R.color.lib_F2F2F2));
            showStateView(RequestState.STATE_EMPTY);
        }
    }

    @Override
    public void onManagerCar(BaseData<ManagerCarItemBean> data, RetrofitThrowable throwable) {

        ((ManagerCarActivity) mContext).hideLoading();

        // Error callbacks from OnLinePresenter pass null data with a throwable and land in
        // default. There curPage goes back by one, and a server message is shown only if data
        // carries one.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                List<ManagerCarItemBean.ManagerCarItem> inLineCarSourceList = data.data.inLineCarSourceList;  //在线车源
                if (inLineCarSourceList != null && inLineCarSourceList.size() > 0) {
                    // The page is appended rather than replacing the list, because this path
                    // serves load-more pages.
                    items.addAll(inLineCarSourceList);  //添加
                    adapter.notifyDataSetChanged();
                }
                // A successful reply with an empty list only shows a toast; curPage keeps its
                // value.
                if (inLineCarSourceList != null && inLineCarSourceList.size() == 0) {
                    ToastUtils.showShort("暂无更多上架车源数据");
                }
                break;
            case STATE_EMPTY:
                ToastUtils.showShort("暂无更多上架车源数据");
                // This undoes the increment from onLoadMore, so the next pull asks for the same
                // page again.
                curPage--;
                break;
            default:
                curPage--;
                if (data != null && data.getInfo() != null && !TextUtils.isEmpty(data.getInfo().msg)) {
                    ToastUtils.showShort(data.getInfo().msg);
                }
                break;
        }
    }

    @Override
    public void onUpdateCarSource(BaseData data, RetrofitThrowable throwable) {

        // Error callbacks deliver null data; those only hide the loading indicator and ask for a retry.
        if (data == null || data.getInfo() == null) {
            ((ManagerCarActivity) mContext).hideLoading();
            ToastUtils.showShort("请重试！");
            return;
        }

        // Code 200 reloads through the activity's requestNet, and this method does not hide the
        // loading indicator in that case. Any other code hides it and shows the server message.
        if (data.getInfo().code == 200) {
            //重新下拉刷新
            ((ManagerCarActivity) mContext).requestNet();
        } else {
            ((ManagerCarActivity) mContext).hideLoading();
            ToastUtils.showShort(data.getInfo().msg);
        }
    }

    @Override
    public void onCarDetail(BaseData<EditSelectCarByID> data, RetrofitThrowable throwable) {

        ((ManagerCarActivity) mContext).hideLoading();

        // Only success opens the editor. EditSelectCarByID goes in as a Serializable extra, so the
        // type must stay Serializable.
        switch (throwable.requestState) {
            case STATE_SUCCESS:

                Bundle bundle = new Bundle();
                bundle.putString("车源页面类型", "车源页面类型_编辑车源");
                bundle.putSerializable("发布车源_编辑车源数据", data.data);

                ARouterUtils.navigation("/edit/EditCarSourceActivity2", bundle);

                break;
            default:
                ToastUtils.showShort("请重试！");
                break;
        }

    }

    /**
     * Confirming sends orderStatus -1 for curPosition; cancelling only closes the dialog.
     */
    private void deleteDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("是否删除当前车源");
        dialog.setPositiveButton("确定", (dialogInterface, which) -> changeCarSource(-1));
        dialog.setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.show();
    }

    /**
     * 上下架
     *
     * @param orderStatus 上下架
     */
    private void changeCarSource(int orderStatus) {

        // The row is read by curPosition, so this relies on onItemClick having run against the
        // current list.
        String carId = items.get(curPosition).id;

        //发请求
        HashMap<String, String> map = new HashMap<>();
        map.put("id", carId);
        map.put("orderStatus", orderStatus + "");
        mPresenter.upDateCarSource(map);
        ((ManagerCarActivity) mContext).showLoading();
    }

    @Override
    public void carCloudChangePre() {
        ((ManagerCarActivity) mContext).showLoading();
    }

    @Override
    public void onCarCloudChange(BaseData data, RetrofitThrowable throwable) {

        // Null data or a missing info block means the request failed, so the indicator is hidden
        // and the user is asked to retry.
        if (data == null || data.getInfo() == null) {
            ((ManagerCarActivity) mContext).hideLoading();
            ToastUtils.showShort("请重试！");
            return;
        }
        BaseData.Info info = data.getInfo();
        // The server message is shown for both outcomes. Code 200 then reloads through the
        // activity, and any other code hides the indicator.
        ToastUtils.showShort(info.msg);
        if (info.code != 200) {
            ((ManagerCarActivity) mContext).hideLoading();
        } else {
            //重新下拉刷新
            ((ManagerCarActivity) mContext).requestNet();
        }
    }
}
