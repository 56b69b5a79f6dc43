/*
 * Game engine kinds, each with a numeric code.
 */
package com.bririrex.game.config;

public enum SGEngineType {
    UNKNOWN(0),
    COCOS2DX(1),
    UNITY3D(2),
    ANDROID(3),;

    SGEngineType(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }

    /**
     * Compares by code, not identity. A null argument throws NullPointerException.
     */
    public boolean isEngine(SGEngineType type) {
        return this.code == type.getCode();
    }
}
