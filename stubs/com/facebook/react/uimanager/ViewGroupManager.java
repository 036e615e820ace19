// Stand-in for React Native's UI manager (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T> {
}
