/*
 * Runs an Alipay payment on a background pool thread. The SDK's result map is wrapped in a
 * PayResult and handed to the listener given at construction; cancel and fail callbacks pass
 * nothing on.
 */
package cn.com.belvotra.library.global.pay.toPay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.Map;

public class ToPay {

    private ToPayListener listener;

    public ToPay(ToPayListener listener) {
        this.listener = listener;
    }

    public void aliPay(String aliPayInfo, Activity activity) {
        ThreadUtils.executeByCpu(new ThreadUtils.Task<Map<String, String>>() {
            @Override
            public Map<String, String> doInBackground() throws Throwable {
                PayTask alipay = new PayTask(activity);
                // The true argument asks the SDK to show its own loading indicator while paying.
                return alipay.payV2(aliPayInfo, true);
            }

            @Override
            public void onSuccess(Map<String, String> result) {
                listener.onPayResult(new PayResult(result));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });

    }

    public interface ToPayListener {
        void onPayResult(PayResult result);
    }

}
