/*
 * Builds styled SpannableString fragments from a DeviceBean for on-screen device info. Each public
 * method picks display text from one device field and falls back on a fixed Chinese label or an
 * empty string when the field is null or unmatched. It then wraps the whole text in one
 * TextAppearanceSpan, using style_info_title for the name and style_info_content for everything
 * else. The methods share no state and can be called in any order. Status and ACC text append the
 * time elapsed since a timestamp, which the private getFormattedTime measures against the current
 * clock, so the same bean can give different text on each call.
 */
package com.map.baidu.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;

import com.facebook.react.uimanager.ThemedReactContext;
import com.map.baidu.domain.DeviceBean;
import com.map.baidu.domain.StatusEnum;
import com.valrevel.R;

import org.joda.time.DateTime;

/**
 * 根据设备信息，生成SpannableString对象，用于UI提示
 */

public class TextViewUtil {

    /**
     * Uses the device name as the title text, or the fixed label "设备名未设置" (device name not set)
     * when the name is null; an empty non-null name gives an empty string with a zero-length span.
     */
    public static SpannableString getTitleSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        String deviceName = "";
        if (deviceBean.getName() == null) {
            deviceName = "设备名未设置";
        } else {
            deviceName = deviceBean.getName();
        }
        SpannableString deviceNameSpannableString = new SpannableString(deviceName);

