package realtimesubtitle

import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item.realTimeDiscoveryViewTypeOf
import realtimediscovery.RealTimeDiscoveryItem
import summary.SummaryModel

/**
 * The subtitle row on top of the real-time purchase list: the list's [title] and the server's
 * formatted refresh time [time] (blank when the server sent none).
 */
class RealTimeSubtitleItem(
    val title: String,
    val time: String
) : RealTimeDiscoveryItem, SummaryModel {
    /** The subtitle row's first text (TwoTextBinding3): the list title. */
    override val primaryText: String? get() = title

    /** The subtitle row's second text: the refresh time. */
    override val secondaryText: String? get() = time

    override fun getItemViewType(): Int = realTimeDiscoveryViewTypeOf(this).ordinal

    /** One subtitle row per list, so the view type name is its id. */
    override fun getItemId(): String = realTimeDiscoveryViewTypeOf(this).name
}
