/*
 * Holds role details plus one of two callback kinds for role operations. GARDATROUserManagerImpl
 * reads getCallBack in roleCreate and roleUpgrade and getReportDataBack in reportOptData, skipping
 * the call when the callback is null.
 */
package com.bririrex.game.model;

import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;

import java.io.Serializable;

public class SGRoleParam implements Serializable {
	private String 					roleId;
	private String  				roleName;
	private String					level;
	private String 					type;
	private String	 				desc;
	private String   				extendStr;
	
	/**
	 * Set only by the two shorter constructors or by setCallBack; the seven-argument constructor
	 * leaves it null, so such a param passed to roleCreate gets no result.
	 */
	private SGRoleOptCallBackInf 	callBack;
	/**
	 * Set only by the seven-argument constructor or by setReportDataBack.
	 */
	private SGReportDataBackInf 	reportDataBack;
	
	

	/**
	 * Every field stays null until its setter is called.
	 */
	public SGRoleParam() {
		
	}
	
	/**
	 * Leaves roleId, level, type and reportDataBack null.
	 */
	public SGRoleParam(String roleName,
					   String desc,
					   String extendStr,
					   SGRoleOptCallBackInf cb) {
		this.roleName = roleName;
		this.desc = desc;
		this.extendStr = extendStr;
		this.callBack = cb;
	}
	
	/**
	 * Works like the four-argument form but also sets level, while roleId, type and reportDataBack
	 * stay null.
	 */
	public SGRoleParam(String roleName,
					   String level,
					   String desc,
					   String extendStr,
					   SGRoleOptCallBackInf cb) {
		this.roleName = roleName;
		this.level = level;
		this.desc = desc;
		this.extendStr = extendStr;
		this.callBack = cb;
	}
	
	/**
	 * The only constructor that sets roleId and type.
	 */
	public SGRoleParam(	String roleId,
						String roleName,
						String level,
						String type,
						String desc,
						String extendStr,
						SGReportDataBackInf reportDataBack) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.level = level;
		this.type = type;
		this.desc = desc;
		this.extendStr = extendStr;
		this.reportDataBack = reportDataBack;
	}

	public SGRoleOptCallBackInf getCallBack() {
		return callBack;
	}

	public String getDesc() {
		return desc;
	}

	public String getExtendStr() {
		return extendStr;
	}

	public String getLevel() {
		return level;
	}

	public SGReportDataBackInf getReportDataBack() {
		return reportDataBack;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getType() {
		return type;
	}

	public void setCallBack(SGRoleOptCallBackInf callBack) {
		this.callBack = callBack;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExtendStr(String extendStr) {
		this.extendStr = extendStr;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setReportDataBack(SGReportDataBackInf reportDataBack) {
		this.reportDataBack = reportDataBack;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setType(String type) {
		this.type = type;
	}
}
