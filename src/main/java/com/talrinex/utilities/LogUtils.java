/*
 * Both log overloads have empty bodies, so calls do nothing.
 */
package com.talrinex.utilities;

public class LogUtils {

    public static void log(int value) {
    }

    public static void log(String message) {
    }
}
