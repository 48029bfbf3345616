package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMasked
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Block text design where some rows are set on a banderole (a ribbon image) instead of a block.
 */
open class TextDesignCelebrate : TextDesignBlocks {

    /** The ribbon images a row may be set on. */
    var banderoles: List<ImageSource>

    /**
     * Registered in seedPool, so a reseed gives the same ribbons.
     */
    private val pseudoRandomBanderole = PseudoListRandom { banderoles } alsoAddTo seedPool

    private val pseudoUseBanderoleRandom = PseudoBoolRandom(1, 1) alsoAddTo seedPool

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS, DEFAULT_BANDEROLES)

    constructor(identifier: String, fonts: List<String>, banderoles: List<ImageSource>) : super(identifier, fonts) {
        this.banderoles = banderoles
    }

    constructor(parcel: Parcel) : super(parcel) {
        banderoles = DEFAULT_BANDEROLES
    }

    override fun randomLayoutRow(words: Words, numberOfRow: Int, availableRowWidth: Float, attributes: TextDesignAttributes): TextDesignRow {
        return if (banderoles.isNotEmpty() && pseudoUseBanderoleRandom.get()) {
            TextDesignRowMasked(
                words, availableRowWidth, attributes,
                pseudoRandomBanderole.get(),
                MultiRect.obtain(
                    availableRowWidth * RELATIVE_BANDEROLE_INSET_X, availableRowWidth * RELATIVE_BANDEROLE_INSET_Y,
                    availableRowWidth * RELATIVE_BANDEROLE_INSET_X, availableRowWidth * RELATIVE_BANDEROLE_INSET_Y
                ),
                null,
                attributes.tintColor
            ).apply { isMasked = false }
        } else {
            super.randomLayoutRow(words, numberOfRow, availableRowWidth, attributes)
        }
    }

    companion object {
        const val ID = "imgly_text_design_celebrate"
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_lobster",
            "imgly_font_rasa_regular"
        )

        /** The ribbon's side ends, as a fraction of the row width, where no text is set. */
        const val RELATIVE_BANDEROLE_INSET_X = 0.12f

        /** The ribbon's top and bottom edges, as a fraction of the row width. */
        const val RELATIVE_BANDEROLE_INSET_Y = 0.03f

        @JvmField
        val DEFAULT_BANDEROLES: List<ImageSource> = listOf(
            ImageSource.create(R.drawable.imgly_text_design_banderole_01),
            ImageSource.create(R.drawable.imgly_text_design_banderole_02)
        )

        // This CREATOR field is required for Parcelable
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignCelebrate> = object : Parcelable.Creator<TextDesignCelebrate> {
            override fun createFromParcel(source: Parcel): TextDesignCelebrate = TextDesignCelebrate(source)

            override fun newArray(size: Int): Array<TextDesignCelebrate?> = arrayOfNulls(size)
        }
    }
}
