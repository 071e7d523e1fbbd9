/*
 * Shows a paged list of DynamicBean items under a header that displays the signed-in user, with
 * pull-to-refresh and load-more. loadData and onRefresh ask the presenter for page 1, and
 * onLoadMore asks for the next page. The presenter answers through onDynamicData with the same
 * REFRESH or LOADMORE type, which replaces or extends the list and ends the matching animation. A
 * phone tap on an item saves the number, requests CALL_PHONE through EasyPermissions, and on grant
 * shows a dialog that places the call. The fragment listens for login changes from initListener
 * until onDestroy and keeps the header text in step with them.
 */
package cn.com.belvotra.map.p6_dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.LazyLoadFragment;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.adapter.DynamicAdapter;
import cn.com.belvotra.map.bean.DynamicBean;

import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 动态页面
 */

public class DynamicFragment extends LazyLoadFragment<DynamicPresenter> implements DynamicContract.View, EasyPermissions.PermissionCallbacks,
        OnRefreshListener, OnLoadMoreListener, View.OnClickListener, UserManagerUtils.UserStateChangeListener {
    /**
     * Items on screen: a refresh swaps in the response list itself, and a load-more appends to it
     * and then notifies the adapter.
     */
    private List<DynamicBean> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;
    private HeaderViewAdapter adapter;
    private DynamicAdapter dynamicAdapter;
    /**
     * 1-based page of the last request; it is raised before a load-more and lowered again if that
     * load fails.
     */
    private int curPage = 1;
    private int curType = 0;
    private TextView tv_header_name;
    /**
     * Number handed over by an item's phone callback, kept across the permission request so call()
     * can show and dial it.
     */
    private String curTell;
    /**
     * REFRESH and LOADMORE go to the presenter and come back in onDynamicData to pick replace or
     * append and which animation to finish.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;

    @Override
    protected void loadData() {
        curPage = 1;
        onRefreshData();
    }

    @Override
    protected DynamicPresenter getPresenter() {
        return new DynamicPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.map_dynamic_fragment;
    }

    @Override
    public void initView(View v) {
        initFindViewID();
        initRv();
        initSmartLayout();
    }

    private void initFindViewID() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicAdapter = new DynamicAdapter(mContext);
        // The wrapper puts the header at adapter position 0, so every item position is shifted by
        // one.
        adapter = new HeaderViewAdapter(dynamicAdapter);

        View view = mInflater.inflate(R.layout.map_dynamic_header, rv, false);
        tv_header_name = view.findViewById(R.id.tv_header_name);
        adapter.addHeaderView(view);

        dynamicAdapter.setOnExpandListener((position, isExpand) -> {
            if (!isExpand) {
                // The +1 skips the header, so after item 4 collapses the list scrolls to row 5,
                // where that item sits.
                rv.scrollToPosition(position + 1);
            }
        });

        dynamicAdapter.setOnTellListener(curTell -> {
            this.curTell = curTell;
            // Request code 1 means CALL_PHONE; the outcome arrives in onPermissionsGranted or
            // onPermissionsDenied.
            requestPermissions(1);
        });
        rv.setAdapter(adapter);
    }

    private void initSmartLayout() {
        smartRefreshLayout.setRefreshHeader(new DeliveryHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        tv_header_name.setOnClickListener(this);
        // Paired with the removal in onDestroy.
        UserManagerUtils.getInstance().addOnUserStateChangeListener(this);
    }

    @Override
    public void initData() {
        // At start the header shows the mobile number only when logged in; onUserStateChanged may
        // later show the real name instead.
        if (UserManagerUtils.getInstance().isLogin()) {
            tv_header_name.setText(UserManagerUtils.getInstance().getUserInfo().mobile);
        }
    }

    private void onRefreshData() {
        curPage = 1;
        onRequestDynamicData(curPage, REFRESH);
    }

    private void onRequestDynamicData(int page, int type) {
        // The curPage field is sent rather than page; both callers set curPage first, so the two
        // agree.
        mPresenter.getDynamicData(curPage, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManagerUtils.getInstance().removeOnUserStateChangeListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so the presenter gets the new page, e.g. 2 becomes 3.
        curPage++;
        onRequestDynamicData(curPage, LOADMORE);
    }

    @Override
    public void onDynamicData(BaseData<List<DynamicBean>> data, RetrofitThrowable throwable, int type) {
        // Any request state other than STATE_SUCCESS takes the failure branch.
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                switch (type) {
                    case REFRESH:
                        // Resetting to 1 keeps the next load-more asking for page 2.
                        curPage = 1;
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
                    // Rolls back so a retry asks for the same page: 2 goes to 3, page 3 fails,
                    // curPage returns to 2, and the next load-more asks for 3 again.
                    curPage--;
                }
                // The server message is shown only when a response body with info came back.
                if (data != null && data.info != null) {
                    ToastUtils.showShort(data.info.msg);
                }
                break;
        }
        // Runs for both success and failure, so the spinner for that request type always stops.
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
        if (v.getId() == R.id.tv_header_name) {
            if (!UserManagerUtils.getInstance().isLogin()) {
                // A header tap opens the login route only when logged out; when logged in it does
                // nothing.
                ARouterUtils.navigation("/lib/login/LibLoginActivity");
            }
        }
    }

    @Override
    public void onUserStateChanged(boolean isLogin) {
        if (isLogin) {
            // Users with status 2 see their real name; all others see the mobile number.
            if (UserManagerUtils.getInstance().getUserInfo().status == 2) {
                tv_header_name.setText(UserManagerUtils.getInstance().getUserInfo().realName);
            } else {
                tv_header_name.setText(UserManagerUtils.getInstance().getUserInfo().mobile);
            }
        } else {
            tv_header_name.setText("未登录");
        }
    }

    /**
     * The same array serves the request here and the check in call().
     */
    String[] phoneParams = {"android.permission.CALL_PHONE"};

    private void requestPermissions(int requestType) {
        if (requestType == 1) {
            EasyPermissions.requestPermissions(this, "该功能需要拨打电话的权限！", 1, phoneParams);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions makes it call back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 1:
                call();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 1:
                ToastUtils.showShort("未获取到拨打电话的权限，无法使用该功能！");
                break;
            case 2:
                ToastUtils.showShort("未赋予获取位置权限，定位展示位默认位置");
                break;
        }
    }

    /**
     * The dialog shows curTell; permission is checked again at confirm time, and ACTION_CALL
     * places the call straight away rather than opening the dialer.
     */
    public void call() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(curTell);
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (EasyPermissions.hasPermissions(mContext, phoneParams)) {
                // Have permission, do things!
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + curTell));
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

}
