/*
 * Writes one string into MMKV's default store, which needs MMKV.initialize to have run.
 */
package com.cytaria.wifi.bigdipper.util

import com.tencent.mmkv.MMKV

object MmkvUtil {

    fun set(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }
}
