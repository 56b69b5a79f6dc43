/*
 * User-account adapter for the PlayGC channel. Login and logout are forwarded to PLAYGCWrapper,
 * and the float menu is shown or hidden through PlayGCManager with its show and dismiss constants.
 * The listener from setUserListener is kept in a public field. isHasUserCenter and
 * isSupportChangeAccount return false, and the user-center, account-switch and role or extra-data
 * methods have empty bodies.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

import com.dorridex.playgame.coin.manager.PlayGCManager;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGRoleParam;

public class PLAYGCUserManagerImpl implements SGUserManagerInf {
    private static PLAYGCUserManagerImpl uniqueInstance = null;
    /**
     * Holds the listener last passed to setUserListener; it is null until that call.
     */
    public SGUserListenerInf userListener;

    public static PLAYGCUserManagerImpl instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PLAYGCUserManagerImpl();
        }
        return uniqueInstance;
    }

    /**
     * The public constructor also replaces the shared instance. After new PLAYGCUserManagerImpl(),
     * instance() returns this newest object instead of creating another.
     */
    public PLAYGCUserManagerImpl() {
        uniqueInstance = this;
    }

    @Override
    public void login(Activity activity, Bundle bundle) {
        PLAYGCWrapper.instance().login(activity, bundle);
    }

    @Override
    public void logout(Activity activity, Bundle bundle) {
        PLAYGCWrapper.instance().logout(activity, bundle);
    }

    @Override
    public boolean isHasUserCenter() {
        return false;
    }

    @Override
    public void userCenter(Activity activity) {

    }

    @Override
    public boolean isSupportChangeAccount() {
        return false;
    }

    @Override
    public void changeAccount(Activity activity, Bundle bundle) {
    }

    @Override
    public void setUserListener(Activity activity, SGUserListenerInf listener) {
        this.userListener = listener;
    }

    @Override
    public void roleUpgrade(Activity activity, SGRoleParam roleParam) {
    }

    @Override
    public void roleCreate(Activity activity, SGRoleParam roleParam) {
    }

    @Override
    public void reportOptData(Activity activity, SGRoleParam roleParam) {
    }

    @Override
    public void submitExtendData(Activity activity, Bundle bundle) {
    }

    @Override
    public void showFloatMenu(Activity activity) {
        PlayGCManager.instance().managerFloatView(activity, PlayGCManager.MANAGER_FLOATVIEW_SHOW);
    }

    @Override
    public void hideFloatMenu(Activity activity) {
        PlayGCManager.instance().managerFloatView(activity, PlayGCManager.MANAGER_FLOATVIEW_DISMISS);
    }

}
