/*
 * Stand-in for the cocos2d-x plug-in framework's pay wrapper, which hands a pay plug-in's results
 * to the engine: here each result is kept, in order, as "code message".
 */
package org.cocos2dx.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IAPWrapper {
    public static final List<String> results = new CopyOnWriteArrayList<String>();

    private IAPWrapper() {
    }

    public static void onPayResult(InterfaceIAP adapter, int code, String message) {
        results.add(code + " " + message);
    }
}
