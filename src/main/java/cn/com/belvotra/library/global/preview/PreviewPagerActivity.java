/*
 * Shows a full-screen pager of images loaded by URL, with a 1-based page counter and optional
 * per-page titles. A startPreview overload puts the list, the start index and the flags into the
 * Intent. initView reads them back and builds one zoomable view per URL. Back returns the start
 * and current positions. The delete button instead returns a result carrying only the delete flag.
 */
package cn.com.belvotra.library.global.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页面，可选显示删除按钮
 */
public class PreviewPagerActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Public extra key for the delete flag: it carries the flag into this screen and also marks
     * the result of a delete tap.
     */
    public static String previewDEL = "\u56fe\u7247\u5220\u9664";
    private static String previewTag = "\u56fe\u7247\u96c6\u5408";
    private static String previewTitles = "\u56fe\u7247\u96c6\u5408\u6807\u9898";
    private static String previewSelect = "\u56fe\u7247\u9009\u4e2d\u4f4d\u7f6e";
    /**
     * Request code used only when the delete button is shown, so the caller's onActivityResult can
     * match it.
     */
    public static int REQUEST_CODE_DEL = 103;


    /**
     * Result extras written by finishAfterTransition, holding the launch index and the last
     * selected page.
     */
    public static String EXTRA_CURRENT_ALBUM_POSITION = "EXTRA_CURRENT_ALBUM_POSITION";
    public static String EXTRA_STARTING_ALBUM_POSITION = "EXTRA_STARTING_ALBUM_POSITION";


    private ImageView iv_back;
    private TextView tv_title;
    private View tv_del;

    private ViewPager viewPager;
    private TextView tv_indicator;

    /**
     * One page view per URL, in the same order as pics, so index i matches pager page i.
     */
    List<View> list = new ArrayList<>();

    private int curSelect;


    @Override
    public int getContentView() {
        return R.layout.lib_activity_preview;
    }


    private ArrayList<String> pics;
    private ArrayList<String> titles;

    private boolean isShowDel;
    /**
     * startPosition stays at the launch index while currentPosition follows onPageSelected;
     * leaving without swiping reports equal values.
     */
    private int startPosition;
    private int currentPosition;

    /**
     * Shared-element launch under the transition name ABC. A null or empty list only shows a
     * toast. If titles are given, they are read by page index, so each page shown needs an entry.
     * The delete button stays hidden.
     */
    public static void startPreview(ArrayList<String> list, ArrayList<String> titles, int position, Activity activity, View shareView) {
        if (list == null || list.size() == 0) {
            ToastUtils.showShort("\u9884\u89c8\u56fe\u7247\u96c6\u5408\u4e0d\u53ef\u4e3a\u7a7a");
            return;
        }
        Intent intent = new Intent(activity, PreviewPagerActivity.class);
        intent.putExtra(previewTag, list);
        intent.putExtra(previewSelect, position);
        intent.putExtra(previewTitles, titles);
        //启动Activity,并且把compat转化为bundle
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, shareView, "ABC").toBundle());

    }

    public static void startPreview(ArrayList<String> list, int position, Activity activity) {
        startPreview(list, position, false, activity);
    }

    /**
     * Plain launch without titles. With isShowDel it starts for a result under REQUEST_CODE_DEL;
     * otherwise no result is expected.
     */
    public static void startPreview(ArrayList<String> list, int position, boolean isShowDel, Activity activity) {
        if (list == null || list.size() == 0) {
            ToastUtils.showShort("\u9884\u89c8\u56fe\u7247\u96c6\u5408\u4e0d\u53ef\u4e3a\u7a7a");
            return;
        }
        Intent intent = new Intent(activity, PreviewPagerActivity.class);
        intent.putExtra(previewTag, list);
        intent.putExtra(previewSelect, position);
        intent.putExtra(previewDEL, isShowDel);
        if (isShowDel) {
            activity.startActivityForResult(intent, REQUEST_CODE_DEL);
        } else {
            activity.startActivity(intent);
        }
    }


    @Override
    public void initView() {

        Intent intent = getIntent();
        pics = intent.getStringArrayListExtra(previewTag);
        titles = intent.getStringArrayListExtra(previewTitles);
        curSelect = intent.getIntExtra(previewSelect, 0);
        isShowDel = intent.getBooleanExtra(previewDEL, false);

        startPosition = curSelect;
        currentPosition = curSelect;

        // View lookup must run first, because initTitle and initViewPager write to those views.
        // initViewPager then replaces the fixed title with the page title when titles exist.
        initFindViewID();
        initTitle();
        initViewPager();
        // Uses the same name as the launcher so the shared-element animation lands on the pager.
        ViewCompat.setTransitionName(viewPager, "ABC");
        if (isShowDel) {
            tv_del.setVisibility(View.VISIBLE);
        }
    }


    private void initViewPager() {

        // Cleared so a repeated call does not stack extra pages.
        list.clear();
        // 获取预览集合
        for (String url : pics) {
            PhotoView view = new PhotoView(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_INSIDE fits the whole image without cropping.
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(url).into(view);
            list.add(view);
        }


        PreviewAdapter adapter = new PreviewAdapter(list);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(curSelect);
        // For example, start index 2 with 5 images shows 3/5.
        tv_indicator.setText((curSelect + 1) + "/" + pics.size());
        if (titles != null) {
            tv_title.setText(titles.get(curSelect));
        }
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("\u56fe\u7247\u9884\u89c8");
    }

    private void initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back);
        tv_title = findViewById(R.id.tv_common_title_text);
        viewPager = findViewById(R.id.vp);
        tv_indicator = findViewById(R.id.tv_indicator);
        tv_del = findViewById(R.id.tv_del);
    }


    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        tv_del.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

        int ID = v.getId();
        if (ID == R.id.iv_common_title_back) {
            // Goes through the overridden finishAfterTransition, so both positions are returned.
            finishAfterTransition();
        }

        if (ID == R.id.tv_del) {
            Intent intent = new Intent();
            intent.putExtra(previewDEL, true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void initData() {

    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        tv_indicator.setText((i + 1) + "/" + pics.size());
        if (titles != null) {
            tv_title.setText(titles.get(i));
        }
        this.currentPosition = i;
    }

    @Override
    public void initStateBar() {
        initStateBar(R.color.lib_000, false, 34);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void finishAfterTransition() {
        // The result is set before super.finishAfterTransition, so the caller receives both
        // positions with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_STARTING_ALBUM_POSITION, startPosition);
        intent.putExtra(EXTRA_CURRENT_ALBUM_POSITION, currentPosition);
        setResult(Activity.RESULT_OK, intent);
        // Puts the transition name on the view of the page now showing, so the return animation
        // starts from that image.
        ViewCompat.setTransitionName(list.get(currentPosition), "ABC");
        super.finishAfterTransition();

    }
}
