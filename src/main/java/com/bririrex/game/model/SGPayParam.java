/*
 * Carries one payment from the proxy to a charger: the amount, the order and item ids, the item
 * count, the pay type, the callback address and the game's pay callback. The constructor sets
 * everything except otherInfo. orderId and otherInfo also have setters, so both can be filled in
 * once the order reply is known.
 */
package com.bririrex.game.model;

import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.utils.SGMoneyUtils;

/**
 * One payment as the proxy hands it to a charger. The game's product name serves as the item's
 * id, name and description.
 */
public class SGPayParam {
	/**
	 * The amount, passed through unchanged for the charger to read.
	 */
	private SGMoneyUtils money;
	private String payExt;
	private String callbackUrl;
	private String orderId;
	private String itemId;
	private int itemCount;
	/**
	 * Read by no getter here; it is kept only as the constructor received it.
	 */
	private int payType;
	private String otherInfo;
	private SGPayCallBackInf payCallback;

	/**
	 * payType is 0 for a fixed amount and 1 for an unfixed one.
	 */
	public SGPayParam(SGMoneyUtils money, String payExt, String callbackUrl, String orderId,
			String itemId, int itemCount, int payType, SGPayCallBackInf payCallback) {
		// otherInfo is not a constructor argument, so it stays null until setOtherInfo.
		this.money = money;
		this.payExt = payExt;
		this.callbackUrl = callbackUrl;
		this.orderId = orderId;
		this.itemId = itemId;
		this.itemCount = itemCount;
		this.payType = payType;
		this.payCallback = payCallback;
	}

	public SGMoneyUtils getMoney() {
		return money;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * Replaces the id given to the constructor, so a charger sees the newer one.
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemId;
	}

	public String getDesc() {
		return itemId;
	}

	/**
	 * Passed through unchanged; no range is enforced here.
	 */
	public int getItemCount() {
		return itemCount;
	}

	/**
	 * The channel's data from the frame server's order reply.
	 */
	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * The same callback object the constructor received.
	 */
	public SGPayCallBackInf getPayCallback() {
		return payCallback;
	}
}
