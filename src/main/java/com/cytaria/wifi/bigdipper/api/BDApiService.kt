/*
 * Declares the two backend calls for Retrofit; each posts its body as JSON through the Gson
 * converter that BDRetrofitClient adds, and suspends until the wrapped reply is parsed.
 */
package com.cytaria.wifi.bigdipper.api

import com.cytaria.wifi.bigdipper.bean.FeedbackBean
import com.cytaria.wifi.bigdipper.bean.UpdateBean
import com.cytaria.wifi.bigdipper.bean.UpdateRequest
import com.cytaria.wifi.bigdipper.bean.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BDApiService {

    /**
     * A relative path, resolved against the base URL.
     */
    @POST("feedback")
    suspend fun getFeedResult(@Body bean: FeedbackBean): BaseResponse<String>

    @POST("update")
    suspend fun getUpdate(@Body request: UpdateRequest): BaseResponse<UpdateBean>
}
