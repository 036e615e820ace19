/*
 * Scenario tests for the map view: each test plays prop or gesture steps against the started
 * example app, then checks the printed map calls and JS events. Together they cover map settings,
 * the user-location marker, device markers with status icons and course rotation, alarm popups and
 * tracking. They also cover route replay with stay points, polygons, circle and polygon fences,
 * and the events the map sends back to JS. TWO_CARS and REPLAY are fixtures shared between tests,
 * and point() builds each replay point at a whole-second offset from one base time.
 */
package com.valrevel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

/**
 * RCTBaiduMapView's props and events, through the host as the app joins them.
 */
public class MapViewTest extends AppCase {
    /**
     * Two cars: imei 1 with status 1 and course 90, and imei 2 with status 0.
     */
    private static final String TWO_CARS = "{props:{markers:[{imei:'1',lat:'30.2741',lng:'120.1551',status:1,course:90},"
            + "{imei:'2',lat:'30.2592',lng:'120.2193',status:0}]}}";
    /**
     * Base GPS time in milliseconds, from which every replay point is offset by whole seconds.
     */
    private static final long T = 1765944000000L;
    /**
     * Stops of 180 s (from point 1 to 3) and 179 s (from point 4 to 5).
     */
    private static final String REPLAY = "{props:{replayData:[" + point(0, "30.2741", "120.1551", 1, 0)
            + "," + point(1, "30.2743", "120.1556", 0, 60) + "," + point(2, "30.2743", "120.1556", 0, 200)
            + "," + point(3, "30.2747", "120.1566", 1, 240) + "," + point(4, "30.2755", "120.1580", 0, 300)
            + "," + point(5, "30.2755", "120.1580", 1, 479) + "," + point(6, "30.2760", "120.1600", 1, 600) + "]}}";

    /**
     * Puts one replay point at T plus the given seconds, so second 60 becomes T + 60000. A stop's
     * length is then the gap between two gpsTime values: points 1 to 3 give 240 - 60 = 180 s, and
     * points 4 to 5 give 479 - 300 = 179 s.
     */
    private static String point(int index, String lat, String lng, int status, int second) {
        // Multiplying by 1000L keeps the offset arithmetic in long.
        return "{index:" + index + ",lat:'" + lat + "',lng:'" + lng + "',status:" + status + ",gpsTime:" + (T + second * 1000L) + "}";
    }

    private static String lastStatus(List<String> lines) {
        // Returns the last status line, which is where the map ended up after the step; with no
        // status line at all, get throws IndexOutOfBoundsException.
        List<String> status = having(lines, "BaiduMap: status");
        return status.get(status.size() - 1);
    }

    @Test
    public void settingsReachTheMap() throws Exception {
        // Each setting prop prints one setting line that names the map option it reached.
        assertHas(play("{props:{trafficEnabled:true,baiduHeatMapEnabled:true,mapType:2,zoomControlsEnabled:true}}"),
                "setting traffic=true", "setting heatMap=true", "setting mapType=2", "setting zoomControls=false");
        assertHas(play("{props:{zoom:12}}"), "zoom=12.0");
        // A new centre keeps the zoom that the step before it set.
        assertHas(play("{props:{center:{latitude:31.2304,longitude:121.4737}}}"), "status centre=(31.230400, 121.473700) zoom=12.0");
        // chinaCenter true zooms out to 6 around the current centre and does not move that centre.
        assertHas(play("{props:{chinaCenter:true}}"), "centre=(31.230400, 121.473700) zoom=6.0");
        // chinaCenter false prints no status line at all, so the map stays where it is.
        assertCount(0, play("{props:{chinaCenter:false}}"), "status");
    }

