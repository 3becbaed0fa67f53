/*
 * Gives a Flutter bridge the host activity and a way to close the host; FlutterOrderActivity
 * closes by finishing.
 */
package com.norvovia.flutter.bridge

import androidx.fragment.app.FragmentActivity

/** The native screen that shows a Flutter page and answers for it. */
interface FlutterBridgeHost {
    val flutterBridgeActivity: FragmentActivity

    fun onFlutterCloseRequested()
}
