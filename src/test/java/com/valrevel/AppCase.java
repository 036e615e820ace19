/*
 * Base class for Robolectric scenario tests. Before each test it silences the example app's direct
 * output and starts the app with the devices a subclass supplies. After each test it closes every
 * screen above the first and stops the tracker. Subclasses drive the app with play() and check the
 * returned lines with the substring helpers.
 */
package com.valrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the app through the start example (AppExample) quietly: play() gives the lines a step
 * printed (events to JS, stand-in logs, screens, toasts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected final AppExample app = new AppExample();

    @Before
    public void startApp() throws Exception {
        // Set before start() so that the output printed during start-up is also discarded.
        app.out = new PrintStream(OutputStream.nullOutputStream());
        app.start(devices());
    }

    /**
     * The default is an empty fleet, and subclasses override this to start the app with devices.
     */
    protected List<JSONObject> devices() {
        return Collections.emptyList();
    }

    @After
    public void stopApp() {
        // Screens are taken off from the top down, each one paused, stopped and destroyed in that
        // lifecycle order, and the bottom screen is left in place.
        while (app.screens.size() > 1) {
            app.screens.remove(app.screens.size() - 1).pause().stop().destroy();
        }
        app.tracker.stop();
    }

    /**
     * Plays a step written in fastjson's lenient JSON (unquoted keys, single quotes).
     */
    protected List<String> play(String step) throws Exception {
        // OrderedField keeps the step's keys in the order they were written, so several props in
        // one step reach app.play in that order.
        return app.play(JSON.parseObject(step, Feature.OrderedField));
    }

    /**
     * The lines that contain part.
     */
    protected static List<String> having(List<String> lines, String part) {
        List<String> found = new ArrayList<>();
        for (String line : lines) {
            if (line.contains(part)) {
                found.add(line);
            }
        }
        return found;
    }

    protected static void assertHas(List<String> lines, String... parts) {
        for (String part : parts) {
            // Fails on the first part that no line contains, and prints every line to help find
            // what was printed instead.
            assertTrue("no line with " + part + " in\n" + String.join("\n", lines), having(lines, part).size() > 0);
        }
    }

    protected static void assertCount(int count, List<String> lines, String part) {
        // Counts matching lines, not occurrences, so a line that holds part twice counts once.
        assertEquals("lines with " + part + " in\n" + String.join("\n", lines), count, having(lines, part).size());
    }
}
