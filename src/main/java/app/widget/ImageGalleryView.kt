/*
 * Shows one equally weighted ImageView per URL inside a LinearLayout, with a styled gap between
 * images and the whole view clipped to rounded corners. Attributes are read once in init, and each
 * setImages call replaces every child.
 */
package app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.injection.StyleableIds
import app.model.loadThumbnail

open class ImageGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_STYLE
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    val spacing: Float
    val images = ArrayList<String>()

    init {
        // DEFAULT_STYLE, 0, is passed as the default style resource, so only attrs and
        // defStyleAttr supply values, and both dimensions fall back to 0.
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableIds.marginAttrs,
            defStyleAttr,
            DEFAULT_STYLE
        )
        // Attribute 1 is the spacing between images, attribute 0 the corner radius.
        spacing = array.getDimension(
            1,
            0f
        )
        val cornerRadius: Float = array.getDimension(
            0,
            0f
        )
        array.recycle()
        // Children are clipped to the background's rounded outline, while the transparent paint
        // draws nothing itself.
        clipToOutline = true
        // Eight values, an x and a y radius for each of the four corners, all equal.
        background = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                ), null, null
            )
        ).apply { paint.color = Color.TRANSPARENT }
    }

    open fun onImagesEmpty() {

    }

    fun setImages(images: List<String>) {
        removeAllViews()
        // An empty list removes the views and calls the hook, but leaves the stored images list as
        // it was.
        if (images.isEmpty()) {
            onImagesEmpty()
            return
        }
        this.images.clear()
        this.images.addAll(images)

        images.forEachIndexed { index: Int, url: String ->
            addView(ImageView(context).apply {
                tag = index
                setOnClickListener(ImageClickListener(this@ImageGalleryView))
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    // Only images before the last get an end margin: with three images and a
                    // spacing of 8px, the first two get 8 and the last gets 0, and the equal
                    // weights split the width.
                    if (index < images.size - 1)
                        marginEnd = spacing.toInt()

                    weight = 1f
                }
                adjustViewBounds = true

                loadThumbnail(
                    imageView = this,
                    url = url
                )
            })
        }
    }

    fun setOnClickImageListener(onClickImageListener: OnClickImageListener) {}

    interface OnClickImageListener
}
