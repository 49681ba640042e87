// Stand-in for the com.gzh.base ad-control SDK: keeps the config it is given and shows no ad
// unless a test switches [showAd] on.
package com.gzh.base

import com.gzh.base.mode.YConfigs

object YSky {
    var configs: YConfigs? = null
    var showAd = false

    fun init(configs: YConfigs) {
        this.configs = configs
    }

    fun getYIsShow() = showAd

    fun isYTagApp() = showAd
}
