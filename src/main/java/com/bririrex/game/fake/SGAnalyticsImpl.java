/*
 * Implements the analytics interface without sending data anywhere: every method only builds a
 * text line and hands it to LogD, which writes it to Logcat under the shared tag only while
 * SGVar.enableDebug is set. The three shorter logEvent overloads forward to the three-argument
 * form and pass null for whatever they lack, so all event logging goes through one method.
 */
package com.bririrex.game.fake;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bririrex.game.interf.SGAnalyticsInf;
import com.bririrex.game.model.SGVar;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 数据分析接口实现
 * 
 */
public class SGAnalyticsImpl implements SGAnalyticsInf {
    
    /**
     * Static and non-final, so a single tag is shared by every instance and can be reassigned by
     * subclasses.
     */
    protected static String TAG = "SGAnalyticsDebug";
    
    @Override
    public void logEvent(String id) {
        logEvent(id, null, null);
    }

    @Override
    public void logEvent(String id, String label) {
        logEvent(id, label, null);
    }

    @Override
    public void logEvent(String id, Hashtable keyValuesMap) {
        logEvent(id, null, keyValuesMap);
    }

    @Override
    public void logEvent(String id, String label, Hashtable keyValuesMap) {
        // The map wins over the label: when the map is non-null the label is never printed, so
        // logEvent(id, "x", map) logs only the map's toString().
        if (keyValuesMap != null) {
            LogD("logEvent with:" + id + " and " + keyValuesMap.toString() + " called!");
        } else {
            LogD("logEvent with:" + id + " and " + label + " called!");
        }
    }

    @Override
    public void onCreate(Context context) {
        LogD("onCreate called!");
    }

    @Override
    public void onResume(Context context) {
        LogD("onResume called!");
    }

    @Override
    public void onPause(Context context) {
        LogD("onPause called!");
    }

    @Override
    public void startTask(String taskId) {
        LogD("startTask with:" + taskId + " called!");
    }

    @Override
    public void finishTask(String taskId) {
        LogD("finishTask with:" + taskId + " called!");
    }

    @Override
    public void failTask(String taskId, String errorString) {
        LogD("failTask with:" + taskId + " called!");
    }

    @Override
    public void onPay(JSONObject jo) {
        // toString() is called on jo, so every JSONObject callback in this class needs a non-null
        // argument.
        LogD("onPay with:" + jo.toString() + " called!");
    }
    
    @Override
    public void onUse(JSONObject jo) {
        LogD("onUse with:" + jo.toString() + " called!");
    }
    
    @Override
    public void onReward(JSONObject jo) {
        LogD("onUse with:" + jo.toString() + " called!");
    }

    @Override
    public void onChargeRequest(JSONObject jo) {
        LogD("onChargeRequest with:" + jo.toString() + " called!");
    }

    @Override
    public void onChargeSuccess(JSONObject jo) {
        LogD("onChargeSuccess with:" + jo.toString() + " called!");
    }

    @Override
    public void onChargeFail(JSONObject jo) {
        LogD("onChargeFail with:" + jo.toString() + " called!");
    }

    @Override
    public void setAccount(JSONObject jo) {
        LogD("setAccount with:" + jo.toString() + " called!");
    }

    @Override
    public void createRole(Context context, Bundle bundle) {
        // The Context and Bundle are not read; only the fact of the call is logged.
        LogD("createRole called!");
    }

    @Override
    public void enterGame(Context context, Bundle bundle) {
        LogD("enterGame called!");
    }

    @Override
    public void logError(String error, String throwable) {
        LogD("logError with id:" + error + " and msg:called!");
    }

    @Override
    public void LogD(String string) {
        // The flag is read on each call, so changing SGVar.enableDebug at runtime takes effect on
        // the next message.
        if (SGVar.enableDebug) {
            Log.d(TAG, string);
        }
    }

}
