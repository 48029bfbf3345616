// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

/**
 * Text design: the blocks layout set in condensed fonts.
 */
open class TextDesignBlocksCondensed : TextDesignBlocks {

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        const val ID = "imgly_text_design_blocks_condensed"

        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_ostrich_sans_bold", "imgly_font_oswald_semi_bold")

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocksCondensed> = object : Parcelable.Creator<TextDesignBlocksCondensed> {
            override fun createFromParcel(source: Parcel): TextDesignBlocksCondensed = TextDesignBlocksCondensed(source)

            override fun newArray(size: Int): Array<TextDesignBlocksCondensed?> = arrayOfNulls(size)
        }
    }
}
