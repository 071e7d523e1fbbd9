/*
 * Takes a custom interior or exterior colour typed by the user. `type` chooses the title, the hint
 * and where the confirm button leads. Confirming an interior colour routes to the `editType` path
 * with both colours. Confirming an exterior colour moves on to "/inColor/InColorActivity",
 * carrying `editType` as the source plus both colour lists, so an interior colour can be picked
 * next.
 */
package com.android.publish.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

import com.android.publish.R;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

public class DiyColorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Route path. The interior branch navigates to it, and the exterior branch forwards it under
     * the "跳转来源" key.
     */
    String editType;
    /**
     * `type` must equal one of the two case strings to take effect. Because it is switched on, a
     * null value throws NullPointerException in `initData`.
     */
    String type,curInColor,curOutColor;
    /**
     * Forwarded unchanged to the interior colour screen.
     */
    ArrayList<String> inColors,outColors;
    private ImageView iv_back;
    private TextView iv_title;
    private TextView tv_right;

    private EditText et_diy;
    @Override
    public int getContentView() {
        return R.layout.publish_diy_color_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        iv_title = findViewById(R.id.tv_common_title_text);
        tv_right = findViewById(R.id.tv_common_title_right);
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        et_diy = findViewById(R.id.et_diy);
        iv_diy_close = findViewById(R.id.iv_diy_close);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        iv_diy_close.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Any other value leaves the default title and hint.
        switch (type){
            case "进入自定义颜色的类型_外饰":
                iv_title.setText("自定义外观颜色");
                et_diy.setHint("请输入外观颜色");
                break;
            case "进入自定义颜色的类型_内饰":
                iv_title.setText("自定义内饰颜色");
                et_diy.setHint("请输入内饰颜色");
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_common_title_back){
            finish();
        }else if(id == R.id.tv_common_title_right){
            String s = et_diy.getText().toString();
            // Only a zero-length entry is rejected. The text is not trimmed, so spaces alone pass.
            if(TextUtils.isEmpty(s)){
                ToastUtils.showShort("输入内容不可为空");
                return;
            }
            Bundle bundle = new Bundle();
            // If `type` matches neither case, confirming does nothing.
            switch (type){
                case "进入自定义颜色的类型_内饰":
                    // Sends the typed interior colour together with the exterior colour already
                    // held in `curOutColor` back to the `editType` route.
                    curInColor =  s;
                    bundle.putString("外饰颜色", curOutColor);
                    bundle.putString("内饰颜色",curInColor);
                    ARouterUtils.navigation(editType,bundle);
                    break;
                case "进入自定义颜色的类型_外饰":
                    // Keeps the exterior colour and passes it on, so the interior screen can later
                    // return both colours.
                    curOutColor = s;
                    bundle.putString("跳转来源",editType);
                    bundle.putString("外饰颜色", curOutColor);
                    bundle.putStringArrayList("发布车源_内饰颜色集合",inColors);
                    bundle.putStringArrayList("发布车源_外饰颜色集合",outColors);

                    ARouterUtils.navigation("/inColor/InColorActivity",bundle);
                    break;
            }
        }else if(id == R.id.iv_diy_close){
            // Clears the input without closing the screen.
            et_diy.setText("");
        }
    }
    private ImageView iv_diy_close;
}
