/*
 * Binds a media preview entry into an image row's data binding, and re-runs the bindings only when
 * the entry has changed.
 */
package media.preview

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.SingleImageBinding
import product.detail.preview.MediaPreviewEntry

class ImagePreviewViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any) {
        val singleImageBinding = binding as SingleImageBinding?
        val previewEntry = data as MediaPreviewEntry
        // A null binding does nothing, and an entry equal to the one already shown skips
        // executePendingBindings.
        if (singleImageBinding != null && singleImageBinding.item != previewEntry) {
            singleImageBinding.item = previewEntry
            singleImageBinding.executePendingBindings()
        }
    }
}
