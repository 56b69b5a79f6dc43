/*
 * Catches uncaught exceptions, reports them and then hands them on to the handler that was
 * installed before. register must run first to set the static sender; the handler itself is
 * installed on ExceptionHandlerInstaller's thread. On each crash the exception and its causes
 * become a chain of StackInfo objects, and the head of that chain is submitted together with the
 * current DCLog session id.
 */
package com.bririrex.sdk.debug;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.utils.SGUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects uncaught exceptions: each becomes a StackInfo, with its causes chained behind it, that
 * goes to the registered sender before the previous handler runs.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Static, so register can set it before any handler exists; a later register call replaces it
     * for every installed handler.
     */
    private static StackInfoSender sender;

    /**
     * Called last, so whatever it does happens after the report has been submitted.
     */
    private final Thread.UncaughtExceptionHandler previous;
    private final String appVersion;
    private final String channel;
    private final boolean logEnabled;

    ExceptionHandler(Thread.UncaughtExceptionHandler previous, String appVersion, String channel,
            boolean logEnabled) {
        this.previous = previous;
        this.appVersion = appVersion;
        this.channel = channel;
        this.logEnabled = logEnabled;
    }

    /**
     * Sets the sender and installs the handler, once, on a thread of its own.
     */
    public static void register(Context context, StackInfoSender stackInfoSender, boolean log) {
        sender = stackInfoSender;
        // The game version and channel are read now and passed to the installer thread.
        new ExceptionHandlerInstaller(log, SGUtils.getGameVersion(context), SGVar.channel).start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // For an exception A caused by B, the loop first makes info A, which becomes first, and
        // then info B, which is set as A's cause; last ends on B.
        StackInfo first = null;
        StackInfo last = null;
        for (Throwable t = ex; t != null; t = t.getCause()) {
            // Holds each frame's toString, such as com.x.Foo.bar(Foo.java:42), in the order the
            // stack gives.
            List stacktrace = new ArrayList();
            for (StackTraceElement element : t.getStackTrace()) {
                stacktrace.add(element.toString());
            }
            StackInfo info = new StackInfo(appVersion, Build.MODEL, Build.VERSION.RELEASE,
                    t.getClass().getName(), thread.getName(), t.getMessage(), stacktrace);
            if (last == null) {
                first = info;
            } else {
                last.setCause(info);
            }
            last = info;
        }
        if (logEnabled) {
            // Logs the full throwable, causes included, under a fixed tag that names the thread
            // and channel.
            Log.e("CollectingExceptionHandler", "uncaught in " + thread.getName() + " (" + channel + ")", ex);
        }
        if (sender != null) {
            // Only the head is sent, as a one-element list; the causes travel inside it through
            // setCause.
            sender.submitStackInfos(Collections.singletonList(first), DCLog.instance().getSessionId());
        }
        // When there is no previous handler, nothing more happens after the report.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
