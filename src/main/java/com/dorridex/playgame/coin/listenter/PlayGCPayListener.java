package com.dorridex.playgame.coin.listenter;

/**
 * 支付时的 回调接口
 *
 */
public interface PlayGCPayListener {
	
	/**
	 *支付完成的 回调函数
	 * @param rstCode 支付结果
	 * @param mpNum 消耗的数量
	 * 
	 */			
	public void onPayResult(int rstCode,Object msg,int mpNum);

}
