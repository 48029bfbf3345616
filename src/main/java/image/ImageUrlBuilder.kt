package image

import android.view.View
import app.model.getRequestManager
import app.model.resizeImageUrl
import app.module.GlideRequestManager
import kr.zalnobex.me.idus.common.enums.ImageResolution

/**
 * The image helpers of app.model's Glide utilities under the name that screens call them by:
 * URL resizing for a resolution ([build], [buildUrl], [getUrl]), the view's request manager and
 * clearing a view's load.
 */
object ImageUrlBuilder {

    /** The image-host URL for [resolution]; null and empty URLs come back unchanged. */
    @JvmStatic
    fun build(url: String?, resolution: ImageResolution): String? = resizeImageUrl(url, resolution)

    @JvmStatic
    fun buildUrl(url: String?, resolution: ImageResolution): String? = resizeImageUrl(url, resolution)

    @JvmStatic
    fun getUrl(url: String?, resolution: ImageResolution): String? = resizeImageUrl(url, resolution)

    /** The view's Glide request manager, null when Glide has none for it. */
    @JvmStatic
    fun glideRequests(view: View): GlideRequestManager? = getRequestManager(view)

    /** Cancels the view's pending load and frees its resource. */
    @JvmStatic
    fun clearImage(view: View) {
        app.model.clearImage(view)
    }
}
