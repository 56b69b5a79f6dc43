/*
 * Holds one purchase for GardaTroGameSDK.pay; createOrder sends the goods id and name, count,
 * amount, order id and callback URL to the server as they are set, with no checks here.
 */
package com.gardatro.sdk.model;

/**
 * One payment: the game's goods, its order and the amount in fen.
 */
public class GardaTroPayInfo {
	private String goodsId;
	private String goodsName;
	private int count;
	/**
	 * Example: a price of 6.00 is set as 600 and is sent as the int 600.
	 */
	private int money;
	private String orderId;
	private String callbackUrl;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}
}
