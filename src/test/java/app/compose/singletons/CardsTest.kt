/*
 * Runs the cards under a Compose test rule and checks them by the text nodes they show. Sample
 * lambdas are checked against the matching sample data, and taps are driven with performClick. The
 * subscribe link is caught by providing a UriHandler that records every URI it is asked to open.
 */
package app.compose.singletons

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norvovia.bean.CategoryBean
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class CardsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun sampleLiveCardShowsItsDataAndCompetitionTitle() {
        rule.setContent { ExclusiveLiveComposables.lambdaItem5() }
        val data = ExclusiveLiveComponent.sampleData(5)
        (listOf("1", data.title!!, data.startTime!!) + data.odds!!).forEach {
            rule.onNodeWithText(it).assertExists()
        }
    }

    @Test
    fun emptyLiveCardShowsWithoutCompetitionTitle() {
        rule.setContent { ExclusiveLiveComposables.lambdaBean() }
        rule.onNodeWithText("订阅").assertExists()
        // The empty-bean lambda still draws the subscribe button but no "1" caption.
        rule.onNodeWithText("1").assertDoesNotExist()
    }

    @Test
    fun tappingAnOddHandsItToSetOdd() {
        val odds = mutableListOf<String>()
        val data = ExclusiveLiveComponent.sampleData(4)
        rule.setContent {
            ExclusiveLiveComponent.ExclusiveLiveCard(data, "https://example.com", "1", setOdd = { odds += it })
        }
        // Taps the middle odd; setOdd must have received exactly that text, once.
        rule.onNodeWithText(data.odds!![1]).performClick()
        assertEquals(listOf(data.odds[1]), odds)
    }

    @Test
    fun hotExchangeCardSubscribesWithTheVendorUser() {
        val opened = mutableListOf<String>()
        val uriHandler = object : UriHandler {
            override fun openUri(uri: String) {
                opened += uri
            }
        }
        rule.setContent {
            CompositionLocalProvider(LocalUriHandler provides uriHandler) { HotExchangeComposables.lambdaItem3() }
        }
        rule.onNodeWithText(HotExchangeComponent.sampleData(3).title!!).assertExists()
        rule.onNodeWithText("订阅").performClick()
        // The sample URL has no query, so SubscribeButton joins the parameter with ?.
        assertEquals(listOf("https://example.com?vendorUserId=1284407046"), opened)
    }

    @Test
    fun aggregationCacheAssignmentsReachItsReaders() {
        val cache = AggregationCache()
        rule.setContent { BasicText("${cache.cursor}/${cache.categories.size}") }
        // These assignments come after setContent, so the text matches only if the cache's fields
        // notify Compose and trigger recomposition.
        cache.cursor = 3
        cache.categories = listOf(CategoryBean(), CategoryBean())
        rule.onNodeWithText("3/2").assertExists()
    }
}
