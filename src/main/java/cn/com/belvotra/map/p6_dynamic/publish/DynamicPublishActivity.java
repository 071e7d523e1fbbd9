/*
 * Screen for writing and publishing a text post. Views are looked up first, then listeners are
 * attached, and a live counter shows the typed length against 2000. Publishing sends the text as
 * the "content" field through the presenter and shows a loading state. The result comes back in
 * onDynamicPublish. On failure it reports the error and clears the loading state. On success it
 * posts a list-refresh event and closes the screen.
 */
package cn.com.belvotra.map.p6_dynamic.publish;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.util.AlertDialogUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.load.StateView;
import cn.com.belvotra.map.R;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

/**
 * 动态发布
 */
public class DynamicPublishActivity extends BaseActivity<DynamicPublishPresenter> implements View.OnClickListener, DynamicPublishContract.View {
    /**
     * These views are assigned in initFindViewID, and initListener and initData dereference them,
     * so initView must run before either of those.
     */
    private TextView tv_cancel, tv_title, tv_publish;
    private EditText et_content;
    private TextView tv_num;

    @Override
    public int getContentView() {
        return R.layout.map_activity_dynamic_publish;
    }

    @Override
    public DynamicPublishPresenter getPresenter() {
        return new DynamicPublishPresenter();
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        tv_cancel = findViewById(R.id.tv_common_title_cancel);
        tv_title = findViewById(R.id.tv_common_title_text);
        tv_publish = findViewById(R.id.tv_common_title_right);
        et_content = findViewById(R.id.et_Content);
        tv_num = findViewById(R.id.tv_Num);
    }

    @Override
    public void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_publish.setOnClickListener(this);

        // 键入
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 键入之后显示字数
                String inputContent = s.toString();
                // The counter shows the current length over a fixed 2000. For example, typing
                // "hello" shows "5/2000", and an emptied field shows "0/2000".
                int inputContentLegth = 0;
                if (!TextUtils.isEmpty(inputContent)) {
                    inputContentLegth = inputContent.length();
                }
                tv_num.setText(inputContentLegth + "/" + "2000");
            }
        });
    }

    @Override
    public void initData() {
        tv_cancel.setVisibility(View.VISIBLE);
        tv_publish.setVisibility(View.VISIBLE);
        tv_title.setText("发布文字");
        tv_publish.setText("发布");
        BgUtils.setRadiusShape(et_content, 5, 1, R.color.lib_EFEFEF);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Cancel only asks for confirmation, and only the positive button finishes the activity.
        // No listener is passed for the "取消" button.
        if (i == R.id.tv_common_title_cancel) {
            //取消
            AlertDialogUtils.showDialog(this, "提示", "确定是否放弃发布", "确定",
                    (dialog, which) -> finish(), "取消", null);
        } else if (i == R.id.tv_common_title_right) {
            //发布
            String content = et_content.getText().toString();
            // Only a null or zero-length string is rejected. Text made only of spaces passes this
            // check and is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("内容不可为空");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("content", content);
            // The loading state is shown before the request starts. On failure onDynamicPublish
            // clears it; on success the activity finishes instead of clearing it.
            showStateView(RequestState.STATE_SIMPLE_LOADING);
            mPresenter.dynamicPublish(params);
        }
    }

    @Override
    public void onDynamicPublish(BaseData baseData, RetrofitThrowable err) {
        // A null result counts as a network failure, and the presenter passes null when the
        // request errors. A result with no info block counts the same way.
        if (baseData == null || baseData.getInfo() == null) {
            ToastUtils.showShort("网络请求错误");
            showStateView(RequestState.STATE_FINISH);
        } else {
            // Any info code other than 200 shows the server's message and keeps the screen open
            // with the entered text.
            if (baseData.getInfo().code != 200) {
                ToastUtils.showShort(baseData.getInfo().msg);
                showStateView(RequestState.STATE_FINISH);
            } else {
                //发布成功 动态列表刷新事件
                LiveEventBus.get("刷新车脉圈列表").post(null);
                // The refresh event above carries a null payload and is posted before the activity
                // closes.
                finish();
            }
        }
    }

    // 重写加载中布局
    @Override
    protected void initLoadView() {
        // The null check builds the state view only once, over cl_Main, with custom
        // simple-loading, loading, error and empty layouts. Later calls keep the existing
        // instance.
        if (null == mStateView) {
            mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty,
                    findViewById(R.id.cl_Main), null);
        }
    }
}
