// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

/**
 * Text design: the blocks layout set in light fonts.
 */
open class TextDesignBlocksLight : TextDesignBlocks {

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        const val ID = "imgly_text_design_blocks_light"

        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_panton_light_caps", "imgly_font_panton_light_italic_caps")

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocksLight> = object : Parcelable.Creator<TextDesignBlocksLight> {
            override fun createFromParcel(source: Parcel): TextDesignBlocksLight = TextDesignBlocksLight(source)

            override fun newArray(size: Int): Array<TextDesignBlocksLight?> = arrayOfNulls(size)
        }
    }
}
