// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.search.route;

/**
 * Route search; the app only keeps a field of this type.
 */
public class RoutePlanSearch {
}
