/*
 * Stand-in for Alipay's PayTask (its pay screen and servers can't be had here): pay(orderInfo)
 * answers in Alipay's result form, resultStatus={..};memo={..};result={..}. It answers unpaid
 * (6001, the payer left the pay screen) unless a test sets the status, e.g. "9000" for paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The result status that payments answer with; only a test sets another. */
    public static volatile String resultStatus = "6001";

    /**
     * Unused here; Alipay's PayTask shows its pay screen over this activity.
     */
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        boolean paid = "9000".equals(resultStatus);
        return "resultStatus={" + resultStatus + "};memo={" + (paid ? "" : "unpaid") + "};result={"
                + (paid ? orderInfo + "&success=\"true\"" : "") + "}";
    }
}
