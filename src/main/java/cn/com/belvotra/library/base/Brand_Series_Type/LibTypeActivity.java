/*
 * Shows the car models of one series and routes the chosen model on. initView builds the views and
 * a TypeWrapper that reports back to this activity, and initData calls requestNet. requestNet
 * shows a loading state and asks the wrapper for the models of seriesID. onCarTypes flattens the
 * grouped reply into typeList and hands that same list to both the divider decoration and the
 * adapter. A tap builds a Bundle of brand, series and model values and dispatches it according to
 * from. Pull-to-refresh and the error-view retry both re-run requestNet.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.configuration.bean.ConfigurationInfoJson;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LibTypeActivity extends BaseActivity implements
        BaseRecyclerAdapter.OnItemClickListener,
        OnRefreshListener, View.OnClickListener,
        TypeWrapper.TypeWrapperListener {

    /**
     * These fields are package-visible so the generated ARouter injector can assign them from the
     * launch extras.
     */
    String brandID;
    String brandUrl;
    String seriesID;
    String brandName;
    String seriesName;

    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv;
    private TypeAdapter adapter;
    private YLDividerItemDecoration mDecoration;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Built with this activity as its listener, so every reply arrives in onCarTypes.
     */
    private TypeWrapper typeWrapper;//发送请求
    /**
     * Stays null until the first successful reply. requestNet uses that null to choose between the
     * full and the simple loading view.
     */
    private List<TypeBean.Type> typeList;

    boolean isStartForResult = false;

    String mJson = "";
    /**
     * The initial value is a sentinel: onItemClick matches it and shows a toast instead of
     * navigating.
     */
    String from = "默认状态";//跳转来源

    @Override
    public int getContentView() {
        return R.layout.lib_activity_type;
    }

    @Override
    public void initView() {
        initFindViewID();
        initRv();

        typeWrapper = new TypeWrapper(this);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are 0.5dp tall and inset 12dp on each side, with 30dp of space above each
        // group. The decoration gets its data in onCarTypes.
        rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(0), SizeUtils.dp2px(30), SizeUtils.dp2px(0), 0))
                .setLineColor(R.color.line_color2)
                .setGroupBgColor(R.color.lib_F7F7F7)

                .setGroupText(R.color.lib_000, SizeUtils.sp2px(16)));
        rv.setAdapter(adapter = new TypeAdapter(this));
        adapter.setOnItemClickListener(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);

        tv_title = findViewById(R.id.tv_common_title_text);

        rv = findViewById(R.id.rv);
        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        // The whole list arrives in one reply, so paging is turned off and only pull-to-refresh
        // stays on.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText("选择车型");

        requestNet();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void getTypePre() {

    }

    @Override
    protected void initLoadView() {
        // The state view is created once. Its retry callback re-runs requestNet for the error
        // layout.
        if (mStateView == null) {
            mStateView = new StateView(this).create(
                    R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, rv,
                    view -> requestNet());
        }
    }

    private void requestNet() {
        // On the first call typeList is null, so STATE_LOADING is shown; on a later refresh, after
        // a success, STATE_SIMPLE_LOADING is shown and the existing rows stay visible.
        showStateView(typeList == null ? RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);

        typeWrapper.getCarTypes(seriesID);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes typeList directly; the adapter was given this same list object, so
        // the row and the entry match.
        TypeBean.Type type = typeList.get(position);
        Bundle bundle = new Bundle();

        bundle.putString("Lib_品牌_图片地址", brandUrl);

        // Each model's own brand and series values are used when present; empty ones fall back to
        // the values this activity was launched with.
        if (TextUtils.isEmpty(type.brandName)) {
            bundle.putString("Lib_品牌_名称", brandName);
        } else {
            bundle.putString("Lib_品牌_名称", type.brandName);
        }
        bundle.putString("Lib_品牌_ID", type.brandId);

        if (TextUtils.isEmpty(type.seriesName)) {
            bundle.putString("Lib_车系_名称", seriesName);
        } else {
            bundle.putString("Lib_车系_名称", type.seriesName);
        }
        if (TextUtils.isEmpty(type.seriesId)) {
            bundle.putString("Lib_车系_ID", seriesID);
        } else {
            bundle.putString("Lib_车系_ID", type.seriesId);
        }

        // This puts the launch brandID under the same key again, replacing the model's brandId
        // stored a few lines above.
        bundle.putString("Lib_品牌_ID", brandID);

        bundle.putString("Lib_车型_名称", type.modelName);
        bundle.putString("Lib_车型_ID", type.modelId);
        bundle.putDouble("Lib_车型_指导价", type.guidancePrice);

        // The route is chosen by the launch source: the finance main screen always opens the edit
        // screen, the sentinel only shows a toast, and any other source goes through the branch
        // below.
        switch (from) {
            case "/Fin/Main/FinMainActivity":
                ARouterUtils.navigation("/Fin/UseFin/UseFinEditActivity", bundle);
                break;
            case "默认状态":
                ToastUtils.showShort("缺少跳转路径来源，请检查");
                break;
            default:
                if (isStartForResult) {
                    Intent intent = new Intent();
                    // For the configuration source with no stored JSON, the bundle goes to from
                    // and the method returns without setting a result. With JSON, a model equal to
                    // the stored one is rejected. Otherwise ConfigurationActivity opens, and the
                    // code then also sets a result and finishes.
                    if (from.equals("/configuration/ConfigurationOneActivity")) {
                        if (TextUtils.isEmpty(mJson)) {
                            ARouterUtils.navigation(from, bundle);
                            return;
                        }
                        // mJson holds the previously chosen configuration; its modelId is compared
                        // with the tapped model to prevent comparing a model with itself.
                        ConfigurationInfoJson json = GsonUtils.getGson().fromJson(mJson, new TypeToken<ConfigurationInfoJson>(){}.getType());
                        if (json.modelId.equals(typeList.get(position).modelId)){
                            UIHelper.showToastAtCenterLong("请选择不同车型进行对比");
                            return;
                        }
                        bundle.putString("LIB_JSON_STR", mJson);
                        ARouterUtils.navigation("/configuration/ConfigurationActivity", bundle);
                    }
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // When not started for result, from itself is used as the route path.
                    ARouterUtils.navigation(from, bundle);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestNet();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onCarTypes(BaseData<List<TypeBean>> data, RetrofitThrowable throwable) {
        // The loading state is cleared and the refresh is stopped for every outcome. Only
        // STATE_SUCCESS replaces the list; any other state keeps the rows already shown.
        showStateView(RequestState.STATE_FINISH);
        smartRefreshLayout.finishRefresh();

        switch (throwable.requestState) {
            case STATE_SUCCESS:
                List<TypeBean> result = data.data;
                typeList = new ArrayList<>();
                // Example: two year groups with 3 and 2 models give a typeList of 5 entries. The
                // same objects that were just added are then stamped with their group's carYear,
                // so the stamp shows in the list.
                for (int i = 0, size = result.size(); i < size; i++) {
                    typeList.addAll(result.get(i).models);
                    for (TypeBean.Type type : result.get(i).models) {
                        type.carYear = result.get(i).carYear;
                    }
                }

                // The decoration and the adapter share one list instance, so group drawing and
                // rows stay aligned.
                mDecoration.setData(typeList);
                adapter.setData(typeList);
                break;
        }
    }
}
