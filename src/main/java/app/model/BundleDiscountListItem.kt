package app.model

import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import bundlediscount.BundleDiscountItem
import artistlist.ArtistListItem
import impression.ImpressionLogger
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType

/**
 * The bundle discount section of an artist's product list (ARTIST_BUNDLE_DISCOUNT row): the
 * section title and subtitle, its bundles, whether the divider above it shows ([visible]: the
 * list held more than two products when the section was built), and the impression logger the
 * fragment hands the view model for the bundles' impressions. Its binding (ItemTitleBinding2)
 * reads the texts and [visible] as fields.
 */
class BundleDiscountListItem(
    @JvmField val title: CharSequence,
    @JvmField val subtitle: CharSequence,
    val bundles: List<BundleDiscountItem>,
    @JvmField val visible: Boolean,
    val impressionLogger: ObservableField<ImpressionLogger>,
    val listener: EntityEventListener?
) : ArtistListItem() {
    override val viewType: Int
        get() = ArtistProductViewType.ARTIST_BUNDLE_DISCOUNT.ordinal
}
