/*
 * Runs tasks on one static pool of three threads; further tasks wait in its queue.
 */
package com.dorridex.playgame.coin.http;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class RequestExecutor {
    private static ThreadPoolExecutor pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);

    public static void execute(Runnable r) {
        pool.execute(r);
    }
}
