/*
 * Lists the bank branches for a bank and city received through launch extras, lets the user narrow
 * the list by typing, and routes the tapped branch to the screen named by from. Each load or
 * search runs requestNet, then the presenter, the model and the network. The reply comes back
 * asynchronously through onBankBranchList, which filters locally and refreshes the adapter.
 * shownList must always hold the same list the adapter shows, because clicks index into it.
 */
package cn.com.belvotra.library.base.Bank.BankBranch;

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
import cn.com.belvotra.library.base.Bank.Banks.BanksBean;
import cn.com.belvotra.library.base.Bank.Citys.CitysBean;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.widget.load.StateView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankBranchActivity extends BaseActivity<BankBranchPresenter> implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, BankBranchContract.View {

    private RecyclerView rv;
    private BankBranchAdapter adapter;
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * The last full list from a successful reply; it stays null until the first success, which
     * keeps the search watcher idle.
     */
    private List<BankBranchBean.BankBranchItem> cardList;
    private List<BankBranchBean.BankBranchItem> tempList;
    /**
     * Mirrors the adapter's current data so an item position maps to the right branch.
     */
    private List<BankBranchBean.BankBranchItem> shownList;
    private EditText et_search;
    /**
     * A route path filled in by the injector; without it a tap only shows a toast.
     */
    String from;
    BanksBean.BanksType.BankItem bankItem;
    CitysBean.Region.RegionEntity cityItem;
    /**
     * When true, the result bundle also carries the bank and the city, not just the branch.
     */
    boolean oneSelect;
    /**
     * Ensures the full-screen loading state appears only for the first request, so later searches
     * don't cover the list.
     */
    private boolean isFisrt = true;
    /**
     * The current search text; while it is empty, the city name is sent as the branch filter.
     */
    private String brabankName = "";

    @Override
    public int getContentView() {
        return R.layout.lib_activity_bank_branch;
    }

    @Override
    public BankBranchPresenter getPresenter() {
        return new BankBranchPresenter();
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        et_search = findViewById(R.id.et_Search);

        rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new BankBranchAdapter(this));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing does nothing until a first list has loaded.
                if (cardList == null) return;
                brabankName = editable.toString();
                requestNet();
            }
        });

        // Touching the list hides the keyboard; returning false lets the RecyclerView still handle
        // its own scrolling and clicks.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard(et_search);
                et_search.clearFocus();
                return false;
            }
        });
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("选择开户行");

        requestNet();
    }

    @Override
    protected void initLoadView() {
        if (mStateView == null) {
            // The retry action on the error or empty views repeats the same request with the
            // current search text.
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, findViewById(R.id.main), v -> {
                requestNet();
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    /**
     * bankItem and cityItem must already be injected; the request reads their fields without any
     * check.
     */
    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("bankCode", bankItem.bank_code);
        // Without a search term, the city name is used as the branch filter
        if (TextUtils.isEmpty(brabankName)) {
            map.put("brbankName", cityItem.region);
        } else {
            map.put("brbankName", brabankName);
        }
        if (isFisrt) {
            showStateView(RequestState.STATE_LOADING);
            isFisrt = false;
        }
        map.put("cityCode", cityItem.code);
        // Returns at once; the result arrives later in onBankBranchList, so overlapping searches
        // each replace the list when they finish.
        mPresenter.bankBranchList(map);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes whichever list the adapter currently shows.
        BankBranchBean.BankBranchItem bankBranchItem = shownList.get(position);
        // With no target route, the user gets a toast and nothing is returned.
        if (TextUtils.isEmpty(from)) {
            ToastUtils.showShort("请附带参数From");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("选择的开户行", bankBranchItem);
            if (oneSelect) {
                bundle.putSerializable("选择的银行", bankItem);
                bundle.putSerializable("选择的城市", cityItem);
            }
            // The branch, and with oneSelect also the bank and city, go in one bundle handed to
            // ARouterUtils along with the from path.
            ARouterUtils.navigation(from, bundle);
        }
    }

    @Override
    public void onBankBranchList(BaseData<BankBranchBean> data, RetrofitThrowable throwable) {
        // The state view is updated for every outcome, but only success touches the list.
        showStateView(throwable.requestState);
        switch (throwable.requestState) {
            case STATE_SUCCESS:
                // cardList is replaced on every success, including searches, so it holds only what
                // the server returned for the latest filter.
                cardList = data.data.cardList;
                if (TextUtils.isEmpty(brabankName)) {
                    shownList = cardList;
                    adapter.setData(cardList);
                } else {
                    tempList = new ArrayList<>();
                    for (int i = 0, size = cardList.size(); i < size; i++) {
                        BankBranchBean.BankBranchItem testListBean = cardList.get(i);
                        // A second, local substring filter on the server's reply; String.contains
                        // is case-sensitive, so the term "East" keeps "East Road Branch" but drops
                        // "east gate".
                        if (testListBean.brabank_name.contains(brabankName)) {
                            tempList.add(testListBean);
                        }
                    }
                    shownList = tempList;
                    adapter.setData(tempList);
                }
                break;
        }
    }


}
