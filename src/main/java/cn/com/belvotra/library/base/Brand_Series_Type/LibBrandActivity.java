/*
 * Shows a pull-to-refresh, alphabetically indexed list of brands loaded through BrandWrapper, as
 * the first step of a brand → series → type picker. Setup runs through the BaseActivity hooks:
 * views, then listeners, then the first load. The loaded list is shared by the adapter, the index
 * bar and the divider decoration. Tapping a brand forwards its id, name, image URL and the routing
 * extras to the series screen. In result mode, an OK result from that screen is passed back to
 * this screen's caller and this screen closes.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterConstant;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Brand_Seres_Type.brand.BrandBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.brand.BrandWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.indexlib.IndexBar.widget.LibIndexBar;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = ARouterConstant.ACTIVITY_BASE_BRAND)
public class LibBrandActivity extends BaseActivity
        implements BrandWrapper.BrandListener, View.OnClickListener
        , OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    private LibIndexBar indexBar;
    private TextView tvSideBarHint;
    private ImageView iv_back;
    private TextView tv_title;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager mManager;
    private YLDividerItemDecoration mDecoration;
    private RecyclerView rv;
    private BrandAdapter brandAdapter;
    private BrandWrapper brandWrapper;
    /**
     * Stays null until the first successful load, so it doubles as the "nothing loaded yet" flag
     * for the loading view.
     */
    private List<BrandBean.Brand> brands;
    /**
     * When true, the later screens are opened for a result so that the final choice can travel
     * back up the chain.
     */
    @Autowired(name = "LIB_IS_STAET_FOR_RESULT") boolean isStartForResult = false;
    @Autowired(name = "LIB_JSON_STR") String mJson = "";
    /**
     * The source value is passed along unchanged to every later screen; "默认状态" or null means no
     * source was given.
     */
    @Autowired(name = "跳转来源") String from = "默认状态" ;

    @Override
    public int getContentView() {
        return R.layout.lib_acitivity_brand;
    }

    @Override
    protected void initLoadView() {
        // The retry action reloads brands, so brandWrapper must already exist when a retry is
        // tapped.
        if(mStateView == null){
            mStateView = new StateView(this)
                    .create(R.layout.lib_simpleloading
                            , R.layout.lib_loading
                            , R.layout.lib_error
                            , R.layout.lib_empty
                            , findViewById(R.id.relativeLayout)
                            , view -> brandWrapper.getBrand());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        initFindViewID();
        initTitle();
        initRecyclerView();
        initSmartRefreshView();
        // The wrapper is created after the views because its callbacks update the refresh layout,
        // adapter and index bar.
        brandWrapper  = new BrandWrapper(this);
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rv = findViewById(R.id.rv);

        indexBar = this.findViewById(R.id.indexBar);
        tvSideBarHint = this.findViewById(R.id.tvSideBarHint);
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择品牌");
    }

    private void initSmartRefreshView(){
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView(){
        // The layout manager is kept in a field so the index bar can scroll this same list to the
        // letter the user picks.
        rv.setLayoutManager(mManager = new LinearLayoutManager(this));
        rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this)
                .setOrientation(RecyclerView.VERTICAL)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12),0,SizeUtils.dp2px(12),0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(0),SizeUtils.dp2px(30),SizeUtils.dp2px(0),0))
                .setLineColor(R.color.line_color2)
                .setGroupBgColor(R.color.lib_F7F7F7)
                .setGroupText(R.color.lib_000,SizeUtils.sp2px(16)));
        // The index bar shows the pressed letter in tvSideBarHint. It is given the brand list
        // exactly as the server returns it, without sorting here.
        indexBar
                .setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager)
                .setSourceDatasAlreadySorted(true);//设置原数据已经是排序好的
        rv.setAdapter(brandAdapter = new BrandAdapter(this));
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // While a finger is on the index bar, pull-to-refresh is switched off so a downward drag
        // on the letters does not start a reload. Refresh is switched back on when the finger
        // lifts or the gesture is cancelled.
        indexBar.setOnTouchListener((view1, event) -> {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    smartRefreshLayout.setEnableRefresh(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    smartRefreshLayout.setEnableRefresh(true);
                    break;
            }
            return super.onTouchEvent(event);
        });
        brandAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        brandWrapper.getBrand();
    }

    @Override
    public void onBrandPre() {
        // The first load, with no brands yet, shows the full loading layout; a later refresh shows
        // only the simple loading layout.
        showStateView(brands == null?RequestState.STATE_LOADING : RequestState.STATE_SIMPLE_LOADING);
    }

    @Override
    public void onBrand(BaseData<List<BrandBean.Brand>> result, RetrofitThrowable throwable) {
        // The loading state and the refresh spinner end on every outcome. Only STATE_SUCCESS
        // replaces the data, so any other state keeps the list already shown.
        showStateView(RequestState.STATE_FINISH);
        smartRefreshLayout.finishRefresh();
        switch (throwable.requestState){
            case STATE_SUCCESS:
                // The same list object goes to the adapter, the index bar and the decoration, so
                // adapter positions, index letters and group headers all refer to the same rows.
                brands = result.data;
                brandAdapter.setData(brands);
                indexBar.setmSourceDatas(brands).requestLayout();
                mDecoration.setData(brands);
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
    public void onRefresh(RefreshLayout refreshLayout) {
        brandWrapper.getBrand();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The click position is an adapter position, which matches brands because the adapter was
        // given this same list.
        BrandBean.Brand brand = brands.get(position);
        // If no source extra was passed, it is treated as "默认状态" and picking a brand only shows a
        // toast.
        switch (this.from == null ? "默认状态" : this.from){
            case "默认状态":
                ToastUtils.showShort("缺少跳转路径来源，请检查");
                break;
            default:
                // These keys match the @Autowired names in LibSeriesActivity, so its injector
                // fills brandID, brandName, brandUrl and the routing extras from this bundle.
                Bundle bundle = new Bundle();
                bundle.putString("Lib_品牌_ID",brand.brandId );
                bundle.putString("Lib_品牌_名称",brand.brandName);
                bundle.putString("Lib_品牌_图片地址",brand.brandUrl);
                bundle.putString("跳转来源",this.from);
                bundle.putBoolean("LIB_IS_STAET_FOR_RESULT",isStartForResult);
                bundle.putString("LIB_JSON_STR",mJson);
                // In result mode, request code 100 makes the series screen report back to
                // onActivityResult here; otherwise it is a plain navigation.
                if(isStartForResult){
                    ARouterUtils.navigation("/library/base/Brand_Series_Type/LibSeriesActivity",bundle,this,100);
                }else {
                    ARouterUtils.navigation("/library/base/Brand_Series_Type/LibSeriesActivity",bundle);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result while in result mode is copied to this
        // screen's caller, and the screen closes. For example, type → series → brand each finish
        // in turn and return the same data Intent.
        if(resultCode == Activity.RESULT_OK && isStartForResult){
            setResult(Activity.RESULT_OK,data);
            finish();
        }
    }
}
