/*
 * Builds the three lines of styled text that describe a stay point from a StayBean: the stay index
 * with its duration, the start and end times, and the address with the duration. Each line is
 * built in a StringBuilder, wrapped in a SpannableString and given one TextAppearanceSpan with
 * style_info_content over its full length. The private getFormattedTime turns the stay time in
 * seconds into text for lines one and three.
 */
package com.map.baidu.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.facebook.react.uimanager.ThemedReactContext;
import com.map.baidu.domain.StayBean;
import com.valrevel.R;

import org.joda.time.DateTime;

public class StayTextViewUtil {

    public static SpannableString getItem1SpannableString(ThemedReactContext themedReactContext, StayBean stayBean) {
        String item1SchemeText = "";
        StringBuilder mStringBuilder = new StringBuilder();
        // Text order is label resource, index, second label resource, then the formatted duration.
        mStringBuilder.append(themedReactContext.getString(R.string.rs10073));
        mStringBuilder.append(stayBean.getIndex());
        mStringBuilder.append(themedReactContext.getString(R.string.rs10074));
        mStringBuilder.append(StayTextViewUtil.getFormattedTime(stayBean.getStayTime(), themedReactContext));
        item1SchemeText = mStringBuilder.toString();

        SpannableString mSpannableString = new SpannableString(item1SchemeText);
        // The span runs from 0 to the full length, so the whole string takes one appearance;
        // EXCLUSIVE_EXCLUSIVE keeps it from spreading to text inserted at either edge.
        mSpannableString.setSpan(
                new TextAppearanceSpan(themedReactContext.getBaseContext(), R.style.style_info_content), 0, mStringBuilder.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    public static SpannableString getItem2SpannableString(ThemedReactContext themedReactContext, StayBean stayBean) {
        String item2SchemeText = "";
        StringBuilder mStringBuilder = new StringBuilder();
        // The times are read as epoch milliseconds in the default time zone; Joda treats a null
        // instant as the current time, so a missing time shows "now".
        DateTime startDate = new DateTime(stayBean.getStayFirstTime());
        DateTime endDate = new DateTime(stayBean.getStayEndTime());
        mStringBuilder.append(startDate.toString("yyyy-MM-dd HH:mm:ss"));
        mStringBuilder.append(" - ");
        mStringBuilder.append(endDate.toString("yyyy-MM-dd HH:mm:ss"));
        item2SchemeText = mStringBuilder.toString();
        SpannableString mSpannableString = new SpannableString(item2SchemeText);
        mSpannableString.setSpan(
                new TextAppearanceSpan(themedReactContext.getBaseContext(), R.style.style_info_content), 0, mStringBuilder.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    public static SpannableString getItem3SpannableString(ThemedReactContext themedReactContext, StayBean stayBean) {
        String item3SchemeText = "";
        StringBuilder mStringBuilder = new StringBuilder();
        // A null address is appended as the text "null", and the duration follows it with no
        // separator.
        mStringBuilder.append(stayBean.getAddress());
        mStringBuilder.append(StayTextViewUtil.getFormattedTime(stayBean.getStayTime(), themedReactContext));
        item3SchemeText = mStringBuilder.toString();

        SpannableString mSpannableString = new SpannableString(item3SchemeText);
        mSpannableString.setSpan(
                new TextAppearanceSpan(themedReactContext.getBaseContext(), R.style.style_info_content), 0, mStringBuilder.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }


    // time 以秒为单位
    private static String getFormattedTime(Integer time, Context ctx) {
        if (time != null) {
            long days;
            long hours;
            long minutes;
            long seconds;
            long restHours;
            long restMinutes;
            long restSeconds;
            // Each unit is a whole count by integer division; the rest values hold what is left of
            // the next smaller unit.
            days = time / (3600 * 24);
            hours = time / 3600;
            minutes = time / 60;
            seconds = time;
            restHours = (seconds - (days * (3600 * 24))) / 3600;
            restMinutes = (seconds - (hours * 3600)) / 60;
            restSeconds = seconds - (minutes * 60);
            // Only the two largest non-zero units are shown. 90061 s gives 1 day and
            // (90061-86400)/3600 = 1 hour; 3725 s gives 1 hour and (3725-3600)/60 = 2 minutes; 125
            // s gives 2 minutes and 5 seconds.
            if (seconds > 0) {
                if (hours > 0) {
                    if (days > 0) {
                        return days + ctx.getString(R.string.rs10056) + restHours +ctx.getString(R.string.rs10057);
                    }
                    return hours + ctx.getString(R.string.rs10057) + restMinutes+ctx.getString(R.string.rs10058);
                } else if (minutes > 0) {
                    return minutes + ctx.getString(R.string.rs10058) + restSeconds+ctx.getString(R.string.rs10059);
                } else {
                    return seconds+ctx.getString(R.string.rs10059);
                }
            } else {
                // Zero and negative durations return the literal "NaN" instead of a unit string.
                return "NaN";
            }
        } else {
            // A null time is shown as zero in the seconds unit, unlike an explicit 0, which gives
            // "NaN".
            return "0"+ctx.getString(R.string.rs10059);
        }
    }
}
