package com.lansalix.to.text.voice.translator.language.transaltor

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**In this interface, we are writing our api for fetching the result from the network*/
interface DicResult {
    /**
     * Retrofit appends the query parameters after this path and omits any parameter passed as
     * null.
     */
    @GET("sug?")
    fun getDictionarySug(@Query("s") data: String?): Call<ResponseBody?>?

    @GET("lookup?")
    fun getResult(
        @Query("key") key: String?, @Query("lang") lang: String?,
        @Query("text") textResult: String?
    ): Call<Dic?>?
}
