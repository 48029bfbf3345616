/*
 * Image view that, outside the layout editor, loads its placeholder resource through Glide. When
 * the circle-crop attribute is set it loads it as a disk-cached GIF with a rounded-corner
 * transform, and otherwise as a plain drawable. With no placeholder it clears the image through
 * ImageUrlBuilder, and in the editor it sets the resource directly. Changing visibility starts or
 * stops a GIF drawable so it animates only while visible.
 */
package kr.jalveren.iduscommon.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import image.ImageUrlBuilder
import kr.zalnobex.me.idus.R
import transform.GlideRoundedCornor

class GlideImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private var circleCrop = false
    private var placeholderResId = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GlideImageView)

        // Index 1 is the circle-crop flag and index 0 the placeholder resource, where 0 means
        // none.
        circleCrop = array.getBoolean(1, false)
        placeholderResId = array.getResourceId(0, 0)

        array.recycle()


        if (!isInEditMode) {
            if (placeholderResId != 0) {
                loadImage()
            } else {
                ImageUrlBuilder.clearImage(this)
            }
        } else {
            setImageResource(placeholderResId)
        }
    }

    private fun loadImage() {
        if (circleCrop) {
            // Each builder step ends the load without error if it yields null.
            val defaultImagePlaceholder = ImageUrlBuilder.glideRequests(this) ?: return
            val placeHolderBuilder = defaultImagePlaceholder.asGif() ?: return
            val phPlaceHolderBuilder =
                placeHolderBuilder.diskCacheStrategy(DiskCacheStrategy.ALL) ?: return
            val phPlaceHolderRequestBuilder = phPlaceHolderBuilder.load(placeholderResId) ?: return
            val finalBuilder = phPlaceHolderRequestBuilder.transform(GlideRoundedCornor()) ?: return
            finalBuilder.into(this)
        } else {
            val defaultImagePlaceholder = ImageUrlBuilder.glideRequests(this) ?: return
            val finalBuilder = defaultImagePlaceholder.asDrawable().load(placeholderResId) ?: return
            finalBuilder.into(this)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (drawable is GifDrawable) {
            val gifDrawable = drawable as GifDrawable
            if (visibility == VISIBLE) {
                try {
                    gifDrawable.start()
                } catch (e: Exception) {
                    // Failures to restart the animation are ignored.
                }
            } else {
                gifDrawable.stop()
            }
        }
    }
}
