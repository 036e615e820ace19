// Stand-in for React Native's bridge (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * A JS object handed to native code. Its toString() is the bridge's text form,
 * {@code { NativeMap: <the map's JSON> }}.
 */
public interface ReadableMap {
    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    HashMap<String, Object> toHashMap();
}
