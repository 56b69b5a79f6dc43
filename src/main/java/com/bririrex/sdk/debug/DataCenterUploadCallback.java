/*
 * Handles the server's reply to an upload of the recent log batch. It parses the reply body,
 * stores whether it was OK in dataCenter.loadRecent, and on success removes dataCenter.recentBeans
 * from the database through dataCenter.mContext; it then calls SGDataCenter.finishPost.
 */
package com.bririrex.sdk.debug;

import com.bririrex.game.SGFrameDataJson;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.storage.SGDBDataCenter;
import com.bririrex.sdk.storage.SGDBHelper;

final class DataCenterUploadCallback extends SGHttpRequestDelegate {
    final SGDataCenter dataCenter;

    DataCenterUploadCallback(SGDataCenter datacenter) {
        super();
        dataCenter = datacenter;
    }

    @Override
    public final void onComplete(SGResponseJson response) {
        SGFrameDataJson json = (new SGFrameDataJson()).init(
                response.bodyString(), false);
        if (json.isOK()) {
            dataCenter.loadRecent = true;
            // The rows are removed only on an OK reply, so after a failed upload they stay stored.
            SGDBDataCenter.delete(new SGDBHelper(dataCenter.mContext),
                    dataCenter.recentBeans);
        } else {
            dataCenter.loadRecent = false;
        }
        // This runs after the batch is deleted, whatever the upload result is.
        SGDataCenter.finishPost(dataCenter);
    }
}
