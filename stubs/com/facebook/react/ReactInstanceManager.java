// Stand-in for React Native's host (its JS engine and native bridge can't run on the JVM).
package com.facebook.react;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of the bridge: takes the packages' modules and view managers, makes views,
 * applies JS props through the managers' @ReactProp setters and calls modules' @ReactMethods,
 * converting JS values (parsed JSON) to the Java types, as React Native does.
 */
public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private final ThemedReactContext themedContext;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private final Map<View, ViewManager> managerOfView = new HashMap<>();
    private int nextTag = 1;

    public ReactInstanceManager(Activity activity, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(activity.getApplicationContext());
        themedContext = new ThemedReactContext(reactContext, activity);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                // A module reusing a name replaces the earlier one here; React Native rejects it
                // unless overriding is allowed.
                modules.put(module.getName(), module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(reactContext)) {
                viewManagers.put(manager.getName(), manager);
            }
        }
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    public NativeModule getModule(String name) {
        return modules.get(name);
    }

    public ViewManager getViewManager(String name) {
        return viewManagers.get(name);
    }

    /**
     * Makes a view of the named component; its id is its React tag.
     */
    public View createView(String name) {
        ViewManager manager = viewManagers.get(name);
        View view = manager.createViewInstance(themedContext);
        nextTag += 2;
        view.setId(nextTag);
        managerOfView.put(view, manager);
        return view;
    }

    /**
     * Applies each prop through the setter whose @ReactProp has its name; null clears.
     */
    public void setProps(View view, Map<String, Object> props) {
        ViewManager manager = managerOfView.get(view);
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            Method setter = null;
            for (Method method : manager.getClass().getMethods()) {
                ReactProp reactProp = method.getAnnotation(ReactProp.class);
                if (reactProp != null && reactProp.name().equals(prop.getKey())) {
                    setter = method;
                }
            }
            if (setter == null) {
                Log.w("React", manager.getName() + " has no prop " + prop.getKey());
                continue;
            }
            // Only @ReactProp setters taking (view, value) are found; React Native also applies
            // @ReactPropGroup setters, which here get the warning above.
            invoke(setter, manager, view, fromJS(prop.getValue(), setter.getParameterTypes()[1]));
        }
    }

    /**
     * Calls the module's @ReactMethod of that name with the given arguments. As in React Native,
     * a module whose @ReactMethods share a name can't be registered, and the argument count must
     * match.
     */
    public void callModule(String moduleName, String methodName, List<Object> args) {
        NativeModule module = modules.get(moduleName);
        Map<String, Method> methods = new HashMap<>();
        for (Method method : module.getClass().getMethods()) {
            if (method.isAnnotationPresent(ReactMethod.class) && methods.put(method.getName(), method) != null) {
                throw new IllegalArgumentException("Java Module " + moduleName + " method name already registered: " + method.getName());
            }
        }
        Method method = methods.get(methodName);
        if (method == null) {
            throw new IllegalArgumentException(moduleName + " has no method " + methodName);
        }
        if (method.getParameterCount() != args.size()) {
            throw new IllegalArgumentException(moduleName + "." + methodName + " got " + args.size() + " arguments, expected " + method.getParameterCount());
        }
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = fromJS(args.get(i), method.getParameterTypes()[i]);
        }
        // Runs at once on the calling thread; React Native queues @ReactMethod calls onto its
        // native modules thread.
        invoke(method, module, values);
    }

    @SuppressWarnings("unchecked")
    private static Object fromJS(Object value, Class<?> type) {
        if (value == null && !type.isPrimitive()) {
            return null;
        }
        if (type == ReadableMap.class) {
            return Arguments.makeNativeMap((Map<String, Object>) value);
        }
        if (type == ReadableArray.class) {
            return Arguments.makeNativeArray((List<?>) value);
        }
        // Any non-null value becomes text here; React Native expects a JS string.
        if (type == String.class) {
            return value.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value != null && (Boolean) value;
        }
        // A null prop of a primitive type gives 0 here, or false above, not the @ReactProp default
        // React Native passes when a prop is cleared.
        Number number = value == null ? 0 : (Number) value;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        return number.doubleValue();
    }

    private static void invoke(Method method, Object target, Object... args) {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
