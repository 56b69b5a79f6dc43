package com.bririrex.game;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
