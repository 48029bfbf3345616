package app.dispatch

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.KinesisEvent
import analytics.logEvent
import app.artist.products.ArtistProductListViewModel
import app.cart2.CartAction
import app.category.shop2.ShopInfoViewHolder
import app.feed.tracking.ArtistFeedTracker
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import viralmodel.ViralEntry

/**
 * Each kind expects its own types in target and extra, and a mismatched pair throws
 * ClassCastException from the cast. Every branch yields a value: Unit, a tracker, a decoded
 * drawable or a built tooltip.
 */
class ProductSeeAction(
    val target: Any?,
    val kind: Int,
    val extra: Any?
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as CartActivity).run {
            val action = extra as CartAction.ShowCoupon
            logEvent(
                LogLabel.stopper,
                cartLogService.screenName,
                Section.popup,
                eventName = EventName.CLICK,
                objectName = "change_shipping_date"
            )

            val items = cartAdapter.items
            val index = items.indexOfFirst { it == action.cartItem }
            // An item no longer in the adapter leaves the scroll position unchanged.
            if (index != -1) {
                // The first row gets no header offset. For example, index 3 with a 48px artist
                // header and a 32px ungrouped shipping header scrolls to offset 80, while index 0
                // scrolls to 0.
                val sectionHeaderHeight = if (index > 0) binding.flFloatingArtistHeader.height else 0

                val item = action.cartItem
                val extraHeight = if (item.hasShippingDateItem && !item.isShippingGrouped()) {
                    binding.flFloatingShippingDate.height
                } else 0

                val yOffset = sectionHeaderHeight + if (index > 0) extraHeight else 0

                // Stopping an in-flight fling first keeps it from overriding the jump.
                binding.rvList.stopScroll()
                (binding.rvList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, yOffset)
            }
        }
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
        // kind 3 was coil's ImageDecoderDecoder decode lambda (decision e: the served coil runs its own copy).
        // Same tracker as kind 1, but with the view model's impression event built for no
        // particular item.
        4 -> RecyclerImpressionTracker((target as LifecycleOwner).lifecycle, (extra as ArtistProductListViewModel).buildImpressionLog(null))
        else -> (target as View).run {
            val viewHolder = extra as ShopInfoViewHolder
            val tooltipVerh = Balloon.Builder(context).apply {
                H = viewHolder.informationIcon.root
                setElevation(0)
                setBackgroundColorResource(R.color.color_fff6cc)
                setArrowDrawableResource(R.drawable.rectangle_solid_fff6cc_arrow_up)
                setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                m(16)
                l(16)
                d = 1.0f
                setArrowOrientation(ArrowOrientation.TOP)
                K = false
                Z = false
                setBalloonAnimation(BalloonAnimation.FADE)
            }.build()

            tooltipVerh
        }
    }
}