    @Test
    public void userLocationMarkerMovesAndShowsItsTitle() throws Exception {
        // The first location adds its marker, opens its title popup 32 px above the point and
        // centres the map there at zoom 18.
        assertHas(play("{props:{userLocation:{latitude:30.2741,longitude:120.1551,title:'我的位置'}}}"),
                "add marker (30.274100, 120.155100) icon=ic_user_position title=我的位置",
                "info window at (30.274100, 120.155100) y=-32 view[我的位置]", "status centre=(30.274100, 120.155100) zoom=18.0");
        List<String> second = play("{props:{userLocation:{latitude:30.2750,longitude:120.1560,title:'我在这里'}}}");
        // A second location moves the same marker and changes its title instead of adding another
        // marker.
        assertCount(0, second, "add marker");
        assertHas(second, "update marker (30.275000, 120.156000) icon=ic_user_position title=我在这里");
        // A tap away from the marker hides the popup, and a tap on the marker shows it again with
        // the new title.
        assertHas(play("{tap:{latitude:30.2700,longitude:120.1500}}"), "hide info window");
        assertHas(play("{tap:{latitude:30.2750,longitude:120.1560}}"), "info window at (30.275000, 120.156000) y=-32 view[我在这里]");
    }

    @Test
    public void markersTakeTheIconOfTheirStatusTurnedByCourseAndFitTheMap() throws Exception {
        // Statuses 1, 0, 10 and 2 show as green, blue, grey and yellow, and only the car with a
        // course gets a rotate, here -90 for course 90. The map centre is the middle of the
        // bounding box: latitudes 30.2592 to 30.2741 give 30.26665, and longitudes 120.1551 to
        // 120.2193 give 120.1872.
        assertHas(play("{props:{markers:[{imei:'1',lat:'30.2741',lng:'120.1551',status:1,course:90},"
                        + "{imei:'2',lat:'30.2592',lng:'120.2193',status:0},{imei:'3',lat:'30.2650',lng:'120.1800',status:10},"
                        + "{imei:'4',lat:'30.2700',lng:'120.2000',status:2}]}}"),
                "(30.274100, 120.155100) icon=ic_car_green rotate=-90.0 info=", "(30.259200, 120.219300) icon=ic_car_blue info=",
                "(30.265000, 120.180000) icon=ic_car_grey info=", "(30.270000, 120.200000) icon=ic_car_yellow info=",
                "status centre=(30.266650, 120.187200) zoom=12.0");
    }

    @Test
    public void oneMarkerZoomsTo20AndAnEmptyListClears() throws Exception {
        // With one marker the map centres on it at zoom 20.
        assertHas(play("{props:{markers:[{imei:'1',lat:'30.25',lng:'120.17',status:1}]}}"), "status centre=(30.250000, 120.170000) zoom=20.0");
        // An empty list removes the markers that were already shown.
        assertHas(play("{props:{markers:[]}}"), "remove marker (30.250000, 120.170000)");
    }

    @Test
    public void tapOnACarSendsItsImeiAndShowsTheSelectedIcon() throws Exception {
        play(TWO_CARS);
        // Tapping a car sends onHomeDeviceClick with its imei to JS and shows the selected-icon
        // popup with no offset.
        assertHas(play("{tap:{latitude:30.2741,longitude:120.1551}}"), "{\"params\":{\"imei\":\"1\"},\"type\":\"onHomeDeviceClick\"}",
                "info window at (30.274100, 120.155100) y=0 ic_icon_selected");
    }

    @Test
    public void markerUpdatesItsCarInPlaceOrAddsAnUnknownOne() throws Exception {
        play(TWO_CARS);
        // Imei 2 is already known, so its marker is updated in place and centred at zoom 12, and
        // its popup opens because isChoose is true.
        List<String> update = play("{props:{marker:{imei:'2',isChoose:true,deviceStatusBean:{lat:'30.2611',lng:'120.2230',status:10,course:180}}}}");
        assertCount(0, update, "add marker");
        assertHas(update, "update marker (30.261100, 120.223000) icon=ic_car_grey rotate=-180.0",
                "status centre=(30.261100, 120.223000) zoom=12.0", "info window at (30.261100, 120.223000) y=0 ic_icon_selected");
        // Imei 3 is unknown and is added as a new marker, and status 2 makes it yellow.
        assertHas(play("{props:{marker:{imei:'3',deviceStatusBean:{lat:'30.28',lng:'120.165',status:2,course:45}}}}"),
                "add marker (30.280000, 120.165000) icon=ic_car_yellow");
    }

