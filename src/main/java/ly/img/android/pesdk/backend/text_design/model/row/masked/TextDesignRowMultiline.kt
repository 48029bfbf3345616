package ly.img.android.pesdk.backend.text_design.model.row.masked

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint

import kotlin.math.min

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * Draw the text over multiple lines in the width of the text cell
 *
 * @param words words to be drawn over multiple line
 * @param width the width the text must fit in
 * @param attributes the attributes for the text
 * @param image the nine patch data
 * @param imageInsets the nine patch insets
 * @param capInsets the cap insets of the image
 * @param backgroundColor to set the color of the background text rect
 * @param centerOffset vertical offset, relative to the text height, used for centered alignment
 * @param sizeToFitContent whether the row height follows the height of the text
 * @param textScaleFactor the scale applied to the text bounds
 * @param minimumHeight the min height of the text cell
 * @param centeredVertically whether the text is centered vertically in the text cell
 */
open class TextDesignRowMultiline(
        words: Words,
        width: Float,
        attributes: TextDesignAttributes,
        image: ImageSource?,
        imageInsets: MultiRect,
        capInsets: Rect? = null,
        backgroundColor: Int,
        var centerOffset: Float = 0f,
        var sizeToFitContent: Boolean = false,
        var textScaleFactor: Float = 0.95f,
        var minimumHeight: Float = 0f,
        var centeredVertically: Boolean = false
) : TextDesignRowMasked(words, width, attributes, image, imageInsets, capInsets, backgroundColor) {

    /**
     * Configured once and reused for every measure and draw; words are never split across lines.
     */
    private val textInBoundsDrawer: TextInBoundsDrawer by lazy {
        TextInBoundsDrawer().apply {
            isInWordBreakAllowed = false
            isUseRealWidth = true
        }
    }

    override fun calculateLayoutElements(): List<TextDesignElement> {
        val element = TextDesignElement(words[0], textFrame, attributes.font)

        element.frame.set(textFrame(element, 1000f))

        // A height of 1 or less is treated as not yet laid out, so the row takes the text height
        // plus the top and bottom image insets.
        if (sizeToFitContent || size.height <= 1f) {
            size.height = element.frame.height + imageInsets.top + imageInsets.bottom
        }

        size.height = size.height.butMin(minimumHeight)

        return listOf(element)
    }

    override fun render(canvas: Canvas) {
        for (element in elements) {
            val textRect = textFrame(element, 1000f)

            // Reads the bounds of the text last passed to setText, which textFrame just did for
            // this element via textBoundsOfElement.
            val realBounds = textInBoundsDrawer.getRealBounds(MultiRect.obtain())
            // The smaller ratio keeps the text inside both dimensions, e.g. rect 200x100 and
            // bounds 1000x400 give min(0.2, 0.25) = 0.2.
            val scale = min(textRect.width / realBounds.width, textRect.height / realBounds.height)

            canvas.save()
            canvas.translate(textRect.left, textRect.top)
            canvas.scale(scale, scale)
            // Applied after scaling, so the real-bounds offset is in unscaled text units.
            canvas.translate(realBounds.left, realBounds.top)
            textInBoundsDrawer.draw(canvas)
            canvas.restore()
            // Pooled rect, returned only after drawing has used it.
            realBounds.recycle()
        }
    }

    /**
     * @return width, height and scale of the text
     */
    fun textBoundsOfElement(layoutElement: TextDesignElement): FloatArray {

        // Inner area: the frame minus the image insets on all four sides.
        var textRect = MultiRect.obtain(frame)
        textRect.top += imageInsets.top
        textRect.left += imageInsets.left
        textRect.right -= imageInsets.right
        textRect.bottom -= imageInsets.bottom
        textInBoundsDrawer.setText(layoutElement.text, true, textStyleForFont(layoutElement.font))
        // Line breaking is fitted to the inner aspect only when the frame has a usable height and
        // the row is not sizing to its content.
        if (textRect.height > 1 && !sizeToFitContent)
            textInBoundsDrawer.searchAndSetAspectFit(textRect.aspect.toFloat())

        val realBounds = textInBoundsDrawer.getRealBounds(MultiRect.obtain())
        // Scale follows width only, shrunk by textScaleFactor, e.g. inner width 500, text width
        // 1000, factor 0.95 gives 0.475.
        val scale = (textRect.width / realBounds.width) * textScaleFactor
        textRect.recycle()

        // Result is [width, height, scale] in frame units.
        val array = floatArrayOf(realBounds.width * scale, realBounds.height * scale, scale)
        realBounds.recycle()
        return array
    }

    override fun textFrame(element: TextDesignElement, fontSize: Float): MultiRect {
        // Only the horizontal insets are applied here; top is chosen per alignment below.
        var textRect = MultiRect.obtain(frame)
        textRect.left += imageInsets.left
        textRect.right -= imageInsets.right

        val bounds = textBoundsOfElement(element)

        // When sizing to content the row height includes the vertical insets, so they are part of
        // the height being centered.
        val sizeIfNotAlign = if (sizeToFitContent) {
            bounds[1] + imageInsets.top + imageInsets.bottom
        } else {
            bounds[1]
        }

        if (centeredVertically)
            textRect.top = (frame.height - sizeIfNotAlign) / 2 + imageInsets.top
        else
            when (attributes.alignment) {
                Paint.Align.LEFT -> {
                    textRect.top = frame.height - sizeIfNotAlign - imageInsets.top
                }
                Paint.Align.CENTER -> {
                    textRect.top = (frame.height - sizeIfNotAlign) / 2f + centerOffset * sizeIfNotAlign
                    textRect.left += (textRect.width - bounds[0]) / 2
                    Unit
                }
                Paint.Align.RIGHT -> {
                    textRect.top = imageInsets.top
                    textRect.left = textRect.right - bounds[0]
                }
                else -> throw (RuntimeException("Unsupported alignment mode"))
            }

        // Size is set after positioning so the top and left computed above are kept.
        textRect.setWidth(bounds[0])
        textRect.setHeight(bounds[1])

        return textRect
    }

    fun textStyleForFont(font: FontAsset): TextPaint {
        val drawableFont = DrawableFont(font)

        return TextPaint().also {
            it.typeface = drawableFont.font
            it.isAntiAlias = true
            it.isFilterBitmap = true
            it.textAlign = Paint.Align.LEFT
            it.textAlign = attributes.alignment
            // Text is always measured at size 1000 and scaled to the frame afterwards.
            it.textSize = 1000f
            it.color = attributes.textColor
        }
    }
}
