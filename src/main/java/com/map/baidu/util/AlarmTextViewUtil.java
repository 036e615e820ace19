/*
 * Builds the styled text fragments for an alarm info view from an AlarmDetailBean, plus an inline
 * icon fragment. Each text method picks its string (from the bean or a string resource) and wraps
 * it in a SpannableString. That string is covered end to end by a TextAppearanceSpan built from a
 * style resource. The title uses the title style and every other text fragment uses the content
 * style. The methods share no state and each returns a new, independent fragment, so a caller can
 * combine them in any order.
 */
package com.map.baidu.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;

import com.facebook.react.uimanager.ThemedReactContext;
import com.map.baidu.domain.AlarmDetailBean;
import com.valrevel.R;

import org.joda.time.DateTime;

public class AlarmTextViewUtil {

    /**
     * 标题
     */
    public static SpannableString getTitleSpannableString(ThemedReactContext context, AlarmDetailBean alarmDetail) {
        // A null device name falls back to a localized resource string, so the title is never
        // built from null.
        String titleText;
        if (alarmDetail.getDeviceName() == null) {
            titleText = context.getString(R.string.rs10075);
        } else {
            titleText = alarmDetail.getDeviceName();
        }
        SpannableString titleSS = new SpannableString(titleText);
        // The appearance span is built from the base context of the React context; this is the
        // only fragment that uses the title style.
        TextAppearanceSpan titleAppearance = new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_title);
        // The span runs from 0 to the full length; EXCLUSIVE_EXCLUSIVE keeps text later inserted
        // at either edge from taking on this style.
        titleSS.setSpan(titleAppearance, 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return titleSS;
    }


    /**
     * 报警类型名称
     */
    public static SpannableString getAlarmTypeNameSpannableString(ThemedReactContext context, AlarmDetailBean alarmDetail) {
        // The alarm type bean and its name are used directly, with no null fallback as the title
        // has.
        String alarmName = alarmDetail.getAlarmTypeBean().getName();
        SpannableString alarmNameSS = new SpannableString(alarmName);
        TextAppearanceSpan alarmAppearance = new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content);
        alarmNameSS.setSpan(alarmAppearance, 0, alarmName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return alarmNameSS;
    }

    /**
     * 速度
     */
    public static SpannableString getSpeedSpannableString(ThemedReactContext context, AlarmDetailBean alarmDetail) {
        // Joins a resource prefix, the raw speed value and a fixed unit with a trailing space; a
        // speed of 60 gives the prefix followed by "60km/h ".
        String speed = context.getString(R.string.rs10071) + alarmDetail.getSpeed() + "km/h ";
        SpannableString speedSS = new SpannableString(speed);
        TextAppearanceSpan alarmAppearance = new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content);
        speedSS.setSpan(alarmAppearance, 0, speed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return speedSS;
    }

    /**
     * 定位类型
     */
    public static SpannableString getLocationTypeSpannableString(ThemedReactContext context, AlarmDetailBean alarmDetail) {
        // Only location types 0, 1 and 2 map to a resource string; any other value leaves the
        // empty string, and the span then covers zero characters.
        String locationType = "";
        if (alarmDetail.getLocationType() == 0) {
            locationType = context.getString(R.string.rs10004);
        } else if (alarmDetail.getLocationType() == 1) {
            locationType = context.getString(R.string.rs10003);
        } else if (alarmDetail.getLocationType() == 2) {
            locationType = context.getString(R.string.rs10005);
        }

        SpannableString locationTypeSS = new SpannableString(locationType);
        TextAppearanceSpan alarmAppearance = new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content);
        locationTypeSS.setSpan(alarmAppearance, 0, locationType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return locationTypeSS;
    }


    /**
     * 报警时间
     */
    public static SpannableString getAlarmTimeSpannableString(ThemedReactContext context, AlarmDetailBean alarmDetail) {
        Long alarmTime = alarmDetail.getAlarmTime();
        // The alarm time is taken as epoch milliseconds and rendered in the JVM default time zone.
        DateTime time = new DateTime(alarmTime);
        // 24-hour pattern with seconds, e.g. "2020-01-05 14:03:09" style output.
        String alarmTimeS = time.toString("yyyy-MM-dd HH:mm:ss");
        SpannableString alarmTimeSS = new SpannableString(alarmTimeS);
        TextAppearanceSpan alarmAppearance = new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content);
        alarmTimeSS.setSpan(alarmAppearance, 0, alarmTimeS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return alarmTimeSS;
    }


    /**
     * 地址
     */
    public static SpannableString getAddressSpannableString(ThemedReactContext context, AlarmDetailBean alarmDetail) {
        // The address is wrapped as is, with no fallback text.
        String address = alarmDetail.getAddress();
        SpannableString alarmAddressSS = new SpannableString(address);
        TextAppearanceSpan alarmAppearance = new TextAppearanceSpan(context.getBaseContext(), R.style.style_info_content);
        alarmAddressSS.setSpan(alarmAppearance, 0, address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return alarmAddressSS;
    }

    /**
     * icon
     */
    public static SpannableString getIconSpannableString(ThemedReactContext context,int drawableId) {
        // A single space acts as the placeholder character that the ImageSpan draws over.
        SpannableString sb = new SpannableString(" ");

        Drawable d = context.getResources().getDrawable(drawableId);

        // ImageSpan sizes the image from the drawable's bounds, so they are set to its intrinsic
        // width and height first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // ALIGN_BOTTOM lines the image up with the bottom of the line instead of the text
        // baseline.
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(span, 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

}
