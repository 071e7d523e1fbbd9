/*
 * Lets the user type an enterprise name, shows matching enterprises from the server, and opens the
 * authenticity screen with the chosen name. Each edit of at least two characters asks the
 * presenter for matches. onEnterprises then replaces list, which is also the adapter's data,
 * unless the input has changed since that request. The next button or a tapped row routes to
 * AuthenticityActivity with status 0, the name, an id when one is known, and the incoming source
 * value. While the screen is open, this activity is registered in AuthenManager under its route
 * path.
 */
package com.android.authenticity.enterpriseQuery;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.authenticity.R;
import com.android.authenticity.adapter.EnterpriseQueryAdapter;
import com.android.authenticity.bean.EnterpriseQueryBean;
import com.android.authenticity.manager.AuthenManager;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/authenticity/enterpriseQuery/EnterpriseQueryActivity")
public class EnterpriseQueryActivity extends BaseActivity<EnterpriseQueryPresenter> implements EnterpriseQueryContract.View, View.OnClickListener, TextWatcher, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Set by the ARouter injector from the launching Intent and may be null. jumpAuthenticity
     * forwards it unchanged.
     */
    @Autowired(name = "跳转到指定来源")
    String from ;

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private EditText et_enterpriseName;
    private RecyclerView rv;
    private EnterpriseQueryAdapter adapter;
    /**
     * Current results: replaced by the server's partyList on success, and cleared on short input
     * or failure. onClick and onItemClick read it to resolve an enterprise id.
     */
    private List<EnterpriseQueryBean.EnterpriseQuery> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.authentic_enterprise_query_activity;
    }

    /**
     * Views must be looked up first, because the top bar and RecyclerView setup use the fields
     * that initFindViewID assigns.
     */
    @Override
    public void initView() {
        initFindViewID();

        initTopBar();

        initRv();
    }

    @Override
    public EnterpriseQueryPresenter getPresenter() {
        return new EnterpriseQueryPresenter();
    }

    /**
     * Sets up a vertical list with divider lines inset 12dp on each side, and sends row taps back
     * to onItemClick.
     */
    private void initRv() {

        rv.setLayoutManager(new LinearLayoutManager(this));

        YLDividerItemDecoration dividerItem =
                new YLDividerItemDecoration(this)
                        .setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0))
                        .setLineColor(R.color.lib_E8E8E8);
        rv.addItemDecoration(dividerItem);

        adapter = new EnterpriseQueryAdapter(this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    private void initTopBar() {

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("实名认证");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        tv_right.setTextColor(mResources.getColor(R.color.lib_24A4F9));
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_right = findViewById(R.id.tv_common_title_right);
        et_enterpriseName = findViewById(R.id.et_enterpriseName);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        //添加文本变换监听器
        et_enterpriseName.addTextChangedListener(this);
    }

    /**
     * Registers this instance in AuthenManager under its route path; finish and onBackPressed
     * remove the same key.
     */
    @Override
    public void initData() {
        AuthenManager.getInstance().put("/authenticity/enterpriseQuery/EnterpriseQueryActivity", this);
    }

    @Override
    public void finish() {
        super.finish();
        AuthenManager.getInstance().remove("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AuthenManager.getInstance().remove("/authenticity/enterpriseQuery/EnterpriseQueryActivity");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_common_title_back) {
            finish();
        } else if (i == R.id.tv_common_title_right) {
            // The trimmed input is required. An id is sent only when list holds exactly one entry
            // whose name equals the input: input X with one result named X passes that result's
            // id, while two results or a different name send the typed name with a null id.
            String enterpriseName = et_enterpriseName.getText().toString().trim();
            if (TextUtils.isEmpty(enterpriseName)) {
                ToastUtils.showShort("请输入企业名称");
                return;
            }

            //判断是否存在相同的企业
            if (list != null && list.size() == 1) {
                EnterpriseQueryBean.EnterpriseQuery enterpriseQuery = list.get(0);
                if (enterpriseQuery.name.equals(enterpriseName)) {
                    jumpAuthenticity(enterpriseQuery.name, enterpriseQuery.id);
                    return;
                }
            }

            jumpAuthenticity(enterpriseName, null);

        }
    }

    /**
     * Builds the route extras (status 0, the name, the id and the source value) and navigates to
     * AuthenticityActivity through ARouterUtils. The id is null for a typed name that matched no
     * single result.
     */
    private void jumpAuthenticity(String enterpriseName, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("认证状态", 0);
        bundle.putString("企业名称", enterpriseName);
        bundle.putString("企业ID", id);
        bundle.putString("跳转到指定来源", from);
        ARouterUtils.navigation("/authenticity/main/AuthenticityActivity", bundle);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Empty or one-character input sends no request and empties the list. Two or more characters
     * send the untrimmed text as enterpriseName; typing ab queries ab. The same text is passed
     * along so the reply can be checked against the field later.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s) || s.length() == 1)
        {
            list.clear();
            adapter.setData(list);
            return;
        }

        HashMap<String,String> params = new HashMap<>();
        String companyName = s.toString();
        params.put("enterpriseName",companyName);
        mPresenter.getEnterprises(params,companyName);

    }

    /**
     * The size check protects against a tap arriving after list was cleared or replaced by a
     * shorter result.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (list != null && list.size() > position) {
            EnterpriseQueryBean.EnterpriseQuery enterpriseQuery = list.get(position);
            jumpAuthenticity(enterpriseQuery.name, enterpriseQuery.id);
        }
    }


    /**
     * Called by the presenter on both success and error. If replies to ab and abc arrive in
     * reverse order, the late ab reply no longer matches the field and is dropped, so the abc
     * results stay.
     */
    @Override
    public void onEnterprises(String companyName, BaseData<EnterpriseQueryBean> data, RetrofitThrowable throwable) {
        //结果可能没有按输入顺序返回，只处理与当前输入一致的结果
        if(et_enterpriseName.getText()!=null && !companyName.equals(et_enterpriseName.getText().toString()))
            return;

        // Only STATE_SUCCESS reads data. Every other state, including the error path where data is
        // null, empties the list.
        switch (throwable.requestState)
        {
            case STATE_SUCCESS:

                //查询成功 -- 根据参数 返回值查询企业
                list = data.data.partyList;

                // A null or empty partyList becomes a fresh empty list, so after a success list is
                // never null when handed to the adapter.
                if (data.data.partyList == null || data.data.partyList.size() == 0)
                {
                    list = new ArrayList<>();
                }
                else
                {
                    list = data.data.partyList;
                }
                adapter.setData(list);

                break;

            // Clearing in place means later onClick and onItemClick lookups find no results.
            default:
                list.clear();
                adapter.setData(list);
                break;
        }

    }
}
