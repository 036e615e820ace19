// Stand-in for AMap navigation (its native engine, GPS and route servers can't run here).
package com.amap.api.navi.enums;

public class PathPlanningStrategy {
    public static final int DRIVING_DEFAULT = 0;
}
