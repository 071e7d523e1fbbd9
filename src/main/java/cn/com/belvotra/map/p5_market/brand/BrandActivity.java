/*
 * Lets a user pick up to five main brands from the full brand list and save them. initData counts
 * the brands passed in through routing and then requests all brands. onBrands marks the
 * already-followed brands as selected and seeds curMainBrand. Item clicks toggle selection within
 * the limit, and the save button sends the selected ids. When the response code is 200, onSave
 * routes back to the market screen with the new list.
 */
package cn.com.belvotra.map.p5_market.brand;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.bean.MainBrandBean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/p5_market/BrandActivity")
public class BrandActivity extends BaseActivity<BrandPresenter> implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, BrandContract.View, OnRefreshListener {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv;

    private LinearLayoutManager mManager;
    private YLDividerItemDecoration mDecoration;
    private BrandAdapter brandAdapter;

    @Autowired(name = "行情_品牌_主营品牌")
    ArrayList<MainBrandBean> mainBrandBeans;

    /**
     * Limit checked against curMainBrandNum in onItemClick.
     */
    private static final int MAX_MAIN_BRAND = 5;//最多选择5个主营品牌
    /**
     * Counter kept beside curMainBrand. It starts at the passed-in count, is reset to it in
     * onBrands, and moves by one per toggle.
     */
    private int curMainBrandNum = 0;//当前选中的主营品牌数量
    /**
     * Selected Brand objects in order: the preselected ones in the passed-in order, then each
     * click appended. Brand does not override equals, so remove matches by object identity, and
     * that works because the clicked brand comes from the same brands list.
     */
    private LinkedList<BrandBean.Brand> curMainBrand = new LinkedList<>();//已选中的主经品牌
    private String curMainBrandString;//已选的品牌
    /**
     * Covers the page while the save request runs; onSave hides it again.
     */
    private FrameLayout fl_mainBrandLoading;//提交网络的Loading

    /**
     * List from the last successful onBrands. Click positions index into it, and the adapter and
     * decoration share it.
     */
    private List<BrandBean.Brand> brands;//品牌数据源


    @Override
    public int getContentView() {
        return R.layout.map_market_brand;
    }

    @Override
    public BrandPresenter getPresenter() {
        return new BrandPresenter();
    }

    @Override
    public void initView() {
        initFindViewID();
        initRecyclerView();
        initRefresh();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_right = findViewById(R.id.tv_common_title_right);
        fl_mainBrandLoading = findViewById(R.id.fl_MainBrandLoading);

        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        rv = findViewById(R.id.rv);
    }

