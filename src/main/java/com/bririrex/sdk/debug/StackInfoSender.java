/*
 * Contract for delivering a batch of stack infos tagged with a session key.
 */
package com.bririrex.sdk.debug;

import java.util.Collection;

public interface StackInfoSender {
    void submitStackInfos(Collection stackInfos, String sessionKey);
}
