// Stand-in for React Native's UI manager (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

/**
 * The context views are made with: its base context is the activity, and it shares the JS side
 * of the application context.
 */
public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base, reactApplicationContext.getJSCalls());
    }
}
