/*
 * Shows the interior colour choices passed in by the previous screen, with a header row that opens
 * the custom-colour screen. Picking a row stores it as the current interior colour. It then
 * navigates to the route given in the incoming "跳转来源" extra, or to the car-source edit page when
 * that extra is empty, carrying both current colours. initListView hands inColors to the adapter,
 * so the Intent extras must already be injected into the @Autowired fields when initView runs.
 */
package com.android.publish.edit.inColor;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.publish.R;
import com.android.publish.adapter.InOutColorAdapter;

import java.util.ArrayList;

/**
 * 内饰颜色
 */
public class InColorActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    ///////////////// 页面来源 //////////////
    @Autowired(name = "跳转来源")
    String editType;
    ///////////////// 当前选择的颜色 //////////////
    @Autowired(name = "内饰颜色")
    String curInColor;
    @Autowired(name = "外饰颜色")
    String curOutColor;
    ///////////////// 颜色集合 //////////////////
    @Autowired(name = "发布车源_内饰颜色集合")
    ArrayList<String> inColors;
    @Autowired(name = "发布车源_外饰颜色集合")
    ArrayList<String> outColors;

    // title
    private ImageView iv_back;
    private TextView tv_title;
    //content object
    private ListView listView;
    /**
     * The header occupies list position 0, so every colour row's position is shifted by the header
     * count.
     */
    private View headView;
    private InOutColorAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.publish_in_color_activity;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        initFindViewID();
        initListView();
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);

        listView = (ListView) findViewById(R.id.listView);
    }

    @SuppressLint("ResourceType")
    private void initListView() {
        // Passing listView as the parent with attachToRoot false gives the header the list's
        // layout params, while addHeaderView does the actual adding.
        headView = mInflater.inflate(R.layout.publish_in_out_list_header, listView, false);
        listView.addHeaderView(headView);
        listView.setDivider(new ColorDrawable(mResources.getColor(R.color.lib_E8E8E8)));
        // The divider is one pixel high.
        listView.setDividerHeight(1);
        adapter = new InOutColorAdapter(inColors, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        headView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText("选择内饰颜色");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.headView) {//进入自定义颜色的类型_内饰，从哪里来的编辑，内饰颜色，外饰颜色
            // Forwards the route and both current colours and marks the request with the interior
            // type value. The colour lists are not included in this Bundle.
            Bundle bundle = new Bundle();
            bundle.putString("跳转来源", editType);
            bundle.putString("进入自定义颜色的类型", "进入自定义颜色的类型_内饰");
            bundle.putString("内饰颜色", curInColor);
            bundle.putString("外饰颜色", curOutColor);
            ARouterUtils.navigation("/edit/DiyColorActivity", bundle);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting the header count maps a list position to an index in inColors. For example,
        // with one header, tapping the first colour gives position 1, which reads index 0.
        curInColor = inColors.get(position - listView.getHeaderViewsCount());

        Bundle bundle = new Bundle();
        //当前外饰颜色
        bundle.putString("外饰颜色", curOutColor);
        bundle.putString("内饰颜色", curInColor);

        //判断跳转的页面
        if (TextUtils.isEmpty(editType)) {
            ARouterUtils.navigation("/edit/EditCarSourceActivity2", bundle);
        } else {
            ARouterUtils.navigation(editType, bundle);
        }
    }
}
