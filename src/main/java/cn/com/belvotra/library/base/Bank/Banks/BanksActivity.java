/*
 * Shows the bank list for choosing one bank, loads it through BanksPresenter and filters it
 * locally as the user types. initView must run before initListener and initData, because the
 * listeners and requestNet use the views, the adapter and the divider decoration that it creates.
 * A successful load fills dataList, and each non-empty search rebuilds tempList from it. The
 * adapter and the decoration are updated together with the same list, so the group headers line up
 * with the rows. Tapping a row sends the chosen item either to the city picker or straight to the
 * route held in from.
 */
package cn.com.belvotra.library.base.Bank.Banks;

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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.decoration.YLDividerItemDecoration;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数from ：选择完成后跳转的目标路由
 * <p>
 * 参数oneSelect：为true代表这是选择银行-城市-开户行整个流程中的首个环节，继续跳转到城市选择
 * false：直接跳转到from
 */
public class BanksActivity extends BaseActivity<BanksPresenter> implements View.OnClickListener, BanksContract.View, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Full result of the last successful load. It is null until then, which makes the search
     * watcher return without doing anything.
     */
    private ArrayList<BanksBean.BanksType.BankItem> dataList;
    /**
     * Filtered subset rebuilt on each non-empty search; while the search box has text, adapter
     * positions index into this list.
     */
    private ArrayList<BanksBean.BanksType.BankItem> tempList;
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv;

    @Override
    public int getContentView() {
        return R.layout.lib_activity_banks;
    }

    @Override
    public BanksPresenter getPresenter() {
        return new BanksPresenter();
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        et_search = findViewById(R.id.et_Search);
        rv = findViewById(R.id.recyclerView);
        initRecycler();
    }

    private BanksAdapter adapter;
    private YLDividerItemDecoration mDecoration;

    private void initRecycler() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The decoration draws dividers and group headers from its own copy of the data, so every
        // later adapter update must also update it.
        rv.addItemDecoration(mDecoration = new YLDividerItemDecoration(this)
                .setOrientation(1)
                .setLineHeight(SizeUtils.dp2px(0.5f))
                .setLineOffsetRect(new Rect(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0))
                .setGroupOffsetRect(new Rect(SizeUtils.dp2px(12), SizeUtils.dp2px(30), SizeUtils.dp2px(12), 0))
                .setLineColor(R.color.lib_E8E8E8)
                .setGroupBgColor(R.color.lib_F7F7F7)
                .setGroupText(R.color.lib_000, SizeUtils.sp2px(16))
        );
        rv.setAdapter(adapter = new BanksAdapter(this));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before any data has arrived is ignored here; onBanksList replays it
                // once loading succeeds.
                if (dataList == null || dataList.size() == 0) return;
                // An empty box restores the full list instead of filtering.
                if (TextUtils.isEmpty(s)) {
                    mDecoration.setData(dataList);
                    adapter.setData(dataList);
                } else {
                    tempList = new ArrayList<>();
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        BanksBean.BanksType.BankItem bankItem = dataList.get(i);
                        // Case-sensitive substring match on the bank name that keeps the original
                        // order; for example, "Agri" keeps "Agricultural Bank" but not
                        // "agricultural bank".
                        if (bankItem.bank_name.contains(s)) tempList.add(bankItem);
                    }
                    mDecoration.setData(tempList);
                    adapter.setData(tempList);
                }
            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the keyboard. Returning false leaves the touch to the
                // RecyclerView, so scrolling and row clicks still work.
                hideSoftKeyboard(et_search);//隐藏键盘
                et_search.clearFocus();
                return false;
            }
        });
    }

    /**
     * Set by the generated injector from the extra of the same name; if it is null or empty,
     * onItemClick refuses to navigate.
     */
    @Autowired(name = "跳转来源")
    String from;

    /**
     * True only when the caller starts the full bank-city-branch flow; it stays false when the
     * extra is absent.
     */
    @Autowired(name = "选择银行-城市-开户行，三个业务一次选择完成")
    boolean oneSelect;

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择银行");
        requestNet();
    }

    @Override
    protected void initLoadView() {
        // The state view is created once, and its retry action calls requestNet again.
        if (mStateView == null)
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.main),
                    v -> requestNet()
            );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    private void requestNet() {
        // The loading state is shown before the request, so a slow response shows a spinner
        // instead of an empty list.
        showStateView(RequestState.STATE_LOADING);
        mPresenter.banksList();
    }

    @Override
    public void onBanksList(BaseData<BanksBean> data, RetrofitThrowable throwable) {
        // The state view follows the result's requestState for every outcome. Only success changes
        // the lists, so a failed retry leaves the previously loaded rows in place.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // BanksModel always sets data.data, but its list is null when the server returned
                // no nodes; dataList is then empty, and the search watcher stays inactive.
                List<BanksBean.BanksType.BankItem> list = data.data.list;
                dataList = new ArrayList<>();
                if (list != null) dataList.addAll(list);
                mDecoration.setData(dataList);
                adapter.setData(dataList);
                // Reapply any text typed during loading so the shown list matches the search box.
                if (!TextUtils.isEmpty(et_search.getText())) {
                    // setText fires the watcher, which rebuilds tempList from the new dataList.
                    // The cursor is then moved to the end, because setText does not keep it there.
                    et_search.setText(et_search.getText().toString());
                    et_search.setSelection(et_search.length());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 搜索框
     */
    private EditText et_search;

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes whichever list the adapter currently holds, picked by the same
        // empty-text test that afterTextChanged uses.
        BanksBean.BanksType.BankItem item = TextUtils.isEmpty(et_search.getText()) ? dataList.get(position) : tempList.get(position);
        if (TextUtils.isEmpty(from)) {
            ToastUtils.showShort("请附带参数From");
        } else {
            Bundle bundle = new Bundle();
            // BankItem is Serializable, which lets the whole item travel in the bundle.
            bundle.putSerializable("选择的银行", item);
            // In the one-pass flow, the target route and the flag are passed on so that the city
            // picker can continue toward from.
            if (oneSelect) {
                bundle.putString("跳转来源", from);
                bundle.putBoolean("选择银行-城市-开户行，三个业务一次选择完成", oneSelect);
                ARouterUtils.navigation("/library/base/Bank/Citys/CitysActivity", bundle);
            } else {
                // Otherwise the selected bank goes straight to the route in from.
                ARouterUtils.navigation(from, bundle);
            }
        }
    }
}
