package listitems

import app.product.ui.ProductItemState
import artistlist.ArtistListItem

/**
 * A product row of the artist product list: the load result (LambdaDispatcher kind 11) wraps each
 * product of the page in one, built by ProductItemStateFactory.createItemState, and
 * app.artist4.ArtistProductViewModel.productitems picks these rows out of its items.
 */
class ProductListItem(@JvmField val state: ProductItemState) : ArtistListItem() {
    override val viewType: Int
        get() = kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_PRODUCT.ordinal
}
