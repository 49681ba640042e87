// Stand-in for Tencent's MMKV, whose store is native code no JVM loads: a key-value store kept in
// the app's SharedPreferences file "mmkv".
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val sp: SharedPreferences) {

    fun encode(key: String, value: String): Boolean = sp.edit().putString(key, value).commit()

    fun decodeString(key: String): String? = sp.getString(key, null)

    companion object {
        private var context: Context? = null

        fun initialize(context: Context) {
            this.context = context.applicationContext
        }

        // Throws NullPointerException before initialize; MMKV throws IllegalStateException.
        fun defaultMMKV() = MMKV(context!!.getSharedPreferences("mmkv", Context.MODE_PRIVATE))
    }
}
