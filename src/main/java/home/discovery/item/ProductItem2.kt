package home.discovery.item

import android.text.SpannableStringBuilder
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.briveLorListViewTypeOf
import androidx.databinding.ObservableBoolean
import app.discovery.DiscoveryItem2
import app.discovery.DiscoveryItemState
import app.discovery.BriveLorItem
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel

class ProductItem2(
    @JvmField val position: Int,
    @JvmField val productId: String,
    @JvmField val imageUrl: String,
    @JvmField val artistUuid: String,
    @JvmField val artistName: String,
    @JvmField val artistProfileImageUrl: String,
    isSelected: Boolean,
    @JvmField val isBadgeVisible: Boolean,
    @JvmField val badgeColor: Int,
    @JvmField val badgeText: SpannableStringBuilder,
    @JvmField val extraKey: String,
    @JvmField val eventHandler: BriveLorViewModel
) : BriveLorItem, DiscoveryItem2, DiscoveryItemState {
    /**
     * Fixed at construction by combining view type and product id, so equal ids under different view
     * types stay distinct. viewType3 is evaluated before isFavorite is assigned.
     */
    override val itemId: String = viewType3.name + productId
    override val viewType: Int
        get() = viewType3.ordinal
    override val viewType3: BriveLorListViewType
        get() = briveLorListViewTypeOf(this)

    /**
     * Starts from isSelected; later favorite changes live only in this observable (the card's heart).
     */
    @JvmField
    val isFavorite = ObservableBoolean(isSelected)

    override val selected: ObservableBoolean
        get() = isFavorite

    /** The product uuid: what the wishlist request sends for this card. */
    override val label: String
        get() = productId
}
