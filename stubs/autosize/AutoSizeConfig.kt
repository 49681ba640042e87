// Stand-in for AndroidAutoSize (not served): records the activities excluded from adaptation.
package me.jessyan.autosize

import android.app.Activity

class AutoSizeConfig private constructor() {
    private val externalAdaptManager = ExternalAdaptManager()

    fun getExternalAdaptManager() = externalAdaptManager

    companion object {
        private val instance = AutoSizeConfig()

        fun getInstance() = instance
    }
}

class ExternalAdaptManager {
    private val cancelled = HashSet<Class<*>>()

    fun addCancelAdaptOfActivity(clazz: Class<out Activity>): ExternalAdaptManager {
        cancelled.add(clazz)
        return this
    }

    fun isCancelAdapt(clazz: Class<*>) = clazz in cancelled
}
