/*
 * Stand-in for the platform's distributed cache, written from this project's calls: an in-process map of maps
 * of JSON texts, kept while the service runs.
 */
package com.yqbsoft.laser.service.suppercore.cache.dis;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SupDisUtil {
    private static final Map<String, Map<String, String>> CACHE = new ConcurrentHashMap<>();

    /** the list stored under map and key, or an empty list when nothing is stored */
    public static List<?> getMapListJson(String map, String key, Class<?> clazz) {
        String json = CACHE.getOrDefault(map, new ConcurrentHashMap<>()).get(key);
        List<?> list = JsonUtil.buildNormalBinder().getJsonToList(json, clazz);
        return null == list ? new ArrayList<>() : list;
    }

    public static void setMapJson(String map, String key, String json) {
        CACHE.computeIfAbsent(map, name -> new ConcurrentHashMap<>()).put(key, json);
    }
}
