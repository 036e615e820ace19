/*
 * Checks library helpers directly, outside the app's screens. It covers the privacy-agreement text
 * builder, manifest metadata lookup, the tag span's measuring and drawing, the device label
 * builders and the marker angle and distance maths. Each test feeds known inputs and compares
 * exact strings, colours or numbers. Robolectric provides the Android classes, and a Canvas
 * subclass records draw calls instead of drawing.
 */
package com.valrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixbevel.utilslibrary.MetaDataUtils;
import com.map.baidu.TagSpan;
import com.map.baidu.domain.DeviceBean;
import com.map.baidu.util.MarkerUtil;
import com.map.baidu.util.TextViewUtil;
import com.ww.privacylibrary.PrivacyStyleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Library calls that nothing in the app makes.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    @Test
    public void privacyTextLinksBothAgreementsInTheColour() {
        List<String> clicks = new ArrayList<>();
        // The two listeners record which agreement link fired, so the click order can be checked
        // below.
        SpannableString text = PrivacyStyleUtils.Companion.setStyle("Valrevel", "#FF3366", v -> clicks.add("user"), v -> clicks.add("privacy"));
        assertEquals(true, text.toString().contains("在您使用ValrevelApp前，请认真阅读《用户协议》和《隐私协议》全部条款"));
        // Exactly two clickable spans are expected, one for each agreement.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            TextPaint paint = new TextPaint();
            // Underlining is switched on first, so the assertion proves that updateDrawState turns
            // it off.
            paint.setUnderlineText(true);
            link.updateDrawState(paint);
            assertFalse(paint.isUnderlineText());
            // Looks up the colour span over the same range as the link and takes the first one
            // found.
            ForegroundColorSpan colour = text.getSpans(text.getSpanStart(link), text.getSpanEnd(link), ForegroundColorSpan.class)[0];
            assertEquals(Color.parseColor("#FF3366"), colour.getForegroundColor());
            // Clicking a link should fire the listener that was passed in for that link.
            link.onClick(new View(RuntimeEnvironment.getApplication()));
        }
        // The spans come back in text order, with the user agreement first.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The recorded order, user then privacy, shows that each link calls its own listener.
        assertEquals("[user, privacy]", clicks.toString());
        // Clicking links that were built with null listeners must not throw.
        for (ClickableSpan link : PrivacyStyleUtils.Companion.setStyle("Valrevel", "#FF3366", null, null).getSpans(0, 200, ClickableSpan.class)) {
            link.onClick(new View(RuntimeEnvironment.getApplication()));
        }
        // A colour string that cannot be parsed must raise IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> PrivacyStyleUtils.Companion.setStyle("Valrevel", "pink-ish", null, null));
    }

    @Test
    public void metaDataComesFromTheManifest() {
        // The value is read from the application's manifest metadata under this key.
        assertEquals("https://www.tracker.example", MetaDataUtils.Companion.getMetaDataString(RuntimeEnvironment.getApplication(), "tracker_base_url"));
        // A key that is not in the metadata gives null rather than an exception.
        assertNull(MetaDataUtils.Companion.getMetaDataString(RuntimeEnvironment.getApplication(), "no_such_key"));
    }

    @Test
    public void tagSpanReservesItsPaddingAndDrawsItsBoxAndText() {
        Paint paint = new Paint();
        paint.setTextSize(20);
        // The span's size is expected to be this text width plus 250, rounded, so a text 40 px
        // wide gives 290.
        float width = paint.measureText("VIP");
        assertEquals(Math.round(width + 250), new TagSpan().getSize(paint, "VIP", 0, 3, null));
        List<String> drawn = new ArrayList<>();
        // The overrides record each rectangle and text call, with its coordinates and its colour
        // in hex, instead of drawing.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint p) {
                drawn.add("rect " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom + " #" + Integer.toHexString(p.getColor()));
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint p) {
                drawn.add("text " + text.subSequence(start, end) + " " + x + " " + y + " #" + Integer.toHexString(p.getColor()));
            }
        };
        // Draws at x 12 with top 0, baseline y 300 and bottom 400.
        new TagSpan().draw(canvas, "VIP", 0, 3, 12f, 0, 300, 400, paint);
        // The box runs from x to x plus the text width and from top to bottom in dark grey, and
        // the text is drawn in white at x on the baseline, with the colours shown as ARGB hex.
        assertEquals("[rect 12.0 0.0 " + (12f + width) + " 400.0 #ff333333, text VIP 12.0 300.0 #ffffffff]", drawn.toString());
    }

    @Test
    public void textViewUtilWritesTheDeviceLabels() {
        // The label builders take a ThemedReactContext, built here over a started MainActivity.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(activity), activity);
        DeviceBean bean = new DeviceBean();
        bean.setStatus(1);
        bean.setSpeed(60);
        bean.setLocationType(0);
        bean.setAccStatus(1);
        bean.setIsWireless(0);
        // No device name was set, so the title falls back to its placeholder text.
        assertEquals("设备名未设置", TextViewUtil.getTitleSpannableString(context, bean).toString());
        // Status 1 is the driving case, and the speed follows it with km/h.
        assertEquals("行驶  60km/h  ", TextViewUtil.getStatusSpannableString(context, bean).toString());
        // Location type 0 reads as base-station positioning.
        assertEquals("基站定位", TextViewUtil.getLocationTypeSpannableString(context, bean).toString());
        assertEquals("ACC:开启", TextViewUtil.getAccStatusSpannableString(context, bean).toString());
        assertEquals("有线", TextViewUtil.getIsWirelessSpannableString(context, bean).toString());
        // Status 10 is offline, and the label then shows the time since statusTime instead of the
        // speed.
        bean.setStatus(10);
        // 125000 ms before now is 125 s, which the label writes as 2 minutes 5 seconds.
        bean.setStatusTime(System.currentTimeMillis() - 125000);
        assertEquals("离线  2分5秒  ", TextViewUtil.getStatusSpannableString(context, bean).toString());
    }

    @Test
    public void angleIsCountedCounterclockwiseFromNorth() {
        LatLng from = new LatLng(30, 120);
        // Due north gives 0 degrees and due south gives 180.
        assertEquals(0, MarkerUtil.getAngle(from, new LatLng(31, 120)), 1e-9);
        assertEquals(180, MarkerUtil.getAngle(from, new LatLng(29, 120)), 1e-9);
        // North-east gives -45 and north-west gives +45, so angles grow counter-clockwise. These
        // come out exact even though a degree of longitude is shorter than a degree of latitude
        // here, so the angle follows the raw degree differences.
        assertEquals(-45, MarkerUtil.getAngle(from, new LatLng(31, 121)), 1e-9);
        assertEquals(45, MarkerUtil.getAngle(from, new LatLng(31, 119)), 1e-9);
        // One degree of latitude is about 111195 m, checked with 200 m of tolerance.
        assertEquals(111195, MarkerUtil.getDistance(from, new LatLng(31, 120)), 200);
    }
}
