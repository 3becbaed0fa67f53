package com.norvovia.api

object AppManager {
    /** The API server's base URL; the system property api.baseUrl sets it. */
    var baseUrl: String = System.getProperty("api.baseUrl", "http://127.0.0.1:8080/")
    val apiService = ApiService()
}
