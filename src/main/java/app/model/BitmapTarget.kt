package app.model

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import od.c_2

class BitmapTarget(
    private val onLoadStarted: () -> Unit,
    private val onResourceReady: (bitmap: Bitmap) -> Unit,
    private val onLoadFailed: () -> Unit
) : c_2<Bitmap>() {

    override fun e(resource: Bitmap) {
        onResourceReady.invoke(resource)
    }

    /**
     * This callback is a no-op; only the g, e and i callbacks reach the lambdas.
     */
    override fun h(placeholder: Drawable?) {
    }

    override fun g(placeholder: Drawable?) {
        onLoadStarted.invoke()
    }

    override fun i(errorDrawable: Drawable?) {
        onLoadFailed.invoke()
    }
}
