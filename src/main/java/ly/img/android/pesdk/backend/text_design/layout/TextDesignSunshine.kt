package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowImage
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowSingleImage
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Text rows separated by decorative image rows. With [decorationsVisible] every text row is framed
 * by a decoration image on each side; with [decorativeRowsInTheMiddleOnly] the decorative rows
 * stand only between the text rows, otherwise also above the first and below the last one.
 */
open class TextDesignSunshine : TextDesign {

    /**
     * Registered in seedPool, so a reseed picks the same decorator pair.
     */
    private val pseudoRandomDecorators = PseudoListRandom { DECORATOR_PAIRS } alsoAddTo seedPool

    /** If true, the text rows carry a decoration image on each side. */
    open val decorationsVisible: Boolean = true

    /** If true, decorative rows are put between text rows only. */
    open val decorativeRowsInTheMiddleOnly: Boolean = false

    /** The images of the decorative rows, used in turn from the top. */
    open val randomDecoratorImages: Array<ImageSource>
        get() = pseudoRandomDecorators.get()

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    override fun randomLayoutRow(words: Words, numberOfRow: Int, availableRowWidth: Float, attributes: TextDesignAttributes): TextDesignRow {
        return if (decorationsVisible) {
            TextDesignRowImage(
                words, availableRowWidth, attributes,
                TextDesignRowSingleImage.decorative3,
                TextDesignRowSingleImage.decorative4
            )
        } else {
            TextDesignRowSingle(words, availableRowWidth, attributes)
        }
    }

    override fun layoutRows(lines: ArrayList<Words>, layoutWidth: Float): MutableList<TextDesignRow> {
        val textRows = super.layoutRows(lines, layoutWidth)
        val images = randomDecoratorImages
        val rowHeight = layoutWidth * RELATIVE_DECORATIVE_ROW_HEIGHT
        var imageIndex = 0
        fun decorativeRow() = TextDesignRowSingleImage(
            layoutWidth, rowHeight, images[imageIndex++ % images.size], true
        ).also { it.layout() }

        val rows = ArrayList<TextDesignRow>()
        if (!decorativeRowsInTheMiddleOnly) {
            rows.add(decorativeRow())
        }
        textRows.forEachIndexed { index, row ->
            if (index > 0) {
                rows.add(decorativeRow())
            }
            rows.add(row)
        }
        if (!decorativeRowsInTheMiddleOnly) {
            rows.add(decorativeRow())
        }
        return rows
    }

    companion object {
        const val ID = "imgly_text_design_sunshine"
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_hello_sunshine",
            "imgly_font_hello_sunshine_italic",
            "imgly_font_hello_sunshine_marker"
        )

        /** The height of a decorative row as a fraction of the layout width. */
        const val RELATIVE_DECORATIVE_ROW_HEIGHT = 0.1f

        private val DECORATOR_PAIRS = listOf(
            arrayOf(TextDesignRowSingleImage.decorative1, TextDesignRowSingleImage.decorative2),
            arrayOf(TextDesignRowSingleImage.decorative2, TextDesignRowSingleImage.decorative1)
        )

        // This CREATOR field is required for Parcelable
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignSunshine> = object : Parcelable.Creator<TextDesignSunshine> {
            override fun createFromParcel(source: Parcel): TextDesignSunshine = TextDesignSunshine(source)

            override fun newArray(size: Int): Array<TextDesignSunshine?> = arrayOfNulls(size)
        }
    }
}
