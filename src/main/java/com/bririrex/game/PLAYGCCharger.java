/*
 * Payment adapter for the PlayGC channel. Fixed-amount payments go to PLAYGCWrapper, unfixed ones
 * fail at once, and getChannelPayParams returns null. instance() creates one shared object lazily.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;

public class PLAYGCCharger extends SGChargerCommon {
    private static PLAYGCCharger uniqueInstance = null;

    public static PLAYGCCharger instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PLAYGCCharger();
        }
        return uniqueInstance;
    }

    @Override
    public String getChannelPayParams(SGPayParam payParam) {
        return null;
    }

    @Override
    public void payUnFixed(Context context, SGPayParam payParam) {
        // Reports failure immediately through the param's pay callback with code -990000, so
        // payParam and its callback must not be null.
        payParam.getPayCallback().onPay(new SGResult(-990000, "方法未定义", "方法未定义"));
    }

    @Override
    public void payFixed(Context context, SGPayParam payParam) {
        PLAYGCWrapper.instance().payFixed(context, payParam);
    }

}
