/*
 * Builds the hot exchange card, which is a title, a start time and the subscribe button on the
 * shared card ground, and makes sample beans for it. Unlike the live card, it has no caption, no
 * odds row and no tap callback other than the subscribe link.
 */
package app.compose.singletons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norvovia.bean.DataBean

/** The hot exchange card: an exchange with its time and a subscribe button. */
object HotExchangeComponent {
    /**
     * sampleData(3) gives the start "12月23日 10:00 开兑".
     */
    fun sampleData(index: Int): DataBean =
        DataBean(title = "热门兑换 第${index}期", startTime = "12月${20 + index}日 10:00 开兑")

    @Composable
    fun HotExchangeCard(
        data: DataBean,
        subscribeUrl: String,
        vendorUserId: String,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier.cardGround(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            BasicText(data.title.orEmpty(), style = TitleStyle)
            BasicText(data.startTime.orEmpty(), style = CaptionStyle)
            SubscribeButton(subscribeUrl, vendorUserId)
        }
    }
}
