/*
 * Builds a privacy-consent message in which the user-agreement and privacy-policy titles are
 * colored, not underlined and clickable. setStyle formats the text with the app name, finds each
 * title by text search, and lays a ClickableSpan and a ForegroundColorSpan over it. Clicks only
 * reach the listeners if the TextView showing the result has a LinkMovementMethod set.
 */
package com.ww.privacylibrary

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class PrivacyStyleUtils {
    companion object {
        fun setStyle(
            appName: String,
            color: String,
            userAgreementOnClickListener: View.OnClickListener?,
            privateOnClickListener: View.OnClickListener?
        ): SpannableString {
            val str = String.format(
                "您使用时，需要连接数据网络或WLAN网络，" + "产生的流量费用请咨询当地运营商。为了您的隐" + "私保护和个人信息保护，在您使用%sApp前，请认真" + "阅读%s和%s全部条款，您同意" + "并接受全部条款后再使用。",
                appName,
                "《用户协议》",
                "《隐私协议》"
            )
            // Each title is six characters including its book-title brackets, so a title found at
            // index i is spanned over [i, i+6).
            val span = SpannableString(str)
            //设置协议样式
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A null listener leaves the link styled but makes clicks do nothing.
                    if (userAgreementOnClickListener != null) {
                        userAgreementOnClickListener.onClick(widget)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false//去除下划线
                }
            }, span.indexOf("《用户协议》"), span.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (privateOnClickListener != null) {
                        privateOnClickListener.onClick(widget)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false//去除下划线
                }
            }, span.indexOf("《隐私协议》"), span.indexOf("《隐私协议》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // color must be in a format Color.parseColor accepts, such as "#RRGGBB", or it throws
            // IllegalArgumentException.
            span.setSpan(
                ForegroundColorSpan(Color.parseColor(color)),  //设置颜色
                span.indexOf("《用户协议》"),  //设置开始和结束位置
                span.indexOf("《用户协议》") + 6,
                0
            )

            span.setSpan(
                ForegroundColorSpan(Color.parseColor(color)),  //设置颜色
                span.indexOf("《隐私协议》"),  //设置开始和结束位置
                span.indexOf("《隐私协议》") + 6,
                0
            )
            return span
        }
    }

}
