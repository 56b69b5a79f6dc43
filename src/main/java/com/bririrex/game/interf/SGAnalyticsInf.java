package com.bririrex.game.interf;

import android.content.Context;
import android.os.Bundle;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 数据分析接口
 * 
 */
public interface SGAnalyticsInf {
    
    /**
     * 事件记录，不带参数
     * 
     * @param id 事件唯一id
     */
    public void logEvent(String id);
    
    /** 事件记录，单参数
     * 
     * @param id 事件唯一id
     * @param label 参数
     */
    public void logEvent(String id, String label);

    /** 事件记录，多参数
     * 
     * @param id 事件唯一id
     * @param map 参数map
     */
    public void logEvent(String id, Hashtable map);
    
    /**
     * 事件记录，同时有单参数和多参数，使用多参数
     * @param id
     * @param label
     * @param map
     */
    public void logEvent(String id, String label, Hashtable map);
    
    /**
     * 输出 log。
     * 
     * @param string
     */
    public void LogD(String string);

    /**
     * 引擎调用 onCreate 函数时调用此函数
     * 
     * @param context
     */
    public void onCreate(Context context);

    /**
     * 引擎调用 onResume 函数时调用此函数
     * 
     * @param context
     */
    public void onResume(Context context);

    /**
     * 引擎调用 onPause 函数时调用此函数
     * 
     * @param context
     */
    public void onPause(Context context);

    /**
     * 游戏任务启动
     * 
     * @param taskId
     */
    public void startTask(String taskId);

    /**
     * 游戏任务成功
     * 
     * @param taskId
     */
    public void finishTask(String taskId);

    /**
     * 游戏任务失败
     * 
     * @param taskId
     */
    public void failTask(String taskId, String errorString);

    /**
     * 调用支付
     * 
     * @param jo
     */
    public void onPay(JSONObject jo);
    
    /**
     * 道具使用
     * @param jo
     */
    public void onUse(JSONObject jo);
    
    /**
     * 奖励
     * @param jo
     */
    public void onReward(JSONObject jo);

    /**
     * 请求前置订单成功
     * 
     * @param jo
     */
    public void onChargeRequest(JSONObject jo);

    /**
     * 第三方充值成功
     * 
     * @param jo
     */
    public void onChargeSuccess(JSONObject jo);

    /**
     * 第三方充值失败
     * 
     * @param jo
     */
    public void onChargeFail(JSONObject jo);

    /**
     * 注册或登录
     * 
     * @param jo
     */
    public void setAccount(JSONObject jo);
    
    /**
     * 角色创建
     * @param context
     * @param bundle 角色相关信息
     */
    public void createRole(Context context, Bundle bundle);

    /**
     * 进入游戏
     * @param context
     * @param bundle 角色相关信息
     */
    public void enterGame(Context context, Bundle bundle);
    
    /**
     * 错误记录
     * @param error 错误id
     * @param throwable 错误信息
     */
    public void logError(String error, String throwable);
}
