/*
 * An AsyncTask that turns stack infos into a JSON array, nesting each cause chain, and posts the
 * result as form fields. It runs in the background, the sender supplies the URL, and the session
 * key travels beside the array.
 */
package com.bririrex.sdk.debug;

import android.os.AsyncTask;
import android.os.Bundle;

import com.bririrex.sdk.net.SGHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the stack infos, as JSON, to the sender's URL.
 */
final class PostStackInfoTask extends AsyncTask<StackInfo, Void, Void> {
    /**
     * Package-visible; only its url is read here.
     */
    final HttpPostStackInfoSender sender;
    private final String sessionKey;

    PostStackInfoTask(HttpPostStackInfoSender sender, String sessionKey) {
        this.sender = sender;
        this.sessionKey = sessionKey;
    }

    @Override
    protected Void doInBackground(StackInfo... stackInfos) {
        JSONArray infos = new JSONArray();
        try {
            // A JSONException stops the loop, so the infos converted before it are still posted
            // and the rest are dropped.
            for (StackInfo info : stackInfos) {
                infos.put(toJson(info));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle params = new Bundle();
        // Both values are sent as strings, with the array serialized as text under stackInfos.
        params.putString("sessionKey", sessionKey);
        params.putString("stackInfos", infos.toString());
        // Runs on the task's background thread and discards the post's return value.
        new SGHttpClient().post(sender.url, params);
        return null;
    }

    private static JSONObject toJson(StackInfo info) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("packageVersion", info.getPackageVersion());
        jo.put("phoneModel", info.getPhoneModel());
        jo.put("androidVersion", info.getAndroidVersion());
        jo.put("exceptionType", info.getExceptionType());
        jo.put("threadName", info.getThreadName());
        jo.put("message", info.getMessage());
        // Wraps the list of frame strings as a JSON array, keeping their order.
        jo.put("stacktrace", new JSONArray(info.getStacktrace()));
        // Recursion follows the cause chain, so an exception with two causes gives three nested
        // objects.
        if (info.getCause() != null) {
            jo.put("cause", toJson(info.getCause()));
        }
        return jo;
    }
}
