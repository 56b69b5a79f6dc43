/*
 * Stand-in for the ReYun analytics SDK: the five calls the Statistics plug-in makes, each kept,
 * in order, as the call's name and its values.
 */
package com.reyun.sdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReYun {
    public enum Gender { M, F }

    public enum QuestStatus { c, f }

    /**
     * Each of the five calls only appends its name and values to this list, in call order, unlike
     * the ReYun SDK, which reports them to its analytics service.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    private ReYun() {
    }

    public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender, int age,
            String serverId) {
        calls.add("register " + accountId + " " + accountType + " " + gender + " " + age + " " + serverId);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId) {
        calls.add("login " + accountId + " " + level + " " + serverId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType,
            float currencyAmount, float virtualCoinAmount, String iapName, long iapAmount, int level) {
        calls.add("payment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount + " "
                + virtualCoinAmount + " " + iapName + " " + iapAmount + " " + level);
    }

    public static void setEvent(String eventName, Map<String, String> extra) {
        calls.add("event " + eventName + " " + extra);
    }

    public static void setQuest(String questId, QuestStatus status, String questType, int level) {
        calls.add("quest " + questId + " " + status + " " + questType + " " + level);
    }
}
