/*
 * Test account manager that simulates channel login, logout and role reporting by answering
 * synchronously through the registered listener and callbacks. setUserListener must run before
 * login, logout or changeAccount, because they call userListener directly. Login results carry a
 * fixed token added to the Bundle and a message built by SGGameProxy.getLoginSuccString. A static
 * SGResult holds the last account result; directLogin only stores a callback, and
 * userEntityUpdateDelegate later passes that stored result to it.
 */
package com.bririrex.game.fake;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGResourceUtil;
import com.bririrex.sdk.utils.SGToast;
import com.bririrex.sdk.utils.SGUtils;

/**
 * 第三方账号接口实现
 * 
 */
public class SGUserManagerImpl implements SGUserManagerInf {

    private static SGUserManagerImpl sInstance = null;

    /**
     * Created on the first call and then reused.
     */
    public static SGUserManagerImpl instance() {
        if (sInstance == null) {
            sInstance = new SGUserManagerImpl();
        }
        return sInstance;
    }

    private SGUserListenerInf userListener;

    /**
     * Static, so it is shared by every instance, including ones built with the public constructor;
     * it starts as a default SGResult.
     */
    private static SGResult accountLastResult = new SGResult();

    @Override
    public boolean isHasUserCenter() {
        return true;
    }

    @Override
    public void userCenter(Activity activity) {
        // A missing or invalid user gets a toast and an early return; a valid user gets no further
        // action here.
        if (SGVar.meUser == null || !SGVar.meUser.isValid()) {
            String tip = activity.getString(SGResourceUtil.getString(activity, "me_login_unlogin_tip"));
            SGToast.showMessage(activity, tip);
            return;
        }
    }

    @Override
    public void submitExtendData(Activity activity, Bundle bundle) {

    }
    /**
     * 账号切换
     */
    @Override
    public void changeAccount(Activity activity, Bundle bundle) {
        // SGVar.meUser must be non-null. The uid is cleared before login runs, and login(activity,
        // null) then builds a fresh Bundle.
        SGVar.meUser.logout();
        SGGameProxy.instance().setUid("");
        login(activity, null);
    }

    private SGCommonResult directCallback;
    
    public SGUserManagerImpl() {
    }

    /**
     * Only records the callback, replacing any earlier one; nothing is delivered until
     * userEntityUpdateDelegate is called.
     */
    public void directLogin(Context context, SGCommonResult callback) {
        directCallback = callback;
    }

    public void userEntityUpdateDelegate() {
        // Without a prior directLogin this does nothing.
        if (directCallback != null) {
            SGUtils.logd( "userEntityUpdateDelegate", "userEntityUpdateDelegate called");
            directCallback.onComplete(accountLastResult);
        }
    }

    public void setAccountLastErrorCodeMsg(SGResult res) {
        // Replaces the shared object, so references returned earlier by getAccountLastErrorCodeMsg
        // keep the old result.
        accountLastResult = res;
    }
    
    public SGResult getAccountLastErrorCodeMsg()
    {
    	return accountLastResult;
    }

    public void setAccountLastErrorCodeMsg(int code) {
        // Updates the current shared object through setCodeMsg instead of replacing it, so earlier
        // returned references see the change.
        accountLastResult.setCodeMsg(code);
    }

    /**
     * 是否支持切换账号(默认false)
     * 
     * @return
     */
    @Override
    public boolean isSupportChangeAccount() {
        return false;
    }

    /**
     * 显示浮窗
     */
    @Override
    public void showFloatMenu(Activity activity) {
        SGToast.showMessage(activity, "显示浮窗");
    }

    /**
     * 隐藏浮窗
     */
    @Override
    public void hideFloatMenu(Activity activity) {
        SGToast.showMessage(activity, "隐藏浮窗");
    }

    @Override
    public void setUserListener(Activity activity, SGUserListenerInf listener) {
        userListener = listener;
    }

    @Override
    public void login(Activity activity, Bundle bundle) {
        // A null Bundle is replaced so the token can always be added; a caller's Bundle is
        // modified in place.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The token is a fixed literal, so every login carries the same token.
        bundle.putString("token", "e10adc3949ba59abbe56e057f20f883e");
        SGResult result = SGResult.withCodeMsg(1000,
                SGGameProxy.instance().getLoginSuccString(bundle));
        // Throws NullPointerException when setUserListener has not been called yet.
        userListener.onLogin(result);
    }

    @Override
    public void logout(Activity activity, Bundle bundle) {
        // Same reset as changeAccount, after which the listener receives SGResult.succ.
        SGVar.meUser.logout();
        SGGameProxy.instance().setUid("");
        userListener.onLogout(SGResult.succ);
    }

    @Override
    public void roleCreate(Activity activity, SGRoleParam roleParams) {
        SGResult result = SGResult.withCodeMsg(1000, "角色创建成功");
        // roleParams.getCallBack() must be non-null; unlike reportOptData, there is no null check
        // here or in roleUpgrade.
        roleParams.getCallBack().onCreate(result);
    }

    @Override
    public void roleUpgrade(Activity activity, SGRoleParam roleParams) {
        SGResult result = SGResult.withCodeMsg(1000, "角色升级成功");
        roleParams.getCallBack().onUpgrade(result);
    }

    @Override
    public void reportOptData(Activity activity, SGRoleParam roleParams) {
        // Server id and name come from the SGVar globals, not from roleParams; only the type is
        // taken from roleParams.
        String serverId = SGVar.serverId;
        String serverName = SGVar.serverName;
        Bundle bundle = new Bundle();
        bundle.putString("serverId", serverId);
        bundle.putString("serverName", serverName);
        bundle.putString("type", roleParams.getType());
        String message = SGGameProxy.instance().getLoginSuccString(bundle);
        // The same string is passed both as the message and as the third argument of withCodeMsg.
        SGResult result = SGResult.withCodeMsg(1000, message, message);
        // A missing report callback is skipped without notice.
        if (roleParams.getReportDataBack() != null) {
            roleParams.getReportDataBack().onCallBack(result);
        }
    }

}
