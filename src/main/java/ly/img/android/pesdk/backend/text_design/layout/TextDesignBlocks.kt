package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.block.TextDesignRowTriple
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMasked
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Text rows stacked as blocks: plain rows, rows of three words set as a block, rows on a solid
 * block and rows cut out of a solid block. At most one row of a layout is cut out.
 */
open class TextDesignBlocks : TextDesign {

    /** How the text of a row relates to its block. */
    @Suppress("EnumEntryName")
    enum class TextMaskType {
        /** Plain text without a block. */
        none,

        /** The text is cut out of the block. */
        masked,

        /** The text is drawn on the block. */
        background
    }

    /** True once a row of the current layout is cut out of its block. */
    var hasMaskedText = false

    /** True if the current layout holds an image row beside the text rows. */
    var containsImage = false

    /**
     * Registered in seedPool, so a reseed gives the same block kinds.
     */
    private val pseudoRandomMaskType = PseudoArrayRandom { TextMaskType.values() } alsoAddTo seedPool

    private val pseudoRandomOrientation = PseudoArrayRandom { TextDesignRowTriple.Orientation.values() } alsoAddTo seedPool

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    override fun layoutRows(lines: ArrayList<Words>, layoutWidth: Float): MutableList<TextDesignRow> {
        hasMaskedText = false
        return super.layoutRows(lines, layoutWidth)
    }

    override fun randomLayoutRow(words: Words, numberOfRow: Int, availableRowWidth: Float, attributes: TextDesignAttributes): TextDesignRow {
        var maskType = pseudoRandomMaskType.get()
        if (maskType == TextMaskType.masked && hasMaskedText) {
            maskType = TextMaskType.background
        }
        return layoutRow(words, maskType, availableRowWidth, attributes)
    }

    /**
     * Creates the row for [words] with the block kind [maskType].
     */
    open fun layoutRow(words: Words, maskType: TextMaskType, width: Float, attributes: TextDesignAttributes): TextDesignRow {
        return when (maskType) {
            TextMaskType.none -> if (words.size == TextDesignRowTriple.NUMBER_OF_ROWS) {
                TextDesignRowTriple(words, width, attributes, pseudoRandomOrientation.get())
            } else {
                TextDesignRowSingle(words, width, attributes)
            }
            TextMaskType.masked -> {
                hasMaskedText = true
                blockRow(words, width, attributes).apply { isMasked = true }
            }
            TextMaskType.background -> blockRow(words, width, attributes).apply { isMasked = false }
        }
    }

    private fun blockRow(words: Words, width: Float, attributes: TextDesignAttributes) = TextDesignRowMasked(
        words, width, attributes,
        BLOCK_IMAGE,
        MultiRect.obtain(
            width * RELATIVE_BLOCK_INSET, width * RELATIVE_BLOCK_INSET,
            width * RELATIVE_BLOCK_INSET, width * RELATIVE_BLOCK_INSET
        ),
        null,
        attributes.tintColor
    )

    companion object {
        const val ID = "imgly_text_design_blocks"
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_archivo_black",
            "imgly_font_ostrich_sans_black",
            "imgly_font_ostrich_sans_heavy"
        )

        /** The space between the text and the block edges, as a fraction of the row width. */
        const val RELATIVE_BLOCK_INSET = 0.03f

        @JvmField
        val BLOCK_IMAGE: ImageSource = ImageSource.create(R.drawable.imgly_text_design_block)

        // This CREATOR field is required for Parcelable
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocks> = object : Parcelable.Creator<TextDesignBlocks> {
            override fun createFromParcel(source: Parcel): TextDesignBlocks = TextDesignBlocks(source)

            override fun newArray(size: Int): Array<TextDesignBlocks?> = arrayOfNulls(size)
        }
    }
}
