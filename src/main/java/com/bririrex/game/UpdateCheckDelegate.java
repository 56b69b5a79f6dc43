/*
 * Reads an update-check response with org.json, fills an UpdateInfo from the "data" object's
 * toUpdate, versionCode and downloadUrl, and passes it to the optional callback. It parses
 * directly instead of going through SGDataJson, and holds an SGFrameCore.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.UpdateInfo;
import com.bririrex.sdk.net.SGResponseJson;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckDelegate extends SGHttpRequestDelegate {
    final SGFrameCore frameCore;
    private final SGUpdateCallBackInf callback;

    UpdateCheckDelegate(SGFrameCore frameCore, SGUpdateCallBackInf callback) {
        this.frameCore = frameCore;
        this.callback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        String content = rsp.bodyString();
        UpdateInfo updateInfo = new UpdateInfo();
        try {
            JSONObject jsonObject = new JSONObject(content).getJSONObject("data");
            updateInfo.setUpdate(jsonObject.getBoolean("toUpdate"));
            updateInfo.setCode(jsonObject.getString("versionCode"));
            updateInfo.setUrl(jsonObject.getString("downloadUrl"));
        } catch (JSONException e) {
            updateInfo.setUpdate(false);
            e.printStackTrace();
        }
        if(callback != null) {
            callback.onResult(updateInfo);
        }
    }
}
