/*
 * Exposes fixed previews of the exclusive live card as composable lambdas. Each public lambda
 * calls one private composable, which renders ExclusiveLiveComponent.ExclusiveLiveCard at full
 * width with the same subscribe URL and vendor user id. Three of them pass sampleData(4), (5) or
 * (6) with competitionTitle "1". The fourth passes a default DataBean and a setOdd that does
 * nothing, and gives no competitionTitle.
 */
package app.compose.singletons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvovia.bean.DataBean

/** Composable lambdas that show the exclusive live card with fixed sample data. */
object ExclusiveLiveComposables {
    /**
     * Stored as vals, so each read returns the same lambda instance instead of building a new one.
     */
    val lambdaItem4: @Composable () -> Unit = { renderItem4() }
    val lambdaItem5: @Composable () -> Unit = { renderItem5() }
    val lambdaItem6: @Composable () -> Unit = { renderItem6() }
    val lambdaBean: @Composable () -> Unit = { renderBean() }

    @Composable
    private fun renderItem4() {
        ExclusiveLiveComponent.ExclusiveLiveCard(
            data = ExclusiveLiveComponent.sampleData(4), subscribeUrl = "https://example.com",
            vendorUserId = "1284407046", competitionTitle = "1",
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    private fun renderItem5() {
        ExclusiveLiveComponent.ExclusiveLiveCard(
            data = ExclusiveLiveComponent.sampleData(5), subscribeUrl = "https://example.com",
            vendorUserId = "1284407046", competitionTitle = "1",
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    private fun renderItem6() {
        ExclusiveLiveComponent.ExclusiveLiveCard(
            data = ExclusiveLiveComponent.sampleData(6), subscribeUrl = "https://example.com",
            vendorUserId = "1284407046", competitionTitle = "1",
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    private fun renderBean() {
        // Uses whatever defaults DataBean() sets instead of sampleData, and the empty setOdd
        // ignores any call the card makes.
        ExclusiveLiveComponent.ExclusiveLiveCard(
            data = DataBean(), subscribeUrl = "https://example.com",
            vendorUserId = "1284407046",
            setOdd = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}
