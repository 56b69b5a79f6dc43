package com.dorridex.playgame.coin.listenter;

/**
 * 查询信息的 回调接口
 *
 */
public interface PlayGCQueryInfoListener {

	/**
	 * 查询信息时的 回调函数
	 * @param rstCode 请求 成功，或者失败的结果
	 * @param numCoin 用户现有的游戏币数量
	 * @param numMobileCard 用户现有的移动卡剩余数量
	 */
	public void onQueryInfoRstCode(int rstCode,int numCoin,Object numMobileCard);
}
