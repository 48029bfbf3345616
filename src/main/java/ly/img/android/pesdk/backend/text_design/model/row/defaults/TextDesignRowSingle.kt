/*
 * Lays out all words as one string that fills the text frame's width. The string is measured at
 * font size 1000 and its bounds are scaled so that their width matches textFrame. The scaled
 * height plus the top and bottom insets becomes size.height, and the single element frame is
 * shifted down by the top inset.
 */
package ly.img.android.pesdk.backend.text_design.model.row.defaults

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * [TextDesignRow] with the support of one row with a single text element
 */
open class TextDesignRowSingle(
    words: Words,
    width: Float,
    attributes: TextDesignAttributes
) : TextDesignRow(
    words, width, attributes
) {
    companion object {
        const val RENDER_FONT_SIZE = 1000f
    }

    /**
     * Only top and bottom are read here, to add vertical space around the text.
     */
    var imageInsets: MultiRect = MultiRect.permanent(0f, 0f, 0f, 0f)

    override fun calculateLayoutElements(): List<TextDesignElement> {

        val rowWords = words.joined(1)

        val text = rowWords.firstOrNull() ?: ""
        // An empty string yields no elements and leaves size.height unchanged.
        if (text.isEmpty()) {
            return mutableListOf()
        }

        val font = DrawableFont(font = attributes.font)
        val frame = font.boundsOf(text, RENDER_FONT_SIZE)
        // For example, a 2000 x 1000 measurement in a 500 wide frame gives a scale of 0.25, which
        // makes it 500 x 250.
        val scale = textFrame.width() / frame.width
        frame.scaleSize(scale)

        // With insets of 10 and 20, the 250 high text gives a height of 280.
        size.height = frame.height + imageInsets.top + imageInsets.bottom
        val elementFrame = MultiRect.obtain(textFrame).also {
            it.setHeight(size.height)
            it.offset(0f, imageInsets.top)
        }

        return listOf(
            TextDesignElement(
                text = text,
                frame = elementFrame,
                font = attributes.font,
                fixOffset = true
            )
        )
    }

}
