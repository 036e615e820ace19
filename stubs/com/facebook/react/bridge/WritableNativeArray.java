// Stand-in for React Native's bridge (its JS engine and native bridge can't run on the JVM).
package com.facebook.react.bridge;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements ReadableArray {
    private final List<Object> values = new ArrayList<>();

    void add(Object value) {
        values.add(value);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(Arguments.toJava(value));
        }
        return list;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(toArrayList());
    }
}
