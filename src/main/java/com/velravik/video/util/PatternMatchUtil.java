/*
 * Whole-string checks that return false on null: digits only, or an email shape whose domain needs
 * at least one dot.
 */
package com.velravik.video.util;

import java.util.regex.Pattern;

public class PatternMatchUtil {

    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    public static boolean isNumber(String text) {
        // An empty string fails, since the pattern needs at least one digit.
        return text != null && NUMBER.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
