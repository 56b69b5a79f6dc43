/*
 * Installs the SDK's collecting crash handler as the process-wide default uncaught-exception
 * handler when run on its own thread, handing it the handler that was set before, plus the app
 * version, channel and log flag.
 */
package com.bririrex.sdk.debug;

import android.util.Log;

final class ExceptionHandlerInstaller extends Thread {
    private final boolean logEnabled;
    private final String appVersion;
    private final String channel;

    ExceptionHandlerInstaller(boolean enableLog, String appVersion, String channel) {
        this.logEnabled = enableLog;
        this.appVersion = appVersion;
        this.channel = channel;
    }

    @Override
    public final void run() {
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (logEnabled && currentHandler != null) {
            Log.d("CollectingExceptionHandler",
                    "current handler class=" + currentHandler.getClass().getName());
        }
        // The instanceof check keeps a second run from wrapping an ExceptionHandler that is
        // already installed.
        if (!(currentHandler instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(currentHandler, appVersion, channel, logEnabled));
        }
    }
}
