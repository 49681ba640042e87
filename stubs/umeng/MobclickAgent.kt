// Stand-in for Umeng's page analytics: keeps the page collection mode and sends nothing.
package com.umeng.analytics

object MobclickAgent {
    /**
     * Only AUTO exists here; Umeng's PageMode also has MANUAL.
     */
    enum class PageMode { AUTO }

    var pageMode: PageMode? = null

    fun setPageCollectionMode(mode: PageMode) {
        pageMode = mode
    }
}
