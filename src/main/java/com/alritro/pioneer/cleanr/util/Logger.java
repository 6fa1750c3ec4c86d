/*
 * Sends log messages to android.util.Log at five levels, or to standard output for p, with each
 * level gated by the static logLevel. Each call first checks the level. Then join flattens the
 * arguments into one string, createTag adds the calling file, line and method to the tag, and
 * branchPrint hands the text to a Print lambda in pieces no longer than maxLogLength. logLevel and
 * maxLogLength are static, so setting them affects every caller.
 */
package com.alritro.pioneer.cleanr.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * <pre>
 * Android 日志工具类
 * </pre>
 */
public final class Logger {

    //方便调试和打印日志，封装的日志工具类
    private static final int LOG_ERROR = 0;
    private static final int LOG_WARN = 1;
    private static final int LOG_INFO = 2;
    private static final int LOG_DEBUG = 3;
    private static final int LOG_VERBOSE = 4;
    /**
     * Starts at 0, which silences every method; a method prints only when logLevel is above its
     * constant, so logLevel 3 enables e, w and i, while v and p need 5 or more.
     */
    private static int logLevel;
    private static int maxLogLength = 10000;

    /**
     * verbose 输出
     *
     * @param tag     标签
     * @param objects 内容
     */
    public static void v(final String tag, Object... objects) {
        if (logLevel > LOG_VERBOSE) {
            String msg = join(objects);
            String callerTag = createTag(tag);
            branchPrint(msg, s -> Log.v(callerTag, s));
        }
    }

    /**
     * debug 输出
     *
     * @param tag     标签
     * @param objects 内容
     */
    public static void d(final String tag, Object... objects) {
        if (logLevel > LOG_DEBUG) {
            String msg = join(objects);
            String callerTag = createTag(tag);
            branchPrint(msg, s -> Log.d(callerTag, s));
        }
    }

    /**
     * info 输出
     *
     * @param tag     标签
     * @param objects 内容
     */
    public static void i(final String tag, Object... objects) {
        if (logLevel > LOG_INFO) {
            String msg = join(objects);
            String callerTag = createTag(tag);
            branchPrint(msg, s -> Log.i(callerTag, s));
        }
    }

    /**
     * warn 输出
     *
     * @param tag     标签
     * @param objects 内容
     */
    public static void w(final String tag, Object... objects) {
        if (logLevel > LOG_WARN) {
            String msg = join(objects);
            String callerTag = createTag(tag);
            branchPrint(msg, s -> Log.w(callerTag, s));
        }
    }

    /**
     * error 输出
     *
     * @param tag     标签
     * @param objects 内容
     */
    public static void e(final String tag, Object... objects) {
        if (logLevel > LOG_ERROR) {
            String msg = join(objects);
            String callerTag = createTag(tag);
            branchPrint(msg, s -> Log.e(callerTag, s));
        }
    }

    /**
     * 输出到标准输出，级别同v
     *
     * @param tag     标签
     * @param objects 内容
     */
    public static void p(final String tag, Object... objects) {
        if (logLevel > LOG_VERBOSE) {
            String msg = join(objects);
            // Uses the raw tag without caller details and writes the line through printf.
            branchPrint(msg, s -> System.out.printf("[%s]: %s%n", tag, s));
        }
    }

    /**
     * 设置最大日志长度 超出分段输出
     * @param maxLogLength 最大长度
     */
    public static void setMaxLogLength(int maxLogLength) {
        Logger.maxLogLength = maxLogLength;
    }

    public static void setLogLevel(int logLevel) {
        Logger.logLevel = logLevel;
    }

    /**
     * 分支打印 超过 maxLogLength 时分段输出
     *
     * @param mes   输出内容
     * @param print 输出方式
     */
    private static void branchPrint(String mes, Print print) {
        if (print == null) return;
        // A null message skips splitting and is passed to print as null.
        if (mes != null && mes.length() > maxLogLength) {
            // The loop runs length / maxLogLength + 1 times: with maxLogLength 10000, a
            // 25000-character message prints 0–10000, 10000–20000 and 20000–25000.
            for (int i = 0; i <= mes.length() / maxLogLength; i++) {
                //避免最后不足 maxLogLength 的字符截取异常
                int end = (i + 1) * maxLogLength;
                end = end > mes.length() ? mes.length() : end;
                //截取坐标
                int indexStart = i * maxLogLength;
                String substring = mes.substring(indexStart, end);
                print.call(substring);
            }
        } else {
            print.call(mes);
        }
    }

    /**
     * 创建 Tag
     */
    private static String createTag(final String tag) {
        String callerTag = tag;
        // Walks the current stack from the top, skipping native frames and those of Thread and
        // Logger, so the first remaining frame is the code that called Logger; if none remains,
        // the plain tag is returned.
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            if (ste.isNativeMethod()) continue;
            if (ste.getClassName().equals(Thread.class.getName())) continue;
            if (ste.getClassName().equals(Logger.class.getName())) continue;
            callerTag = "[日志]:" + tag + "(" + ste.getFileName() + ":" + ste.getLineNumber() + "):["+ste.getMethodName()+"]";
            break;
        }
        return callerTag;
    }

    /**
     * 获取日志内容
     *
     * @param objects 对象参数
     * @return 返回日志内容
     */
    private static String join(Object[] objects) {
        // Only a null array gives null; an empty array gives an empty string.
        if (objects == null) return null;
        String[] contents = new String[objects.length];
        for (int i = 0, len = objects.length; i < len; i++) {
            String text;
            Object o = objects[i];
            // Null arguments become the text nullptr and throwables their full stack trace, and
            // the pieces are joined with a semicolon and a space.
            if (o == null) text = "nullptr";
            else if (o instanceof Throwable) {
                Throwable throwable = (Throwable) o;
                text = "已捕获异常：" + Log.getStackTraceString(throwable);
            } else text = o.toString();
            contents[i] = text;
        }
        return TextUtils.join("; ", contents);
    }

    /**
     * Single-method target for the lambdas passed to branchPrint.
     */
    interface Print {
        void call(String s);
    }
}
