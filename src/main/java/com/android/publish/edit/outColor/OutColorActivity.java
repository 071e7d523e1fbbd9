/*
 * Shows the exterior colour choices passed in by the previous screen, with a header row that opens
 * the custom-colour screen. Picking a row stores it as the current exterior colour and always
 * moves on to the interior-colour picker. It forwards the route, both colours and both lists, so
 * that screen can build its list and later return to the same destination. The @Autowired fields
 * must be injected before initView, because outColors feeds the adapter there.
 */
package com.android.publish.edit.outColor;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
 * 外观颜色
 */
public class OutColorActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    // title
    private ImageView iv_back;
    private TextView tv_title;
    //content object
    private ListView listView;
    /**
     * The header takes list position 0, so colour row positions are offset by the header count.
     */
    private View headView;
    private InOutColorAdapter adapter;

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

    ///////////////// 页面来源 //////////////
    @Autowired(name = "跳转来源")
    String editType;


    @Override
    public int getContentView() {
        return R.layout.publish_out_color_activity;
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
        // Inflating against listView without attaching gives the header the list's layout params,
        // and addHeaderView then adds it.
        headView = mInflater.inflate(R.layout.publish_in_out_list_header, listView, false);
        listView.addHeaderView(headView);
        listView.setDivider(new ColorDrawable(mResources.getColor(R.color.lib_E8E8E8)));
        listView.setDividerHeight(1);
        // The adapter is built from the exterior list, unlike the interior screen, which uses
        // inColors.
        adapter = new InOutColorAdapter(outColors, this);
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
        tv_title.setText("选择外观颜色");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_title_back) {
            finish();
        } else if (id == R.id.headView) {//进入自定义颜色的类型_外饰
            // Besides the route and both current colours, this Bundle also carries both colour
            // lists along with the exterior type value.
            Bundle bundle = new Bundle();
            bundle.putString("进入自定义颜色的类型", "进入自定义颜色的类型_外饰");
            bundle.putString("跳转来源", editType);
            bundle.putString("内饰颜色", curInColor);
            bundle.putString("外饰颜色", curOutColor);
            bundle.putStringArrayList("发布车源_内饰颜色集合", inColors);
            bundle.putStringArrayList("发布车源_外饰颜色集合", outColors);
            ARouterUtils.navigation("/edit/DiyColorActivity", bundle);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with one header, tapping the first colour gives position 1, which maps to
        // index 0 of outColors.
        curOutColor = outColors.get(position - listView.getHeaderViewsCount());

        Bundle bundle = new Bundle();
        // editType is passed on so that InColorActivity can send the final pair of colours back to
        // the same page.
        bundle.putString("跳转来源", editType);
        //当前外饰颜色
        bundle.putString("外饰颜色", curOutColor);
        bundle.putString("内饰颜色", curInColor);
        bundle.putStringArrayList("发布车源_内饰颜色集合", inColors);
        bundle.putStringArrayList("发布车源_外饰颜色集合", outColors);
        // An exterior choice is never sent straight to an edit page. The flow always continues to
        // the interior-colour picker with the interior list it needs for its adapter.
        ARouterUtils.navigation("/inColor/InColorActivity", bundle);
    }
}
