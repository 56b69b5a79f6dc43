/*
 * After a failed cancel-order response, counts the failure in core.extras under "logCancelOrder"
 * and schedules a CancelOrderRetryTask for the same order three seconds later. A successful
 * response does nothing.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

import java.util.Timer;

final class CancelOrderRetryDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final String orderId;

    CancelOrderRetryDelegate(SGCore core, String orderId) {
        this.core = core;
        this.orderId = orderId;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        if (!json.isOK()) {
            int logCancelNum = 1;
            if (core.extras.containsKey("logCancelOrder")) {
                // Adds the stored count to 1, treating a missing or null count as 0; for example,
                // a stored 2 becomes 3. The key is not tied to the order, so one count is shared
                // by every order.
                logCancelNum = logCancelNum + (int) (core.extras.get("logCancelOrder") == null ? 0 : core.extras.get("logCancelOrder"));
            }
            core.extras.put("logCancelOrder", logCancelNum);
            //日志最多五次
            if (logCancelNum <= 5) {
                (new Timer()).schedule(new CancelOrderRetryTask(this, orderId), 3000);
            }
        }
    }
}