        // SPAN_EXCLUSIVE_EXCLUSIVE over 0..length styles every character of the text but does not
        // stretch to text later inserted at either end, so fragments joined after it keep their
        // own styles.
        deviceNameSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_title), 0, deviceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return deviceNameSpannableString;
    }

    /**
     * A null plate number becomes an empty string, so the span still gets a valid 0..0 range on
     * real text instead of a null source.
     */
    public static SpannableString getLicensePlateNumberSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        String licenseNumber = "";
        if (deviceBean.getLicenseNumber() == null) {
            licenseNumber = "";
        } else {
            licenseNumber = deviceBean.getLicenseNumber();
        }

        SpannableString licensePlateNumber = new SpannableString(licenseNumber);

        licensePlateNumber.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, licenseNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return licensePlateNumber;
    }

    /**
     * Returns a one-space placeholder whose single character is drawn as the drawable with
     * resource id, aligned to the bottom of the line.
     */
    public static SpannableString getIconSpannableString(ThemedReactContext context, int id) {
        SpannableString spanString = new SpannableString(" ");
        Drawable iconDrawable = context.getResources().getDrawable(id);
        // ImageSpan draws within the drawable's bounds, so they are set to the intrinsic width and
        // height to render the icon at its natural size.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BOTTOM);
        spanString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Status 1 shows the moving label with the speed in km/h, or "---" when the speed is null. The
     * motionless and offline StatusEnum values show the time elapsed since getStatusTime, and any
     * other value shows the unknown label plus that time. For example, motionless with a status
     * time 125 seconds ago gives "静止  2分5秒  ".
     */
    public static SpannableString getStatusSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        String deviceStatus = "";
        if (deviceBean.getStatus() == 1) {
            deviceStatus = "行驶  " + (deviceBean.getSpeed() == null ? "---" : deviceBean.getSpeed() + "km/h  ");
        } else if (deviceBean.getStatus() == StatusEnum.MOTIONLESS.getValue()) {
            deviceStatus = "静止  " + getFormattedTime(deviceBean.getStatusTime()) + "  ";
        } else if (deviceBean.getStatus() == StatusEnum.OFFLINE.getValue()) {
            deviceStatus = "离线  " + getFormattedTime(deviceBean.getStatusTime()) + "  ";
        } else {
            deviceStatus = "未知" + getFormattedTime(deviceBean.getStatusTime()) + "  ";
        }

        SpannableString statusSpannableString = new SpannableString(deviceStatus);

        statusSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, deviceStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return statusSpannableString;
    }

    /**
     * Because gpsTime is a boxed Long, the DateTime(Object) constructor is used, and Joda treats a
     * null instant as now. The time is printed in the default time zone.
     */
    public static SpannableString getGpsTimeSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        Long gpsTime = deviceBean.getGpsTime();
        DateTime dateTime = new DateTime(gpsTime);
        String strGpsTime = dateTime.toString("yyyy-MM-dd HH:mm:ss");

        SpannableString gpsTimeSpannableString = new SpannableString(strGpsTime);

        gpsTimeSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, strGpsTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return gpsTimeSpannableString;
    }

    public static SpannableString getAddressSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        // The builder starts with one space, so the text always has at least one character; a null
        // address yields just " ".
        StringBuilder addressBuilder = new StringBuilder(" ");
        if (deviceBean.getAddress() == null) {
            addressBuilder.append("");
        } else {
            addressBuilder.append(deviceBean.getAddress());
        }
        String strAddress = addressBuilder.toString();

        SpannableString addressSpannableString = new SpannableString(strAddress);

        addressSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, strAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return addressSpannableString;
    }

    /**
     * Codes 0, 1 and 2 map to base-station, GPS and Wi-Fi positioning labels; any other code gives
     * an empty string and a zero-length span.
     */
    public static SpannableString getLocationTypeSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        String locationType = "";
        if (deviceBean.getLocationType() == 0) {
            locationType = "基站定位";
        } else if (deviceBean.getLocationType() == 1) {
            locationType = "GPS定位";
        } else if (deviceBean.getLocationType() == 2) {
            locationType = "WIFI定位";
        } else {
            locationType = "";
        }

        SpannableString locationTypeSpannableString = new SpannableString(locationType);

        locationTypeSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, locationType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return locationTypeSpannableString;
    }

    /**
     * ACC status 0 reads as engine off, followed by the time since getAccTime; any other value
     * reads as on with no time. When the ACC time is null, getFormattedTime adds nothing, leaving
     * "ACC:熄火".
     */
    public static SpannableString getAccStatusSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        StringBuilder accStatus = new StringBuilder("ACC:");
        if (deviceBean.getAccStatus() == 0) {
            accStatus.append("熄火" + getFormattedTime(deviceBean.getAccTime()));
        } else {
            accStatus.append("开启");
        }

        String strAccStatus = accStatus.toString();
        SpannableString accStatusSpannableString = new SpannableString(strAccStatus);

        accStatusSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, strAccStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return accStatusSpannableString;
    }

    public static SpannableString getChargeSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        // A leading space and a trailing percent sign wrap the charge value, so 80 becomes " 80%".
        String strCharge = " " + deviceBean.getChargePercentage() + "%";
        SpannableString statusSpannableString = new SpannableString(strCharge);

        statusSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, strCharge.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return statusSpannableString;

    }

    /**
     * Only 0 means wired; every other value, including unexpected codes, reads as wireless.
     */
    public static SpannableString getIsWirelessSpannableString(ThemedReactContext context, DeviceBean deviceBean) {
        String isWireless = "";
        if (deviceBean.getIsWireless() == 0) {
            isWireless = "有线";
        } else {
            isWireless = "无线";
        }
        SpannableString isWirelessSpannableString = new SpannableString(isWireless);
        isWirelessSpannableString.setSpan(new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content), 0, isWireless.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return isWirelessSpannableString;
    }

    // 距离给定时间点已经过去的时长，格式化为"X天X小时"、"X小时X分"、"X分X秒"或"X秒"
    private static String getFormattedTime(Long statusTime) {
        // A null timestamp yields an empty string, so callers append nothing after their label.
        if (null == statusTime) return "";
        // Milliseconds since the timestamp, truncated to whole seconds by integer division.
        Long duration = (System.currentTimeMillis() - statusTime) / 1000;

        if (duration == null) return "0秒";

        // Splits the seconds into hours and a remainder: 3725 s gives hour 1, minute (3725 - 3600)
        // / 60 = 2 and second 125 % 60 = 5.
        Long hour = duration / 3600;
        Long minute = (duration - hour * 3600) / 60;
        Long second = (duration - hour * 3600) % 60;

        // Only the two largest units are shown. 90061 s is 25 hours, so 25 / 24 = 1 day and 25 %
        // 24 = 1 hour gives "1天1小时"; 3725 s gives "1小时2分", 125 s gives "2分5秒" and 45 s gives
        // "45秒".
        if (duration > 0) {
            if (hour > 0) {
                if ((hour / 24) > 0) {
                    return (hour / 24) + "天" + hour % 24 + "小时";
                } else {
                    return hour + "小时" + minute + "分";
                }
            } else {
                if (minute > 0) {
                    return minute + "分" + second + "秒";
                } else {
                    return second + "秒";
                }
            }
        }
        // Reached when the whole-second duration is zero or negative, that is, when the timestamp
        // is less than a second old or lies in the future.
        return "NaN";
    }

}
