// Stand-in for the com.gzh.luck SDK: keeps the app id it was started with and does nothing else.
package com.gzh.luck.utils

import android.content.Context

object LuckHelper {
    var appId: String? = null

    fun init(context: Context, appId: String, appKey: String) {
        this.appId = appId
    }
}
