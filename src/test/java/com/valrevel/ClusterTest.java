/*
 * Tests marker clustering in the example app. Sixty devices set at zoom 10 collapse into one
 * cluster marker per city, and they split into single car icons when zoomed to 18. Tapping,
 * choosing a car and shrinking the list are then checked on top of that clustered state. The last
 * test drives a ClusterManager directly and reads the add-marker lines that each cluster() run
 * prints to see how three items group at three zoom levels.
 */
package com.valrevel;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.map.baidu.domain.ClusterItemBean;
import com.map.baidu.domain.MyItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * More than 50 devices: the markers go through point clustering.
 */
public class ClusterTest extends AppCase {

    /**
     * 60 devices 100 m apart, 30 in Hangzhou and 30 in Shanghai, with statuses 1, 0, 10, 2 in turn.
     */
    private List<String> sixtyAtZoom10() throws Exception {
        // The zoom is set first so that the markers step lands in the clustered view.
        play("{props:{zoom:10}}");
        StringBuilder markers = new StringBuilder("{props:{markers:[");
        for (int i = 0; i < 60; i++) {
            // For each i the row is (i % 30) / 6 with integer division and the column is i % 6,
            // which gives a 5 by 6 grid per city with points 0.001 degrees apart. For example, i =
            // 14 gives row 2 and column 2, so (30.272, 120.152), and status index 14 % 4 = 2 gives
            // status 10.
            markers.append(i == 0 ? "" : ",").append(String.format(Locale.US, "{imei:'%d',lat:'%.4f',lng:'%.4f',status:%d}", 1000 + i,
                    (i < 30 ? 30.27 : 31.23) + i % 30 / 6 * 0.001, (i < 30 ? 120.15 : 121.47) + i % 6 * 0.001, new int[]{1, 0, 10, 2}[i % 4]));
        }
        return play(markers.append("]}}").toString());
    }

    @Test
    public void sixtyDevicesFormTwoClustersThatSplitIntoCarsWhenZoomedIn() throws Exception {
        List<String> lines = sixtyAtZoom10();
        assertCount(2, lines, "add marker");
        // Each cluster sits at its grid's mean position: rows 0 to 4 average 2 and columns 0 to 5
        // average 2.5, giving 30.27 + 0.002 and 120.15 + 0.0025, and view[30] is the cluster icon
        // for thirty items.
        assertHas(lines, "add marker (30.272000, 120.152500) icon=view[30]", "add marker (31.232000, 121.472500) icon=view[30]");
        List<String> cars = having(play("{props:{center:{latitude:30.272,longitude:120.1525},zoom:18}}"), "icon=ic_car_");
        // Once zoomed in, every one of the 60 cars is added as its own car marker.
        assertEquals(60, cars.size());
        // Status 2 falls on each device where i % 4 == 3, so 15 of the 60 show the yellow icon.
        assertCount(15, cars, "icon=ic_car_yellow");
        // Hangzhou's first three devices have statuses 1, 0 and 10, which show as green, blue and
        // grey.
        assertHas(cars, "add marker (30.270000, 120.150000) icon=ic_car_green", "add marker (30.270000, 120.151000) icon=ic_car_blue",
                "add marker (30.270000, 120.152000) icon=ic_car_grey");
    }

    @Test
    public void tapOnAClusteredCarSendsItsImeiAndShowsTheSelectedIcon() throws Exception {
        sixtyAtZoom10();
        play("{props:{center:{latitude:30.272,longitude:120.1525},zoom:18}}");
        // Device 1014 is the one at row 2, column 2 of the Hangzhou grid, as traced above.
        assertHas(play("{tap:{latitude:30.272,longitude:120.152}}"), "{\"params\":{\"imei\":\"1014\"},\"type\":\"onHomeDeviceClick\"}",
                "info window at (30.272000, 120.152000) y=0 ic_icon_selected");
    }

