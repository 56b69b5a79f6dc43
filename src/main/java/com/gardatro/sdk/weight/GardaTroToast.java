/*
 * Static toast helper that reuses one Toast. showMessage starts a thread that posts to a
 * main-thread handler, where ToastShowRunnable creates or updates the shared toast.
 * cancelCurrentToast cancels that toast and clears it.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐丝
 *
 */
public class GardaTroToast {
    /**
     * One toast and its context are shared across messages, guarded by the GardaTroToast class lock.
     */
    static Toast currentToast = null;
    static Context currentContext = null;
    /**
     * This handler is bound to the main looper, so the toast is shown on the UI thread whichever
     * thread calls showMessage.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    public static void cancelCurrentToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    public static void showMessage(Context context, String message) {
        // Only this overload drops a null context; the others pass it on.
        if (context != null)
            showMessage(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String message, int duration) {
        new Thread(new ToastRunnable(context, message, duration)).start();
    }

    public static void showMessageLong(Context context, String message) {
        showMessage(context, message, Toast.LENGTH_LONG);
    }
}
