/*
 * Ignores the given stack infos and only asks the shared DCLog to send its next session.
 */
package com.bririrex.sdk.debug;

import java.util.Collection;

public class PrintStackInfoSender implements StackInfoSender {
    @Override
    public void submitStackInfos(Collection stackInfos, String sessionKey) {
        DCLog.instance().sendOneSession();
    }
}
