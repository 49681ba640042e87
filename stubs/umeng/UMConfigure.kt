// Stand-in for Umeng's analytics set-up: keeps the app key and channel and sends nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    var appKey: String? = null
    var channel: String? = null
    var processEvent = false
        private set

    fun preInit(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
        this.channel = channel
    }

    /**
     * Ignores deviceType and pushSecret, which Umeng's init uses.
     */
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        preInit(context, appKey, channel)
    }

    fun setProcessEvent(enabled: Boolean) {
        processEvent = enabled
    }
}
