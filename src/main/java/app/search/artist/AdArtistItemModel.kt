/*
 * Wraps an ImageTextRowModel for the ad artist list and always reports the Horizontal ordinal as
 * its view type.
 */
package app.search.artist

import app.ui.list2.ViewTypedItem
import app.ui.search2.ImageTextRowModel
import kr.zalnobex.me.idus.presentation.search.result.item.viewitem.artist.item.AdArtistViewType

class AdArtistItemModel(val content: ImageTextRowModel) : ViewTypedItem<AdArtistViewType> {
    override val viewType: Int
        get() = AdArtistViewType.Horizontal.ordinal
}
