/*
 * A list item that carries styled text and a mixed span list, and reports the artist-video view
 * type.
 */
package artist.pager

import android.text.SpannableStringBuilder
import artistlist.ArtistListItem

class RichTextModel(val text: SpannableStringBuilder, val spans: ArrayList<Any>) : ArtistListItem() {
    override val viewType: Int
        get() = kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_VIDEO.ordinal
}
