/*
 * Lays out three strings in two columns, with two stacked in one column and the third in the
 * other, and orientation decides which column sits on the left. calculateLayoutElements measures
 * the strings at a reference height of 1000 and fits the stacked pair into one column. It then
 * fits that column beside the third string across the row width. It writes the block height into
 * size.height and returns one element per string.
 */
package ly.img.android.pesdk.backend.text_design.model.row.block

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.TextDesignUtils
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * [TextDesignRow] laying out three text elements: two stacked in one column and one in the other column
 */
class TextDesignRowTriple(
    words: Words,
    width: Float,
    attributes: TextDesignAttributes,
    var orientation: Orientation = Orientation.left
) : TextDesignRow(
    words, width, attributes
) {
    companion object {
        const val DUMMY_ROW_HEIGHT: Float = 1000f
        const val NUMBER_OF_ROWS = 3

        /** The relative padding between the columns. */
        @JvmField
        val RELATIVE_OFFSET_BETWEEN_COLUMNS = 0.02f

        /** The relative padding between the rows. */
        @JvmField
        val RELATIVE_OFFSET_BETWEEN_ROWS = 0.05f
    }

    /** Possible orientations of the elements in this block */
    enum class Orientation {
        /** The first word in the left column, the other two stacked in the right column */
        right,

        /** The first two words stacked in the left column, the third in the right column */
        left
    }


    override fun calculateLayoutElements(): List<TextDesignElement> {
        // With no words nothing is laid out, and size.height keeps its previous value.
        if (words.size <= 0) {
            return mutableListOf()
        }

        val rowWords = words.joined(NUMBER_OF_ROWS)
        // Indices 0 and 1 always hold the stacked pair and index 2 the lone string, so the code
        // can ignore orientation until it places the columns.
        val row11 = when (orientation) {
            Orientation.left -> arrayOf(rowWords[0], rowWords[1], rowWords[2])
            Orientation.right -> arrayOf(rowWords[1], rowWords[2], rowWords[0])
        }

        val font = DrawableFont(font = attributes.font)
        val elements = Array(row11.size) {
            font.boundsOf(row11[it], DUMMY_ROW_HEIGHT)
        }

        // Fits the pair into 950 of the 1000 reference height, leaving 5% for the row gap. The
        // result holds width and height of the upper string, then of the lower one.
        val scaledFont11 = TextDesignUtils.fitTwoInHeight(
            DUMMY_ROW_HEIGHT - DUMMY_ROW_HEIGHT * RELATIVE_OFFSET_BETWEEN_ROWS,
            elements[0].width, elements[0].height,
            elements[1].width, elements[1].height
        )

        val scaledFont = scaledFont11

        // Treats the stacked column as one box of its fitted width and the full reference height,
        // and fits it beside the third string into the width minus a 2% gap. Indices 0 and 1
        // describe the column, 2 and 3 the third string.
        val scaledFont12 = TextDesignUtils.fitTwoInWidth(
            size.width - size.width * RELATIVE_OFFSET_BETWEEN_COLUMNS,
            scaledFont11[0], DUMMY_ROW_HEIGHT,
            elements[2].width, elements[2].height
        )

        // scaledFont is the same object as scaledFont11, so this rescales the pair in place. For
        // example, a column fitted from 300 to 150 wide gives 0.5 for all four values.
        val scale = scaledFont12[0] / scaledFont11[0]

        for (i in scaledFont.indices) {
            scaledFont[i] *= scale
        }

        var myWidth11 = 0f
        var myWidth12 = 0f
        // For a 1000 wide row the gap is 20. The right-hand column starts 20 past the width of the
        // left-hand column.
        when (orientation) {
            Orientation.left -> {
                myWidth11 = 0f
                myWidth12 = myWidth11 + scaledFont12[0] + size.width * RELATIVE_OFFSET_BETWEEN_COLUMNS
            }
            Orientation.right -> {
                myWidth12 = 0f
                myWidth11 = scaledFont12[2] + myWidth12 + size.width * RELATIVE_OFFSET_BETWEEN_COLUMNS
            }
        }

        val block11 = MultiRect.obtain().also {
            it.left = myWidth11
            it.top = 0f
            it.right = it.left + scaledFont[0]
            it.bottom = it.top + scaledFont[1]
        }

        val block21 = MultiRect.obtain().also {
            it.left = myWidth11
            it.top = scaledFont[1] + scaledFont12[1] * RELATIVE_OFFSET_BETWEEN_ROWS
            it.right = it.left + scaledFont[2]
            it.bottom = it.top + scaledFont[3]
        }

        val block12 = MultiRect.obtain().also {
            it.left = myWidth12
            it.top = 0f
            it.right = it.left + scaledFont12[2]
            it.bottom = it.top + scaledFont12[3]
        }

        val blocks = arrayOf(block11, block21, block12)
        // The height is the fitted column height plus another 5% of it.
        size.height = scaledFont12[1] + scaledFont12[1] * RELATIVE_OFFSET_BETWEEN_ROWS

        return List(NUMBER_OF_ROWS) {
            TextDesignElement(
                text = row11[it],
                frame = blocks[it],
                font = attributes.font,
                fixOffset = true
            )
        }
    }

}
