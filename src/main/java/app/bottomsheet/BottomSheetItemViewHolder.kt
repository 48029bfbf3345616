/*
 * Binds an artist bottom sheet row by handing the item to the view's status binding.
 */
package app.bottomsheet

import android.view.View
import app.binding2.StatusBinding
import app.home.realtime.BaseViewHolder

class BottomSheetItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        // Any other item type throws ClassCastException here.
        val artist = item as ArtistBottomSheetItem
        binding.let {
            (it as StatusBinding?)?.setStatus(artist)
        }
    }
}
