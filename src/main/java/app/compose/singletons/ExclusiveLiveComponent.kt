/*
 * Builds the exclusive live card from a DataBean and makes sample beans for previews and tests.
 * From top to bottom, the card shows an optional competition caption, the title, the start time, a
 * row of tappable odds and the shared subscribe button. A null title or time shows as empty text
 * and null odds give an empty row, so DataBean() still draws a whole card.
 */
package app.compose.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norvovia.bean.DataBean

/** The exclusive live card: a match with its odds and a subscribe button. */
object ExclusiveLiveComponent {
    /**
     * index only feeds the text: sampleData(5) gives the title "独家直播 第5场", the start "12月15日 20:00
     * 开赛" and the first odd "主胜 1.55".
     */
    fun sampleData(index: Int): DataBean =
        DataBean(
            title = "独家直播 第${index}场",
            startTime = "12月${10 + index}日 20:00 开赛",
            odds = listOf("主胜 1.${index}5", "平局 3.${index}0", "客胜 4.${index}2"),
        )

    /** Shows competitionTitle when given; tapping an odd hands it to setOdd. */
    @Composable
    fun ExclusiveLiveCard(
        data: DataBean,
        subscribeUrl: String,
        vendorUserId: String,
        competitionTitle: String? = null,
        setOdd: (String) -> Unit = {},
        modifier: Modifier = Modifier,
    ) {
        Column(modifier.cardGround(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            competitionTitle?.let { BasicText(it, style = CaptionStyle) }
            BasicText(data.title.orEmpty(), style = TitleStyle)
            BasicText(data.startTime.orEmpty(), style = CaptionStyle)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each odd is its own clickable chip that passes its exact text to setOdd; with
                // the default setOdd a tap does nothing.
                data.odds.orEmpty().forEach { odd ->
                    BasicText(
                        text = odd,
                        modifier = Modifier
                            .clickable { setOdd(odd) }
                            .background(Color(0xFFFFF3E0), RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        style = TitleStyle.copy(color = Color(0xFFE65100)),
                    )
                }
            }
            SubscribeButton(subscribeUrl, vendorUserId)
        }
    }
}
