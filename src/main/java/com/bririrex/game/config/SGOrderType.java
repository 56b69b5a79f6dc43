/*
 * Order types, each mapped to a numeric code.
 */
package com.bririrex.game.config;

/**
 * 订单类型
 *
 *
 */
public enum SGOrderType {
    Unknown(0),
    /**
     * 充值
     */
    Charge(1),
    /**
     * 扣费
     */
    Pay(2),
    /**
     * 充值-扣费
     */
    ChargePay(3),;

    SGOrderType(int code) {
        this.code = code;
    }

    private int code;

    /**
     * Yields the numeric code, so ChargePay becomes "3" when concatenated into a string.
     */
    @Override
    public String toString() {
        return String.valueOf(this.code);
    }
}
