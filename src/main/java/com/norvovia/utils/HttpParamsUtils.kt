package com.norvovia.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object HttpParamsUtils {
    /** The params as the JSON object body of a generic request. */
    fun getHttpParams(params: Map<String, String>): RequestBody =
        Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
}
