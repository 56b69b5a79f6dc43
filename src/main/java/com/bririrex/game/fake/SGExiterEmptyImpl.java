/*
 * Exit handler for channels with no exit dialog of their own: it reports none, and exit hands
 * control straight back through callback.onNo3rdExiterProvide, leaving the exit flow to the
 * caller.
 */
package com.bririrex.game.fake;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;

/**
 * 第三方退出框实现
 * 
 */
public class SGExiterEmptyImpl implements SGExiterInf {

    @Override
    public boolean has3rdExitView(Activity activity) {
        return false;
    }

    @Override
    public void exit(Activity activity, SGExitCallbackInf callback) {
        callback.onNo3rdExiterProvide();
    }
}
