/*
 * Carries a status code with a developer message and a user-facing message, fills in any missing
 * message when set, and can render the result as JSON. Code 1000 alone counts as success.
 */
package com.bririrex.game.model;

import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.sdk.utils.SGUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SGResult {
	/**
	 * The no-argument constructor skips setCodeMsg, so it leaves code -990000 with both messages
	 * empty.
	 */
	private int    code           = -990000;
	private String msg            = "";
	private String msgLocal          = "";
	
	/**
	 * These are shared static instances, and their fields can still be changed through setCodeMsg,
	 * which would affect every holder.
	 */
	public static SGResult succ = new SGResult(1000, "succ");
	public static SGResult unknown = new SGResult(-990000, "unknown");
	
	public boolean isOK() {
		return (1000 == this.code);
	}
	
	public int getCode() {
		return code;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public String getMsgLocal() {
		return msgLocal;
	}
	
	public SGResult() {}
	
	public SGResult(final int code) {
		this.setCodeMsg(code, null, null);
	}
	
	public SGResult(final int code, final String msg) {
		this.setCodeMsg(code, msg, null);
	}
	
	public SGResult(final int code, final String msg, final String local) {
		this.setCodeMsg(code, msg, local);
	}
	
	public static SGResult withCode(final int code) {
		return new SGResult(code);
	}
	
	public static SGResult withCodeMsg(final int code, final String msg) {
		return new SGResult(code, msg);
	}
	
	public static SGResult withCodeMsgLocal(final int code, final String local) {
		return new SGResult(code, null, local);
	}
	
	public static SGResult withCodeMsg(final int code, final String msg, final String loc) {
		return new SGResult(code, msg, loc);
	}
	
	/**
	 * Passes an empty msg rather than null, so unlike the constructors, msg stays empty instead of
	 * becoming "error(code:N)".
	 */
	public void setCodeMsg(final int code) {
		this.setCodeMsg(code, "");
	}
	
	public void setCodeMsg(final int code, final String msg) {
		this.setCodeMsg(code, msg, "");
	}
	
	/**
	 * Example: new SGResult(5) gives msg "error(code:5)". Because msgLocal is null, code2msg(5) is
	 * tried, and if that is empty, msgLocal copies msg. The last fallback is reached only when msg
	 * was passed as empty.
	 */
	public void setCodeMsg(final int code, final String msg, final String local) {
		this.code = code;
		this.msg = (msg == null) ? ("error(code:"+code+")") : msg;
		this.msgLocal = local;
		SGUtils.logd("msgLocal", this.msgLocal);
		// 根据code获取显示给用户的错误信息
		if(SGUtils.isNullOrEmpty(this.msgLocal)) {
			SGUtils.logd("CODE", (this.code+""));
			this.msgLocal = SGConfig.instance().code2msg(this.code);
			// 如果code没有找到对应的错误信息,则以msg来显示
			if(SGUtils.isNullOrEmpty(this.msgLocal)) {
				this.msgLocal = this.msg;
				if(SGUtils.isNullOrEmpty(this.msgLocal)) {
					this.msgLocal = "error(code:"+code+")";
				}
			}
		}
	}
	
	/**
	 * The output holds status, message and lang at the top level plus an info object repeating
	 * status and message, and its key order follows Bundle iteration, so it is not fixed.
	 */
	public static String jsonFormat(final int code, final String pMsg, final String lMsg) {
		Bundle bnd = new Bundle();
		SGResult r = new SGResult(code, pMsg, lMsg);
		
		bnd.putInt("status", r.code);
		bnd.putString("message", r.msg);
		bnd.putString("lang", r.msgLocal);
		
		JSONObject js = new JSONObject();
		for(String s : bnd.keySet()) {
			try {
				js.put(s, bnd.get(s));
			} catch (JSONException e) {}
		}
		
		try {
			JSONObject jsInfo = new JSONObject();
			jsInfo.put("status", r.code);
			jsInfo.put("message", r.msg);
			js.put("info", jsInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return js.toString();
	}
	
	public static String jsonFormat(final int code) {
		return jsonFormat(code, null, null);
	}
}
