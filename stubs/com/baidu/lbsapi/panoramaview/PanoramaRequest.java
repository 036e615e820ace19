// Stand-in for the Baidu panorama SDK (Baidu's panorama servers can't be reached from here).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.Log;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Panorama lookups against the stand-in's own coverage data (coverage.txt beside this class: one
 * "lat,lng name" a line): a point has street view within COVERAGE_RADIUS metres of one of them.
 * Each lookup is logged on one line under the tag "Pano".
 */
public class PanoramaRequest {
    private static final double COVERAGE_RADIUS = 100;
    private static PanoramaRequest instance;
    private final List<LatLng> covered = new ArrayList<>();

    private PanoramaRequest() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PanoramaRequest.class.getResourceAsStream("coverage.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("#")) {
                    continue;
                }
                String[] latLng = line.split(" ")[0].split(",");
                covered.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    /**
     * Longitude first.
     */
    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        boolean street = false;
        for (LatLng point : covered) {
            street |= DistanceUtil.getDistance(point, new LatLng(lat, lon)) <= COVERAGE_RADIUS;
        }
        Log.i("Pano", "lookup (" + lat + ", " + lon + ") street view " + (street ? "yes" : "no"));
        return new BaiduPanoData(street);
    }
}
