package com.bririrex.sdk.debug;

import java.util.TimerTask;

/**
 * Timer task that hands each tick back to its SGDataCenter through postRecentLogs.
 */
final class DataCenterTimerTask extends TimerTask {
    final SGDataCenter dataCenter;

    DataCenterTimerTask(SGDataCenter datacenter) {
        super();
        dataCenter = datacenter;
    }

    @Override
    public final void run() {
        SGDataCenter.postRecentLogs(dataCenter);
    }
}
