/*
 * Builds styled SpannableString fragments from a TrackingBean, mostly from its nested
 * DeviceStatusBean, with most labels read from string resources through the given context. Each
 * public method chooses text from one field, applies a fallback for a null or unmatched value, and
 * covers the whole result with one TextAppearanceSpan from style_info_title or style_info_content.
 * Several methods put a fixed Chinese caption in front, for the location type, positioning time,
 * signal time or charge. Elapsed-time text comes from the private getFormattedTime, which uses
 * resource unit strings and the current clock, so results change from call to call. The methods
 * keep no shared state.
 */
package com.map.baidu.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;

import com.facebook.react.uimanager.ThemedReactContext;
import com.map.baidu.domain.StatusEnum;
import com.map.baidu.domain.TrackingBean;
import com.valrevel.R;

import org.joda.time.DateTime;

/**
 * 根据设备信息，生成SpannableString对象，用于UI提示
 */

public class TrackingTextViewUtil {

    /**
     * Uses the IMEI as the title text, or the string resource rs10075 when the IMEI is null.
     */
    public static SpannableString getTitleSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        String deviceName = "";
        if (trackingBean.getImei() == null) {
            deviceName = context.getString(R.string.rs10075);
        } else {
            deviceName = trackingBean.getImei();
        }
        SpannableString deviceNameSpannableString = new SpannableString(deviceName);

        deviceNameSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_title), 0, deviceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return deviceNameSpannableString;
    }

    /**
     * A null plate number becomes an empty string, so the span covers a valid 0..0 range.
     */
    public static SpannableString getLicensePlateNumberSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        String licenseNumber = "";
        if (trackingBean.getLicenseNumber() == null) {
            licenseNumber = "";
        } else {
            licenseNumber = trackingBean.getLicenseNumber();
        }

        SpannableString licensePlateNumber = new SpannableString(licenseNumber);

        licensePlateNumber.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, licenseNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return licensePlateNumber;
    }

    /**
     * One-space placeholder drawn as the drawable id. Its bounds are set to the intrinsic size
     * because an ImageSpan draws only within the drawable's bounds.
     */
    public static SpannableString getIconSpannableString(ThemedReactContext context, int id) {
        SpannableString spanString = new SpannableString(" ");
        Drawable iconDrawable = context.getResources().getDrawable(id);
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BOTTOM);
        spanString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Status 1 uses rs10006 followed by the speed in km/h, or "---" when the speed is null. The
     * motionless and offline StatusEnum values use rs10007 and rs10008, followed by the time
     * elapsed since getStatusTime. Any other value uses the literal "未知" with that elapsed time.
     */
    public static SpannableString getStatusSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        String deviceStatus = "";
        if (trackingBean.getDeviceStatusBean().getStatus() == 1) {
            deviceStatus = context.getString(R.string.rs10006) +
                    (trackingBean.getDeviceStatusBean().getSpeed() == null ? "---" : trackingBean.getDeviceStatusBean().getSpeed() + "km/h  ")
            ;
        } else if (trackingBean.getDeviceStatusBean().getStatus() == StatusEnum.MOTIONLESS.getValue()) {
            deviceStatus = context.getString(R.string.rs10007) + getFormattedTime(trackingBean.getDeviceStatusBean().getStatusTime(), context) + "  ";
        } else if (trackingBean.getDeviceStatusBean().getStatus() == StatusEnum.OFFLINE.getValue()) {
            deviceStatus = context.getString(R.string.rs10008) + getFormattedTime(trackingBean.getDeviceStatusBean().getStatusTime(), context) + "  ";
        } else {
            deviceStatus = "未知" + getFormattedTime(trackingBean.getDeviceStatusBean().getStatusTime(), context) + "  ";
        }

        SpannableString statusSpannableString = new SpannableString(deviceStatus);

        statusSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, deviceStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return statusSpannableString;
    }


    /**
     * The caption "定位类型：" is always kept. Codes 0, 1 and 2 append rs10004, rs10003 and rs10005,
     * and any other code leaves only the caption.
     */
    public static SpannableString getLocationTypeSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        String locationType = "定位类型：";
        int type = trackingBean.getDeviceStatusBean().getLocationType();
        if (type == 0) {
            locationType += context.getString(R.string.rs10004);
        } else if (trackingBean.getDeviceStatusBean().getLocationType() == 1) {
            locationType += context.getString(R.string.rs10003);
        } else if (trackingBean.getDeviceStatusBean().getLocationType() == 2) {
            locationType += context.getString(R.string.rs10005);
        }

        SpannableString locationTypeSpannableString = new SpannableString(locationType);

        locationTypeSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, locationType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return locationTypeSpannableString;
    }


    /**
     * gpsTime is a boxed Long, so the DateTime(Object) constructor is chosen, and Joda treats a
     * null instant as the current time. A missing GPS time therefore shows the time of the call,
     * formatted in the default zone after the "定位时间：" caption.
     */
    public static SpannableString getGpsTimeSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        Long gpsTime = trackingBean.getDeviceStatusBean().getGpsTime();
        DateTime dateTime = new DateTime(gpsTime);
        String strGpsTime = "定位时间：" + dateTime.toString("yyyy-MM-dd HH:mm:ss");

        SpannableString gpsTimeSpannableString = new SpannableString(strGpsTime);

        gpsTimeSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, strGpsTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return gpsTimeSpannableString;
    }


    /**
     * Shows the later of the GPS and heartbeat timestamps after the "信号时间：" caption. With gps 1000
     * and heart 2000 it picks 2000; when only one is set, that one is used alone.
     */
    public static SpannableString getSignalTimeSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        Long gpsTime = trackingBean.getDeviceStatusBean().getGpsTime();
        Long heartTime = trackingBean.getDeviceStatusBean().getHeartTime();

        // 取定位时间与心跳时间中较新的一个
        DateTime dateLastSignal = null;
        if (gpsTime == null && heartTime != null) {
            dateLastSignal = new DateTime(heartTime);
        } else if (gpsTime != null && heartTime == null) {
            dateLastSignal = new DateTime(gpsTime);
        } else if (gpsTime != null && heartTime != null) {
            // The > comparison unboxes both Longs, so this branch relies on the preceding checks
            // that neither is null.
            dateLastSignal = new DateTime(gpsTime > heartTime ? gpsTime : heartTime);
        }
        // Neither time set shows "---".
        String timeLastSignal = dateLastSignal == null ? "---" : dateLastSignal.toString("yyyy-MM-dd HH:mm:ss");
        String finalTime = "信号时间：" + timeLastSignal;
        SpannableString signalTimeSpannableString = new SpannableString(finalTime);


        signalTimeSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, finalTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return signalTimeSpannableString;
    }

    /**
     * A null GPS address falls back to the string resource rs10076.
     */
    public static SpannableString getAddressSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        String address = "";
        if (trackingBean.getGpsAddress() == null) {
            address = context.getString(R.string.rs10076);
        } else {
            address = trackingBean.getGpsAddress();
        }

        SpannableString addressSpannableString = new SpannableString(address);

        addressSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return addressSpannableString;
    }


    /**
     * The ACC status is read as a boolean here: true appends rs10010 and false appends rs10009,
     * with no elapsed time added in either case.
     */
    public static SpannableString getAccStatusSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        StringBuilder accStatus = new StringBuilder("ACC:");
        if (trackingBean.getDeviceStatusBean().getAccStatus()) {
            accStatus.append(context.getString(R.string.rs10010));
        } else {
            accStatus.append(context.getString(R.string.rs10009));
        }

        String strAccStatus = accStatus.toString();
        SpannableString accStatusSpannableString = new SpannableString(strAccStatus);

        accStatusSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, strAccStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return accStatusSpannableString;
    }

    public static SpannableString getChargeSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        String label = "电量：";
        // The charge value gets a leading space and a percent sign, so a charge of 80 gives the
        // full text "电量： 80%".
        String strCharge = " " + trackingBean.getDeviceStatusBean().getChargePercentage() + "%";

        SpannableString statusSpannableString = new SpannableString(label +strCharge);

        // label.length() + strCharge.length() equals the length of the joined text, so the style
        // spans the caption and the value together.
        statusSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, label.length()+strCharge.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return statusSpannableString;

    }

    public static SpannableString getIsWirelessSpannableString(ThemedReactContext context, TrackingBean trackingBean) {
        String isWireless = "";
        // Code 0 selects rs10012; any other value selects rs10013.
        if (trackingBean.getIsWireless() == 0) {
            isWireless = context.getString(R.string.rs10012);
        } else {
            isWireless = context.getString(R.string.rs10013);
        }
        SpannableString isWirelessSpannableString = new SpannableString(isWireless);
        isWirelessSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, isWireless.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return isWirelessSpannableString;
    }





    // 距离给定时间点已经过去的时长，按天/小时/分/秒格式化
    private static String getFormattedTime(Long statusTime, Context context) {
        // A null timestamp gives empty text, so the status line ends with its label and trailing
        // spaces only.
        if (null == statusTime) return "";
        // Milliseconds since the timestamp, truncated to whole seconds by integer division.
        Long duration = (System.currentTimeMillis() - statusTime) / 1000;

        if (duration == null) return "0" + context.getString(R.string.rs10059);

        // Example: 7384 s gives hour 2, minute (7384 - 7200) / 60 = 3 and second 184 % 60 = 4.
        Long hour = duration / 3600;
        Long minute = (duration - hour * 3600) / 60;
        Long second = (duration - hour * 3600) % 60;

        // Shows the two largest units, with rs10056, rs10057, rs10058 and rs10059 appended after
        // the day, hour, minute and second counts. For example, 90061 s is 25 hours, which gives
        // "1" + rs10056 + "1" + rs10057, and 7384 s gives "2" + rs10057 + "3" + rs10058.
        if (duration > 0) {
            if (hour > 0) {
                if ((hour / 24) > 0) {
                    return (hour / 24) + context.getString(R.string.rs10056) + hour % 24 + context.getString(R.string.rs10057);
                } else {
                    return hour + context.getString(R.string.rs10057) + minute + context.getString(R.string.rs10058);
                }
            } else {
                if (minute > 0) {
                    return minute + context.getString(R.string.rs10058) + second + context.getString(R.string.rs10059);
                } else {
                    return second + context.getString(R.string.rs10059);
                }
            }
        }
        // Reached when the whole-second duration is zero or negative, that is, when the timestamp
        // is under a second old or lies in the future.
        return "NaN";
    }

}
