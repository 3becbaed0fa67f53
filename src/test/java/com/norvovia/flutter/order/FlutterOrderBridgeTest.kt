/*
 * Drives FlutterOrderActivity and FlutterOrderBridgeRegistry through the order channel the way the
 * Flutter page would, reading each answer through callOrder. It checks the plain methods, stored
 * values that outlive an activity, and closing that depends on the route. It also checks what
 * happens after a host is destroyed or an engine id is attached twice.
 */
package com.norvovia.flutter.order

import android.content.Intent
import com.norvovia.flutter.model.FlutterPageSpec
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlutterOrderBridgeTest {
    /**
     * setup() takes the activity through create, start and resume, so the engine is attached and
     * the host bound.
     */
    private fun host(route: String) =
        Robolectric.buildActivity(
            FlutterOrderActivity::class.java,
            Intent().putExtra(FlutterOrderActivity.EXTRA_ROUTE, route),
        ).setup()

    @Test
    fun getPaymentContextAnswersThePaymentContext() {
        val engine = host("/order-flow").get().flutterEngine
        assertEquals(AndroidOrderPaymentHandler.paymentContext(), engine.callOrder("getPaymentContext").value)
    }

    @Test
    fun writtenStorageIsReadBackAndBlankKeysAreAnswered() {
        val engine = host("/order-flow").get().flutterEngine
        assertNull(engine.callOrder("writeOrderStorage", mapOf("key" to "cart", "value" to "3")).value)
        // A blank key is accepted without error, yet reading it back later gives an empty string,
        // not "lost".
        assertNull(engine.callOrder("writeOrderStorage", mapOf("key" to " ", "value" to "lost")).value)
        // A new activity with a new engine still reads "cart", so stored values outlive the
        // activity that wrote them.
        val laterEngine = host("/order-flow").get().flutterEngine
        assertEquals("3", laterEngine.callOrder("readOrderStorage", "cart").value)
        assertEquals("", laterEngine.callOrder("readOrderStorage", " ").value)
    }

    @Test
    fun orderFlowCompletedClosesOnlyTheOrderFlowRoute() {
        val orderFlow = host("/order-flow").get()
        orderFlow.flutterEngine.callOrder("orderFlowCompleted", mapOf("orderId" to "1"))
        assertTrue(orderFlow.isFinishing)
        val other = host("/order-detail").get()
        // The same call from another route leaves that activity running.
        other.flutterEngine.callOrder("orderFlowCompleted")
        assertFalse(other.isFinishing)
    }

    @Test
    fun unknownMethodsAndDestroyedHostsAreNotImplemented() {
        val controller = host("/order-flow")
        val engine = controller.get().flutterEngine
        assertTrue(engine.callOrder("refund").notImplemented)
        assertFalse(engine.callOrder("orderSdkReady").notImplemented)
        // After destroy, even a method that answered before answers notImplemented.
        controller.pause().stop().destroy()
        assertTrue(engine.callOrder("orderSdkReady").notImplemented)
    }

    @Test
    fun attachReplacesTheHandlerAndOnlyTheOwnerUnbinds() {
        val application = RuntimeEnvironment.getApplication()
        val first = FlutterEngine(application)
        val second = FlutterEngine(application)
        FlutterOrderBridgeRegistry.attach("engine", first, application, FlutterPageSpec("/order-flow"))
        FlutterOrderBridgeRegistry.attach("engine", second, application, FlutterPageSpec("/order-flow"))
        // Attaching the same id again moves handling to the second engine, so the first engine
        // answers notImplemented.
        assertTrue(first.callOrder("orderSdkReady").notImplemented)

        val owner = host("/order-detail").get()
        FlutterOrderBridgeRegistry.bindHost("engine", owner)
        // Unbinding with an activity that is not the bound host leaves the owner bound, so qrCode
        // still gets its refusal code.
        FlutterOrderBridgeRegistry.unbindHost("engine", host("/order-detail").get())
        val qrCode = mapOf("method" to "qrCode")
        assertEquals("qrcode_handled_by_flutter", second.callOrder("performPayment", qrCode).code())
        FlutterOrderBridgeRegistry.unbindHost("engine", owner)
        // Once the owner unbinds, the same command is refused as invalid.
        assertEquals("invalid_payment_command", second.callOrder("performPayment", qrCode).code())
        // Detaching at the end keeps the "engine" entry from reaching later tests.
        FlutterOrderBridgeRegistry.detach("engine")
    }
}
