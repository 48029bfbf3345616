package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item

import discovery.realtime.RealTimeItem
import realtimesubtitle.RealTimeSubtitleItem

/**
 * The real-time discovery row type of an item; its name prefixes the item id and its ordinal is
 * the adapter's view type. A product row is PRODUCT, the
 * subtitle row SUBTITLE, the load-more row LOAD_MORE; any other item is an error.
 */
fun realTimeDiscoveryViewTypeOf(item: Any): RealTimeDiscoveryViewType =
    when (item) {
        is RealTimeItem -> RealTimeDiscoveryViewType.PRODUCT
        is RealTimeSubtitleItem -> RealTimeDiscoveryViewType.SUBTITLE
        is RealTimeDiscoveryLoadMoreItem -> RealTimeDiscoveryViewType.LOAD_MORE
        else -> throw IllegalArgumentException("$item is not defined")
    }
