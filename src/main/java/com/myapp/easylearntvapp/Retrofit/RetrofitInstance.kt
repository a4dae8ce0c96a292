package com.myapp.easylearntvapp.Retrofit

import com.myapp.easylearntvapp.Utils.Constant

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One ApiInterface per server. Each is built when read, so the base address follows
 * Constant.serverUrl at that moment.
 */
object RetrofitInstance {

    /**
     * A new Retrofit and service proxy are built on every read. Keep the result where it is used
     * more than once.
     */
    val apiInterface: ApiInterface
        get() = create("https://countries.example/countries-api/")

    val mcqApiInterface: ApiInterface
        get() = create("https://exams.example/mcq-api/")

    val dreamApiInterface: ApiInterface
        get() = create("https://dream.example/dream-api/")

    /**
     * Retrofit's build throws unless baseUrl ends in "/". serverUrl keeps the path, so that slash
     * survives.
     */
    private fun create(baseUrl: String): ApiInterface =
        Retrofit.Builder()
            .baseUrl(Constant.serverUrl(baseUrl))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
}
