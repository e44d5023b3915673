/*
 * Stand-in for the platform library's string helper, written from this project's calls: any value (Strings and
 * Integers are passed) is blank when it is null or its text is only whitespace.
 */
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {

    public static boolean isBlank(Object value) {
        return null == value || value.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(Object value) {
        return !isBlank(value);
    }
}
