/*
 * Shows a searchable list of cities grouped under their provinces and sends the chosen city on to
 * another screen. initData calls requestNet, which shows the loading state and asks the presenter
 * for the list. onCitysList flattens each province's cities into dataList, stamps each city with
 * its province, and gives the same list to both the group decoration and the adapter so headers
 * line up with rows. Typing in the search box filters dataList into tempList, and onItemClick
 * indexes whichever of the two lists is on screen. The picked city then goes in a Bundle, either
 * to the route in from or, when oneSelect is set, to the bank branch screen.
 */
package cn.com.belvotra.library.base.Bank.Citys;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CitysActivity extends BaseActivity<CitysPresenter> implements BaseRecyclerAdapter.OnItemClickListener, CitysContract.View, View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv;
    private CitysAdapter adapter;
    private EditText et_search;
    private List<CitysBean.Region.RegionEntity> dataList;//全部数据
    private List<CitysBean.Region.RegionEntity> tempList;//过滤后数据
    /**
     * Draws the province group headers and divider lines; every time the adapter gets a new list,
     * this gets the same one.
     */
    private YLDividerItemDecoration mDecoration;

    /**
     * Route that receives the chosen city; when empty, onItemClick only shows a toast.
     */
    String from;
    BanksBean.BanksType.BankItem bankItem;
    /**
     * When true, picking a city continues to the bank branch screen carrying from and bankItem
     * instead of navigating to from.
     */
    boolean oneSelect;

    @Override
    public int getContentView() {
        return R.layout.lib_activity_citys;
    }

    @Override
    public CitysPresenter getPresenter() {
        return new CitysPresenter();
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        et_search = findViewById(R.id.et_Search);
        rv = (RecyclerView) findViewById(R.id.recyclerView);
        // 初始化Recycler
        initRecycler();
    }

    private void initRecycler() {
        // 设置LayoutManager
        rv.setLayoutManager(new LinearLayoutManager(this));
        // 添加按省份分组的Item分割线
        YLDividerItemDecoration decoration = new YLDividerItemDecoration(this)
                .setOrientation(OrientationHelper.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(12), SizeUtils.dp2px(30), SizeUtils.dp2px(12), 0))
                .setLineColor(R.color.lib_E8E8E8)
                .setGroupBgColor(R.color.lib_F7F7F7)
                .setGroupText(R.color.lib_000, SizeUtils.sp2px(16));
        // Keeping the decoration in mDecoration lets the filter and load callbacks give it the
        // same list as the adapter, so initRecycler must run before either of them.
        rv.addItemDecoration(mDecoration = decoration);

        // RecyclerView绑定适配器
        adapter = new CitysAdapter(this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);

        // 搜索框文本变化时按城市名筛选
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before a successful load, or when the load produced no cities, typing changes
                // nothing.
                if (dataList != null && dataList.size() != 0) {
                    // Clearing the text restores the full list; tempList keeps its old contents,
                    // which is why onItemClick also checks the search text.
                    if (TextUtils.isEmpty(s)) {
                        mDecoration.setData(dataList);
                        adapter.setData(dataList);
                    } else {
                        tempList = new ArrayList<>();
                        int size = dataList.size();
                        for (int i = 0; i < size; i++) {
                            CitysBean.Region.RegionEntity regionEntity = dataList.get(i);
                            // Case-sensitive substring match on the city name, e.g. the query "ab"
                            // keeps "xaby" but not "Ab".
                            if (regionEntity.region.contains(s)) {
                                tempList.add(regionEntity);
                            }
                        }
                        mDecoration.setData(tempList);
                        adapter.setData(tempList);
                    }
                }
            }
        });

        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(et_search);
                //RecyclerView点击时搜索框失去焦点
                et_search.clearFocus();
                // Returning false leaves the touch to the RecyclerView, so scrolling and item
                // clicks still work.
                return false;
            }
        });

    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择开户地");

        requestNet();
    }

    @Override
    protected void initLoadView() {
        // Built only once; its retry action runs the same request again.
        if (mStateView == null)
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.main), onClickListener -> {
                requestNet();
            });
    }

    private void requestNet() {
        // The loading state stays until onCitysList replaces it with the state carried by
        // throwable.
        showStateView(RequestState.STATE_LOADING);
        mPresenter.citysList();
    }

    @Override
    public void onCitysList(BaseData<CitysBean> citysBaseData, RetrofitThrowable throwable) {
        // throwable carries the request state even on success, so the state view switches to
        // content, error or empty here before any data is read.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // citysBaseData is null on the error path, but it is only read in this success
                // branch.
                List<CitysBean.Region> data = citysBaseData.data.region;
                int size = data.size();
                dataList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    CitysBean.Region region = data.get(i);
                    List<CitysBean.Region.RegionEntity> regionEntitys = region.regionEntitys;
                    // A province whose city list is null adds no rows.
                    if (regionEntitys != null) {
                        int size1 = regionEntitys.size();
                        for (int j = 0; j < size1; j++) {
                            // getGroupName returns provinceName, so this stamping is what lets the
                            // decoration group rows by province; it also travels with the city in
                            // the Bundle.
                            regionEntitys.get(j).provinceName = region.region;
                            regionEntitys.get(j).provinceCode = region.code;
                        }
                        // A fresh dataList is built on each load, so a retry does not duplicate
                        // rows.
                        dataList.addAll(regionEntitys);
                    }
                }
                mDecoration.setData(dataList);
                adapter.setData(dataList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        CitysBean.Region.RegionEntity regionEntity = null;
        // position indexes the list the adapter holds: the full list when the search box is empty,
        // otherwise the filtered one.
        if (TextUtils.isEmpty(et_search.getText()) || tempList == null) {
            regionEntity = dataList.get(position);
        } else {
            regionEntity = tempList.get(position);
        }

        if (TextUtils.isEmpty(from)) {
            ToastUtils.showShort("请附带参数From");
        } else {
            Bundle bundle = new Bundle();
            // RegionEntity is Serializable, which lets the Bundle carry it whole.
            bundle.putSerializable("选择的城市", regionEntity);
            if (oneSelect) {
                // 跳转来源
                bundle.putString("跳转来源", from);
                // 选择的银行
                bundle.putSerializable("选择的银行", bankItem);
                // 选择银行-城市-开户行，三个业务一次完成
                bundle.putBoolean("选择银行-城市-开户行，三个业务一次选择完成", oneSelect);
                // In the one-pass flow the route is fixed and from is passed along for the later
                // screens.
                ARouterUtils.navigation("/library/base/Bank/BankBranch/BankBranchActivity", bundle);

            } else {
                // Without oneSelect the city goes straight to the route named by from.
                ARouterUtils.navigation(from, bundle);
            }
        }
    }
}
