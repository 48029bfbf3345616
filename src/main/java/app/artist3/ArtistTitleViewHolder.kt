/*
 * Binds an ArtistAdItem's row model into the layout, keeps the second text to one line and sets
 * the first text's height to 65 dp.
 */
package app.artist3

import android.view.View
import app.binding2.OptionBinding3
import app.home.realtime.BaseViewHolder
import app.ui.magazine.DimensionUtils

class ArtistTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any) {
        val adItem = item as ArtistAdItem
        (binding as OptionBinding3?)?.run {
            this.viewModel = adItem.viewModel
            container.secondText.run {
                maxLines = 1
            }
            container.firstText.run {
                height = DimensionUtils.dpToPx(context, 65)
            }
            // Applies the bindings at once, so a recycled row does not show the previous item's
            // values.
            executePendingBindings()
        }
    }
}
