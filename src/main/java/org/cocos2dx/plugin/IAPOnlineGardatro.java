/*
 * Implements the game's in-app purchase interface by passing each purchase to the SDK's
 * fixed-amount payment. The outcome goes back through IAPWrapper.onPayResult, with code 0 for
 * success and 1 for failure. The constructor stores the instance in the static mAdapter used in
 * those reports. payForProduct stores the account ID in a static field on the caller's thread,
 * then posts the order to the main thread. There it uses UserGardatro.mContext, so the user plugin
 * must be built first.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGResult;

import java.util.Hashtable;

public class IAPOnlineGardatro implements InterfaceIAP{

	// 创建当前类对象
	protected static IAPOnlineGardatro mAdapter = null;

	// 账号ID
	private static String accountId;


	public IAPOnlineGardatro(Context context) {
		mAdapter = this;
	}

	@Override
	public void payForProduct(Hashtable<String, String> info) {
		UserGardatro.LogD("payForProduct invoked " + info.toString());
		// 获取参数
		accountId = info.get("Accid");

		PluginWrapper.runOnMainThread(new Runnable(){

			@Override
			public void run() {
				final String serverId = info.get("Extra1");
				// Amount is in whole units and is multiplied by 100 below because the SDK takes
				// fen, so "6" becomes 600.
				int amount = Integer.parseInt(info.get("Amount"));
				final String payFixedDesc = info.get("GoodsName");
				Log.i("SdkLog----->", "账号ID是： " + accountId);
				// Without an account ID the SDK is not called and failure code 1 is reported at
				// once.
				if (accountId!= null) {
					// Id is sent as the game's order number, and Extra1, read as serverId, goes as
					// the extension message. Payment type is 1.
					SGGameProxy
					.instance()
					.payFixed(UserGardatro.mContext,
							payFixedDesc, // 商品描述
							info.get("Id"), // 游戏内部订单号
							amount * 100,// 支付金额, 单位: 分
							1, // 支付类型
							serverId, // extenMessage信息
							new SGPayCallBackInf() { // 支付回调
								@Override
								public void onPay(SGResult result) {
									// 在这里执行支付结果的判断
									if (!result.isOK()) {
										IAPWrapper.onPayResult(mAdapter, 1, "pay failed");
									}else{
										IAPWrapper.onPayResult(mAdapter, 0, "pay success");
									}
								}
							});
				} else {
					IAPWrapper.onPayResult(mAdapter, 1, "pay failed");
				}
			}
		});
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {
		
	}
}
