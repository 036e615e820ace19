// Stand-in for React Native's bridge (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * getJSModule gives the JS side: with no JS engine here, it records each call (module.method,
 * then the arguments) and logs it on one line under the tag "ReactJS".
 */
public class ReactContext extends ContextWrapper {
    private final List<List<Object>> jsCalls;

    public ReactContext(Context base) {
        this(base, Collections.synchronizedList(new ArrayList<>()));
    }

    protected ReactContext(Context base, List<List<Object>> jsCalls) {
        super(base);
        this.jsCalls = jsCalls;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        Object module = Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    String call = moduleInterface.getSimpleName() + "." + method.getName();
                    List<Object> record = new ArrayList<>();
                    record.add(call);
                    record.addAll(Arrays.asList(args));
                    jsCalls.add(record);
                    List<Object> shown = new ArrayList<>();
                    for (Object arg : args) {
                        shown.add(Arguments.toJava(arg));
                    }
                    Log.i("ReactJS", call + " " + JSON.toJSONString(shown));
                    return null;
                });
        return moduleInterface.cast(module);
    }

    /**
     * Every call the JS side received, oldest first: module.method, then its arguments.
     */
    public List<List<Object>> getJSCalls() {
        return jsCalls;
    }
}
