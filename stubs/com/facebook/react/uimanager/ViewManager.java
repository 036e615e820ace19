// Stand-in for React Native's UI manager (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.uimanager;

import android.view.View;

/**
 * Makes the native view of one JS component; its @ReactProp setters take the component's props.
 */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    public abstract T createViewInstance(ThemedReactContext reactContext);
}
