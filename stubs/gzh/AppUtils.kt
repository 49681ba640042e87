// Stand-in for the com.gzh.base SDK's app info helper.
package com.gzh.base.ybuts

import com.gzh.base.ybase.YBastApp

object AppUtils {

    fun getAppVersionName(): String {
        val app = YBastApp.app
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
