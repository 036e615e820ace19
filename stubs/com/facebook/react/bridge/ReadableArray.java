// Stand-in for React Native's bridge (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * A JS array handed to native code. Its toString() is the array's plain JSON.
 */
public interface ReadableArray {
    int size();

    ArrayList<Object> toArrayList();
}
