/*
 * Narrows the speech-bubble design to comic bubbles by overriding rowTypes. Short text can get any
 * of three bubble types, while longer text gets only two of them. Alignment, masking and row
 * building are all inherited from TextDesignMaskedSpeechBubble.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * This [TextDesignMaskedSpeechBubble] is a text design for a speech bubble with fonts for comics
 */
open class TextDesignMaskedSpeechBubbleComic : TextDesignMaskedSpeechBubble {

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    /**
     * The cutoff is exclusive. With 14 characters the three-type list applies, and from 15
     * characters upward speechBubble5 is excluded.
     */
    override fun rowTypes(words: Words): List<RowType> = if (words.countNumberOfCharacters() < 15) {
        possibleRowTypesForMax14Chars
    } else {
        possibleRowTypesForMin15Chars
    }


    /**
     * Used by CREATOR when an instance is rebuilt from a Parcel.
     */
    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    companion object {
        const val ID = "imgly_text_design_masked_speech_bubble_comic"
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_permanent_marker")

        // This CREATOR field is required for Parcelable
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignMaskedSpeechBubbleComic> = object : Parcelable.Creator<TextDesignMaskedSpeechBubbleComic> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedSpeechBubbleComic = TextDesignMaskedSpeechBubbleComic(source)

            override fun newArray(size: Int): Array<TextDesignMaskedSpeechBubbleComic?> = arrayOfNulls(size)
        }

        // The same two bubble types also appear in the short-text list below.
        private val possibleRowTypesForMin15Chars = listOf(RowType.speechBubble2, RowType.speechBubble4)
        private val possibleRowTypesForMax14Chars = listOf(RowType.speechBubble2, RowType.speechBubble4, RowType.speechBubble5)
    }
}
