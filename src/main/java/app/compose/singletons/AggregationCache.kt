/*
 * Holds screen state as Compose snapshot state. Every property is delegated to mutableStateOf or
 * mutableIntStateOf, so any composable that reads a property recomposes when that property is
 * reassigned. The class keeps no rules between its fields, so callers must keep related values
 * such as page and pageCount consistent themselves.
 */
package app.compose.singletons

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.norvovia.bean.CategoryBean
import com.norvovia.bean.ChannelBean
import com.norvovia.bean.MiniVideoBean
import com.norvovia.bean.TopicBean

class AggregationCache {
    var searchKeyword by mutableStateOf<String?>(null)
    /**
     * Only reassignment is observed, so update the list by assigning a new List rather than
     * changing the old one.
     */
    var categories by mutableStateOf<List<CategoryBean>>(emptyList())
    /**
     * Int values use mutableIntStateOf, which holds a primitive Int and avoids boxing on each
     * write.
     */
    var cursor by mutableIntStateOf(0)
    var loading by mutableStateOf(false)
    var title by mutableStateOf("")
    var topics by mutableStateOf<List<TopicBean>>(emptyList())
    var page by mutableIntStateOf(0)
    var pageCount by mutableIntStateOf(1)
    var refreshing by mutableStateOf(false)
    var loadingMore by mutableStateOf(false)
    var enabled by mutableStateOf(true)
    var channels by mutableStateOf<List<ChannelBean>>(emptyList())
    var columnCount by mutableIntStateOf(1)
    var expanded by mutableStateOf(false)
    var visible by mutableStateOf(false)
    var active by mutableStateOf(true)
    var miniVideos by mutableStateOf<List<MiniVideoBean>>(emptyList())
    var recommendedCategories by mutableStateOf<List<CategoryBean>>(emptyList())
    var selectedIndex by mutableIntStateOf(0)
    var spanCount by mutableIntStateOf(1)
    var selectable by mutableStateOf(false)
    var checked by mutableStateOf(false)
    var autoPlay by mutableStateOf(true)
}
