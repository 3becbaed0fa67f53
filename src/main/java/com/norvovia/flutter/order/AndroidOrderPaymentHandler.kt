/*
 * Turns a payment command from Flutter into a native hand-off and answers with a map of status,
 * code, message and an empty payload. The hand-off goes to an external app by URL, an in-app web
 * page, WeChat Pay or a WeChat mini program. perform reads the command's "method" and "payload"
 * and sends it to one opener. Each opener checks its payload, launches, and returns handedOff
 * ("pending") when the launch happens, or failed with a specific code. No state is kept between
 * calls: each WeChat opener creates and registers its own API object, and payload keys are read
 * through firstString, which accepts several spellings and trims values.
 */
package com.norvovia.flutter.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norvovia.ui.web.H5TopicLiveActivity
import java.util.Locale

object AndroidOrderPaymentHandler {
    /**
     * Builds the context map Flutter reads before paying; tradeType joins a fixed prefix with the
     * app id, and transactionCode is 1 when an id is set and 0 in the blank-id branch.
     */
    fun paymentContext(): Map<String, Any> {
        val appId = "YOUR_WECHAT_APP_ID"
        if (appId.isBlank()) {
            return mapOf(
                "platform" to "android",
                "appId" to "",
                "tradeType" to "",
                "transactionCode" to 0,
            )
        }
        return mapOf(
            "platform" to "android",
            "appId" to appId,
            "tradeType" to "APP2MINI-$appId",
            "transactionCode" to 1,
        )
    }

    /**
     * A missing or non-map payload becomes an empty map, so the chosen opener fails its own
     * validation instead of throwing; "qrCode" and unknown methods return failed maps without
     * touching the activity.
     */
    fun perform(activity: Activity, command: Map<*, *>): Map<String, Any?> {
        val method = command.string("method")
        val payload = command["payload"] as? Map<*, *> ?: emptyMap<String, Any?>()
        return when (method) {
            "aliPay" -> openExternalUrl(activity, payload, isAliPay = true)
            "bankCard" -> openBankCardPayment(activity, payload)
            "weChat" -> openWeChatPay(activity, payload)
            "miniProgram" -> openMiniProgram(activity, payload)
            "external" -> {
                // "external" goes to the in-app bank-card page when the payload asks for it;
                // otherwise it is opened as a plain URL.
                if (payload.string("selectedPaymentMethod") == "bankCard") {
                    openBankCardPayment(activity, payload)
                } else {
                    openExternalUrl(activity, payload, isAliPay = false)
                }
            }

            "qrCode" -> failed(
                code = "qrcode_handled_by_flutter",
                message = "二维码支付应由 Flutter 页面处理",
            )

            else -> failed(
                code = "unsupported_payment_method",
                message = "暂不支持该支付方式",
            )
        }
    }

