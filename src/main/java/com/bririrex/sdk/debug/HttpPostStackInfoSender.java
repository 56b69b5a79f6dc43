/*
 * Submits stack infos by copying the collection into an array and passing it, with the session
 * key, to a PostStackInfoTask that reads this sender's url.
 */
package com.bririrex.sdk.debug;

import java.util.Collection;

public class HttpPostStackInfoSender implements StackInfoSender {
    final String url;

    public HttpPostStackInfoSender(String url) {
        this.url = url;
    }

    @Override
    public void submitStackInfos(Collection stackInfos, String sessionKey) {
        new PostStackInfoTask(this, sessionKey).execute((StackInfo[]) stackInfos.toArray(new StackInfo[0]));
    }
}
