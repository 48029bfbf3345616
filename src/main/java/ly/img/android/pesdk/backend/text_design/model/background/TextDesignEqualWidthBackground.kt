/*
 * Draws a frame of up to four tinted images around a text area. Each side's image fills a strip
 * along that edge of the full bounds, and the strip's depth is the side's inset times its fill
 * rate. render converts the relative insets once and sets the tint on a shared, lazily created
 * Paint. It then reuses one pooled target rect for every side, resetting it to the full bounds
 * before each draw. Sides whose image is null are skipped, and the companion holds four preset
 * combinations.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

/**
 * Every side image is optional. A fill rate of 1 makes that side's strip as deep as its inset, and
 * smaller values make it shallower; for example, 0.5 covers half the inset.
 */
class TextDesignEqualWidthBackground(
    val topImage: ImageSource? = null,
    val leftImage: ImageSource? = null,
    val rightImage: ImageSource? = null,
    val bottomImage: ImageSource? = null,
    val topImageFillRate: Float = 1f,
    val leftImageFillRate: Float = 1f,
    val rightImageFillRate: Float = 1f,
    val bottomImageFillRate: Float = 1f
) : TextDesignBackground {
    /**
     * The Paint is created on the first render and reused afterwards, with bitmap filtering and
     * anti-aliasing on so that scaled images draw smoothly. Every render replaces its tint color
     * filter before drawing.
     */
    private val paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    override fun render(canvas: Canvas, size: SizeValue, relativeInsets: MultiRect, color: Int, pseudoRandom: PseudoRandom) {
        var insets: MultiRect
        val bounds: MultiRect

        // Every side, top and bottom included, goes through scaleSize with size.width, so equal
        // relative insets give equal strip depths on all sides. With a width of 400 and a
        // relativeInsets.top of 0.1, a multiplying scaleSize gives insets.top = 40.
        insets = MultiRect.obtain(relativeInsets).scaleSize(size.width)
        bounds = MultiRect.obtain(0f, 0f, size.width, size.height)
        paint.setTintColorFilter(color)

        // One pooled rect serves all four sides. Calling set(bounds) before each side is needed
        // because the previous side left one of its edges moved.
        val target = MultiRect.obtain()

        topImage?.let { image ->
            target.set(bounds)
            // With insets.top of 40 and a fill rate of 0.8, the strip runs from 0 to 32 across the
            // full width, and the image is centered in it.
            target.bottom = bounds.top + insets.top * topImageFillRate
            canvas.drawImage(image, target, paint, ImageDrawMode.CENTER)
        }

        leftImage?.let { image ->
            target.set(bounds)
            // The left strip spans the full height, so it overlaps the top and bottom strips at
            // the corners. Images drawn later cover earlier ones there.
            target.right = bounds.left + insets.left * leftImageFillRate
            canvas.drawImage(image, target, paint, ImageDrawMode.CENTER)
        }

        rightImage?.let { image ->
            target.set(bounds)
            // This strip is measured inward from the right edge: with a width of 400, insets.right
            // of 40 and a rate of 0.6, it runs from 376 to 400.
            target.left = bounds.right - insets.right * rightImageFillRate
            canvas.drawImage(image, target, paint, ImageDrawMode.CENTER)
        }

        bottomImage?.let { image ->
            target.set(bounds)
            // The bottom image is drawn last, so it lies above the side images where their strips
            // meet.
            target.top = bounds.bottom - insets.bottom * bottomImageFillRate
            canvas.drawImage(image, target, paint, ImageDrawMode.CENTER)
        }

        // Bounds, insets and target all go back to the pool.
        bounds.recycle()
        insets.recycle()
        target.recycle()
    }

    companion object {
        /**
         * The four presets reuse one drawable for both the left and right sides whenever both are
         * set. Sides left out stay null and are never drawn. The fourth preset keeps its top strip
         * at a tenth of the top inset.
         */
        val backgrounds = arrayOf(
            TextDesignEqualWidthBackground(
                topImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background1_1),
                leftImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background1_2),
                rightImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background1_2),
                bottomImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background1_3),
                topImageFillRate = 0.8f,
                leftImageFillRate = 0.6f,
                rightImageFillRate = 0.6f,
                bottomImageFillRate = 0.8f
            ),
            TextDesignEqualWidthBackground(
                leftImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background2_1),
                rightImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background2_1),
                bottomImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background2_2),
                leftImageFillRate = 0.6f,
                rightImageFillRate = 0.6f,
                bottomImageFillRate = 0.6f
            ),
            TextDesignEqualWidthBackground(
                topImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background3_1),
                bottomImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background3_2),
                topImageFillRate = 0.6f,
                bottomImageFillRate = 0.6f
            ),
            TextDesignEqualWidthBackground(
                topImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background4_1),
                leftImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background4_3),
                rightImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background4_3),
                bottomImage = ImageSource.create(ly.img.android.pesdk.backend.text_design.R.drawable.imgly_xib_image_text_design_equal_width_background4_2),
                topImageFillRate = 0.1f,
                leftImageFillRate = 0.6f,
                rightImageFillRate = 0.6f,
                bottomImageFillRate = 0.6f
            )
        )
    }
}
