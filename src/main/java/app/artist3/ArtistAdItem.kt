/*
 * List item that wraps an ImageTextRowModel and always reports the ordinal of the Vertical ad
 * artist view type.
 */
package app.artist3

import app.ui.search2.ImageTextRowModel
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.search.result.item.viewitem.artist.item.AdArtistViewType

class ArtistAdItem(val viewModel: ImageTextRowModel) : ViewTypedItem<AdArtistViewType> {
    override val viewType: Int
        get() = AdArtistViewType.Vertical.ordinal
}
