/*
 * Finishes an upload started by UploadTask: when the server's reply parses as OK, it deletes the
 * batch held in recentBeans, and it always clears uploading so the next tick may send again.
 */
package com.bririrex.sdk.storage;

import com.bririrex.game.SGFrameDataJson;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGResponseJson;

final class UploadCallback extends SGHttpRequestDelegate {
	
	UploadCallback(SGDataCenter dc){
		dataCenter = dc;
	}

	final SGDataCenter dataCenter;

	@Override
	public void onComplete(SGResponseJson httpResponse) {
		SGFrameDataJson responseData = new SGFrameDataJson().init(
				httpResponse.bodyString(), false);
		if (responseData.isOK()) {
			SGDBDataCenter.delete(new SGDBHelper(dataCenter.mContext),
					dataCenter.recentBeans);
		}
		dataCenter.uploading = false;
	}
}
