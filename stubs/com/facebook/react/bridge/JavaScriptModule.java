// Stand-in for React Native's bridge (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.bridge;

/**
 * A JS-side interface that native code calls through ReactContext.getJSModule.
 */
public interface JavaScriptModule {
}
