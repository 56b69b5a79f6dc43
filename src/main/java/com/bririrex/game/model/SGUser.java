/*
 * Holds the signed-in account and its current game role; update fills it from a server reply and
 * logout wipes the identity fields. Empty strings, not null, mark a missing value, and checks such
 * as isValid and couldLogin test for null or empty.
 */
package com.bririrex.game.model;

import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.utils.SGUtils;

public class SGUser {
	private String  id               = "";
	private String  name             = "";
	private String  mobile           = "";
	private String  token            = "";
	private int    	isTrial          = 0;
	private String  thirdPartyName   = "";
	private String  openId           = "";
	private String  thirdPartyUserName  = "";
	
	private String  pass             = "";
	/**
	 * Stamped when the object is created and stamped again by each successful update.
	 */
	private String  updateTime       = SGUtils.timestamp();
	
	private String  roleGameUid    = "";
	private String  roleGameName    = "";
	private String  roleGameLevel   = "";
	private float	blance			= 0.0f;			//平台币余额;
	
	public float getBlance() {
		return blance;
	}

	public void setBlance(float blance) {
		this.blance = blance;
	}

	/**
	 * Trial status wins over a third-party name, so a trial user who also has a third-party name
	 * still gives "local_trial_account".
	 */
	public String getEntityChannelName() {
		if (getIsTrial()) {
			return "local_trial_account";
		} else if (isThirdParty()) {
			return thirdPartyName;
		}
		
		return "";
	}

	public boolean couldLogin() {
		return !SGUtils.isNullOrEmpty(getName()) && !SGUtils.isNullOrEmpty(getPass());
	}
	
	
	/**
	 * Needs a non-empty id, and then either a name or no token. For example, id "7" with an empty
	 * name and token "abc" is invalid, while the same with an empty token is valid.
	 */
	public boolean isValid() {
		return !SGUtils.isNullOrEmpty(this.id) && (!SGUtils.isNullOrEmpty(this.name) || SGUtils.isNullOrEmpty(token));
	}
	
	public boolean isThirdParty() {
		return !SGUtils.isNullOrEmpty(this.thirdPartyName);
	}
	
	public String getId() {
		return this.id;
	}
	
	public boolean getIsTrial() {
		return this.isTrial==1;
	}
	
	public String getMobile() {
		return this.mobile;
	}
	
	public String getName() {
		return this.name;
	}
	
	public boolean hasBindMobile() {
		return !SGUtils.isNullOrEmpty(this.mobile);
	}
	
	/**
	 * Keeps pass, openId, thirdPartyUserName, roleGameLevel, the balance and updateTime unchanged.
	 */
	public void logout() {
		this.id       = "";
		this.name     = "";
		this.mobile   = "";
		this.token    = "";
		this.isTrial  = 0;
		this.thirdPartyName = "";
		this.setRoleGameUid("");
		this.setRoleGameName("");
	}
	
	public void setIsTrial(int isTrial) {
		this.isTrial = isTrial; 
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void update(SGDataJson data) {
		update(data, false);
	}
	
	/**
	 * A failed reply changes nothing unless logoutOnFail is true, in which case logout runs.
	 */
	public void update(SGDataJson data, boolean logoutOnFail) {
		if (data.isOK()) {
			
			this.id       = data.getString("uid");
			this.name     = data.getString("username");
			this.mobile   = data.getString("mobile");
			this.token    = data.getString("me_sso");
			
			try {
				// Any exception while parsing the amount sets the balance to 0.
				this.blance	  = Float.parseFloat(data.getString("amount"));
			} catch (Exception e) {
				this.blance	  = 0.0f;
			}
			
			// Unlike the amount, a non-numeric is_trial is not caught: it throws
			// NumberFormatException out of update after id, name, mobile, token and balance have
			// already been overwritten.
			this.isTrial  = Integer.parseInt(data.getString("is_trial", "0"));
			this.updateTime = SGUtils.timestamp();
			// Clears the third-party name and the role id and name, but keeps roleGameLevel.
			this.thirdPartyName = "";
			this.setRoleGameUid("");
			this.setRoleGameName("");
		} else if (logoutOnFail) {
			logout();
		}
	}

	public String getToken() {
		return this.token;
	}
	
	public void updateUserRoleInfo(String uid, String name, String level) {
		setRoleGameUid(uid);
		setRoleGameName(name);
		setRoleGameLevel(level);
	}

	public String getRoleGameUid() {
		return roleGameUid;
	}

	public void setRoleGameUid(String roleId) {
		this.roleGameUid = roleId;
	}

	public String getRoleGameName() {
		return roleGameName;
	}

	public void setRoleGameName(String roleName) {
		this.roleGameName = roleName;
	}

	public String getRoleGameLevel() {
		return roleGameLevel;
	}

	public void setRoleGameLevel(String roleLevel) {
		this.roleGameLevel = roleLevel;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	public String getThirdPartyUserName() {
		return thirdPartyUserName;
	}

	public void setThirdPartyUserName(String thirdPartyUserName) {
		this.thirdPartyUserName = thirdPartyUserName;
	}
	
	public String getThirdyPartyName() {
		return thirdPartyName; 
	}
	
	public void setThirdPartyName(String name) {
		this.thirdPartyName = name;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
	
	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

}
