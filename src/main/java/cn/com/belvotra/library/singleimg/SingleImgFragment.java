/*
 * Fragment form of the image preview: it supplies lib_fragment_img as its layout and finds
 * iv_content. It sets no image, listener or presenter itself. iv_content is public and stays empty
 * unless other code loads an image into it after initView.
 */
package cn.com.belvotra.library.singleimg;

import android.view.View;
import android.widget.ImageView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.mvp.BaseFragment;
import cn.com.belvotra.library.base.mvp.BasePresenter;

/**
 * 方便预览APP图片
 */
public class SingleImgFragment extends BaseFragment {
    public ImageView iv_content;

    @Override
    public int getContentView() {
        return R.layout.lib_fragment_img;
    }

    @Override
    public void initView(View View) {
        iv_content = (ImageView) findViewById(R.id.iv_content);

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }
}
