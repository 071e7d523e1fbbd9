package cn.com.belvotra.library.global.pay.toPay;

import java.util.Map;

/**
 * Result of an Alipay payV2 call. resultStatus "9000" is a successful payment, "8000" and "6004"
 * are still being processed, "6001" is a cancel by the user and "4000" a failure; memo is the
 * text to show.
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    /**
     * A null map leaves every field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
