/*
 * Shows a paged feed of posts below a header holding the user's mobile number and avatar, with
 * pull-to-refresh and load-more. Refresh and load-more gestures and a LiveEventBus signal ask
 * DynamicPresenter for a page tagged REFRESH or LOADMORE, and onDynamicData replaces or appends
 * the list, undoes the page bump on failure, and stops the matching spinner. curPage is the page
 * state these paths share. Tapping a phone number in an item stores it in curTell and asks for
 * CALL_PHONE; once that is granted, a confirm dialog dials it.
 */
package cn.com.belvotra.map.p6_dynamic;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.DynamicAdapter;
import cn.com.belvotra.map.bean.DynamicBean;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DynamicActivity extends BaseActivity<DynamicPresenter>
        implements DynamicContract.View, EasyPermissions.PermissionCallbacks,
        OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Type tags passed to the presenter and echoed back in onDynamicData to choose between
     * replacing and appending the list.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_common_title_right_edit;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;

    private List<DynamicBean> list = new ArrayList<>();
    private HeaderViewAdapter adapter;
    private DynamicAdapter dynamicAdapter;
    /**
     * Last page requested, starting at 1; load-more bumps it before the request and onDynamicData
     * rolls it back when that request fails.
     */
    private int curPage = 1;
    private int curType = 0;
    private TextView tv_header_name;
    private ImageView iv_header_ic;


    @Override
    public int getContentView() {
        return R.layout.map_dynamic_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
        initRv();
        initSmartLayout();
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        iv_common_title_right_edit = (ImageView) findViewById(R.id.iv_common_title_right_edit);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new DynamicAdapter(this);
        adapter = new HeaderViewAdapter(dynamicAdapter);
        // Inflated with attachToRoot false so the header gets RecyclerView layout params without
        // being added to rv directly; the HeaderViewAdapter places it.
        View view = mInflater.inflate(R.layout.map_dynamic_header, rv, false);
        tv_header_name = view.findViewById(R.id.tv_header_name);
        iv_header_ic = view.findViewById(R.id.iv_header_ic);
        adapter.addHeaderView(view);

        dynamicAdapter.setOnExpandListener((pos, shrink) -> {
            if (!shrink) {
                // Item positions are offset by one because the single header sits ahead of the
                // items in the wrapping adapter; scrolling happens only on expand, not on shrink.
                rv.scrollToPosition(pos + 1);
            }
        });
        dynamicAdapter.setOnTellListener(tell -> {
            // The number is kept in a field because the permission result arrives later through a
            // callback, and call() reads it then.
            curTell = tell;
            requestPermissions(1);
        });
        rv.setAdapter(adapter);
    }

    private void initSmartLayout() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(this));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_common_title_right_edit.setOnClickListener(this);
        tv_header_name.setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        iv_common_title_right_edit.setVisibility(View.VISIBLE);
        tv_title.setText("车脉圈");

        tv_header_name.setText(UserManagerUtils.getInstance().getUserInfo().mobile);
        String headImage = UserManagerUtils.getInstance().getUserInfo().headImage;
        if (TextUtils.isEmpty(headImage)) {
            Glide.with(iv_header_ic).load(R.mipmap.lib_logout_user_icon).into(iv_header_ic);
        } else {
            Glide.with(this).load(headImage).into(iv_header_ic);
        }

        // The first load is always page 1, tagged as a refresh.
        curPage = 1;
        mPresenter.getDynamicData(curPage, REFRESH);
        // Any post on this bus key reloads page 1 as a refresh; observing with this activity as
        // owner ties the subscription to its lifecycle.
        LiveEventBus.get("刷新车脉圈列表").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mPresenter.getDynamicData(1, REFRESH);
            }
        });


    }

    @Override
    public DynamicPresenter getPresenter() {
        return new DynamicPresenter();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // curPage is not reset here; it returns to 1 only when the refresh succeeds in
        // onDynamicData.
        mPresenter.getDynamicData(1, REFRESH);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with curPage 2, the next request asks for page 3; if it fails, onDynamicData
        // brings curPage back to 2 so a retry asks for 3 again.
        curPage += 1;
        mPresenter.getDynamicData(curPage, LOADMORE);
    }

    @Override
    public void onDynamicData(BaseData<List<DynamicBean>> data, RetrofitThrowable retrofitThrowable, int type) {
        // The switch goes on requestState, not on whether data is null, so a non-success state
        // reaches the default branch even when a response body came back.
        switch (retrofitThrowable.requestState) {


            case STATE_SUCCESS:
                switch (type) {
                    case REFRESH:
                        curPage = 1;
                        // A refresh replaces the list with the server's page.
                        list = data.data;
                        dynamicAdapter.setData(list);
                        break;
                    case LOADMORE:
                        list.addAll(data.data);
                        dynamicAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            default:
                if (type == LOADMORE) {
                    curPage -= 1;
                }
                // On error the presenter passes null data, so the toast shows only when the server
                // sent a body with an info message.
                if (null != data && null != data.getInfo()) {
                    ToastUtils.showShort(data.getInfo().msg);
                }
                break;
        }
        // Runs after every outcome, so the spinner for the gesture that started the request stops
        // whether it succeeded or not.
        switch (type) {
            case REFRESH:
                smartRefreshLayout.finishRefresh();
                break;
            case LOADMORE:
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.iv_common_title_right_edit) {
            ARouterUtils.navigation("/map/p6_dynamic/DynamicPublishActivity");
        }
    }


    String[] phoneParams = {Manifest.permission.CALL_PHONE};
    private String curTell;

    private void requestPermissions(int requestCode) {
        if (requestCode == 1) {
            // Request code 1 ties this request to the phone branch in onPermissionsGranted and
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！"
                    , 1, phoneParams);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result lets EasyPermissions call back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            call();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
                break;
            case 2:
                ToastUtils.showShort("未赋予获取位置权限，定位展示位默认位置");
                break;
        }
    }

    public void call() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(curTell);

        builder.setPositiveButton("确定", (dialog, which) -> {
            // Permission is checked again before dialing, since ACTION_CALL places the call
            // directly and needs CALL_PHONE.
            if (EasyPermissions.hasPermissions(this, phoneParams)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + curTell));
                startActivity(intent);
            }

        });

        builder.setNegativeButton("取消", (dialog, which) -> {

            dialog.dismiss();
        });

        builder.show();
    }
}
