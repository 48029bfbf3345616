/*
 * Binds an ArtistCheckItemViewModel into an ImageThreeTextBinding row. Any other item type throws
 * a ClassCastException.
 */
package artist.check

import android.view.View
import app.binding2.ImageThreeTextBinding
import app.category.shortcut.BaseViewHolder

class ArtistCheckItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(
        position: Int,
        item: Any,
    ) {
        val itemViewModel = item as ArtistCheckItemViewModel
        (binding as ImageThreeTextBinding?)?.setItem(itemViewModel)
    }
}
