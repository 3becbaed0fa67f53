/*
 * Sends performPayment commands on the order channel of one host and checks the pending answers,
 * the intents the host starts and the refusal codes. Each command is a map of method and payload.
 */
package com.norvovia.flutter.order

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import com.norvovia.ui.web.H5TopicLiveActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderPaymentTest {
    /**
     * No route extra is given, so the page spec's route is "/".
     */
    private val host = Robolectric.buildActivity(FlutterOrderActivity::class.java).setup().get()

    private fun pay(method: String, payload: Map<String, Any?>) =
        host.flutterEngine.callOrder("performPayment", mapOf("method" to method, "payload" to payload))

    /**
     * Takes the next intent the host started off Robolectric's queue, so each check sees only the
     * newest unchecked intent.
     */
    private fun startedIntent(): Intent = shadowOf(host).nextStartedActivity

    @Test
    fun aliPayOpensTheUrlWithTheCallbackSchema() {
        val pending = pay("aliPay", mapOf("url" to "https://pay.example.com/go?thirdPartSchema=&id=1"))
        assertEquals("pending", (pending.value as Map<*, *>)["status"])
        val view = startedIntent()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://pay.example.com/go?thirdPartSchema=exampleapp://&id=1", view.dataString)
        pay("aliPay", mapOf("prePayTn" to "alipays://platformapi/startapp?id=2"))
        // A prePayTn without thirdPartSchema is expected to get it appended after &, since that
        // URL already has a query.
        assertEquals("alipays://platformapi/startapp?id=2&thirdPartSchema=exampleapp://", startedIntent().dataString)
        // A blank url is refused with its code rather than opened.
        assertEquals("invalid_alipay_payload", pay("aliPay", mapOf("url" to " ")).code())
    }

    @Test
    fun externalOpensTheUrlOrTheBankCardPage() {
        pay("external", mapOf("url" to "unionpay://pay?tn=9"))
        assertEquals("unionpay://pay?tn=9", startedIntent().dataString)

        val bankCard = mapOf("selectedPaymentMethod" to "bankCard", "url" to "https://bank.example.com/card")
        assertEquals("pending", (pay("external", bankCard).value as Map<*, *>)["status"])
        // Builds the web page from the started intent, to check that its WebView loads the bank
        // card url.
        val page = Robolectric.buildActivity(H5TopicLiveActivity::class.java, startedIntent()).setup().get()
        val webView = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("https://bank.example.com/card", shadowOf(webView).lastLoadedUrl)
        // An ftp url given to the bankCard method is refused.
        assertEquals("invalid_bank_card_payload", pay("bankCard", mapOf("url" to "ftp://bank.example.com")).code())
    }

    @Test
    fun weChatPaymentsCheckTheirPayloadThenTheWeChatApp() {
        val payReq = mapOf(
            "appid" to "wx1", "partnerid" to "p", "prepayid" to "pp", "package" to "Sign=WXPay",
            "noncestr" to "n", "timestamp" to "1", "sign" to "s",
        )
        // The payload is checked first: without prepayid the payload code comes back, while a full
        // payload reaches the check for the installed app.
        assertEquals("invalid_wechat_payload", pay("weChat", payReq - "prepayid").code())
        assertEquals("wechat_not_installed", pay("weChat", payReq).code())
        val miniProgram = mapOf("userName" to "gh_1", "path" to "pages/pay")
        assertEquals("invalid_miniprogram_payload", pay("miniProgram", miniProgram - "path").code())
        assertEquals("wechat_not_installed", pay("miniProgram", miniProgram).code())
    }

    @Test
    fun refusedCommandsAnswerTheirCodes() {
        assertEquals("qrcode_handled_by_flutter", pay("qrCode", emptyMap()).code())
        assertEquals("unsupported_payment_method", pay("cash", emptyMap()).code())
        // A bare string in place of a map is refused as an invalid command.
        assertEquals("invalid_payment_command", host.flutterEngine.callOrder("performPayment", "aliPay").code())
    }
}
