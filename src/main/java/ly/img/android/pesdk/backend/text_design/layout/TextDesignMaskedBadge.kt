/*
 * Lays out each row of a badge text design as a square multiline row whose mask image, insets and
 * cap insets come from one of four badge row types, with alignment forced to center and text
 * scaled to 0.9. Two pseudo-random generators, both registered with seedPool, decide per row which
 * badge is used and whether the row is masked. The Parcel constructor and CREATOR restore
 * instances from a Parcel through the superclass constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * This [TextDesignMasked] is a text design with badge masks
 */
open class TextDesignMaskedBadge : TextDesignMasked {

    /**
     * The candidates are handed over as a lambda returning the companion list rather than as the
     * list itself.
     */
    val pseudoRandomRowTypes = PseudoListRandom { possibleRowTypes } alsoAddTo seedPool
    val pseudoRandomIsMasked = PseudoBoolRandom() alsoAddTo seedPool

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    /**
     * Draws the row type first, then changes the attributes and builds the row. Each call advances
     * both generators once.
     */
    override fun randomLayoutRow(words: Words, index: Int, textLayoutWidth: Float, attributes: TextDesignAttributes): TextDesignRow {
        val maskMode = pseudoRandomRowTypes.get()
        // This mutates the caller's attributes object, so the centered alignment remains on it
        // after this method returns.
        attributes.alignment = Paint.Align.CENTER
        return TextDesignRowMultiline(
                words, textLayoutWidth, attributes,
                maskMode.image,
                maskMode.insets(textLayoutWidth),
                maskMode.capInsets,
                -1,
                textScaleFactor = 0.9f
        ).apply {
            // Badges are laid out as squares
            this.size.height = this.size.width
            // Drawn separately for each row, so rows of one badge design can differ in whether
            // they are masked.
            isMasked = pseudoRandomIsMasked.get()
        }

    }

    /**
     * Used by CREATOR when an instance is rebuilt from a Parcel.
     */
    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    companion object {
        const val ID = "imgly_text_design_masked_badge"
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_outfit_bold")

        // This CREATOR field is required for Parcelable
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMaskedBadge> = object : Parcelable.Creator<TextDesignMaskedBadge> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedBadge = TextDesignMaskedBadge(source)

            override fun newArray(size: Int): Array<TextDesignMaskedBadge?> = arrayOfNulls(size)
        }

        // Every badge row picks its mask from these four types.
        private val possibleRowTypes: List<RowType> = listOf(RowType.badge1, RowType.badge2, RowType.badge3, RowType.badge4)
    }
}
