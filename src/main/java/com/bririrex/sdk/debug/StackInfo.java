/*
 * Holds one exception's package version, phone model, Android version, type, thread name, message
 * and stack trace list. The cause field links to another StackInfo, so nested causes form a chain
 * that ends at null.
 */
package com.bririrex.sdk.debug;

import java.util.List;

/**
 * 异常信息类：包版本、机型、Android版本、异常类型、线程名、
 * 提示信息、堆栈跟踪以及引起该异常的原因
 */
public class StackInfo {

    private final String androidVersion;
    private final String packageVersion;
    private final String phoneModel;
    private final String exceptionType;
    private final String threadName;
    private final String message;
    private final List stacktrace;

    /**
     * The parameter order differs from the field order: package version and phone model come
     * before the Android version.
     */
    public StackInfo(String packageVersion, String phoneModel,
                     String androidVersion, String exceptionType, String threadName, String message, List stacktrace) {
        this.packageVersion = packageVersion;
        this.phoneModel = phoneModel;
        this.androidVersion = androidVersion;
        this.threadName = threadName;
        this.message = message;
        this.stacktrace = stacktrace;
        this.exceptionType = exceptionType;
    }

    /**
     * Null until setCause is called, and only code in this package can call it.
     */
    private StackInfo cause;

    final void setCause(StackInfo cause) {
        this.cause = cause;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public StackInfo getCause() {
        return cause;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    /**
     * Returns the stored list itself.
     */
    public List getStacktrace() {
        return stacktrace;
    }

    public String getThreadName() {
        return threadName;
    }
}
