package ly.img.android.pesdk.backend.text_design.model.row.defaults

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.kotlin_extension.drawTextAccurateInFrame
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Representation of abstract base class of TextDesign rows.
 * The rows can have different count of elements in it.
 * It has a basic style-attribute collection and renders the text with this
 * attributes.
 *
 * @property words             the words to draw
 * @property width             width to constrain
 * @property attributes        the style to draw
 */
abstract class TextDesignRow(
    val words: Words,
    val width: Float,
    var attributes: TextDesignAttributes
) {

    companion object {
        /**
         * Text is drawn at this fixed size. Frames come from textFrame, which receives the size as
         * well.
         */
        const val RENDER_FONT_SIZE = 1000f
    }

    /**
     * The shearing angle that was used on the row.
     * **NOTE**: by default the [shearingAngle] is not used to draw the elements.
     */
    var shearingAngle: Float = 0f
    /**
     * The final size elements they will occupy. The [size.width] should be generally the [width]
     * and the [size.height] should be the rendered height of elements.
     */
    var size: SizeValue = SizeValue(width, 0f)
    /**
     * The elements of the TextDesign.
     * Construct them if they are empty (see [calculateLayoutElements])
     */
    var elements: List<TextDesignElement> = emptyList()
        get() {
            // The layout is computed lazily. Setting an empty list makes the next read recompute
            // it.
            if (field.isEmpty()) {
                field = calculateLayoutElements()
            }
            return field
        }
        set(value) {
            field = value
        }

    /**
     * The basic frame of this row, starting at the upper-left corner and spanning the [size].
     */
    open val frame: MultiRect
        get() = MultiRect.obtain(0f, 0f, size.width, size.height)

    /**
     * The possible area to render the text. The TextArea takes complete size of the [frame] by default.
     */
    open val textFrame: MultiRect
        get() = MultiRect.obtain(frame)


    /**
     * Calculate the [TextDesignElement]s of this row.
     * This method is called when the [elements] are requested while empty and by [layout].
     */
    abstract fun calculateLayoutElements(): List<TextDesignElement>

    /**
     * Explicitly calculate the row and stores the [elements] into [elements]
     */
    fun layout() {
        // This recomputes the layout even when elements already holds a layout.
        elements = calculateLayoutElements()
    }

    /**
     * Called before the rendering of the elements has begun.
     */
    open fun willRender(canvas: Canvas) {
    }

    /**
     * Default [render]-method of a row. The row is using the [attributes] to render the elements
     * inside this row on the [canvas].
     *
     * By default the elements will be rendered in [TextDesignRow.RENDER_FONT_SIZE] into the frame
     * given by [textFrame].
     *
     * **NOTE:** for the transformation after the [elements] are rendered see [didRender].
     */
    open fun render(canvas: Canvas) {
        // Reading elements here can run calculateLayoutElements if no layout exists yet.
        for (element in elements) {
            
            // Saving and restoring around each element keeps canvas changes made for one element
            // from affecting the next.
            canvas.save()
            val text = element.text

            // The typeface comes from the element's own font, while alignment and colour come from
            // the row attributes.
            val font = DrawableFont(font = element.font)
            val textPaint = TextPaint().also {
                it.typeface = font.font
                it.isAntiAlias = true
                it.isFilterBitmap = true
                it.textAlign = Paint.Align.LEFT
                it.textAlign = attributes.alignment
                it.textSize = RENDER_FONT_SIZE
                // textColor is used here; tintColor is not applied while drawing.
                it.color = attributes.textColor
            }

            val frame = textFrame(element, RENDER_FONT_SIZE)

            canvas.drawTextAccurateInFrame(
                text,
                textPaint,
                frame,
                element.fixOffset
            )

            canvas.restore()
        }
    }

    /**
     * This method is called by [render] to calculate the frame in which a [TextDesignElement]
     * should render.
     *
     * @param element the element to render
     * @param fontSize the fontSize used for rendering
     */
    open fun textFrame(element: TextDesignElement, fontSize: Float): MultiRect = MultiRect.obtain(element.frame)

    /**
     * Will be called after the [render]ed the elements.
     *
     * This might be used to transform the [canvas] to i.e. a shearing angle.
     */
    open fun didRender(canvas: Canvas) {
    }
}
