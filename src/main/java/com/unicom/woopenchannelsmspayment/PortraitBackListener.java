/*
 * Reuses the landscape back-button behaviour unchanged for the portrait title bar.
 */
package com.unicom.woopenchannelsmspayment;

/**
 * 竖屏标题栏的返回按钮，与横屏的相同
 */
class PortraitBackListener extends LandscapeBackListener {

	PortraitBackListener(UnicomWoOpenPaymentMainActivity activity) {
		super(activity);
	}
}
