package app.home.recommend2

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item.NewDiscoveryViewType
import listitem.ItemIdentifiable

/**
 * New products entry showing one product: [position] is its zero-based place in the list,
 * [logProperty] the product's log detail, and [isFavorite] follows favourite changes while the
 * row is shown. Clicks go to [viewModel].
 */
class DiscoveryProductItem(
    val position: Int,
    val productId: String,
    val thumbImageUrl: String,
    val artistId: String,
    val artistName: String,
    val artistImage: String,
    val reviewRate: String?,
    val hasReview: Boolean,
    val newArtistNudging: CharSequence?,
    val productName: String,
    isFavorite: Boolean,
    val logProperty: String,
    val viewModel: EntityEventListener,
) : ItemIdentifiable {
    val isFavorite = ObservableBoolean(isFavorite)

    override fun getItemId(): String = productId

    override fun getViewType(): Int = NewDiscoveryViewType.PRODUCT.ordinal
}
