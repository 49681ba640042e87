/*
 * Wraps one SharedPreferences file per instance: put chooses the typed setter from the value's
 * runtime type and saves with apply, and each getter falls back to false, 0, 0f or an empty string
 * for a missing key.
 */
package com.cytaria.wifi.bigdipper.util

import android.content.Context
import com.cytaria.wifi.bigdipper.app.BDMyApplication

/** SharedPreferences by file name; [getInstance] without a name uses the app's default file. */
class SPUtils private constructor(name: String) {
    /**
     * Needs BDMyApplication.CONTEXT to be ready when the wrapper is built.
     */
    private val sp = BDMyApplication.CONTEXT.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        val editor = sp.edit()
        // Long, Double and every other type take the last branch and are saved as their toString
        // text, so they must be read back with getString.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    fun getFloat(key: String, defValue: Float = 0f): Float = sp.getFloat(key, defValue)

    /**
     * Nullable only by type; a missing key gives defValue.
     */
    fun getString(key: String, defValue: String = ""): String? = sp.getString(key, defValue)

    companion object {
        // Builds a new wrapper on every call; sp_utils is the file used when no name is given.
        fun getInstance(name: String = "sp_utils") = SPUtils(name)
    }
}
