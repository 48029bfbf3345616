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
        // kind 0 (a cart shipping-group check): not handled; nothing builds it.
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
        // kind 3: not handled; coil's own ImageDecoderDecoder decode lambda, merged in by R8 (coil runs its own copy).
        // Same tracker as kind 1, but with the view model's impression event built for no
        // particular item.
        4 -> RecyclerImpressionTracker((target as LifecycleOwner).lifecycle, (extra as ArtistProductListViewModel).buildImpressionLog(null))
        // Other kinds (such as a ShopInfoViewHolder tooltip fallback) do nothing; nothing builds them.
        else -> Unit
    }
}