    @Test
    public void alarmDetailShowsItsPopup() throws Exception {
        // The alarm popup shows the device name, the alarm type, the speed with the location type
        // and then the address, and location type 1 reads as GPS positioning.
        assertHas(play("{props:{alarmDetail:{deviceName:'浙A·12345',alarmTypeBean:{name:'超速报警'},speed:96,locationType:1,"
                        + "alarmTime:" + T + ",address:'文三路',lat:'30.2784',lng:'120.1282'}}}"),
                "add marker (30.278400, 120.128200) icon=ic_alarm_position", "view[浙A·12345, 超速报警,  , 速度：96km/h GPS定位,  , ",
                "文三路]", "status centre=(30.278400, 120.128200) zoom=15.0");
        // Without a device name the placeholder is used, and with no location type the text after
        // the speed is empty.
        assertHas(play("{props:{alarmDetail:{alarmTypeBean:{name:'断电报警'},speed:0,alarmTime:" + T + ",address:'上城区',lat:'30.242',lng:'120.17'}}}"),
                "view[设备名未设置, 断电报警,  , 速度：0km/h ,  , ");
        // Tapping the alarm marker opens no info window.
        assertCount(0, play("{tap:{latitude:30.2421,longitude:120.17}}"), "info window");
    }

    @Test
    public void trackingDataClearsTheMapAndShowsTheTrackedCar() throws Exception {
        play(TWO_CARS);
        // The tracking data clears the two cars already shown before it adds the tracked car;
        // status 0 makes it blue, and location type 2 reads as WIFI.
        List<String> lines = play("{props:{trackingData:{imei:'868120000000001',isWireless:0,gpsAddress:'杭州东站',deviceStatusBean:{lat:'30.2906',lng:'120.2126',"
                + "status:0,course:270,locationType:2,gpsTime:" + T + ",heartTime:" + (T + 60000) + ",accStatus:true}}}}");
        String popup = "info window at (30.290600, 120.212600) y=0 view[868120000000001, 信号时间：";
        assertHas(lines, "clear 2 overlays", "add marker (30.290600, 120.212600) icon=ic_car_blue", popup, "杭州东站定位类型：WIFI定位, ACC:开启]");
        // Tapping the tracked car brings back the same popup.
        assertHas(play("{tap:{latitude:30.2906,longitude:120.2126}}"), popup);
        // Without heartTime the signal time shows ---, and without gpsAddress the address reads as
        // still being resolved.
        assertHas(play("{props:{trackingData:{imei:'868120000000001',deviceStatusBean:{lat:'30.2906',lng:'120.2126',status:10,course:0}}}}"),
                "view[868120000000001, 信号时间：---, 定位时间：", "地址解析中]");
    }

    @Test
    public void trackingDevicesMarkThoseWithCoordinatesAndFitThem() throws Exception {
        // Device 2 has no coordinates and is skipped, so only two markers are added.
        List<String> lines = play("{props:{trackingDevices:[{imei:'1',lat:'30.2906',lng:'120.2126',status:1},{imei:'2',status:10},"
                + "{imei:'3',lat:'30.2101',lng:'120.1502',status:0}]}}");
        // The map had no overlays yet, hence clear 0. The centre is the middle of the two placed
        // devices: (30.2906 + 30.2101) / 2 = 30.25035 and (120.2126 + 120.1502) / 2 = 120.1814.
        assertHas(lines, "clear 0 overlays", "status centre=(30.250350, 120.181400) zoom=12.0");
        assertCount(2, lines, "add marker");
        // Tracking devices take the launcher icon whatever their status is.
        assertCount(2, lines, "icon=ic_launcher info=");
    }

    @Test
    public void replayDrawsItsRouteAndAStayMarkerForStopsOf180SecondsOrMore() throws Exception {
        List<String> lines = play(REPLAY);
        // The first point gets both the start marker and the moving replay marker, the last point
        // gets the end marker, and one polyline joins all 7 points.
        assertHas(lines, "add marker (30.274100, 120.155100) icon=ic_replay_start_point", "add marker (30.274100, 120.155100) icon=ic_replay_marker",
                "add marker (30.276000, 120.160000) icon=ic_replay_end_point", "add polyline 7 points", "status centre=(30.274100, 120.155100) zoom=18.0");
        // Only the 180 s stop from point 1 makes a stay marker, while the 179 s stop from point 4
        // falls just short.
        assertCount(1, having(lines, "add marker"), "icon=ic_replay_stay");
        assertHas(lines, "add marker (30.274300, 120.155600) icon=ic_replay_stay");
        // A single point draws no polyline.
        assertCount(0, play("{props:{replayData:[" + point(0, "30.2741", "120.1551", 0, 0) + "]}}"), "polyline");
    }

