package com.dratavex.tuda.util;

import java.util.regex.Pattern;

public class ExampleUtil {

    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    /**
     * A tag or alias is letters, digits, Chinese characters, _ and the symbols @!#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}
