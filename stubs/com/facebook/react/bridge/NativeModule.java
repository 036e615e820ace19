// Stand-in for React Native's bridge (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
