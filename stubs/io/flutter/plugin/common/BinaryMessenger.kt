// Stand-in for Flutter's BinaryMessenger: it keeps the handler each channel sets, and send delivers a
// call on a channel name the way the Flutter page does.
package io.flutter.plugin.common

import java.util.concurrent.ConcurrentHashMap

/**
 * A class here, while Flutter's BinaryMessenger is an interface that carries raw ByteBuffer
 * messages.
 */
class BinaryMessenger {
    private val handlers = ConcurrentHashMap<String, MethodChannel.MethodCallHandler>()

    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** A channel without a handler answers notImplemented, as Flutter's missing plugin does. */
    fun send(channel: String, call: MethodCall, result: MethodChannel.Result) {
        handlers[channel]?.onMethodCall(call, result) ?: result.notImplemented()
    }
}
