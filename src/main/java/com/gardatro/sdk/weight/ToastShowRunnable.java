/*
 * Main-thread step of GardaTroToast.showMessage. It reuses the shared toast when the context
 * matches and otherwise makes a new one. It then sets the text, centre gravity and duration, and
 * shows the toast.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

final class ToastShowRunnable implements Runnable {

    private final Context context;
    private final String message;
    private final int duration;

    final ToastRunnable outerRunnable;

    ToastShowRunnable(ToastRunnable toastRunnable, Context context, String msg, int duration) {
        super();

        this.outerRunnable = toastRunnable;
        this.context = context;
        this.message = msg;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Lock on GardaTroToast so the shared toast and context are swapped and shown as one step.
        synchronized (GardaTroToast.class) {
            // A new Toast is made only when the context differs or no toast exists yet, and the
            // old one is replaced without being cancelled.
            if ((GardaTroToast.currentContext != context) || (GardaTroToast.currentToast == null)) {
                GardaTroToast.currentContext = context;
                GardaTroToast.currentToast = Toast.makeText(GardaTroToast.currentContext, message, duration);
            }
            // Text and duration are set again on every call, because a reused toast still holds
            // the values from the previous message.
            GardaTroToast.currentToast.setText(message);
            GardaTroToast.currentToast.setGravity(Gravity.CENTER, 0, 0);
            GardaTroToast.currentToast.setDuration(duration);
            GardaTroToast.currentToast.show();
        }
    }

}
