// Stand-in for the com.gzh.base SDK's Application base, which keeps the running application.
package com.gzh.base.ybase

import android.app.Application

open class YBastApp : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        lateinit var app: Application
    }
}