    /**
     * prePayTn wins over url when both are non-empty; Alipay URLs get the callback parameter added
     * before parsing, and only the codes and messages differ between the two cases.
     */
    private fun openExternalUrl(
        activity: Activity,
        payload: Map<*, *>,
        isAliPay: Boolean,
    ): Map<String, Any?> {
        val url = payload.firstString("prePayTn", "url")
        if (url.isBlank()) {
            return failed(
                code = if (isAliPay) "invalid_alipay_payload" else "invalid_external_payload",
                message = if (isAliPay) "支付宝支付参数不完整" else "外部支付地址为空",
            )
        }

        val targetUrl = if (isAliPay) url.withAliPayCallback() else url
        // Uri.parse accepts almost any string, so the scheme check below is what rejects input
        // such as "abc", which has no scheme.
        val uri = runCatching { Uri.parse(targetUrl) }.getOrNull()
        if (uri == null || uri.scheme.isNullOrBlank()) {
            return failed(
                code = if (isAliPay) "invalid_alipay_payload" else "invalid_external_payload",
                message = "支付地址无效",
            )
        }

        // startActivity throws when no app handles the URI; that becomes a failed result instead
        // of escaping the channel call, and handedOff means launched, not paid.
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            handedOff()
        } catch (_: Exception) {
            failed(
                code = if (isAliPay) "open_alipay_failed" else "open_external_failed",
                message = if (isAliPay) "无法打开支付宝" else "无法打开外部支付应用",
            )
        }
    }

    private fun openBankCardPayment(
        activity: Activity,
        payload: Map<*, *>,
    ): Map<String, Any?> {
        val url = payload.firstString("prePayTn", "url")
        val uri = runCatching { Uri.parse(url) }.getOrNull()
        val scheme = uri?.scheme?.lowercase(Locale.ROOT)
        if (url.isBlank() || scheme !in setOf("http", "https")) {
            return failed(
                code = "invalid_bank_card_payload",
                message = "银行卡支付地址无效",
            )
        }

        return try {
            H5TopicLiveActivity.start(activity, url)
            handedOff("已打开银行卡支付页面")
        } catch (_: Exception) {
            failed(
                code = "open_bank_card_page_failed",
                message = "无法打开银行卡支付页面",
            )
        }
    }

    private fun openWeChatPay(
        activity: Activity,
        payload: Map<*, *>,
    ): Map<String, Any?> {
        // Each field takes the first non-empty of its keys, e.g. "prepayid" before "prepayId", and
        // the signature also accepts plain "sign"; a blank appid falls back to the configured id.
        val appId = payload.firstString("appid", "appId").ifBlank { "YOUR_WECHAT_APP_ID" }
        val partnerId = payload.firstString("partnerid", "partnerId")
        val prepayId = payload.firstString("prepayid", "prepayId")
        val packageValue = payload.firstString("package", "packageValue")
        val nonceStr = payload.firstString("noncestr", "nonceStr")
        val timeStamp = payload.firstString("timestamp", "timeStamp")
        val sign = payload.firstString("paysign", "paySign", "sign")

        if (
            appId.isBlank() ||
            partnerId.isBlank() ||
            prepayId.isBlank() ||
            packageValue.isBlank() ||
            nonceStr.isBlank() ||
            timeStamp.isBlank() ||
            sign.isBlank()
        ) {
            return failed(
                code = "invalid_wechat_payload",
                message = "微信支付参数不完整",
            )
        }

        // Installation is checked before registerApp, so nothing is registered when WeChat is
        // missing.
        val api = WXAPIFactory.createWXAPI(activity.applicationContext, "YOUR_WECHAT_APP_ID", true)
        if (!api.isWXAppInstalled) {
            return failed(
                code = "wechat_not_installed",
                message = "您还未安装微信客户端",
            )
        }
        api.registerApp("YOUR_WECHAT_APP_ID")

        val request = PayReq().apply {
            this.appId = appId
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.packageValue = packageValue
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.sign = sign
        }
        // A true from sendReq only means the request reached WeChat; the payment outcome is not
        // known here.
        return if (api.sendReq(request)) {
            handedOff()
        } else {
            failed(
                code = "wechat_send_failed",
                message = "微信支付唤起失败",
            )
        }
    }

    /**
     * Both a user name and a path are required; miniprogramType falls back to 0 when absent or
     * unparsable, and a missing extData is sent as "".
     */
    private fun openMiniProgram(
        activity: Activity,
        payload: Map<*, *>,
    ): Map<String, Any?> {
        val userName = payload.firstString("username", "userName")
        val path = payload.string("path")
        if (userName.isBlank() || path.isBlank()) {
            return failed(
                code = "invalid_miniprogram_payload",
                message = "微信小程序支付参数不完整",
            )
        }

        val api = WXAPIFactory.createWXAPI(activity.applicationContext, "YOUR_WECHAT_APP_ID", true)
        if (!api.isWXAppInstalled) {
            return failed(
                code = "wechat_not_installed",
                message = "您还未安装微信客户端",
            )
        }
        api.registerApp("YOUR_WECHAT_APP_ID")

        val request = WXLaunchMiniProgram.Req().apply {
            this.userName = userName
            this.path = path
            miniprogramType = payload.intOrDefault(
                key = "miniprogramType",
                default = 0,
            )
            extData = payload.string("extData")
        }
        return if (api.sendReq(request)) {
            handedOff()
        } else {
            failed(
                code = "miniprogram_send_failed",
                message = "微信小程序唤起失败",
            )
        }
    }

    /**
     * Status is "pending", not paid, with a default message unless the caller passes one, as the
     * bank-card path does.
     */
    private fun handedOff(message: String = "已唤起支付"): Map<String, Any?> =
        mapOf(
            "status" to "pending",
            "code" to "payment_handed_off",
            "message" to message,
            "payload" to emptyMap<String, Any>(),
        )

    /**
     * Same shape as handedOff, so Flutter reads success and failure the same way.
     */
    private fun failed(
        code: String,
        message: String,
    ): Map<String, Any?> =
        mapOf(
            "status" to "failed",
            "code" to code,
            "message" to message,
            "payload" to emptyMap<String, Any>(),
        )

    private fun String.withAliPayCallback(): String {
        // An empty thirdPartSchema parameter gets the app's callback scheme filled in
        val rawParamPattern = Regex("([?&]thirdPartSchema=)(?=&|$)")
        if (rawParamPattern.containsMatchIn(this)) {
            return rawParamPattern.replace(this) { match ->
                "${match.groupValues[1]}exampleapp://"
            }
        }

        // Any existing value, with the name matched regardless of case, is left exactly as given.
        val encodedParamPattern = Regex("[?&]thirdPartSchema=[^&]+", RegexOption.IGNORE_CASE)
        if (encodedParamPattern.containsMatchIn(this)) {
            return this
        }

        val separator = if (contains('?')) "&" else "?"
        val encodedSchema = "exampleapp://"
        return "$this${separator}thirdPartSchema=$encodedSchema"
    }

    /**
     * Key order sets precedence; a whitespace-only value counts as empty because string trims, and
     * "" is returned when no key matches.
     */
    private fun Map<*, *>.firstString(vararg keys: String): String {
        keys.forEach { key ->
            val value = string(key)
            if (value.isNotEmpty()) return value
        }
        return ""
    }

    /**
     * Any value type is stringified and trimmed; a missing or null entry gives "".
     */
    private fun Map<*, *>.string(key: String): String =
        this[key]?.toString()?.trim().orEmpty()

    /**
     * Numbers are truncated, e.g. 2.9 gives 2; strings such as "1" are parsed, and anything else
     * such as "abc" gives the default.
     */
    private fun Map<*, *>.intOrDefault(
        key: String,
        default: Int,
    ): Int =
        when (val value = this[key]) {
            is Number -> value.toInt()
            null -> default
            else -> value.toString().toIntOrNull() ?: default
        }
}
