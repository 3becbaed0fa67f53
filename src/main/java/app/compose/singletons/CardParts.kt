/*
 * Holds the text styles, the card background and the subscribe button that both card components
 * share. Each card's Column takes cardGround as its modifier and ends with SubscribeButton.
 * SubscribeButton builds its link only when tapped and passes it to the composition's UriHandler,
 * so tests can provide a handler that records the link.
 */
package app.compose.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val TitleStyle = TextStyle(color = Color(0xFF212121), fontSize = 16.sp, fontWeight = FontWeight.Bold)
internal val CaptionStyle = TextStyle(color = Color(0xFF616161), fontSize = 13.sp)

/** The white rounded ground of a card. */
internal fun Modifier.cardGround(): Modifier =
    background(Color.White, RoundedCornerShape(8.dp)).padding(12.dp)

/** Opens subscribeUrl with the vendor user's id added as vendorUserId. */
@Composable
internal fun SubscribeButton(subscribeUrl: String, vendorUserId: String) {
    val uriHandler = LocalUriHandler.current
    val separator = if ('?' in subscribeUrl) "&" else "?"
    BasicText(
        text = "订阅",
        modifier = Modifier
            .clickable { uriHandler.openUri("$subscribeUrl${separator}vendorUserId=$vendorUserId") }
            .background(Color(0xFFD32F2F), RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 6.dp),
        style = TextStyle(color = Color.White, fontSize = 14.sp),
    )
}
