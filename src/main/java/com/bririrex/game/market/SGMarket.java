/*
 * A lazily created singleton that picks a card type string from the lengths of a card number and
 * its password.
 */
package com.bririrex.game.market;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.config.SGBalanceDealType;
import com.bririrex.game.config.SGOrderType;
import com.bririrex.game.interf.SGPayCallBackInf;

public class SGMarket {
	private static SGMarket instance = null;
	public static SGMarket instance() {
		if(instance == null) {
			instance = new SGMarket();
		}
		
		return instance;
	}
	
	// 根据卡号、密码的长度来确定卡的类型
	public String getCardChannel(String sn, String pass) {
		// Both arguments must be non-null, and only their lengths are checked, never their
		// characters.
		int snLen = sn.length();
		int passLen = pass.length();
		// For example, a 16-character number with a 17-character password gives "0", 15 and 19
		// give "1", and 19 and 18 give "2"; any other pair of lengths returns null.
		if((16 == snLen) && (17 == passLen)) {
			return "0";
		} else if((16 == snLen) && (21 == passLen)) {
			return "0";
		} else if((17 == snLen) && (18 == passLen)) {
			return "0";
		} else if((10 == snLen) && (8 == passLen)) {
			return "0";
		} else if((15 == snLen) && (19==passLen)){
			return "1";
		} else if((19 == snLen) && (18==passLen)) {
			return "2";
		} 
		
		return null;
	}
	
	public void pay(Activity activity, String channelName, Bundle params, SGOrderType orderType, SGBalanceDealType balanceDealType, SGPayCallBackInf payCallback) {
		while(true) {
			if(channelName.equals("alipay")) {
				break;
			} else if(channelName.equals("shenzhoufu_cmm")) {
				break;
			} else if(channelName.equals("shenzhoufu_game")) {
				break;
			} else if(channelName.equals("wangyin")) {
				break;
			} else {
				break;
			}
		}
	}
}
