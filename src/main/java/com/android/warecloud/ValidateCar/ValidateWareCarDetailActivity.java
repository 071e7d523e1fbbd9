/*
 * Shows a vehicle's inspection photos sorted into four groups (main, main-other, accessories,
 * damage) and opens a swipeable full-screen preview of all of them when one is tapped. initData
 * reads the title to choose between normal mode and lock-car mode and then calls setPic. setPic
 * inflates one item per picture and tags it with its flat index across every group. It also builds
 * the image and title lists that the preview receives. When the user returns from the preview,
 * onActivityReenter stores the positions and the exit shared-element callback uses findPicView to
 * point the return transition at the picture the user ended on.
 */
package com.android.warecloud.ValidateCar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;

import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.extension.CHECK_PIC;
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean;
import cn.com.belvotra.library.global.preview.PreviewPagerActivity;
import cn.com.belvotra.library.widget.ValidateCarViewGroup;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.android.warecloud.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 验车照片详情展示
 */
public class ValidateWareCarDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_title;
    private ImageView iv_back;
    private TextView tv_title;

    FinOrderDetailBean.CarSourcePicWrapper carSourcePicWrapper;
    /**
     * A title containing "锁车" switches the page to lock-car mode. The default title does not, so
     * the default is normal mode.
     */
    String mTitle = "验车照片";

    private YLJustifyTextView tv_vin;
    private ValidateCarViewGroup vc_PicMain;//实车照片
    private View view_PicMainOther;
    private ValidateCarViewGroup vc_PicMainOther;//实车照片 其他
    private ValidateCarViewGroup vc_PicAccessory;//随车配件
    private ValidateCarViewGroup vc_PicDamage;//质损照片
    private TextView tv_car_title_item_tv;
    private TextView tv_PicAccessory;
    private TextView tv_PicDamage;
    /**
     * In lock-car mode pictures are placed by their group's ord code; otherwise they are placed by
     * their group's titleName.
     */
    boolean isLockCar = false;

    @Override
    public int getContentView() {
        return R.layout.ware_validate_car_detail_activity;
    }

    @Override
    public void initStateBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.lib_F8F9FB)     //状态栏颜色，不写默认透明色
                .navigationBarEnable(false)   //是否可以修改导航栏颜色，默认为true
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initView() {

        initFindViewID();
    }

    private void initFindViewID() {

        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
        tv_title = (TextView) findViewById(R.id.tv_common_title_text);
        vc_PicMain = findViewById(R.id.vc_PicMain);
        tv_vin = findViewById(R.id.tv_Vin);
        view_PicMainOther = findViewById(R.id.view_PicMainOther);
        vc_PicMainOther = findViewById(R.id.vc_PicMainOther);
        tv_car_title_item_tv = findViewById(R.id.tv_car_title_item_tv);
        tv_PicAccessory = findViewById(R.id.tv_PicAccessory);
        vc_PicAccessory = findViewById(R.id.vc_PicAccessory);
        tv_PicDamage = findViewById(R.id.tv_PicDamage);
        vc_PicDamage = findViewById(R.id.vc_PicDamage);
    }

    @Override
    public void initListener() {

        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {

        rl_common_title.setBackgroundColor(mResources.getColor(R.color.transparent));
        iv_back.setVisibility(View.VISIBLE);
        // This is replaced straight away whenever mTitle is non-empty, which is the case for the
        // default value.
        tv_title.setText("验车");

        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
            if (mTitle.contains("锁车")) {
                isLockCar = true;
            }
        }

        tv_vin.setRightText(carSourcePicWrapper.vin);

        if (isLockCar) {
            // The main-group label stays hidden unless setPic later finds a CAR-ord group and
            // shows it with that group's name.
            tv_car_title_item_tv.setVisibility(View.GONE);
        }
        setPic();
    }

    private void setPic() {

        // Registered before the null check, so the return-transition remapping is in place even
        // when there are no pictures.
        setExitSharedElementCallback();
        List<FinOrderDetailBean.CarSourcePic> carSourcePics = carSourcePicWrapper.carSourcePictureList;
        if (carSourcePics == null) {
            return;
        }
        // Groups that are null or have a null list are skipped below. titleName is used in a
        // String switch, so each remaining group must have a non-null titleName.
        int gropCount = carSourcePics.size();

        // These lists are shared by every item's click handler. They are complete by the time any
        // click happens, so every preview gets all pictures in the order they were added.
        ArrayList<String> images = new ArrayList<>(gropCount);
        ArrayList<String> titles = new ArrayList<>(gropCount);
        for (int i = 0; i < gropCount; i++) {
            FinOrderDetailBean.CarSourcePic carSourcePic = carSourcePics.get(i);
            if (carSourcePic == null || carSourcePic.list == null) {
                continue;
            }
            List<FinOrderDetailBean.CarSourcePicItem> carSourcePictureList = carSourcePic.list;
            int size = carSourcePictureList.size();
            for (int j = 0; j < size; j++) {
                // This group only supplies the parent for inflation layout params; where the item
                // is actually attached is decided separately below. A group matching no title and
                // no ord code leaves it null, so the item is inflated with no parent.
                ValidateCarViewGroup targetViewGroup = null;
                switch (carSourcePic.titleName) {
                    case "实车照片":
                    case "车辆照片":
                    case "车辆信息":
                        targetViewGroup = vc_PicMain;
                        break;
                    //实车照片 其他
                    case "实车照片其他":
                        targetViewGroup = vc_PicMainOther;
                        break;
                    case "随车其他材料":
                    case "随车材料照片":
                        targetViewGroup = vc_PicAccessory;
                        break;
                    //质损照片
                    case "质损照片":
                        targetViewGroup = vc_PicDamage;
                        break;
                    default:
                        if (CHECK_PIC.CAR.getCode() == carSourcePic.ord) {
                            targetViewGroup = vc_PicMain;
                        } else if (CHECK_PIC.FOLLOW.getCode() == carSourcePic.ord) {
                            targetViewGroup = vc_PicAccessory;
                        }
                        break;
                }

                FinOrderDetailBean.CarSourcePicItem carSourcePicItem = carSourcePictureList.get(j);
                View inflate = mInflater.inflate(R.layout.ware_validate_car_detail_item, targetViewGroup, false);
                ImageView iv_PicView = inflate.findViewById(R.id.iv_Pic);
                TextView tv_PicName = inflate.findViewById(R.id.tv_PicName);
                Glide.with(this).load(carSourcePicItem.picturepath).apply(new RequestOptions().placeholder(R.mipmap.lib_order_car_pic_place)).into(iv_PicView);

                tv_PicName.setText(carSourcePicItem.ordMsg);


                // This is the flat index across all groups, taken before the add. For example,
                // with three main pictures and then two accessory ones, the first accessory item
                // gets index 3 and images.get(3) is its picture.
                int startPosition = images.size();
                // findPicView uses this tag to find the view again on return from the preview.
                inflate.setTag(startPosition);

                images.add(carSourcePicItem.picturepath);
                titles.add(carSourcePicItem.ordMsg);

                inflate.setOnClickListener(v -> {
                    // 手动启动预览页面
                    PreviewPagerActivity.startPreview(images, titles, startPosition, this, v.findViewById(R.id.iv_Pic));
                });
                // Lock-car mode: the CAR-ord group goes to the main group and any other group goes
                // to the accessory group, and each label shows the group's titleName.
                if (isLockCar) {
                    if (carSourcePic.ord == CHECK_PIC.CAR.getCode()) {
                        vc_PicMain.addView(inflate);
                        tv_car_title_item_tv.setVisibility(View.VISIBLE);
                        tv_car_title_item_tv.setText(carSourcePic.titleName);
                    } else {
                        tv_PicAccessory.setVisibility(View.VISIBLE);
                        tv_PicAccessory.setText(carSourcePic.titleName);

                        vc_PicAccessory.addView(inflate);
                    }
                } else {
                    // Normal mode routes by title. Section labels are revealed only when a picture
                    // lands in their group. A title matching no case adds no view, though its
                    // picture is still in the preview lists.
                    switch (carSourcePic.titleName) {
                        case "实车照片":
                        case "车辆照片":
                        case "车辆信息":
                            vc_PicMain.addView(inflate);
                            break;
                        case "质损照片":
                            tv_PicDamage.setVisibility(View.VISIBLE);
                            vc_PicDamage.addView(inflate);

                            break;
                        case "随车其他材料":
                        case "随车材料照片":
                            tv_PicAccessory.setVisibility(View.VISIBLE);
                            vc_PicAccessory.addView(inflate);
                            break;
                        //实车照片其他
                        case "实车照片其他":
                            view_PicMainOther.setVisibility(View.VISIBLE);
                            vc_PicMainOther.addView(inflate);
                            break;
                    }

                }


            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_title_back) {
            finish();
        }
    }

    Bundle mTmpReenterState;
    Intent intentData;

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // These extras hold the preview's starting and current positions. The exit callback reads
        // them once when the return transition is mapped.
        mTmpReenterState = data.getExtras();
        intentData=data;
    }

    /**
     * 设置共享元素，当从预览页面返回时
     */
    public void setExitSharedElementCallback() {
        ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Remapping happens only right after a return from the preview. The state is
                // cleared afterwards, so later transitions keep the default mapping.
                if (mTmpReenterState != null) {

                    int startingPosition = mTmpReenterState.getInt("EXTRA_STARTING_ALBUM_POSITION");
                    int currentPosition = mTmpReenterState.getInt(PreviewPagerActivity.EXTRA_CURRENT_ALBUM_POSITION);
                    // If the user swiped away from the opened picture, for example opening index 2
                    // and ending on 5, the shared element is swapped for the image of the item
                    // tagged 5. When nothing carries that tag, the default mapping is kept.
                    if (startingPosition != currentPosition) {
                        // The flat index is matched against the index each picture view was
                        // tagged with when added, across all groups. Null when none matches.
                        View view = findPicView(currentPosition);
                        if (view!=null) {
                            names.clear();
                            names.add("ABC");
                            sharedElements.clear();
                            sharedElements.put("ABC", view.findViewById(R.id.iv_Pic));
                        }
                    }

                    mTmpReenterState = null;

                }
            }
        });
    }

    /**
     * The groups are searched in the order main, main-other, accessory, damage. The first child
     * whose tag equals the position is returned. The tags are boxed ints set in setPic, so
     * Integer.equals compares them by value.
     */
    private View findPicView(int position) {
        for (ValidateCarViewGroup group : new ValidateCarViewGroup[]{vc_PicMain, vc_PicMainOther, vc_PicAccessory, vc_PicDamage}) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (Integer.valueOf(position).equals(child.getTag())) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
