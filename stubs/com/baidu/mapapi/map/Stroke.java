// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

/**
 * An outline; the stand-in draws nothing, so it keeps nothing of it.
 */
public class Stroke {
    public Stroke(int strokeWidth, int color) {
    }
}
