/*
 * One fixed message per failure kind named by its constant; as const vals they are inlined where
 * used.
 */
package com.vzan.lib_base.network

/** Messages of the failed responses that the requests build from an exception. */
object RequestResponseCode {
    const val ERROR_PARSE_MSG = "数据解析错误"
    const val ERROR_CONNECT_MSG = "网络连接失败，请稍后重试"
    const val ERROR_SSL_MSG = "证书验证失败"
    const val ERROR_SOCKET_MSG = "网络连接异常"
    const val ERROR_SOCKET_TIMEOUT_MSG = "网络连接超时"
    const val ERROR_UNKNOWN_HOST_MSG = "无法连接到服务器"
    const val ERROR_IO_MSG = "网络读写错误"
}
