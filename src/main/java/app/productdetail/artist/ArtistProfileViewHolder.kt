package app.productdetail.artist

import android.view.View
import app.binding2.ArtistProfileHeaderBinding
import app.detail.event.DetailState
import app.home.realtime.BaseViewHolder
import app.impression.ViewBindListener
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible

class ArtistProfileViewHolder(
    view: View
) : BaseViewHolder(view), ViewBindListener {

    override fun bindItem(position: Int, viewType: Any?) {
        val artistProfileViewModel = (viewType as ArtistProfileContainerItemViewModel).productDetailArtistProfileViewModel
        val binding = binding as ArtistProfileHeaderBinding?
        binding?.let {
            // Reassigns only on change, which avoids rebinding the same view model on every
            // scroll.
            if (it.item != artistProfileViewModel) {
                it.item = artistProfileViewModel
            }
            it.executePendingBindings()
        }
    }

    override fun onViewBound(boundView: View) {
        // The loading message (the artist uuid, the header model's first value, read as getNickname())
        // is sent only when the item is mostly visible, measured with 0.5
        // padding ratios on top and bottom against the bound view's window bounds.
        if (itemView.isMostlyVisible(
                widthRatio = 0.5f,
                heightRatio = 0.5f,
                boundRect = boundView.getBoundsInWindow()
            )
        ) {
            (binding as ArtistProfileHeaderBinding?)?.item?.let {
                it.events.onEntityRemoved(DetailState.LoadingMessage(it.viewModel.getNickname()))
            }
        }
    }
}
