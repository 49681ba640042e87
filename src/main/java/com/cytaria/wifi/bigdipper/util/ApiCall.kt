/*
 * Lets callers branch on a ResultData instead of catching: any Exception thrown inside call, such
 * as a failed connection or an unreadable reply, comes back as an Error holding it.
 */
package com.cytaria.wifi.bigdipper.util

import com.cytaria.wifi.bigdipper.bean.base.ResultData

/** Runs a request; whatever it throws comes back as [ResultData.Error]. */
suspend fun <T : Any> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> {
    return try {
        call()
    } catch (e: Exception) {
        ResultData.Error(e)
    }
}
