/*
 * Holds the display data of one product in the followed-artist list, with flags computed up front
 * for whether summary and price text exist.
 */
package app.favorite3

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import app.viewtype.toFollowArtistViewType
import app.event3.EntityEventListener

class ProductListItem(
    val productId: Int,
    val name: String?,
    val brand: String?,
    val thumbnailUrl: String?,
    subtitle: String?,
    val summary: String,
    val shippingInfo: String?,
    val productImages: List<String?>,
    val badges: List<BadgeItem?>,
    val priceText: SpannableStringBuilder,
    val discountText: String?,
    val artist: EntityEventListener?
) : FollowArtistItem {

    /**
     * Always starts enabled, and bound views react to later changes.
     */
    val enabled = ObservableBoolean(true)
    /**
     * Computed once at construction; an empty summary gives false.
     */
    val hasSummary = summary.isNotEmpty()
    /**
     * Evaluated once, so later edits to the mutable builder do not update it.
     */
    val hasPriceText = priceText.isNotEmpty()
    /**
     * Derived from this item on every read.
     */
    override val viewType: Int
        get() = toFollowArtistViewType(this).ordinal
}
