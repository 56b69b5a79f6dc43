package com.dorridex.playgame.coin.listenter;

/**
 * 初始化的 回调接口
 *
 */
public interface PlayGCInitSDKListener {
	/**
	 * 初始化完成后的 回调函数
	 * @param rstCode 初始化的结果
	 * 
	 */
	public void onInitRstCode(int rstCode);
}
