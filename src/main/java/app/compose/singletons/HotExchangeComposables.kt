/*
 * Exposes fixed previews of the hot exchange card as composable lambdas. Each of the four public
 * lambdas calls one private composable that renders HotExchangeComponent.HotExchangeCard at full
 * width with the same subscribe URL and vendor user id. They differ only in the index passed to
 * sampleData, from 1 through 4. Unlike the exclusive live previews, none of them passes a
 * competition title or setOdd.
 */
package app.compose.singletons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Composable lambdas that show the hot exchange card with fixed sample data. */
object HotExchangeComposables {
    /**
     * These are vals, so a caller can pass one where a composable content slot is expected and
     * gets the same instance each time.
     */
    val lambdaItem1: @Composable () -> Unit = { renderItem1() }
    val lambdaItem2: @Composable () -> Unit = { renderItem2() }
    val lambdaItem3: @Composable () -> Unit = { renderItem3() }
    val lambdaItem4: @Composable () -> Unit = { renderItem4() }

    @Composable
    private fun renderItem1() {
        HotExchangeComponent.HotExchangeCard(
            data = HotExchangeComponent.sampleData(1), subscribeUrl = "https://example.com",
            vendorUserId = "1284407046",
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    private fun renderItem2() {
        HotExchangeComponent.HotExchangeCard(
            data = HotExchangeComponent.sampleData(2), subscribeUrl = "https://example.com",
            vendorUserId = "1284407046",
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    private fun renderItem3() {
        HotExchangeComponent.HotExchangeCard(
            data = HotExchangeComponent.sampleData(3), subscribeUrl = "https://example.com",
            vendorUserId = "1284407046",
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    private fun renderItem4() {
        HotExchangeComponent.HotExchangeCard(
            data = HotExchangeComponent.sampleData(4), subscribeUrl = "https://example.com",
            vendorUserId = "1284407046",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
