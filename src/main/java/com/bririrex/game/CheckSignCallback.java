/*
 * Finishes a channel login check. A successful reply must carry the same "sign" the game was
 * given; only then is the user updated from the reply.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

/**
 * Ends a channel login check: the server's reply must carry the sign the game was given, and then
 * its user becomes the signed-in one.
 */
final class CheckSignCallback extends SGHttpRequestDelegate {
	final SGCore core;
	private final SGCommonResult result;
	private final String sign;

	CheckSignCallback(SGCore core, SGCommonResult result, String sign) {
		this.core = core;
		this.result = result;
		this.sign = sign;
	}

	@Override
	public final void onComplete(SGResponseJson rsp) {
		SGUtils.logd("SGCore", rsp.bodyString());
		SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
		SGResult ret = json.getResult();
		// A successful reply with a different sign is turned into -990000 "sign mismatch", and the
		// user is not updated. A refused reply goes to the caller unchanged.
		if (json.isOK() && !json.getString("sign").equals(sign)) {
			ret = new SGResult(-990000, "sign mismatch");
		} else if (json.isOK()) {
			core.updateUserEntity(json);
		}
		if (result != null) {
			result.onComplete(ret);
		}
	}
}
