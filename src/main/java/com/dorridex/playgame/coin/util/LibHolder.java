/*
 * Pairs a StaticLibLoader with the class and Resources it loaded from one library file.
 */
package com.dorridex.playgame.coin.util;

import android.content.res.Resources;

// The helper lib holder.
final class LibHolder {
    final StaticLibLoader owner;

    Class libClass = null;
    Resources libResources = null;

    LibHolder(StaticLibLoader loader) {
        this.owner = loader;
    }
}
