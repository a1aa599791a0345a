/*
 * Parses a JSON string into one object or a list of the given class with fastjson, swallowing any
 * exception.
 */
package com.dratavex.tuda.util;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ParseUtils {

    public static <T> T parseJsonObject(String jsonStr, Class<T> vo) {
        // Stays null when parsing throws.
        T obj = null;
        try {
            obj = JSONObject.parseObject(jsonStr, vo);
        } catch (Exception e) {
        }
        return obj;
    }

    public static <T> List<T> parseJsonArray(String jsonStr, Class<T> vo) {
        // Returned only if parseArray throws, so a failed parse gives an empty list.
        List<T> list = new ArrayList<>();
        try {
            list = JSONObject.parseArray(jsonStr, vo);
        } catch (Exception e) {
        }
        return list;
    }
}
