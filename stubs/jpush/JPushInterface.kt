// Stand-in for JPush: remembers that it was started and receives no push.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    var inited = false

    fun init(context: Context) {
        inited = true
    }
}
