/*
 * Abstract data-binding view holder base for media list entries, sharing a default view type of 0.
 */
package mediapicker

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list.BindingViewHolder

abstract class MediaViewHolder<VM : MediaListView, B : ViewDataBinding>(view: View) : BindingViewHolder<VM, B>(view) {
    companion object {
        val defaultViewType = 0
    }
}
