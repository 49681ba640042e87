/*
 * Builds a new Retrofit with a Gson converter on every getService call and returns the generated
 * BDApiService.
 */
package com.cytaria.wifi.bigdipper.api

import com.cytaria.wifi.bigdipper.R
import com.cytaria.wifi.bigdipper.app.BDMyApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the backend's service; the base URL is the string resource base_url. */
class BDRetrofitClient(val type: Int) {

    /**
     * Reads the base URL through BDMyApplication.CONTEXT, so that must be set first; Retrofit
     * rejects a base URL that does not end with a slash.
     */
    fun getService(): BDApiService = Retrofit.Builder()
        .baseUrl(BDMyApplication.CONTEXT.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BDApiService::class.java)
}
