/*
 * Reads the channel name the build put into the application's manifest meta-data.
 */
package com.cytaria.wifi.bigdipper.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {

    /** The channel the build was made for: the manifest's meta-data CHANNEL. */
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Empty when there is no meta-data or no CHANNEL key; a CHANNEL written as a number is not
        // a String, so getString gives null and the result is empty as well.
        return info.metaData?.getString("CHANNEL") ?: ""
    }
}
