/*
 * Runs on the worker thread started by GardaTroToast.showMessage, and only posts a
 * ToastShowRunnable with the same context, message and duration to the main-thread handler.
 */
package com.gardatro.sdk.weight;

import android.content.Context;

/**
 * Toast运行类
 */
final class ToastRunnable implements Runnable {
    private final Context context;
    private final String message;
    private final int duration;

    ToastRunnable(Context context,String msg, int duration) {
        this.context = context;
        this.message = msg;
        this.duration = duration;
    }

    @Override
    public void run() {
        GardaTroToast.handler.post(new ToastShowRunnable(this, context, message, duration));
    }

}
