/*
 * Adapts a Glide bitmap load to three lambdas. Glide reports the start of the load, then either
 * the decoded Bitmap or a failure, and each matching override forwards to its constructor lambda,
 * ignoring the placeholder and error drawables.
 */
package app.model

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(
    private val onLoadStarted: () -> Unit,
    private val onResourceReady: (bitmap: Bitmap) -> Unit,
    private val onLoadFailed: () -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onResourceReady.invoke(resource)
    }

    /**
     * This callback is a no-op; only the onLoadStarted, onResourceReady and onLoadFailed callbacks reach the lambdas.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        onLoadStarted.invoke()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        onLoadFailed.invoke()
    }
}
