/*
 * Holds the string keys for recharge and card parameters, such as a goods id, a card number, a
 * card password and a pass-through value, so writers and readers share one spelling.
 */
package com.bririrex.game.market;

public final class SGMarketConst {
	public static final String CHARGER_NUM   = "charger_num";              // 充值号码
	public static final String GOODS_DESC    = "goods_desc";              // 商品名称
	public static final String GOODS_INFO    = "goods_info";              // 商品信息
	public static final String SHENZHOU_CARD_SN = "card_sn";              // 卡序列号
	public static final String SHENZHOU_CARD_PWD = "card_pwd";            // 卡密码
	public static final String SHENZHOU_CARD_CHANNEL = "card_channel";    // 神州付使用的卡类型
	public static final String GOODS_ID      = "goods_id";                // 商品id
	public static final String GOODS_AMOUNT  = "goods_anmount";           // 商品个数
	public static final String TOUCHUAN      = "goods_touchuan";          // 透传参数
}
