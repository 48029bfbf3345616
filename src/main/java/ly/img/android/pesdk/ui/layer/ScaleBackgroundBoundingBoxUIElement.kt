// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import androidx.annotation.DrawableRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * The frame around a text design that can also show thumbs (id [ELEMENT_ADJUST_BACKGROUND]) on
 * the corners of its background; dragging them changes the background size. The background is
 * [relativeBackgroundSize] times the shorter box side larger on every side.
 */
open class ScaleBackgroundBoundingBoxUIElement(@DrawableRes thumbDrawable: Int) : AdjustableBoundingBoxUIElement() {

    private val thumbBitmap: Bitmap? by lazy { ImageSource.create(thumbDrawable).bitmap }

    private val thumbs = List(4) {
        object : EdgeUIElement() {
            override fun onDraw(canvas: Canvas) {
                val bitmap = thumbBitmap
                if (bitmap == null) {
                    super.onDraw(canvas)
                } else {
                    val half = radiusInDp * 2f * uiDensity
                    canvas.drawBitmap(bitmap, null, RectF(-half, -half, half, half), paint)
                }
            }
        }.also {
            it.id = ELEMENT_ADJUST_BACKGROUND
            elements.add(it)
        }
    }

    /** The extra size of the background on every side, relative to the shorter box side. */
    var relativeBackgroundSize: Float = 0f
        set(value) {
            field = value
            onSize(worldWidth, worldHeight)
        }

    /** Shows or hides the background thumbs. */
    fun setEnableBackgroundAdjustThumbs(enabled: Boolean) {
        thumbs.forEach { it.visible = enabled }
    }

    override fun onSize(width: Float, height: Float) {
        super.onSize(width, height)
        val margin = relativeBackgroundSize * minOf(width, height)
        thumbs[0].setPos(-margin, -margin)
        thumbs[1].setPos(width + margin, -margin)
        thumbs[2].setPos(-margin, height + margin)
        thumbs[3].setPos(width + margin, height + margin)
    }

    companion object {
        @JvmField
        val ELEMENT_ADJUST_BACKGROUND = generateID()
    }
}
