package home.highlight.adapter

import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType
import app.event3.EntityEventListener

class HighlightData(
    val type: HighlightType?,
    val label: String?,
    val imageUrl: String,
    title: String,
    val position: Int,
    val handler: EntityEventListener
) {
    /**
     * The title is exposed as CharSequence, although the constructor takes a String. [label] is
     * the badge text over the icon (null hides it), [position] the unit position and [handler]
     * gets the highlight's click.
     */
    val title: CharSequence = title
}
