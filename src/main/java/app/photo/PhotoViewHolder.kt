/*
 * Binds an ImageItem to a photo view and loads its URL, resized to high resolution, with Glide.
 * GIF URLs are fetched as files into an ImageFileTarget, and other URLs load straight into the
 * view.
 */
package app.photo

import android.view.View
import app.binding2.PhotoViewBinding
import app.model.getRequestManager
import app.model.resizeImageUrl
import app.module.GlideRequestManager
import app.ui.list2.BindingViewHolder
import app.util3.toBooleanOrFalse
import com.bumptech.glide.Glide
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.ImageResolution

class PhotoViewHolder(itemView: View) : BindingViewHolder<ImageItem, PhotoViewBinding>(itemView) {

    private var fileTarget: ImageFileTarget? = null

    override fun bind(position: Int, item: ImageItem) {
        binding?.run {
            val view = photoView
            // Rebinding the same item skips the reload, but pending bindings still run.
            if (this.photoItem != item) {
                setItem(item)
                val resizedUrl = item.imageUrl.resizeImageUrl(ImageResolution.HIGH)
                // Clears any earlier GIF request, so a late file for a previous item cannot land
                // in this recycled view.
                fileTarget?.let { Glide.with(view).clear(it) }
                fileTarget = null
                // A null resized URL gives false and takes the plain path. The match ignores case,
                // so "a.GIF" counts.
                if (resizedUrl?.endsWith(".gif", true).toBooleanOrFalse()) {
                    // GIFs are downloaded as a file and shown through the file target
                    fileTarget = (Glide.with(view) as GlideRequestManager).asFile().load(resizedUrl).into(ImageFileTarget(this))
                } else {
                    // The placeholder resource is shown while loading and when the load fails.
                    getRequestManager(view)?.loadString(resizedUrl)?.placeholder(R.drawable.placeholder)?.error(R.drawable.placeholder)?.into(view)
                }
            }
            executePendingBindings()
        }
    }
}
