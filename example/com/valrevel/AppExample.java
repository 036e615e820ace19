/*
 * Drives the map package under Robolectric from a JSON script. run reads the script named by the
 * input system property and hands its devices to start, which fills the tracker, launches
 * MainActivity and builds the map view through the React host. Each step then goes through play,
 * which acts on the first key it recognises, lets the main looper run, and calls report. report
 * prints log lines from the listed tags, new toasts and a newly shown dialog, and then opens a
 * started screen or closes a finishing one, recursing until nothing changes. screens works as a
 * stack whose last entry is the screen that steps act on, and every output line passes through
 * print, so out and printed stay in step.
 */
package com.valrevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.ReactInstanceManager;
import com.map.baidu.BaiduMapPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import example.tracker.TrackerServer;

/**
 * The start. The JS side is not in this project, so this plays the React Native host's and JS's
 * part: it launches MainActivity, takes the native code from BaiduMapPackage, shows an
 * RCTBaiduMapView and plays the steps of the input file (-Dinput=...), printing after each what
 * came back: events to JS, what the stand-ins logged, screens started, toasts and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    /**
     * Only log entries with one of these tags are echoed by report; the others are still counted
     * in printedLogs, so they are skipped for good.
     */
    private static final List<String> TAGS = Arrays.asList("React", "ReactJS", "BaiduMap", "AMapNavi", "Speech", "Tracker", "Pano");
    /**
     * The screens open now, MainActivity first.
     */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Each line printed so far.
     */
    public final List<String> printed = new ArrayList<>();
    /**
     * Replacing this stream changes only where lines are echoed; printed still collects every
     * line.
     */
    public PrintStream out = System.out;
    /**
     * Set by start, so play and touch need start to have run first.
     */
    public ReactInstanceManager host;
    public MapView map;
    public TrackerServer tracker;
    /**
     * Number of ShadowLog entries report has already gone through, so each entry is looked at
     * once.
     */
    private int printedLogs;
    /**
     * Toasts already printed, compared against the shown-toast count on each report.
     */
    private int printedToasts;
    /**
     * Last dialog printed, so a dialog that stays open is not printed again on every report.
     */
    private AlertDialog printedDialog;

    @Test
    public void run() throws Exception {
        // Used when no -Dinput is given; the path is resolved against the working directory.
        String input = System.getProperty("input", "example/markers.json");
        // OrderedField keeps each object's keys in file order, so the step echoed by play lists
        // its keys as written.
        JSONObject script = JSON.parseObject(new String(Files.readAllBytes(Paths.get(input)), StandardCharsets.UTF_8), Feature.OrderedField);
        // devices is optional and an absent key means an empty tracker; steps has no such fallback
        // and must be present.
        start(script.containsKey("devices") ? script.getJSONArray("devices").toJavaList(JSONObject.class) : Collections.emptyList());
        for (JSONObject step : script.getJSONArray("steps").toJavaList(JSONObject.class)) {
            play(step);
        }
        tracker.stop();
    }

    /**
     * Starts the tracker stand-in with the given devices, then the app with a map view.
     */
    public void start(List<JSONObject> devices) throws IOException {
        // Devices are registered before MainActivity is set up, so they already exist when the
        // screen starts.
        tracker = new TrackerServer();
        for (JSONObject device : devices) {
            tracker.addDevice(device.getString("imei"), device.getString("cookie"), device.getDouble("lat"), device.getDouble("lng"));
        }
        // setup() takes the activity through create, start and resume; this controller stays at
        // the bottom of screens.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        // The tracker base address is a manifest setting; point it at the stand-in.
        shadowOf(main.get().getPackageManager()).getInternalMutablePackageInfo(main.get().getPackageName())
                .applicationInfo.metaData.putString("tracker_base_url", tracker.getBaseUrl());
        // Building the host hands it the package's modules and view managers, and creating the
        // view manager initialises the map SDK, so this must come before createView.
        host = new ReactInstanceManager(main.get(), Collections.singletonList(new BaiduMapPackage()));
        map = (MapView) host.createView("RCTBaiduMapView");
        main.get().setContentView(map);
        print("> start");
        // Gives the map and any startup work 100 ms to run before the first report.
        idle(100);
        report();
    }

    /**
     * Plays one step and returns the lines it printed.
     */
    public List<String> play(JSONObject step) throws Exception {
        // Marks where this step's output starts, so the returned list holds only this step's
        // lines, including its own echo.
        int from = printed.size();
        print("> " + JSON.toJSONString(step, SerializerFeature.WriteMapNullValue));
        // Taken before acting, so screenCall, click, key and web all target the screen that was on
        // top when the step began.
        Activity top = top();
        // Only the first matching key is acted on, so a step with both props and call does only
        // props; a step with none of these keys is still echoed, idled and reported.
        if (step.containsKey("props")) {
            host.setProps(map, step.getJSONObject("props"));
        } else if (step.containsKey("call")) {
            // The value is split at the dot into module and method, e.g. "A.b" gives "A" and "b".
            String[] name = step.getString("call").split("\\.");
            host.callModule(name[0], name[1], step.getJSONArray("args"));
        } else if (step.containsKey("sendEvent")) {
            // Native code telling JS something: the module's own sendEvent.
            String[] name = step.getString("sendEvent").split("\\.");
            Object module = host.getModule(name[0]);
            // Found by reflection with the signature (String, int); a missing value is sent as 0,
            // because getIntValue returns 0 for an absent key.
            module.getClass().getMethod("sendEvent", String.class, int.class).invoke(module, name[1], step.getIntValue("value"));
        } else if (step.containsKey("tap") || step.containsKey("doubleTap") || step.containsKey("longPress")) {
            touch(step);
        } else if (step.containsKey("move")) {
            JSONObject move = step.getJSONObject("move");
            tracker.moveDevice(move.getString("imei"), move.getDoubleValue("lat"), move.getDoubleValue("lng"));
        } else if (step.containsKey("screenCall")) {
            // Calls a public method with no parameters, by name, on the top screen.
            top.getClass().getMethod(step.getString("screenCall")).invoke(top);
        } else if (step.containsKey("click")) {
            // The value is an id resource name, resolved at run time in the app's package.
            top.findViewById(top.getResources().getIdentifier(step.getString("click"), "id", top.getPackageName())).performClick();
        } else if (step.containsKey("key")) {
            // Any key step sends Back, whatever its value, as a down followed by an up, like a
            // real press.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.containsKey("web")) {
            // Only valid while the top screen holds an R.id.webview view.
            web((WebView) top.findViewById(R.id.webview), step);
        }
        // idle(0) still runs its loop body once, sleeping 0 ms and idling the looper for 0 ms, so
        // only tasks already due are run.
        idle(0);
        report();
        // A positive wait, in milliseconds, lets timers and threads run before a second report.
        if (step.getIntValue("wait") > 0) {
            idle(step.getIntValue("wait"));
            report();
        }
        // A copy, so later prints cannot change the list handed back.
        return new ArrayList<>(printed.subList(from, printed.size()));
    }

    /**
     * The last controller in screens; report pushes new screens onto it and pops closed ones from
     * it.
     */
    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /**
     * A tap, double tap or long press, as touch events on the map at a lat/lng.
     */
    private void touch(JSONObject step) {
        // If a step holds several gesture keys, tap wins over doubleTap, and doubleTap over
        // longPress.
        String kind = step.containsKey("tap") ? "tap" : step.containsKey("doubleTap") ? "doubleTap" : "longPress";
        JSONObject at = step.getJSONObject(kind);
        // The projection turns the lat/lng into pixels of the map view at its current zoom and
        // centre, so the touch lands where the map shows that point.
        Point point = map.getMap().getProjection().toScreenLocation(new LatLng(at.getDoubleValue("latitude"), at.getDoubleValue("longitude")));
        // Two down/up pairs for doubleTap and one for the other kinds.
        for (int i = 0; i < (kind.equals("doubleTap") ? 2 : 1); i++) {
            long down = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
            // A long press is held for the system long-press timeout plus 200 ms, so it passes the
            // timeout; the other kinds lift after 50 ms.
            idle(kind.equals("longPress") ? ViewConfiguration.getLongPressTimeout() + 200 : 50);
            // The up reuses the down time, which makes both events one gesture.
            map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, point.x, point.y, 0));
            idle(50);
        }
        // Waiting out the double-tap timeout after the last up lets a single tap be confirmed as
        // single, and keeps the next step from counting as a second tap.
        idle(ViewConfiguration.getDoubleTapTimeout());
    }

    /**
     * Plays the web engine's part for the web page screen's WebView.
     */
    private void web(WebView webView, JSONObject step) {
        String url = step.getString("url");
        switch (step.getString("web")) {
            case "pageStarted":
                // The history entry is pushed before onPageStarted, so canGoBack in the report
                // follows the pages started.
                shadowOf(webView).pushEntryToHistory(url);
                shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
                break;
            case "progress":
                // value is the percentage handed to the screen's progress callback, 0 when absent.
                shadowOf(webView).getWebChromeClient().onProgressChanged(webView, step.getIntValue("value"));
                break;
            case "pageFinished":
                shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
                break;
            default:
                // Any other web value is played as a JavaScript alert; the result's callback
                // prints when the screen confirms or cancels it.
                JsResult result = new JsResult(done -> print("  alert answered " + done.getResult()));
                shadowOf(webView).getWebChromeClient().onJsAlert(webView, url, step.getString("message"), result);
        }
    }

    /**
     * Runs the main looper for a while (real time too, for the screens' timers and threads).
     */
    public void idle(int millis) {
        // The end is measured in wall-clock time, so real threads get the time as well as the
        // looper.
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                // Works in slices of at most 50 ms. With idle(120), each slice sleeps 50 ms and
                // advances the looper 50 ms; after three slices 150 ms have passed, which is at
                // least 120, so the looper clock moves 150 ms.
                Thread.sleep(Math.min(millis, 50));
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop goes on until the end time.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(millis, 50)));
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Each output line goes both to out and to printed, which play slices for its return value.
     */
    private void print(String line) {
        out.println(line);
        printed.add(line);
    }

    /**
     * Prints what came back since the last report, and opens the screens that were started.
     */
    public void report() {
        // ShadowLog keeps every entry since the test began, so printedLogs marks where the unseen
        // ones start.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem log : logs.subList(printedLogs, logs.size())) {
            if (TAGS.contains(log.tag)) {
                print("  " + log.tag + ": " + log.msg);
            }
        }
        // Advanced past every entry, tagged or not.
        printedLogs = logs.size();
        // One line for each toast shown since the last report.
        for (; printedToasts < ShadowToast.shownToastCount(); printedToasts++) {
            print("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog is printed once, and only while it is showing.
        if (dialog != null && dialog != printedDialog && dialog.isShowing()) {
            print("  dialog: " + shadowOf(dialog).getMessage());
            printedDialog = dialog;
        }
        Activity top = top();
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // once.
        Intent started = shadowOf(top).getNextStartedActivity();
        if (started != null) {
            print("  screen " + started.getComponent().getClassName() + " " + extras(started));
            // The new screen is built from the started intent, taken through setup, and pushed, so
            // it becomes the top for later steps.
            screens.add(Robolectric.buildActivity(activityClass(started), started).setup());
            idle(50);
            // The recursion also handles a screen that starts another or finishes at once; it ends
            // when the top has neither a started intent nor a finish pending.
            report();
        } else if (top.isFinishing() && screens.size() > 1) {
            // Taken down to destroy before the screen beneath becomes the top again.
            screens.remove(screens.size() - 1).pause().stop().destroy();
            print("  screen " + top.getLocalClassName() + " closed");
            report();
        } else if (top instanceof WebViewActivity) {
            ProgressBar bar = top.findViewById(R.id.progressbar);
            WebView webView = top.findViewById(R.id.webview);
            print("  web title=" + ((TextView) top.findViewById(R.id.bar_title)).getText()
                    + " url=" + shadowOf(webView).getLastLoadedUrl() + " cacheMode=" + webView.getSettings().getCacheMode()
                    + " canGoBack=" + webView.canGoBack()
                    + " progress=" + bar.getProgress() + (bar.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
        }
    }

    private static String extras(Intent intent) {
        StringBuilder text = new StringBuilder();
        for (String key : intent.getExtras().keySet()) {
            // Builds "{a=1, b=x}" from extras a=1 and b=x, with the keys in the bundle's own
            // order.
            text.append(text.length() == 0 ? "{" : ", ").append(key).append('=').append(intent.getExtras().get(key));
        }
        return text.append('}').toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component's class must be loadable on the test class path; if it is not, the run
            // stops with IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
