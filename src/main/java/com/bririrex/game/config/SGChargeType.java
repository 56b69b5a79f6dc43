/*
 * Charge channels, each pairing a numeric code with a string label. Declaration order does not
 * follow the codes: WANGYIN is 16 and ALIPAY is 1.
 */
package com.bririrex.game.config;

public enum SGChargeType {
    THIRD(0, "thirdCharge"),
    WANGYIN(16, "wangyin"),
    ALIPAY(1, "ali");
    private int code;
    private String label;

    private SGChargeType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return this.code;
    }

    public String getCodeAsString() {
        return String.valueOf(this.code);
    }

    public String getName() {
        return this.label;
    }
}
