package app.model

import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import artistlist.ArtistListItem
import impression.ImpressionLogger
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType

/**
 * The bundle discount section of an artist's product list (ARTIST_BUNDLE_DISCOUNT row): the
 * section title and subtitle, its bundles, whether the title shows, and the impression logger the
 * fragment hands the view model for the bundles' impressions.
 */
class BundleDiscountListItem(
    val title: CharSequence,
    val subtitle: CharSequence,
    val bundles: List<BundleDiscountItem>,
    val isNeedShowTitle: Boolean,
    val impressionLogger: ObservableField<ImpressionLogger>,
    val listener: EntityEventListener?
) : ArtistListItem() {
    override val viewType: Int
        get() = ArtistProductViewType.ARTIST_BUNDLE_DISCOUNT.ordinal
}
