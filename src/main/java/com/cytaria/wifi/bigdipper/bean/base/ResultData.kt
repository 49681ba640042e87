/*
 * Carries a call's outcome as either its data or the caught exception.
 */
package com.cytaria.wifi.bigdipper.bean.base

sealed class ResultData<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResultData<T>()
    data class Error(val exception: Exception) : ResultData<Nothing>()
}
