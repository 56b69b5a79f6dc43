/*
 * PlayGC exit handling with no exit screen of its own. has3rdExitView returns false, and exit()
 * calls onNo3rdExiterProvide on the callback, which must be non-null.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;

public class PLAYGCExiter implements SGExiterInf {
    @Override
    public boolean has3rdExitView(final Activity activity) {
        return false;
    }

    @Override
    public void exit(final Activity activity, final SGExitCallbackInf exitcallback) {
        exitcallback.onNo3rdExiterProvide();
    }
}
