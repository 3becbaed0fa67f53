// Stand-in for Flutter's engine, which can't run here: no Dart runs; the page's calls are delivered
// through dartExecutor.binaryMessenger.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

/**
 * The context is ignored, unlike Flutter's engine, which uses it to load its native code.
 */
class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()

    class DartExecutor {
        val binaryMessenger = BinaryMessenger()
    }
}
