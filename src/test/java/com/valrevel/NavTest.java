/*
 * Drives NavModule through scripted play() calls and checks the lines the app prints. Covered are
 * the screen it opens, the tracker polls that screen makes with the cookie, the routes AMapNavi
 * plans, and the cleanup on back. devices() gives the tracker one device with a position and one
 * without. waitFor keeps the main looper running until enough matching lines follow an index that
 * each test records before acting, so only that test's own output is searched.
 */
package com.valrevel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.map.baidu.NavActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * NavModule.setNavData opens the navigation screen, which polls the tracker stand-in.
 */
public class NavTest extends AppCase {
    private static final String IMEI = "868120000000001";
    /**
     * A device the tracker knows no position of.
     */
    private static final String OFFLINE = "868120000000002";

    @Override
    protected List<JSONObject> devices() {
        // Both devices accept the cookie SESSION=abc, but only the first has lat/lng, so a poll
        // for the second succeeds without giving a position to route to.
        return Arrays.asList(JSON.parseObject("{imei:'" + IMEI + "',cookie:'SESSION=abc',lat:30.2906,lng:120.2126}"),
                JSON.parseObject("{imei:'" + OFFLINE + "',cookie:'SESSION=abc'}"));
    }

    /**
     * Runs the main looper until count lines since from contain part (the screen's timer and
     * threads run meanwhile).
     */
    private List<String> waitFor(int from, String part, int count) {
        // Ten-second budget of 20 ms idles; the test fails with the lines it saw rather than
        // hanging when the screen never logs enough matches.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            app.idle(20);
            app.report();
            if (having(app.printed.subList(from, app.printed.size()), part).size() >= count) {
                return app.printed.subList(from, app.printed.size());
            }
        }
        fail("no " + count + " lines with " + part + " in\n" + String.join("\n", app.printed.subList(from, app.printed.size())));
        // Never reached, because fail throws; it only satisfies the compiler's need for a return.
        return null;
    }

    @Test
    public void drivesToTheDeviceAndReplansOnlyWhenItMoves() throws Exception {
        int from = app.printed.size();
        // A refresh time of 1 makes the screen poll almost continuously, so the second poll and
        // the replanning come quickly.
        assertHas(play("{call:'NavModule.setNavData',args:['" + IMEI + "','SESSION=abc',1]}"),
                "screen com.map.baidu.NavActivity {refreshTime=1, cookie=SESSION=abc, imei=" + IMEI + "}");
        List<String> lines = waitFor(from, "AMapNavi: start navi type 1 on route 1", 1);
        // The first poll carries the cookie given to setNavData, and route 1 leads to the position
        // the device was seeded with.
        assertHas(lines, "Cookie: SESSION=abc -> 200", "AMapNavi: route 1 to [(30.2906, 120.2126)] via [] strategy 1", "AMapNavi: start speak");
        // The next poll finds the same position: no new route.
        lines = waitFor(from, "Tracker: GET", 2);
        // Flushes whatever the second poll caused, so a wrongly planned route 2 would be among the
        // lines before the count below.
        app.idle(0);
        app.report();
        assertCount(0, lines, "route 2");
        // Only a changed position should trigger replanning; the next poll sees 30.295, 120.22.
        app.tracker.moveDevice(IMEI, 30.2950, 120.2200);
        lines = waitFor(from, "AMapNavi: start navi type 1 on route 2", 1);
        assertHas(lines, "AMapNavi: route 2 to [(30.295, 120.22)] via [] strategy 1");
        // Counted over the whole run, so speech starts once with the first navigation and is not
        // restarted by route 2.
        assertCount(1, lines, "start speak");
    }

    @Test
    public void defaultNavDataRefreshesEvery10000() throws Exception {
        // Without a refresh time argument the screen's extras carry 10000.
        assertHas(play("{call:'NavModule.setNavDataDefault',args:['" + IMEI + "','SESSION=abc']}"), "{refreshTime=10000, cookie=SESSION=abc, imei=" + IMEI + "}");
    }

    @Test
    public void refreshTimeZeroFetchesOnce() throws Exception {
        int from = app.printed.size();
        play("{call:'NavModule.setNavData',args:['" + IMEI + "','SESSION=abc',0]}");
        waitFor(from, "start navi", 1);
        // With refresh time 0, another 1.5 s of running timers must add no second poll.
        app.idle(1500);
        app.report();
        assertCount(1, app.printed.subList(from, app.printed.size()), "Tracker: GET");
    }

    @Test
    public void aWrongCookieAnUnknownImeiOrNoPositionPlansNoRoute() throws Exception {
        int from = app.printed.size();
        // Three screens are opened at once; each waitFor searches from the same index, so the
        // order of their answers does not matter.
        play("{call:'NavModule.setNavData',args:['" + IMEI + "','SESSION=wrong',0]}");
        play("{call:'NavModule.setNavData',args:['868120009999999','SESSION=abc',0]}");
        play("{call:'NavModule.setNavData',args:['" + OFFLINE + "','SESSION=abc',0]}");
        waitFor(from, "-> 404", 1);
        waitFor(from, "-> 200", 1);
        List<String> lines = waitFor(from, "-> 401", 1);
        app.idle(0);
        app.report();
        // No route is planned for any of them.
        assertCount(0, lines, "route");
        // The failed polls leave the navigation screen open rather than closing it.
        assertTrue(app.top() instanceof NavActivity);
        assertFalse(app.top().isFinishing());
    }

    @Test
    public void onClickSpeaksWithTheCloudVoice() throws Exception {
        play("{call:'NavModule.setNavData',args:['" + IMEI + "','SESSION=abc',0]}");
        // Taken after play so that only the click's output is checked.
        int from = app.printed.size();
        ((NavActivity) app.top()).onClick();
        app.report();
        assertHas(app.printed.subList(from, app.printed.size()), "Speech: speak \"终点改变，已为您重新规划路线\" engine=cloud voice=xiaoyan");
    }

    @Test
    public void backClosesTheScreenStopsSpeechAndPolling() throws Exception {
        int from = app.printed.size();
        play("{call:'NavModule.setNavData',args:['" + IMEI + "','SESSION=abc',1]}");
        waitFor(from, "start navi", 1);
        // Back must release speech and navigation as well as close the screen.
        assertHas(play("{key:'back'}"), "NavActivity closed", "Speech: stop speaking", "Speech: destroyed", "AMapNavi: destroyed");
        // Lines before this index may hold polls made before the screen closed.
        int closed = app.printed.size();
        app.idle(1500);
        app.report();
        // With a refresh time of 1, even one poll in these 1.5 s would show the timer outlived the
        // screen.
        assertCount(0, app.printed.subList(closed, app.printed.size()), "Tracker: GET");
    }
}
