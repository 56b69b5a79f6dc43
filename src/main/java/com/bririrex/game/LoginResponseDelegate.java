/*
 * Turns a login server response into a result and a bundle for an SGCommonResult callback. The
 * body is parsed by SGFrameDataJson. Only on success are uid, name and token copied into the
 * bundle.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * 登录回调请求代理
 */
final class LoginResponseDelegate extends SGHttpRequestDelegate {
    private final SGCommonResult callback;
    final SGFrameCore core;

    /**
     * 主构造函数
     */
    LoginResponseDelegate(SGFrameCore core, SGCommonResult commonResult) {
        super();
        this.core = core;
        this.callback = commonResult;
    }

    /**
     * 请求服务器完成
     */
    @Override
    public void onComplete(SGResponseJson response) {
        SGFrameDataJson frameDataJson =
                new SGFrameDataJson().init(response.bodyString(), true);
        Bundle b = new Bundle();
        // On failure the callback still runs, but the bundle is empty, so a reader finds none of
        // these keys.
        if (frameDataJson.isOK()) {
            b.putString("uid", frameDataJson.getString("uid"));
            b.putString("name", frameDataJson.getString("name"));
            b.putString("token", frameDataJson.getString("token"));
        }
        // If there is no callback, the parsed result is dropped without notice.
        if (this.callback != null) {
            this.callback.onComplete(frameDataJson.getResult(), b);
        }
    }
}
