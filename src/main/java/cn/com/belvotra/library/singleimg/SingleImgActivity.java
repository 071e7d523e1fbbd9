/*
 * Shows one image under a title bar with a back button. BaseActivity's hooks supply the layout id,
 * find the views, attach the click listener and bind the data. initData reads title, res and
 * imgUrl, so they must be filled from the intent before it runs. It also uses the views found in
 * initView.
 */
package cn.com.belvotra.library.singleimg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

import com.bumptech.glide.Glide;

/**
 * 方便预览APP图片
 */
public class SingleImgActivity extends BaseActivity implements View.OnClickListener {
    public ImageView iv_back;
    public TextView tv_title;
    public ImageView iv_content;
    /**
     * Package-private so that code in this package can set these three fields from the intent's
     * extras.
     */
    String title;
    int res;
    String imgUrl;

    @Override
    public int getContentView() {
        return R.layout.lib_activity_img;
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        iv_content = (ImageView) findViewById(R.id.iv_content);
        // The back button is shown explicitly because the shared title layout may hide it.
        iv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText(title);
        // A non-empty URL is loaded with Glide; a null or empty URL falls back to the local
        // drawable id in res.
        if (TextUtils.isEmpty(imgUrl)) {
            iv_content.setImageResource(res);
        } else {
            Glide.with(this).load(imgUrl).into(iv_content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns no presenter because this screen loads no data of its own.
        return null;
    }
}
