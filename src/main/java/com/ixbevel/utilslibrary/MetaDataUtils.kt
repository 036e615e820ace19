/*
 * Reads one string from the app's application-level manifest meta-data and never throws.
 */
package com.ixbevel.utilslibrary

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class MetaDataUtils {
    companion object {
        /**
         * 获取应用程序 清单文件 Application 下的<meta-data/>
         */
        fun getMetaDataString(context: Context, key: String?): String? {
            var s: String? = ""
            var ai: ApplicationInfo? = null
            // Any exception, such as a null metaData bundle when none is declared, is swallowed
            // and the initial value is returned; a missing key makes getString return null.
            try {
                ai = context.applicationContext.packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                s = ai.metaData.getString(key)
            } catch (e: Exception) {

            }
            return s
        }
    }
}
