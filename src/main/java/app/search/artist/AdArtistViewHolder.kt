/*
 * Binds an AdArtistItemModel's content into its binding, then adjusts the header's two text views
 * before flushing pending bindings.
 */
package app.search.artist

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding2.SelectableItemBinding4
import app.home.realtime.BaseViewHolder

class AdArtistViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any?) {
        data as AdArtistItemModel
        val binding = binding<SelectableItemBinding4>() ?: return
        binding.item = data.content

        binding.headerView.apply {
            // Lets the second text run to two lines and sizes the first text's height to its
            // content.
            secondText.maxLines = 2
            firstText.updateLayoutParams {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        binding.executePendingBindings()
    }
}
