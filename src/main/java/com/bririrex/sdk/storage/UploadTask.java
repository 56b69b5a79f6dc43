/*
 * Runs on each SGDataCenter timer tick and sends one batch of stored log rows. It skips the tick
 * while a previous upload is pending, reads up to batchSize of the oldest rows into recentBeans,
 * sets uploading, and posts their info strings as a JSON array under data; UploadCallback then
 * removes the sent rows.
 */
package com.bririrex.sdk.storage;

import java.util.TimerTask;

import android.os.Bundle;

import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.net.SGHttpClient;

import com.bririrex.game.config.SGConfig;

import org.json.JSONArray;

final class UploadTask extends TimerTask{
	
	UploadTask(SGDataCenter dc){
		dataCenter = dc;
	}
	
	final SGDataCenter dataCenter;
	
	@Override
	public void run() {
		if (dataCenter.mContext == null) {
			throw new RuntimeException(
					"MEDBDataCenter has not been inited,Context is null");
		}

		if (dataCenter.uploading) {
			return;
		}

		DCBean[] beans = SGDBDataCenter
				.queryRecent(new SGDBHelper(dataCenter.mContext), dataCenter.batchSize);

		dataCenter.recentBeans = beans;

		// No rows, or a failed read, returns without setting uploading, so the next tick tries
		// again.
		if (beans == null || beans.length == 0) {
			return;
		}

		dataCenter.uploading = true;

		JSONArray jsArr = new JSONArray();
		for (DCBean bean : beans) {
			jsArr.put(bean.getInfo());
		}
		Bundle params = new Bundle();
		params.putString("data", jsArr.toString());

		new SGHttpClient()
				.postAsync(SGConfig.instance().getUploadLogURL(), params, new UploadCallback(dataCenter));
	}
}