    @Test
    public void tapOnAStayAsksForItsAddressThenShowsIt() throws Exception {
        play(REPLAY);
        // Tapping near the stay sends its index, its 180 s length and its first and last GPS times
        // to JS, with the times printed as doubles in exponent form.
        assertHas(play("{tap:{latitude:30.27435,longitude:120.1556}}"),
                "\"params\":{\"index\":1,\"stayTime\":180,\"stayFirstTime\":1.76594406E12,\"stayEndTime\":1.76594424E12,\"lat\":\"30.2743\",\"lng\":\"120.1556\"},\"type\":\"onStayPointClick\"");
        // Sending the address back replaces the stay marker with one whose popup shows the stop
        // number, the 3 min 0 s length and the address.
        assertHas(play("{props:{stayPointData:{index:1,stayTime:180,stayFirstTime:" + (T + 60000) + ",stayEndTime:" + (T + 240000)
                        + ",lat:'30.2743',lng:'120.1556',address:'环城北路'}}}"),
                "remove marker (30.274300, 120.155600) icon=ic_replay_stay", "add marker (30.274300, 120.155600) icon=ic_replay_stay",
                "view[第1次停留，3分0秒, ", "环城北路3分0秒]");
    }

    @Test
    public void replayPointRecentresOnlyWhenItLeavesTheView() throws Exception {
        play(REPLAY);
        // A point that is still inside the view moves the replay marker without re-centring the
        // map.
        List<String> inside = play("{props:{replayDataPoint:{lat:'30.2743',lng:'120.1556'}}}");
        assertHas(inside, "update marker (30.274300, 120.155600) icon=ic_replay_marker");
        assertCount(0, inside, "status");
        // The last route point lies outside the view, so the map re-centres on it.
        assertHas(play("{props:{replayDataPoint:{lat:'30.2760',lng:'120.1600'}}}"), "status centre=(30.276000, 120.160000)");
        // The top 85 pixels count as out of view too.
        play("{props:{center:{latitude:30.2741,longitude:120.1551}}}");
        // This point lies only 0.0008 degrees north of the new centre but falls in the top band,
        // so the map still re-centres on it.
        assertHas(play("{props:{replayDataPoint:{lat:'30.2749',lng:'120.1551'}}}"), "status centre=(30.274900, 120.155100)");
    }

    @Test
    public void polygonPointsGetAFilledPolygonFromThreeOn() throws Exception {
        // Two points get one marker each but no polygon, since a polygon needs at least three.
        List<String> two = play("{props:{polyonList:[{lat:30.2741,lng:120.1551},{lat:30.279,lng:120.162}]}}");
        assertCount(2, two, "add marker");
        assertCount(0, two, "polygon");
        List<String> four = play("{props:{polyonList:[{lat:30.2741,lng:120.1551},{lat:30.279,lng:120.162},{lat:30.27,lng:120.168},{lat:30.266,lng:120.159}]}}");
        // A new list removes the old markers, adds one marker per point and then draws a 4-point
        // polygon.
        assertCount(2, four, "remove marker");
        assertCount(4, four, "add marker");
        assertHas(four, "add polygon 4 points");
        // A null list removes the polygon together with its 4 markers.
        List<String> cleared = play("{props:{polyonList:null}}");
        assertHas(cleared, "remove polygon 4 points");
        assertCount(4, cleared, "remove marker");
    }

