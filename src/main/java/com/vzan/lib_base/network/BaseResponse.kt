package com.vzan.lib_base.network

/** One answer of the app's API: success flag, code, data, message and an optional extra. */
data class BaseResponse<T> @JvmOverloads constructor(
    val success: Boolean = false,
    val code: String? = null,
    val data: T? = null,
    val message: String? = null,
    val extra: Any? = null,
)
