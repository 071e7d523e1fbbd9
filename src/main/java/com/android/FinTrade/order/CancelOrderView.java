package com.android.FinTrade.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.com.belvotra.library.global.config.main.ConfigBean;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Asks why the financed-trade order is cancelled. The reasons are the config's orderCancelReason
 * list (showTitlePop opens this only once the config is loaded). On confirm the chosen reason goes
 * into the injected MyOrderDetail (name = reason text, position = its index) and its mCallBak,
 * set by OrderDetailCreateActivity, posts the cancel with that reason as the remark.
 */
@AndroidEntryPoint
public class CancelOrderView extends Hilt_CancelOrderView {

    /**
     * Filled by CancelOrderView_MembersInjector, so it must not be private.
     */
    @Inject
    MyOrderDetail mMyOrderDetail;

    private int mCheckedPosition = -1;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCheckedPosition = savedInstanceState.getInt("checkedPosition", -1);
        }
        List<ConfigBean.Item> reasons = getReasons();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle("取消订单")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                // Replaced in onShow, so that a confirm without a reason keeps the dialog open.
                .setPositiveButton("确定", null);
        if (reasons.isEmpty()) {
            builder.setMessage("确定要取消订单吗?");
        } else {
            String[] items = new String[reasons.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = reasons.get(i).value;
            }
            builder.setSingleChoiceItems(items, mCheckedPosition, (dialog, which) -> mCheckedPosition = which);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            confirm.setOnClickListener(v -> onConfirm(reasons));
        });
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("checkedPosition", mCheckedPosition);
    }

    private void onConfirm(List<ConfigBean.Item> reasons) {
        String reason = "";
        if (!reasons.isEmpty()) {
            if (mCheckedPosition < 0 || mCheckedPosition >= reasons.size()) {
                UIHelper.showToastAtCenterLong("请选择取消原因");
                return;
            }
            reason = reasons.get(mCheckedPosition).value;
        }
        MyOrderDetail detail = getOrderDetail();
        dismiss();
        if (detail == null) {
            return;
        }
        detail.setName(reason == null ? "" : reason);
        detail.setPosition(mCheckedPosition);
        if (detail.getMCallBak() != null) {
            detail.getMCallBak().invoke();
        }
    }

    /**
     * The holder whose callback cancels the order. MyOrderDetail is unscoped, so the injected one
     * is not the activity's own unless it is scoped to the activity; then the host's holder is used.
     */
    private MyOrderDetail getOrderDetail() {
        if (mMyOrderDetail != null && mMyOrderDetail.getMCallBak() != null) {
            return mMyOrderDetail;
        }
        if (getActivity() instanceof OrderDetailCreateActivity) {
            return ((OrderDetailCreateActivity) getActivity()).user;
        }
        return mMyOrderDetail;
    }

    private List<ConfigBean.Item> getReasons() {
        ConfigBean config = ConfigManager.getInstance().getConfigBean();
        List<ConfigBean.Item> reasons = new ArrayList<>();
        if (config != null && config.orderCancelReason != null) {
            for (ConfigBean.Item item : config.orderCancelReason) {
                if (item != null && item.value != null) {
                    reasons.add(item);
                }
            }
        }
        return reasons;
    }
}