    @Test
    public void circleFenceZoomFollowsItsRadius() throws Exception {
        // Each pair is a radius in metres and the zoom expected for it.
        int[][] radiusZoom = {{100, 19}, {150, 18}, {400, 17}, {600, 16}, {900, 15}, {1200, 14}, {2000, 13}, {3000, 21}};
        for (int[] step : radiusZoom) {
            List<String> lines = play("{props:{fenceBean:{lat:30.2741,lng:120.1551,radius:" + step[0] + "}}}");
            // Only the final status line decides the zoom, and the two leading spaces belong to
            // the printed line.
            assertEquals("  BaiduMap: status centre=(30.274100, 120.155100) zoom=" + step[1] + ".0", lastStatus(lines));
            // Each circle fence also shows a centre marker with the stay icon.
            assertHas(lines, "add marker (30.274100, 120.155100) icon=ic_replay_stay", "add circle (30.274100, 120.155100) radius=" + step[0] + "m");
        }
    }

    @Test
    public void fencesReplaceAndClear() throws Exception {
        play("{props:{fenceBean:{lat:30.2741,lng:120.1551,radius:600}}}");
        List<String> polygon = play("{props:{fenceBean:{polygon:[{lat:30.2741,lng:120.1551},{lat:30.279,lng:120.162},{lat:30.27,lng:120.168}]}}}");
        // The polygon replaces both the circle and its marker, and the map centres on the middle
        // of the polygon's bounding box at zoom 15: (30.27 + 30.279) / 2 = 30.2745 and (120.1551 +
        // 120.168) / 2 = 120.16155.
        assertHas(polygon, "remove marker (30.274100, 120.155100)", "remove circle", "status centre=(30.274500, 120.161550) zoom=15.0", "add polygon 3 points");
        // A null fence removes the polygon.
        assertHas(play("{props:{fenceBean:null}}"), "remove polygon 3 points");
        List<String> edit = play("{props:{editFence:{lat:30.25,lng:120.17,radius:150}}}");
        // A 150 m edit fence draws just like a circle fence, and ends at zoom 18 as a 150 m circle
        // fence does.
        assertHas(edit, "add marker (30.250000, 120.170000) icon=ic_replay_stay", "add circle (30.250000, 120.170000) radius=150m");
        assertEquals("  BaiduMap: status centre=(30.250000, 120.170000) zoom=18.0", lastStatus(edit));
        // Clearing the edit fence removes both its circle and its marker.
        assertHas(play("{props:{editFence:null}}"), "remove circle", "remove marker (30.250000, 120.170000)");
        // A located point is shown with the blue car icon.
        assertHas(play("{props:{localTion:{lat:30.26,lng:120.165}}}"), "add marker (30.260000, 120.165000) icon=ic_car_blue");
    }

    @Test
    public void mapEventsReachJs() throws Exception {
        // The load event fired during start(), so it is already in the printed lines, carrying the
        // starting zoom of 12.
        assertHas(app.printed, "{\"params\":{\"zoomLevel\":12.0},\"type\":\"onMapDidLoaded\"}");
        // A zoom change reports the new zoom together with the current centre.
        assertHas(play("{props:{zoom:14}}"), "{\"params\":{\"zoomLevel\":14.0,\"lat\":39.915,\"lng\":116.404},\"type\":\"onMapRegionDidChange\"}");
        play("{props:{userLocation:{latitude:30.2741,longitude:120.1551,title:'我的位置'}}}");
        // A plain map tap hides the open popup and sends onMapClick with isMapClick true and the
        // tapped position.
        assertHas(play("{tap:{latitude:30.2700,longitude:120.1500}}"), "hide info window", "{\"isMapClick\":true,\"lat\":30.2", "\"type\":\"onMapClick\"");
        play("{props:{center:{latitude:30.246026,longitude:120.150418}}}");
        // A tap on a known point of interest sends its name, uid and position under onMapPoiClick
        // instead.
        assertHas(play("{tap:{latitude:30.246026,longitude:120.150418}}"),
                "{\"params\":{\"name\":\"西湖\",\"uid\":\"poi-xihu\",\"latitude\":30.246026,\"longitude\":120.150418},\"type\":\"onMapPoiClick\"}");
        assertHas(play("{doubleTap:{latitude:30.2480,longitude:120.1490}}"), "{\"latitude\":30.24", "\"type\":\"onMapDoubleClick\"");
        // A long press is printed as a topChange array that carries only the event type, unlike
        // the other events.
        assertHas(play("{longPress:{latitude:30.2450,longitude:120.1520}}"), "[3,\"topChange\",{\"type\":\"onMapLongClick\"}]");
    }
}
