// Stand-in for the com.gzh.base SDK's config holder.
package com.gzh.base.mode

class YConfigs {
    var appSource = ""
    var appChannel = ""
    var appPackage = ""
    var appVersion = ""
    var isDebug = false
    var clazzName = ""
}
