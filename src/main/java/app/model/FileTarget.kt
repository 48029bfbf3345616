/*
 * Forwards a Glide file load to two lambdas: the ready File goes to onResourceReady and a failure
 * to onLoadFailed. Load start and clearing are ignored.
 */
package app.model

import android.graphics.drawable.Drawable
import java.io.File
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class FileTarget(
    private val onLoadFailed: () -> Unit,
    private val onResourceReady: (File) -> Unit
) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        onResourceReady.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        onLoadFailed.invoke()
    }
}
