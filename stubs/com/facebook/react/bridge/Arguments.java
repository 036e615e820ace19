// Stand-in for React Native's bridge (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

/**
 * Builds bridge values. makeNativeMap / makeNativeArray take the JS side's values as Java maps
 * and lists (parsed JSON), as the real bridge's do.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap nativeMap = new WritableNativeMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            nativeMap.put(entry.getKey(), fromJava(entry.getValue()));
        }
        return nativeMap;
    }

    public static WritableNativeArray makeNativeArray(List<?> list) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object value : list) {
            array.add(fromJava(value));
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    private static Object fromJava(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            return makeNativeArray((List<?>) value);
        }
        return value;
    }

    /**
     * A bridge value back as plain Java maps and lists, nested values included.
     */
    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }
}
