package home.highlight.adapter

import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType
import app.event3.ViewType

class HighlightData(
    val type: HighlightType,
    val smallImageUrl: String,
    val image: String,
    title: String,
    val index: Int,
    val viewType: ViewType
) {
    /**
     * The title is exposed as CharSequence, although the constructor takes a String.
     */
    val title: CharSequence = title
}
