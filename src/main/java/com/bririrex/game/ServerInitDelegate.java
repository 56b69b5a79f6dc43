/*
 * Applies a server-init response to the global SGVar fields and the shared SGCore. On success it
 * sets the initialised flag and stores the product, server and coin names plus the money-to-coin
 * and gift-coin ratios. On failure it only clears the flag. The callback runs after these updates,
 * so it can read the new values.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGJson;
import com.bririrex.sdk.utils.SGUtils;

final class ServerInitDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final SGCommonResult result;

    ServerInitDelegate(SGCore core, SGCommonResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        if (json.isOK()) {
            SGVar.serverHasInit = true;
            SGVar.productName = json.getString("productName");
            SGVar.serverName = json.getString("serverName");
            SGVar.coinName = json.getString("coinName", "GameCoin");
            // A null or empty coin name read from the response is replaced by a fixed label.
            if (SGUtils.isNullOrEmpty(SGVar.coinName)) {
                SGVar.coinName = "游戏币";
            }

            core.moneyToCoinRatio = json.getDouble("moneyToCoinRetio", 1.0);
            // The float comparison turns a zero ratio into 1.0. The ratio then defaults to 1.0
            // both when absent and when zero.
            if (SGUtils.floatEqual((float) core.moneyToCoinRatio, 0.0f)) {
                core.moneyToCoinRatio = 1.0;
            }

            core.giftCoinRatio = json.getDouble("giftCoinRetio", 0.0);
            SGJson.queryAsObject(json.infoJO(), "otherToMoney");
        } else {
            SGVar.serverHasInit = false;
        }
        if (result != null) {
            result.onComplete(json.getResult());
        }
    }
}
