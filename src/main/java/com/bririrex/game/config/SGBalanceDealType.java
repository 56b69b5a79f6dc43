/*
 * Balance handling types, each tied to a numeric code.
 */
package com.bririrex.game.config;

/**
 * 余额处理类型
 *
 *
 */
public enum SGBalanceDealType {
    /**
     * 未知
     */
    Unknown(0),
    /**
     * 转为平台金币
     */
    ToPlatformCoin(1),
    /**
     * 余额消耗
     */
    Consume(2),;

    SGBalanceDealType(int code) {
        this.code = code;
    }

    private int code;

    /**
     * Returns the code, not the constant name; Consume gives "2".
     */
    @Override
    public String toString() {
        return String.valueOf(this.code);
    }
}
