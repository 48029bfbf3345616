package listitems

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType

/**
 * The header row of an artist's product list: ArtistProductViewModel holds one, and
 * ArtistProductFragment puts it first whenever the list is loaded; ProductAdapter shows the
 * ARTIST_PRODUCT_HEADER row for it.
 */
class CountViewModel : ViewTypedItem<ArtistProductViewType> {
    override val viewType: Int
        get() = ArtistProductViewType.ARTIST_PRODUCT_HEADER.ordinal
}
