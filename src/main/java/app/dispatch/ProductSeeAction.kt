package app.dispatch

import androidx.lifecycle.LifecycleOwner
import analytics.KinesisEvent
import app.artist.products.ArtistProductListViewModel
import app.feed.tracking.ArtistFeedTracker
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import viralmodel.ViralEntry

/**
 * Each kind expects its own types in target and extra, and a mismatched pair throws
 * ClassCastException from the cast. Every branch yields a value: Unit or a tracker.
 */
class ProductSeeAction(
    val target: Any?,
    val kind: Int,
    val extra: Any?
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // kind 0 dropped: nothing builds it; CartItemViewModel.isShippingGrouped is in no version.
        1 -> RecyclerImpressionTracker((target as LifecycleOwner).lifecycle, (extra as ArtistFeedTracker).let { tracker ->
            val builder = KinesisEvent.Builder()
            builder.setPageName(tracker.pageName)
            builder.section = Section.magazine
            builder.setEventName(EventName.IMPRESSION).build()
        })
        2 -> {
            (target as (Any?) -> Any?).invoke(extra as ViralEntry)
            Unit
        }
        // kind 3 was coil's ImageDecoderDecoder decode lambda (the served coil runs its own copy).
        // Same tracker as kind 1, but with the view model's impression event built for no
        // particular item.
        4 -> RecyclerImpressionTracker((target as LifecycleOwner).lifecycle, (extra as ArtistProductListViewModel).buildImpressionLog(null))
        // The ShopInfoViewHolder tooltip fallback is dropped: nothing builds it and its Balloon.Builder
        // fields (H, m, l, d, K, Z) are R8 names no file maps to the library's setters.
        else -> Unit
    }
}
