/*
 * Parses a payment result string of the form resultStatus=...;memo=...;result=..., with braces
 * around the values, into its three fields, and maps the status code to display text. The
 * constructor only stores the raw string; parseResult must run before the getters return anything
 * but empty strings.
 */
package com.dorridex.playgame.coin.util;

import java.util.HashMap;
import java.util.Map;

public final class PayResultParser {
    private String rawResult = "";

    String resultMessage = "";
    String memo = "";
    String result = "";
    boolean succeeded = true;
    private String resultStatus = "";

    public PayResultParser(String data) {
        rawResult = data;
    }

    public final String getResultMessage() {
        return resultMessage;
    }
    public final String getResultStatus() {
        return resultStatus;
    }

    public final void parseResult() {
        try {
            // Braces are stripped first so values come out bare:
            // "resultStatus={9000};memo={ok};result={x}" becomes
            // "resultStatus=9000;memo=ok;result=x", which gives status "9000" and its message from
            // the table below.
            String strData = rawResult.replace("{", "").replace("}", "");
            resultStatus = extractField(strData, "resultStatus=", ";memo");
            if (sResultStatus.containsKey(resultStatus)) {
                resultMessage = (String) sResultStatus.get(resultStatus);
            } else {
                // Any status not in the table, including a field that could not be extracted, gets
                // the fixed unknown-error text.
                resultMessage = "未知错误";
            }

            memo = extractField(strData, "memo=", ";result");

            // With no end tag the result field runs to the end of the string, so it has to stay
            // the last field.
            result = extractField(strData, "result=", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final static Map sResultStatus = new HashMap();
    static {
        sResultStatus.put("9000", "支付成功");
        sResultStatus.put("4000", "支付失败");
        sResultStatus.put("4001", "数据格式不正确");
        sResultStatus.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
        sResultStatus.put("4004", "该用户已解除绑定");
        sResultStatus.put("4005", "绑定失败或没有绑定");
        sResultStatus.put("4006", "订单支付失败");
        sResultStatus.put("4010", "重新绑定账户");
        sResultStatus.put("6000", "支付服务正在进行升级操作");
        sResultStatus.put("6001", "取消支付");
        sResultStatus.put("6002", "网络异常");
        sResultStatus.put("7001", "网页支付失败");
        sResultStatus.put("8000", "支付结果确认中");
    }

    // Returns the text after startTag up to endTag; on failure returns the whole data.
    private static String extractField(String data, String startTag, String endTag) {
        String rstValue = data;
        int index = data.indexOf(startTag);
        int startLen = startTag.length();
        try {
            if (endTag != null) {
                // endTag is searched from the start of data, so it must occur after startTag; for
                // "resultStatus=9000;memo=ok" this cuts from 13 to 17 and gives "9000".
                rstValue = rstValue.substring(index + startLen, data.indexOf(endTag));
            } else {
                rstValue = rstValue.substring(index + startLen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rstValue;
    }
}
