/*
 * Builds each row of a speech-bubble text design as a multiline row whose bubble image, insets,
 * cap insets, fit-to-content flag and minimum height come from a row type picked pseudo-randomly
 * out of rowTypes(words). Before the row is created, the alignment from alignment() and a line
 * spacing of 0.9 are written into the shared attributes, and the row's mask flag is then taken
 * from isMasked. Subclasses change the bubble set, the alignment or the masking by overriding
 * rowTypes, alignment or isMasked. squareLayout is false, so rows are not forced into squares.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * This TextDesignMasked represents a text for a speech bubble
 */
open class TextDesignMaskedSpeechBubble : TextDesignMasked {

    /**
     * Both generators are registered with seedPool, so their picks follow that pool's seeding.
     */
    private val pseudoRandomIsMasked = PseudoBoolRandom() alsoAddTo seedPool
    private val pseudoRandomRowType = PseudoRandom() alsoAddTo seedPool

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    /**
     * Read once for each row in randomLayoutRow. An override changes the alignment of every row of
     * the subclass.
     */
    open fun alignment(): Paint.Align = Paint.Align.LEFT

    override val squareLayout: Boolean
        get() = false

    /**
     * @return true if every line should be rendered with a text mask.
     */
    open val isMasked: Boolean
        get() = pseudoRandomIsMasked.get()

    /**
     * Inside apply, the name isMasked refers to the row's own property, so the design's property
     * is reached through the labelled this. Unless a subclass overrides it, every row reads it
     * again and gets a fresh value from the generator.
     */
    override fun randomLayoutRow(words: Words,
                                 index: Int,
                                 textLayoutWidth: Float,
                                 attributes: TextDesignAttributes): TextDesignRow {
        // pickNext receives the list for these particular words, so an override of rowTypes that
        // inspects the words changes which bubbles can appear.
        val maskMode = pseudoRandomRowType.pickNext(rowTypes(words))
        attributes.alignment = alignment()
        attributes.lineSpacing = 0.9f
        // The minimum height scales with the layout width. For example, a row type with
        // minimumHeightRatio 0.5 on a layout 400 wide asks for at least 200.
        return TextDesignRowMultiline(
                words, textLayoutWidth, attributes,
                maskMode.image,
                maskMode.insets(textLayoutWidth),
                maskMode.capInsets,
                -1,
                sizeToFitContent = maskMode.sizeToFitContent,
                textScaleFactor = 1.0f,
                minimumHeight = maskMode.minimumHeightRatio * textLayoutWidth,
                centeredVertically = true
        )
                .apply { isMasked = this@TextDesignMaskedSpeechBubble.isMasked }
    }

    /**
     * The default ignores the words and always offers the same two bubble types.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun rowTypes(words: Words): List<RowType> = possibleRowTypes

    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    companion object {
        const val ID = "imgly_text_design_masked_speech_bubble"
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_roboto_black",
                "imgly_font_roboto_light",
                "imgly_font_roboto_black_italic",
                "imgly_font_roboto_light_italic"
        )

        // These are the bubble choices when rowTypes is not overridden.
        private val possibleRowTypes = listOf(RowType.speechBubble1, RowType.speechBubble3)

        // This CREATOR field is required for Parcelable
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMaskedSpeechBubble> = object : Parcelable.Creator<TextDesignMaskedSpeechBubble> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedSpeechBubble = TextDesignMaskedSpeechBubble(source)

            override fun newArray(size: Int): Array<TextDesignMaskedSpeechBubble?> = arrayOfNulls(size)
        }
    }
}
