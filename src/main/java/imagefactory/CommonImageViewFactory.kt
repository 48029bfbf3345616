package imagefactory

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.github.piasy.biv.view.ImageViewFactory

/**
 * View factory of CommonBigImageView (attribute showThumbnailFromCache). BigImageView asks for a
 * thumbnail view twice: with willLoadFromNetwork true while the image is being downloaded, and
 * with false when it shows a cached file as the thumbnail. The cached-file thumbnail is made only
 * when [showThumbnailFromCache] is set; the download thumbnail always is.
 */
class CommonImageViewFactory(private val showThumbnailFromCache: Boolean) : ImageViewFactory() {

    override fun createThumbnailView(
        context: Context,
        scaleType: ImageView.ScaleType?,
        willLoadFromNetwork: Boolean
    ): View? {
        if (!willLoadFromNetwork && !showThumbnailFromCache) return null
        return super.createThumbnailView(context, scaleType, willLoadFromNetwork)
    }
}
