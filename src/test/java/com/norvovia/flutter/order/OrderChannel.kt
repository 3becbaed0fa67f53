/*
 * Test helpers that put one call on an engine's order channel and keep the handler's answer in an
 * Answer. The Answer is read right after callOrder returns, so only answers given during the call
 * are seen.
 */
package com.norvovia.flutter.order

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** What the order channel answered to one call. */
class Answer : MethodChannel.Result {
    var value: Any? = null
    var notImplemented = false

    override fun success(result: Any?) {
        value = result
    }

    /**
     * An error answer fails the test at once with its code.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError(errorCode)

    override fun notImplemented() {
        notImplemented = true
    }
}

/** Sends a call on the order channel, as the Flutter page does. */
fun FlutterEngine.callOrder(method: String, arguments: Any? = null): Answer =
    Answer().also {
        dartExecutor.binaryMessenger.send(FlutterOrderBridgeRegistry.CHANNEL_NAME, MethodCall(method, arguments), it)
    }

/** The code of a failed or pending answer. */
fun Answer.code(): Any? = (value as Map<*, *>)["code"]
