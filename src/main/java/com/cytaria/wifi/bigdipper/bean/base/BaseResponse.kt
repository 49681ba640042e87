package com.cytaria.wifi.bigdipper.bean.base

/** The backend's wrapper: code 200 means success. */
class BaseResponse<T>(val code: Int, val message: String, val data: T)
