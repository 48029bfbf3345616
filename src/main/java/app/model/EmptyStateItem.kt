package app.model

import app.common.empty.EmptyStateModel
import artistlist.ArtistListItem

/** The artist product list's empty row: added after a load leaves the list empty, showing [model]'s message. */
class EmptyStateItem(val model: EmptyStateModel) : ArtistListItem() {
    override val viewType: Int
        get() = kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_PRODUCT_EMPTY.ordinal
}
