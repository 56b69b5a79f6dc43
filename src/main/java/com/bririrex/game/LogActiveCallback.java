/*
 * Implements the HTTP completion handler for an activity-logging request, which schedules delayed
 * retries when the server does not report success. The retry count is shared through SGCore.extras
 * under "logActive", so it persists across callback instances. Each retry runs a
 * LogActiveRetryTask on a new Timer after 3 seconds.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

import java.util.Timer;
import java.util.TimerTask;

final class LogActiveCallback extends SGHttpRequestDelegate
{
    final SGCore core;
    private final Context context;

    LogActiveCallback(final SGCore core, final Context context)
    {this.core = core; this.context = context;}

    @Override
    public final void onComplete(final SGResponseJson response)
    {
        SGUtils.logd("SGCore", response.bodyString());
        final SGDataJson dataJson = new SGDataJson().init(response.bodyString(), true);
        if (!dataJson.isOK()) {
            // retry
            int retry = 1;
            if (this.core.extras.containsKey("logActive") && this.core.extras.get("logActive") != null) {
                // The stored value must be an Integer, because it is unboxed by a cast.
                retry = ((Integer)this.core.extras.get("logActive")).intValue() + 1;
            }
            this.core.extras.put("logActive", Integer.valueOf(retry));
            // The first failure stores 1 and the fifth stores 5, so both schedule a retry. A sixth
            // failure stores 6 and schedules nothing more.
            if (retry <= 5) {
                final Timer timer = new Timer();
                final TimerTask task = new LogActiveRetryTask(this, this.context);
                timer.schedule(task, 3000L);
            }
        }
    }
}
