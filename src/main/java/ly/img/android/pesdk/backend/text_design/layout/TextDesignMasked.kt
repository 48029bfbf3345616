package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * A text design whose rows are cut out of mask images. With [squareLayout] the rows share the
 * layout width as their total height, so the whole design is square.
 */
open class TextDesignMasked : TextDesign {

    /**
     * Registered in seedPool, so a reseed replays the same alignments.
     */
    val pseudoRandomAlignment = PseudoArrayRandom { VALID_ALIGNMENTS } alsoAddTo seedPool

    private val pseudoRandomRowType = PseudoListRandom { possibleRowTypes } alsoAddTo seedPool

    /**
     * If true, the rows are stretched to fill a square.
     */
    open val squareLayout: Boolean
        get() = true

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    override fun randomLayoutRow(words: Words, index: Int, textLayoutWidth: Float, attributes: TextDesignAttributes): TextDesignRow {
        val maskMode = pseudoRandomRowType.get()
        attributes.alignment = pseudoRandomAlignment.get()
        return TextDesignRowMultiline(
                words, textLayoutWidth, attributes,
                maskMode.image,
                maskMode.insets(textLayoutWidth),
                maskMode.capInsets,
                -1,
                sizeToFitContent = maskMode.sizeToFitContent,
                minimumHeight = maskMode.minimumHeightRatio * textLayoutWidth
        )
    }

    override fun layoutRows(lines: ArrayList<Words>, layoutWidth: Float): MutableList<TextDesignRow> {
        val rows = super.layoutRows(lines, layoutWidth)
        if (squareLayout && rows.isNotEmpty()) {
            // Each row gets its share of the height by its laid out height, so the rows together
            // are as high as the layout is wide.
            val totalHeight = rows.sumOf { it.size.height.toDouble() }.toFloat()
            rows.forEach {
                it.size.height = it.size.height / totalHeight * layoutWidth
                it.layout()
            }
        }
        return rows
    }

    override fun modifiedText(inputText: String): String = super.modifiedText(inputText).uppercase()

    companion object {
        const val ID = "imgly_text_design_masked"
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_oswald_semi_bold")
        private val VALID_ALIGNMENTS = arrayOf(Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT)
        private val possibleRowTypes = listOf(RowType.masked1, RowType.masked2, RowType.masked3)

        // This CREATOR field is required for Parcelable
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMasked> = object : Parcelable.Creator<TextDesignMasked> {
            override fun createFromParcel(source: Parcel): TextDesignMasked = TextDesignMasked(source)

            override fun newArray(size: Int): Array<TextDesignMasked?> = arrayOfNulls(size)
        }
    }
}
