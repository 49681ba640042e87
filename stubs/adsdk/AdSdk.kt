// Stand-in for the app.ads.sdk ad service: keeps its config and shows no ad.
package app.ads.sdk

import android.content.Context

class AdConfig(val appId: String, val channel: String) {
    var mode = 0
        private set
    var enabled = false
        private set

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

object AdSdk {
    var globalEnabled = false
        private set
    var config: AdConfig? = null

    fun setGlobalEnabled(enabled: Boolean) {
        globalEnabled = enabled
    }

    fun init(context: Context, config: AdConfig) {
        this.config = config
    }
}
