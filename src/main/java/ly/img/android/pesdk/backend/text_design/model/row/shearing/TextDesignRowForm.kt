package ly.img.android.pesdk.backend.text_design.model.row.shearing

import android.graphics.Canvas
import android.graphics.Paint

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Row that draws a filled shape instead of text
 *
 * @param width the width of the text cell
 * @param height the height of the text cell
 * @param shearingAngle the shearing angle of the row
 * @param type the shape to draw in this hit box
 */
class TextDesignRowForm(
        width: Float,
        height: Float,
        shearingAngle: Float = 0f,
        var type: FormType
) : TextDesignRow(Words(), width, TextDesignAttributes.DUMMY) {

    override fun calculateLayoutElements(): List<TextDesignElement> {
        // The form draws no text; one empty element keeps the row's single-element layout.
        return listOf(TextDesignElement("", textFrame, attributes.font))
    }

    override fun render(canvas: Canvas) {
        // The double bars split the height into thirds: top bar, gap, bottom bar. Height 30 gives
        // bars at 0 to 10 and 20 to 30.
        val separator = (frame.height / 3f)

        when (type) {

            FormType.doubleRect, FormType.doubleRectFirstPunctuated, FormType.doubleRectSecondPunctuated -> {
                val topRect = MultiRect.obtain()
                topRect.top = frame.top
                topRect.left = frame.left
                topRect.right = topRect.left + frame.width
                topRect.bottom = topRect.top + separator

                val bottomRect = MultiRect.obtain()
                bottomRect.top = frame.top + separator * 2f
                bottomRect.left = frame.left
                bottomRect.right = bottomRect.left + frame.width
                bottomRect.bottom = bottomRect.top + separator

                when (type) {
                    FormType.doubleRect -> {
                        canvas.drawRect(topRect, paint)
                        canvas.drawRect(bottomRect, paint)
                    }
                    FormType.doubleRectFirstPunctuated -> {
                        fillRectHorizontalPunctuated(topRect, canvas)
                        canvas.drawRect(bottomRect, paint)
                    }
                    FormType.doubleRectSecondPunctuated -> {
                        canvas.drawRect(topRect, paint)
                        fillRectHorizontalPunctuated(bottomRect, canvas)
                    }
                    else -> {
                        // Not reachable: the outer branch admits only the three double types.
                        throw RuntimeException()
                    }
                }

                // Pooled rects, returned after both are drawn.
                topRect.recycle()
                bottomRect.recycle()
            }

            FormType.rect -> {
                canvas.drawRect(frame, paint)
            }

            FormType.longLine -> {
                // A bar of half the frame height across the full width, with corner radius of half
                // its height so the ends are round.
                val border = (frame.height / 2f)
                val topRect = MultiRect.obtain()
                topRect.top = frame.top
                topRect.left = frame.left
                topRect.right = topRect.left + frame.width
                topRect.bottom = topRect.top + border

                canvas.drawRoundRect(topRect, topRect.height / 2f, topRect.height / 2f, paint)

                topRect.recycle()
            }

            FormType.longAndShortLine -> {
                // Heights in fifths: the long bar spans 1/5 to 2/5; the short bar is 3/4 as thick,
                // sits at the bottom and covers the middle half of the width. Height 100 gives 20
                // to 40 and 85 to 100.
                val border = frame.height / 5f
                val borderShort = border * .75f

                val topRect = MultiRect.obtain()
                topRect.top = frame.top + border
                topRect.left = frame.left
                topRect.right = topRect.left + frame.width
                topRect.bottom = topRect.top + border

                val bottomRect = MultiRect.obtain()
                bottomRect.top = frame.bottom - borderShort
                bottomRect.left = frame.centerX() - (frame.width / 4f)
                bottomRect.right = frame.centerX() + (frame.width / 4f)
                bottomRect.bottom = bottomRect.top + borderShort

                canvas.drawRoundRect(topRect, topRect.height() / 2f, topRect.height() / 2f, paint)
                canvas.drawRoundRect(bottomRect, bottomRect.height() / 2f, bottomRect.height() / 2f, paint)

                topRect.recycle()
                bottomRect.recycle()
            }
        }
    }

    /**
     * Specifies how to render the shape
     */
    enum class FormType {
        /**
         * to fill the whole frame
         */
        rect,

        /**
         * to draw two solid bars at the top and bottom
         */
        doubleRect,

        /**
         * to draw a doubleRect with punctuated at the top
         */
        doubleRectFirstPunctuated,

        /**
         * to draw a doubleRect with punctuated at the bottom
         */
        doubleRectSecondPunctuated,

        /**
         * to draw a longLine at the top
         */
        longLine,

        /**
         * to draw a longAndShortLine top and bottom
         */
        longAndShortLine
    }

    /**
     * The paint to draw the form in the default text color
     */
    val paint: Paint by lazy {
        // Lazy, so the text color is read on first draw, not at construction.
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            color = attributes.textColor
            style = Paint.Style.FILL
        }
    }

    private fun fillRectHorizontalPunctuated(rect: MultiRect, canvas: Canvas) {
        // Dots have the rect height as diameter; stepping four radii leaves a gap equal to one
        // dot. Centers stay at least one radius inside both ends.
        val radius = rect.height / 2
        var startLeft = rect.left + radius
        val endLeft = rect.right - radius
        val y = rect.centerY()

        while (startLeft < endLeft) {
            canvas.drawCircle(startLeft, y, radius, paint)
            startLeft += radius * 4f
        }
    }


    init {
        // Height and shearing angle are set here because the superclass constructor takes only the
        // width.
        size.height = height
        this.shearingAngle = shearingAngle
    }
}
