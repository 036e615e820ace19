// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

public class Text extends Overlay {
    Text(String detail) {
        super("text", detail);
    }
}