    @Test
    public void tapOnAClusterZoomsInOnIt() throws Exception {
        sixtyAtZoom10();
        // Tapping a cluster at zoom 10 centres the map on that cluster at zoom 12.
        assertHas(play("{tap:{latitude:30.272,longitude:120.1525}}"), "status centre=(30.272000, 120.152500) zoom=12.0");
    }

    @Test
    public void chosenMarkerIsCentredAndSelectedAtZoom16() throws Exception {
        sixtyAtZoom10();
        // Course 90 prints as rotate -90, and a chosen car is centred at zoom 16 with the selected
        // popup shown.
        assertHas(play("{props:{marker:{imei:'1007',isChoose:true,deviceStatusBean:{lat:'30.271',lng:'120.151',status:1,course:90}}}}"),
                "marker (30.271000, 120.151000) icon=ic_car_green rotate=-90.0", "status centre=(30.271000, 120.151000) zoom=16.0",
                "info window at (30.271000, 120.151000) y=0 ic_icon_selected");
        // An update that is not chosen prints a single line, with no centring and no popup.
        assertEquals(1, play("{props:{marker:{imei:'1008',isChoose:false,deviceStatusBean:{lat:'30.271',lng:'120.152',status:1}}}}").size());
        // Moving the map takes the chosen car off; choosing it again shows it again.
        play("{props:{center:{latitude:30.272,longitude:120.1525}}}");
        // The re-added car now has status 0 and so takes the blue icon.
        assertHas(play("{props:{marker:{imei:'1007',isChoose:true,deviceStatusBean:{lat:'30.271',lng:'120.151',status:0,course:90}}}}"),
                "add marker (30.271000, 120.151000) icon=ic_car_blue");
    }

    @Test
    public void fewerDevicesAfterClusteringLeaveNoClusterBehind() throws Exception {
        sixtyAtZoom10();
        // Two devices replace the sixty, which is below the clustering count, so the two city
        // clusters are removed.
        List<String> removed = having(play("{props:{markers:[{imei:'1',lat:'30.25',lng:'120.17',status:1},{imei:'2',lat:'30.26',lng:'120.18',status:0}]}}"),
                "remove marker");
        assertEquals(2, removed.size());
        assertCount(2, removed, "icon=view[30]");
    }

    @Test
    public void nearItemsJoinFarItemsStayApartAndTheZoomChangesTheGrouping() {
        ClusterManager<MyItem> manager = new ClusterManager<>(app.top(), app.map.getMap());
        // The first two items are about 70 m apart, while the third is about 13 km away from them.
        manager.addItems(Arrays.asList(item(30.2700, 120.1500), item(30.2705, 120.1505), item(30.3500, 120.2500)));
        // At zoom 14 the near pair joins into view[2] and the far item stays a single green car.
        assertEquals(Arrays.asList("view[2]", "ic_car_green"), clusterAt(manager, 14));
        // At zoom 19 all three items stand apart, and at zoom 8 all three join into one cluster.
        assertEquals(Arrays.asList("ic_car_green", "ic_car_green", "ic_car_green"), clusterAt(manager, 19));
        assertEquals(Arrays.asList("view[3]"), clusterAt(manager, 8));
    }

    private static MyItem item(double lat, double lng) {
        ClusterItemBean bean = new ClusterItemBean();
        bean.setStatus(1);
        return new MyItem(new LatLng(lat, lng), bean);
    }

    /**
     * The icons of the markers that cluster() adds at that zoom.
     */
    private List<String> clusterAt(ClusterManager<MyItem> manager, float zoom) {
        // The map is moved to the requested zoom first, so that cluster() runs at that zoom.
        app.map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30.27, 120.15)).zoom(zoom).build()));
        // Records where the printed log ends, so that only the lines from this cluster() run are
        // read.
        int from = app.printed.size();
        manager.cluster();
        app.report();
        List<String> icons = new ArrayList<>();
        for (String line : having(app.printed.subList(from, app.printed.size()), "add marker")) {
            // Keeps the text after "icon=", for example view[2] or ic_car_green, as the icon name.
            icons.add(line.substring(line.indexOf("icon=") + 5));
        }
        return icons;
    }
}
