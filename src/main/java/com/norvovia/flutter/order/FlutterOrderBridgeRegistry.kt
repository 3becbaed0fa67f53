/*
 * Keeps one order-bridge handler per Flutter engine id and routes calls on the order method
 * channel to storage, payment, logging or page closing. attach must run before bindHost, because
 * binding finds the handler by engine id. Re-attaching an id disposes the previous handler first,
 * and detach disposes and forgets it. The host is held weakly, so once it is gone, payments fail
 * with invalid_payment_command. All engines share one private SharedPreferences file for storage.
 */
package com.norvovia.flutter.order

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.norvovia.flutter.bridge.FlutterBridgeHost
import com.norvovia.flutter.model.FlutterPageSpec
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import logging.AppLogger

object FlutterOrderBridgeRegistry {
    const val CHANNEL_NAME = "com.norvovia.customapp/order_sdk/v1"
    private const val STORAGE_NAME = "vzan_order_sdk"
    /**
     * Keyed by engine id; holds at most one handler per id.
     */
    private val handlers = ConcurrentHashMap<String, OrderBridgeHandler>()

    fun attach(
        engineId: String,
        engine: FlutterEngine,
        application: Application,
        pageSpec: FlutterPageSpec,
    ) {
        // Disposing the replaced handler detaches it from its channel and clears its host before
        // the new one is registered.
        handlers.remove(engineId)?.dispose()
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, CHANNEL_NAME)
        val handler = OrderBridgeHandler(
            channel = channel,
            application = application,
            pageSpec = pageSpec,
        )
        handler.register()
        handlers[engineId] = handler
    }

    fun bindHost(
        engineId: String,
        host: FlutterBridgeHost?,
    ) {
        // Does nothing when no handler is attached for this id; a null host clears the binding.
        handlers[engineId]?.hostRef = host?.let(::WeakReference)
    }

    fun unbindHost(
        engineId: String,
        ownerHost: FlutterBridgeHost? = null,
    ) {
        val handler = handlers[engineId] ?: return
        val currentHost = handler.hostRef?.get()
        // With an ownerHost, only that same host can unbind, so a late unbind from an old screen
        // cannot clear a newer screen's binding.
        if (ownerHost == null || currentHost == ownerHost) {
            handler.hostRef = null
        }
    }

    fun detach(engineId: String) {
        handlers.remove(engineId)?.dispose()
    }

    class OrderBridgeHandler(
        private val channel: MethodChannel,
        private val application: Application,
        private val pageSpec: FlutterPageSpec,
    ) : MethodChannel.MethodCallHandler {
        /**
         * Weak so the bridge never keeps the host alive; reads as null once unbound or collected.
         */
        var hostRef: WeakReference<FlutterBridgeHost>? = null

        fun register() {
            channel.setMethodCallHandler(this)
        }

        fun dispose() {
            channel.setMethodCallHandler(null)
            hostRef = null
        }

        override fun onMethodCall(
            call: MethodCall,
            result: MethodChannel.Result,
        ) {
            when (call.method) {
                "getOrderLocation" -> result.success(null)
                "getPaymentContext" -> result.success(AndroidOrderPaymentHandler.paymentContext())
                "readOrderStorage" -> {
                    // The arguments themselves are the key; null becomes "", which readStorage
                    // answers with "".
                    val key = call.arguments?.toString().orEmpty()
                    result.success(readStorage(key))
                }

                "writeOrderStorage" -> {
                    // Expects a map with "key" and "value"; replies success even when nothing was
                    // written.
                    writeStorage(call.arguments as? Map<*, *>)
                    result.success(null)
                }

                "performPayment" -> performPayment(call, result)
                "orderFlowCompleted" -> {
                    AppLogger.log("FlutterOrderBridge", "orderFlowCompleted=${call.arguments}")
                    result.success(null)
                    // Replies first, then closes the host, and only on the order-flow route; other
                    // routes just log.
                    if (pageSpec.route == "/order-flow") {
                        hostRef?.get()?.onFlutterCloseRequested()
                    }
                }

                "orderEvent" -> {
                    AppLogger.log("FlutterOrderBridge", "orderEvent=${call.arguments}")
                    result.success(null)
                }

                "orderSdkReady" -> result.success(null)
                else -> result.notImplemented()
            }
        }

        private fun readStorage(key: String): String {
            if (key.isBlank()) return ""
            return application
                .getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
                .getString(key, "")
                .orEmpty()
        }

        /**
         * A missing or null value is stored as "", and a blank key writes nothing.
         */
        private fun writeStorage(payload: Map<*, *>?) {
            val key = payload?.get("key")?.toString().orEmpty()
            if (key.isBlank()) return
            application
                .getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(key, payload?.get("value")?.toString().orEmpty())
                .apply()
        }

        private fun performPayment(
            call: MethodCall,
            result: MethodChannel.Result,
        ) {
            // No bound host, a collected host, or non-map arguments give a failed map rather than
            // a channel error.
            val activity: FragmentActivity? = hostRef?.get()?.flutterBridgeActivity
            val payload = call.arguments as? Map<*, *>
            if (activity == null || payload == null) {
                result.success(
                    mapOf(
                        "status" to "failed",
                        "code" to "invalid_payment_command",
                        "message" to "当前 Flutter 页面未绑定可用的原生宿主",
                    ),
                )
                return
            }

            // The reply is sent as soon as perform returns, carrying "pending" after a launch or a
            // failed map.
            result.success(
                AndroidOrderPaymentHandler.perform(
                    activity = activity,
                    command = payload,
                ),
            )
        }
    }
}
