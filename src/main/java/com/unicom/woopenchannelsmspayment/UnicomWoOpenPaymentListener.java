/*
 * Callback that receives the payment screen's outcome from UnicomWoOpenPayment.
 */
package com.unicom.woopenchannelsmspayment;

/**
 * 支付结果回调：resultCode 0 为成功，1 为失败或未支付；resultStr 为结果说明
 */
public interface UnicomWoOpenPaymentListener {
	void payResult(int resultCode, String resultStr);
}
