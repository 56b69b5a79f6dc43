/*
 * Stand-in for the cocos2d-x plug-in framework's user wrapper, which hands a user plug-in's
 * results to the engine: here each result is kept, in order, as "code message".
 */
package org.cocos2dx.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserWrapper {
    public static final List<String> results = new CopyOnWriteArrayList<String>();

    private UserWrapper() {
    }

    public static void onActionResult(InterfaceUser adapter, int code, String message) {
        results.add(code + " " + message);
    }
}
