/*
 * Keeps one Retrofit-built ApiService with a Gson converter for the current base URL.
 */
package com.norvovia.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppManager {
    /** The API server's base URL; the system property api.baseUrl sets it. Setting it rebuilds apiService. */
    var baseUrl: String = System.getProperty("api.baseUrl", "http://127.0.0.1:8080/")
        set(value) {
            field = value
            apiService = createApiService(value)
        }
    /**
     * Read apiService at each call, because a new base URL replaces it; a reference held from
     * before still goes to the old server.
     */
    var apiService: ApiService = createApiService(baseUrl)
        private set

    private fun createApiService(baseUrl: String): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
