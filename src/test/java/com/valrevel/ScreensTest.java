/*
 * Opens the street-view and web page screens through PanoModule and NavModule and checks the lines
 * printed at each step. This covers the panorama coverage lookup, the web view's title, progress
 * bar, alerts and history, and closing by the back key or the title bar.
 */
package com.valrevel;

import org.junit.Test;

import java.util.List;

/**
 * The street view and web page screens, opened through their modules.
 */
public class ScreensTest extends AppCase {

    @Test
    public void streetViewOpensWhereThereIsCoverageElseToasts() throws Exception {
        // The module passes latitude and longitude to a lookup that takes longitude first, and the
        // logged order shows they arrive as (lat, lon).
        assertHas(play("{call:'PanoModule.setNavData',args:[39.9089,116.3975]}"), "Pano: lookup (39.9089, 116.3975) street view yes",
                "screen com.map.baidu.PanoActivity {lat=39.9089, lon=116.3975}", "Pano: show panorama at (39.9089, 116.3975)");
        play("{key:'back'}");
        List<String> none = play("{call:'PanoModule.setNavData',args:[30.5,120.5]}");
        // Without coverage a toast is shown and no screen opens.
        assertHas(none, "street view no", "toast: 该位置没有街景");
        assertCount(0, none, "screen");
    }

    @Test
    public void webPageShowsItsTitleProgressAlertsAndHistory() throws Exception {
        String faq = "https://help.tracker.example/faq";
        assertHas(play("{call:'NavModule.startWebUrl',args:['帮助','" + faq + "']}"), "screen com.valrevel.WebViewActivity {url=" + faq + ", title=帮助}",
                "web title=帮助 url=" + faq + " cacheMode=2");
        assertHas(play("{web:'pageStarted',url:'" + faq + "'}"), "progress=0 shown");
        assertHas(play("{web:'progress',value:60}"), "progress=60 shown");
        // Finishing the page hides the bar but keeps its last value of 60.
        assertHas(play("{web:'pageFinished',url:'" + faq + "'}"), "progress=60 hidden");
        assertHas(play("{web:'alert',url:'" + faq + "',message:'已复制客服电话'}"), "dialog: 已复制客服电话");
        assertHas(play("{web:'pageStarted',url:'" + faq + "/2'}"), "canGoBack=true");
        List<String> back = play("{key:'back'}");
        // Back first steps back in the page history, so the screen stays open until history is
        // empty.
        assertHas(back, "canGoBack=false");
        assertCount(0, back, "closed");
        assertHas(play("{key:'back'}"), "screen WebViewActivity closed");
    }

    @Test
    public void webPageWithoutTitleClosesFromItsTitleBar() throws Exception {
        // A null title is shown as empty text.
        assertHas(play("{call:'NavModule.startWebUrl',args:[null,'https://help.tracker.example/terms']}"), "web title= url=https://help.tracker.example/terms");
        assertHas(play("{click:'bar_left'}"), "screen WebViewActivity closed");
    }
}
