package com.dorridex.playgame.coin.listenter;

/**
 * 登陆时的 回调接口
 *
 */
public interface PlayGCLoginListener {
	
	/**
	 * 登陆时的 回调函数
	 * @param rstCode 登陆结果
	 * @param userName 用户名
	 * 
	 */
	public void onLoginResult(int rstCode,Object userName);

}
