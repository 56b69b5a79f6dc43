/*
 * Implements the HTTP completion handler for an invite-list request. It parses the response and,
 * on success, copies the "userInvites" JSON array from the info object into a Bundle as a string
 * under "friend_inviters". That Bundle is then passed to the caller's SGCommonResult.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGJson;
import com.bririrex.sdk.utils.SGUtils;

import org.json.JSONArray;

final class InviteListCallback extends SGHttpRequestDelegate
{
    final SGCore core;
    private final SGCommonResult callback;

    InviteListCallback(final SGCore core, final SGCommonResult callback)
    {this.core = core; this.callback = callback;}

    @Override
    public final void onComplete(final SGResponseJson response)
    {
        SGUtils.logd("CORE", "response:" + response.bodyString());
        final SGDataJson dataJson = new SGDataJson().init(response.bodyString(), true);
        final Bundle bundle = new Bundle();
        // On a failed response, or when "userInvites" is absent, the Bundle stays empty but is
        // still delivered with the result.
        if (dataJson.isOK()) {
            final JSONArray userInvites = SGJson.queryAsArray(dataJson.infoJO(), "userInvites");
            // The array travels as its JSON text, for example [{"id":1}], so the receiver must
            // parse it again.
            if (userInvites != null) {bundle.putString("friend_inviters", userInvites.toString());}
        }
        if (this.callback != null) {this.callback.onComplete(dataJson.getResult(), bundle);}
    }
}
