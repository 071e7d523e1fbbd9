package cn.com.belvotra.library.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.widget.Fragment.FilterBrandFragment;
import cn.com.belvotra.library.widget.Fragment.FilterFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with the full indexed brand list, opened from the filter's "more brands" tile.
 * The picked brand goes to the host activity's FilterFragment (added under its class name as
 * tag) through setMoreFilterBrand, and the sheet closes.
 */
public class MyBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list takes 80% of the screen height, so it scrolls inside the sheet.
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.fl_Main);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getAppScreenHeight() * 0.8f)));
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.fl_Main);
        FilterBrandFragment brandFragment;
        if (existing instanceof FilterBrandFragment) {
            brandFragment = (FilterBrandFragment) existing;
        } else {
            brandFragment = new FilterBrandFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.fl_Main, brandFragment).commit();
            brandFragment.requestBrand();
        }
        brandFragment.setOnBrandSelectListener(item -> {
            Fragment filter = requireActivity().getSupportFragmentManager()
                    .findFragmentByTag(FilterFragment.class.getName());
            if (filter instanceof FilterFragment) {
                ((FilterFragment) filter).setMoreFilterBrand(item);
            }
            dismiss();
        });
    }
}
