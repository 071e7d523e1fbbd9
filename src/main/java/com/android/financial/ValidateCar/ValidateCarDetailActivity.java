/*
 * Shows every inspection picture for one vehicle, grouped into four sections. initData sets the
 * title and calls setPic, which walks each picture group of the injected carSourcePicWrapper.
 * setPic routes each item into a section by the group's titleName and reveals a section's header
 * only when that section receives an item. Every item shares one flat list of paths and captions,
 * so tapping any picture opens a preview that can page through all of them, starting at that
 * picture.
 */
package com.android.financial.ValidateCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.library.global.preview.PreviewPagerActivity;
import cn.com.belvotra.library.widget.ValidateCarViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.financial.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Fin/ValidateCar/ValidateCarDetailActivity")
public class ValidateCarDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by the ARouter injector from the intent; when it is null, setPic returns early and only
     * the title bar is shown.
     */
    FinOrderDetailBean.CarSourcePicWrapper carSourcePicWrapper;

    private ImageView iv_back;
    private TextView tv_title;
    private ValidateCarViewGroup vc_PicMain;
    private View view_PicMainOther;
    private ValidateCarViewGroup vc_PicMainOther;
    private TextView tv_PicAccessory;
    private ValidateCarViewGroup vc_PicAccessory;
    private TextView tv_PicDamage;
    private ValidateCarViewGroup vc_PicDamage;

    @Override
    public int getContentView() {
        return R.layout.fin_validate_car_detail_activity;
    }

    @Override
    public void initView() {
        initFindViewID();
    }

    private void initFindViewID() {
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        vc_PicMain = (ValidateCarViewGroup) findViewById(R.id.vc_PicMain);
        view_PicMainOther = findViewById(R.id.view_PicMainOther);
        vc_PicMainOther = (ValidateCarViewGroup) findViewById(R.id.vc_PicMainOther);
        tv_PicAccessory = (TextView) findViewById(R.id.tv_PicAccessory);
        vc_PicAccessory = (ValidateCarViewGroup) findViewById(R.id.vc_PicAccessory);
        tv_PicDamage = (TextView) findViewById(R.id.tv_PicDamage);
        vc_PicDamage = (ValidateCarViewGroup) findViewById(R.id.vc_PicDamage);
    }

    @Override
    public void initListener() {
        // This looks up the same back button that iv_back holds.
        findViewById(R.id.iv_common_title_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("验车");
        setPic();
    }

    private void setPic() {
        if (carSourcePicWrapper == null) {
            return;
        }
        List<FinOrderDetailBean.CarSourcePic> list = carSourcePicWrapper.carSourcePictureList;
        final int listSize = list.size();
        // Paths and captions are kept in parallel lists across all groups in the order they are
        // added, so index k in one matches index k in the other.
        ArrayList images = new ArrayList(listSize);
        ArrayList descriptions = new ArrayList(listSize);
        for (int i = 0; i < listSize; i++) {
            FinOrderDetailBean.CarSourcePic carSourcePic = list.get(i);
            // Null groups and groups without an item list are skipped, which also leaves them out
            // of the preview lists.
            if (carSourcePic == null || carSourcePic.list == null) {
                continue;
            }

            List<FinOrderDetailBean.CarSourcePicItem> list2 = carSourcePic.list;
            for (int j = 0, listSize2 = list2.size(); j < listSize2; j++) {
                ValidateCarViewGroup vc = null;
                // vc only supplies the parent for layout params when the item is inflated. A
                // titleName matching none of the four cases leaves it null, and that item is still
                // added to the preview lists but attached to no section.
                switch (carSourcePic.titleName) {
                    case "实车照片":
                        vc = vc_PicMain;
                        break;
                    case "实车照片其他":
                        vc = vc_PicMainOther;
                        break;
                    case "随车其他材料":
                        vc = vc_PicAccessory;
                        break;
                    case "质损照片":
                        vc = vc_PicDamage;
                        break;
                }
                FinOrderDetailBean.CarSourcePicItem carSourcePicItem = list2.get(j);
                View itemView = mInflater.inflate(R.layout.fin_validate_car_detail_item, vc, false);
                ImageView iv_Pic = itemView.findViewById(R.id.iv_Pic);
                TextView tv_PicName = itemView.findViewById(R.id.tv_PicName);
                Glide.with(this).load(carSourcePicItem.picturepath).apply(new RequestOptions().placeholder(R.mipmap.lib_order_car_pic_place)).into(iv_Pic);
                tv_PicName.setText(carSourcePicItem.ordMsg);
                // Capturing the size before adding gives this item's preview index; for example,
                // the third item overall gets 2. The lambda holds the lists themselves, so by the
                // time of a tap they contain every picture.
                int size = images.size();
                images.add(carSourcePicItem.picturepath);
                descriptions.add(carSourcePicItem.ordMsg);
                itemView.setOnClickListener(view -> {
                    PreviewPagerActivity.startPreview(images, descriptions, size, this, view);
                });
                switch (carSourcePic.titleName) {
                    case "实车照片":
                        vc_PicMain.addView(itemView);
                        break;
                    case "实车照片其他":
                        // The sections other than the main one start hidden, so their divider or
                        // header becomes visible only once they receive an item.
                        view_PicMainOther.setVisibility(View.VISIBLE);
                        vc_PicMainOther.addView(itemView);
                        break;
                    case "随车其他材料":
                        tv_PicAccessory.setVisibility(View.VISIBLE);
                        vc_PicAccessory.addView(itemView);
                        break;
                    case "质损照片":
                        tv_PicDamage.setVisibility(View.VISIBLE);
                        vc_PicDamage.addView(itemView);
                        break;
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view that uses this listener.
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