    private void initRecyclerView() {
        rv.setLayoutManager(mManager = new LinearLayoutManager(this));
        // Besides item lines, the decoration draws group headers with these colours and text size,
        // named from each Brand's group name; it receives the list in onBrands.
        rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this));
        mDecoration.setOrientation(RecyclerView.VERTICAL)//设置方向
                .setLineHeight(SizeUtils.dp2px(0.5f))//设置线宽
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12),0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(12), SizeUtils.dp2px(30), SizeUtils.dp2px(12),0))
                .setLineColor(R.color.lib_E8E8E8)
                .setGroupBgColor(R.color.lib_F7F7F7)
                .setGroupText(R.color.lib_000, SizeUtils.sp2px(16));

        brandAdapter = new BrandAdapter(this);
        rv.setAdapter(brandAdapter);
    }

    private void initRefresh() {
        // Only pull-to-refresh is enabled, and it reloads the whole brand list.
        smartRefreshLayout.setEnableLoadMore(false);
        //刷新头部
        DeliveryHeader mHeader = new DeliveryHeader(this);
        smartRefreshLayout.setRefreshHeader(mHeader);
        smartRefreshLayout.setDisableContentWhenRefresh(true);//刷新时候是否锁定页面中不可以滚动的视图

    }


    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        brandAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择品牌");
        tv_right.setVisibility(View.VISIBLE);

        // Without the extra the field stays null and the counter stays 0, so up to five new brands
        // can be chosen.
        if (mainBrandBeans != null){
            curMainBrandNum = mainBrandBeans.size();
        }

        mPresenter.getBrands();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {//返回
            finish();
        } else if (id == R.id.tv_common_title_right) {//保存
            // Sends the selected ids in curMainBrand order; with nothing selected an empty list is
            // sent.
            List<String> brandId = new LinkedList<>();
            for (int i = 0; i < curMainBrand.size(); i++){
                brandId.add(curMainBrand.get(i).brandId);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
            map.put("brandIds", brandId);
            fl_mainBrandLoading.setVisibility(View.VISIBLE);
            mPresenter.onSaveMainBrand(map);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//刷新
        mPresenter.getBrands();
    }

    @Override
    public void onItemClick(View itemView, int position) {//Item Click
        // Toggles the clicked brand. The checkbox inside the clicked row is updated directly, and
        // isSelect is set too so a later rebind shows the same state. A new selection is allowed
        // only below five; with five already chosen, a sixth click shows a toast and changes
        // nothing.
        BrandBean.Brand brand = brands.get(position);
        if (brand.isSelect){//反向操作
            --curMainBrandNum;
            brand.isSelect = false;
            CheckBox checkBox = itemView.findViewById(R.id.checkbox);
            checkBox.setChecked(false);
            curMainBrand.remove(brand);
        }else {//正向操作
            if (curMainBrandNum < MAX_MAIN_BRAND){//最多选择5个
                ++curMainBrandNum;
                brand.isSelect = true;
                CheckBox checkBox = itemView.findViewById(R.id.checkbox);
                checkBox.setChecked(true);
                curMainBrand.add(brand);
            }else {
                ToastUtils.showShort("最多选择5个主营品牌");
            }
        }
    }

    /**所有品牌数据*/
    @Override
    public void onBrands(BaseData<List<BrandBean.Brand>> s, RetrofitThrowable error) {
        // Ends the refresh animation whatever the result; non-success states leave the current
        // list in place.
        smartRefreshLayout.finishRefresh();
        switch (error.requestState){
            case STATE_SUCCESS:
                brands = s.data;
                // Selection is rebuilt from scratch on each load. For each passed-in brand, the
                // first brand in the new list with an equal id is marked and added. Example:
                // passed [B, D] and list [A, B, C, D] select B and D, and curMainBrand becomes [B,
                // D].
                curMainBrand.clear();
                curMainBrandNum = mainBrandBeans != null ? mainBrandBeans.size() : 0;

                int brandSize = brands.size();
                if (mainBrandBeans != null){//有选中的主经品牌
                    int mainSize = mainBrandBeans.size();
                    if (mainSize > 0){
                        for (int i = 0; i < mainSize; i++){
                            for (int j = 0; j < brandSize; j++){
                                MainBrandBean mainBrandBean = mainBrandBeans.get(i);
                                BrandBean.Brand brand = brands.get(j);
                                if (mainBrandBean.brandId.equals(brand.brandId)){//有选中的主营品牌
                                    brand.isSelect = true;
                                    curMainBrand.add(brand);
                                    break;
                                }
                            }
                        }
                    }
                }


                // The adapter and the decoration get the same list object, because brands was set
                // from s.data.
                brandAdapter.setData(brands);
                mDecoration.setData(s.data);
                break;
        }
    }



    @Override
    public void onSave(BaseData data, RetrofitThrowable error) {
        fl_mainBrandLoading.setVisibility(View.GONE);
        // The overlay is hidden first, so a missing body or info still unblocks the page; it then
        // returns with no message.
        if (data == null || data.getInfo() == null) return;
        // On code 200, each selected Brand is copied into a MainBrandBean with its name, id and
        // logo URL. The list is routed to the market screen under the key its onNewIntent reads.
        // Any other code shows the server message.
        if (data.getInfo().code == 200){
            //关注主运品牌
            ArrayList<MainBrandBean> list = new ArrayList<>();
            for (int i = 0; i < curMainBrand.size(); i++) {
                BrandBean.Brand brand = curMainBrand.get(i);
                MainBrandBean brandBean = new MainBrandBean();
                brandBean.brand = brand.brandName;
                brandBean.brandId = brand.brandId;
                brandBean.brandUrl = brand.brandUrl;
                list.add(brandBean);
            }


            Bundle b = new Bundle();
            b.putSerializable("Fragment_行情_主品牌", list);
            ARouterUtils.navigation("/p5_market/activity/MarketMainActivity", b);
        }else {
            ToastUtils.showShort(data.getInfo().msg);
        }
    }


}
