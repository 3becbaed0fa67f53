package com.norvovia.utils

import com.google.gson.Gson

object HttpParamsUtils {
    /** The params as the JSON object body of a generic request. */
    fun getHttpParams(params: Map<String, String>): String = Gson().toJson(params)
}
