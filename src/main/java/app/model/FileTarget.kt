package app.model

import android.graphics.drawable.Drawable
import java.io.File
import od.c_2

class FileTarget(
    private val onLoadFailed: () -> Unit,
    private val onResourceReady: (File) -> Unit
) : c_2<File>() {

    override fun e(resource: File) {
        onResourceReady.invoke(resource)
    }

    /**
     * This callback is a no-op; a load start reaches no lambda here.
     */
    override fun h(placeholder: Drawable?) {}

    override fun i(errorDrawable: Drawable?) {
        onLoadFailed.invoke()
    }
}
