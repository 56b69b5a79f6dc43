package com.bririrex.sdk.debug;

import java.util.TimerTask;

/**
 * Timer task that hands each tick back to its SGDataCenter through access$1600.
 */
final class DataCenterTimerTask extends TimerTask {
    final SGDataCenter dataCenter;

    DataCenterTimerTask(SGDataCenter datacenter) {
        super();
        dataCenter = datacenter;
    }

    @Override
    public final void run() {
        SGDataCenter.access$1600(dataCenter);
    }
}
