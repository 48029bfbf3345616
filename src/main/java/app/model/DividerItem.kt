package app.model

import artistlist.ArtistListItem
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType

/**
 * The placeholder cell an artist's product list puts after a single product, before the bundle
 * discount section (ARTIST_DUMMY_PRODUCT row).
 */
class DividerItem : ArtistListItem() {
    override val viewType: Int
        get() = ArtistProductViewType.ARTIST_DUMMY_PRODUCT.ordinal
}
