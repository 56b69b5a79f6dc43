/*
 * Serializable holder for the result of an update check: a download url, a flag for whether an
 * update exists, and a return code, each with a getter and setter.
 */
package com.bririrex.game.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	/** 下载地址 */
	private String url;

	/** 是否有更新 */
	private boolean update;

	/** 返回码 */
	private String code;

	public String getCode() {
		return code;
	}

	public String getUrl() {
		return url;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// The update flag is printed under the label isUpdate.
		return "UpdateInfo [isUpdate=" + update + ", url=" + url + ", code="
				+ code + "]";
	}
}
