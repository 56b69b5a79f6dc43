package com.bririrex.game.interf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bririrex.game.model.SGUser;

/**
 * 包含游戏所有的按钮功能接口 登陆 退出 个人中心 等等
 * 
 */
public interface SGGameProxyBaseInf {

    /**
     * 登陆
     * @param activity
     * @param args
     */
    public abstract void login(Activity activity, Bundle args);

    /**
     * 登出
     * @param activity
     * @param args
     */
    public void logout(Activity activity, Bundle args);

    /**
     * 退出游戏
     * 
     * @param activity
     */
    public abstract void exit(Activity activity, SGExitCallbackInf callBack);

    /**
     * 个人中心
     * 
     * @param activity
     */
    public abstract boolean userCenter(Activity activity);

    /**
     * 显示浮游窗
     * 
     * @param activity
     */
    public abstract void showFloatMenu(Activity activity);

    /**
     * 隐藏浮游窗
     * 
     * @param activity
     */
    public abstract void hideFloatMenu(Activity activity);

    /**
     * 定额支付
     * @param context
     * @param productName
     * @param productDesc
     * @param price
     * @param productCount
     * @param extInfo
     * @param result 回调
     */
    public void payFixed(Context context, String productName, String productDesc, int price,
            int productCount, String extInfo, SGPayCallBackInf result);

    /**
     * 不定额支付
     * @param context
     * @param productName
     * @param productDesc
     * @param price
     * @param productCount
     * @param extInfo
     * @param result 回调
     */
    public void payUnFixed(Context context, String productName, String productDesc, int price,
            int productCount, String extInfo, SGPayCallBackInf result);

    /**
     * Reports role data of the given type for the given server. The outcome is delivered to
     * callback.
     */
    public void reportOptData(Activity activity, String type, String roleId, String roleName,
            String roleLevel, String serverId, String serverName, SGReportDataBackInf callback);
    
    /**
     * 创建角色（进入游戏）
     * @param activity
     * @param roleId
     * @param roleName
     * @param roleLevel
     * @param callback
     */
    public abstract void createRole(Activity activity, String roleId,
            String roleName, String roleLevel, SGRoleOptCallBackInf callback);

    /**
     * 角色升级
     * @param activity
     * @param roleId
     * @param roleName
     * @param roleLevel
     * @param serverId
     * @param callback
     */
	public abstract void upgradeRole(Activity activity, String roleId,
			String roleName, String roleLevel, String serverId,
			SGRoleOptCallBackInf callback);

    /**
     * 设置账户监听
     */
	public abstract void setUserListener(Activity activity,
			SGUserListenerInf callback);

    /**
     * 设置登陆账号的Role ID
     * 
     * @param roleId
     */
	public abstract void setUserRoleId(String roleId);

    /**
     * 设置登陆账号的Role Name
     * 
     * @param roleName
     */
	public abstract void setUserRoleName(String roleName);

    /**
     * 设置登陆账号的Role Level
     * 
     * @param roleLevel
     */
	public abstract void setUserRoleLevel(String roleLevel);
	
    /**
     * 初始App
     * 
     * @param activity
     */
    public abstract void applicationInit(Activity activity);
    
    /**
     * 销毁App
     * 
     * @param activity
     */
    public abstract void applicationDestroy(Activity activity);
    
    /**
     * Asks for an update check; the outcome goes to callback.
     */
    public void checkVersionUpdate(Activity activity, SGUpdateCallBackInf callback);

    /**
     * 当前应用变前台
     * 
     * @param activity
     */
    public void onResume(Activity activity);

    /**
     * 当前应用变后台
     * 
     * @param activity
     */
    public void onPause(Activity activity);

    /**
     * Returns the analytics implementation that the proxy uses.
     */
    public abstract SGAnalyticsInf getDataAnalytics();
    
    /**
     * Returns the user object held by the proxy.
     */
    public abstract SGUser getUser();
    
    // lifecycle方法
    public void onStop(Activity activity);
    /**
     * Each lifecycle method here is meant to be called from the Activity callback of the same
     * name.
     */
    public void onRestart(Activity activity);
    public void onCreate(Activity activity);
    /**
     * Takes only the Intent, with no Activity, unlike the other lifecycle methods.
     */
    public void onNewIntent(Intent intent);
    public void onDestroy(Activity activity);
    /**
     * Parameter order is resultCode before requestCode. This is the reverse of
     * Activity.onActivityResult, so arguments must be swapped when forwarding.
     */
    public void onActivityResult(Activity activity, int resultCode, int requestCode, Intent data);
    

}
