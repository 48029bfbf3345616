/*
 * Glide target that shows a downloaded image file in the binding's photo view, or the placeholder
 * resource if the load fails.
 */
package app.photo

import android.graphics.drawable.Drawable
import app.binding2.PhotoViewBinding
import app.image.CustomImageTarget
import app.model.loadLocalImage
import kr.zalnobex.me.idus.R
import java.io.File

class ImageFileTarget(val binding: PhotoViewBinding) : CustomImageTarget<File>() {
    /**
     * Clearing does nothing, so the last image shown stays in the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: File) {
        loadLocalImage(binding.photoView, resource, false)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        binding.photoView.setImageResource(R.drawable.placeholder)
    }
}
