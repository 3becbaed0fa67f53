/*
 * Creates one FlutterEngine per activity and registers it with FlutterOrderBridgeRegistry under an
 * id tied to this instance. onCreate first attaches the engine with its page spec, then binds this
 * activity as host. onDestroy undoes both in reverse order before the activity is torn down.
 */
package com.norvovia.flutter.order

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.norvovia.flutter.bridge.FlutterBridgeHost
import com.norvovia.flutter.model.FlutterPageSpec
import io.flutter.embedding.engine.FlutterEngine

/** Hosts the Flutter order page: its engine's order channel answers through this activity. */
class FlutterOrderActivity : FragmentActivity(), FlutterBridgeHost {
    /**
     * Built from this object's identity hash, so two live activities normally get different ids.
     */
    private val engineId = "order-${System.identityHashCode(this)}"
    lateinit var flutterEngine: FlutterEngine
        private set

    override val flutterBridgeActivity: FragmentActivity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = FlutterEngine(this)
        // A missing route extra falls back to "/".
        val pageSpec = FlutterPageSpec(intent.getStringExtra(EXTRA_ROUTE) ?: "/")
        FlutterOrderBridgeRegistry.attach(engineId, flutterEngine, application, pageSpec)
        FlutterOrderBridgeRegistry.bindHost(engineId, this)
    }

    override fun onDestroy() {
        FlutterOrderBridgeRegistry.unbindHost(engineId, this)
        FlutterOrderBridgeRegistry.detach(engineId)
        super.onDestroy()
    }

    override fun onFlutterCloseRequested() = finish()

    companion object {
        const val EXTRA_ROUTE = "route"
    }
}
