// Stand-in for the com.gzh.base SDK's activity tracker: keeps the activities it is given.
package com.gzh.base.yuts

import android.app.Activity

class YIActivityUtil private constructor() {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        if (activity !in activities) activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** The latest tracked activity of [clazz], or null. */
    fun getActivity(clazz: Class<*>): Activity? = activities.lastOrNull { it.javaClass == clazz }

    companion object {
        private val instance = YIActivityUtil()

        fun getInstance() = instance
    }
}
