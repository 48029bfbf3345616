/*
 * Lays out text as one unmasked multiline row with no mask image, empty insets and a size fitted
 * to its content. The text is uppercased and the alignment is picked pseudo-randomly. modifiedText
 * applies the superclass transformation before uppercasing, and randomLayoutRow writes the chosen
 * alignment into the shared attributes before it builds the row. squareLayout is false, so the row
 * is not forced into a square.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * This TextDesignMasked is rendering the text in a big multi line [ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline]
 */
open class TextDesignMultiline : TextDesignMasked {

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    override val squareLayout: Boolean
        get() = false

    override fun randomLayoutRow(words: Words, index: Int, textLayoutWidth: Float, attributes: TextDesignAttributes): TextDesignRow {
        // The alignment is written into the caller's attributes before the row is built, and it
        // stays there after this method returns.
        attributes.alignment = pseudoRandomAlignment.get()
        // Passing null for the image together with an empty rectangle for the insets gives the row
        // no mask shape. sizeToFitContent lets the row size follow the text.
        return TextDesignRowMultiline(
                words, textLayoutWidth, attributes, null,
                MultiRect.obtainEmpty(),
                backgroundColor = -1,
                centerOffset = 0f,
                sizeToFitContent = true
        )
                .apply {
                    // Both flags are set after construction, so this row is drawn unmasked and its
                    // text colour is not adjusted automatically.
                    autoAdjustTextColor = false
                    isMasked = false
                }
    }

    /**
     * Uppercasing runs after the superclass change, so any text that change adds is uppercased
     * too. Kotlin's uppercase() uses the invariant locale.
     */
    override fun modifiedText(inputText: String): String = super.modifiedText(inputText).uppercase()


    /**
     * Used by CREATOR when an instance is rebuilt from a Parcel.
     */
    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    companion object {
        const val ID = "imgly_text_design_multiline"
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_abril_fatface_regular")
        private val VALID_ALIGNMENTS = arrayOf(Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT)


        // This CREATOR field is required for Parcelable
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMultiline> = object : Parcelable.Creator<TextDesignMultiline> {
            override fun createFromParcel(source: Parcel): TextDesignMultiline = TextDesignMultiline(source)

            override fun newArray(size: Int): Array<TextDesignMultiline?> = arrayOfNulls(size)
        }
    }
}
