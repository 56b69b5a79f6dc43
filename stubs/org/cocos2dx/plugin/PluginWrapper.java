/*
 * Stand-in for the cocos2d-x plug-in framework's plug-in wrapper: runs a plug-in's task on the
 * main thread.
 */
package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

public final class PluginWrapper {
    private PluginWrapper() {
    }

    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
