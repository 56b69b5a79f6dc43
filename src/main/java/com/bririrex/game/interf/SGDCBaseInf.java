/*
 * Hooks for login and registration by user id, payments with order, amount and currency, and keyed
 * initialisation.
 */
package com.bririrex.game.interf;

import android.content.Context;

public interface SGDCBaseInf {
    public void onLogin(String userId);

    public void onRegister(String userId);

    public void onPay(String userId, String orderId, int amount, String currency);

    public void init(Context context, String key);
}
