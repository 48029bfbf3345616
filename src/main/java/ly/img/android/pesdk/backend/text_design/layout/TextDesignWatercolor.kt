// Used by UiConfigTextDesign (structured like the photo editor SDK's design of the same name).
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

/**
 * Text design: centred text cut out of a mask shape on every row. The SDK draws this design on
 * watercolor masks; the app has no watercolor mask images (see [RowType]), so the rows use the
 * speech bubble masks of [TextDesignMaskedSpeechBubble].
 */
open class TextDesignWatercolor : TextDesignMaskedSpeechBubble {

    @Suppress("unused")
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    override fun alignment(): Paint.Align = Paint.Align.CENTER

    /** Every row is masked, unlike the speech bubbles that mask at random. */
    override val isMasked: Boolean
        get() = true

    companion object {
        const val ID = "imgly_text_design_watercolor"

        /** The second font is listed twice, so it is picked twice as often. */
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_permanent_marker",
            "imgly_font_wolesbro",
            "imgly_font_wolesbro"
        )

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignWatercolor> = object : Parcelable.Creator<TextDesignWatercolor> {
            override fun createFromParcel(source: Parcel): TextDesignWatercolor = TextDesignWatercolor(source)

            override fun newArray(size: Int): Array<TextDesignWatercolor?> = arrayOfNulls(size)
        }
    }
}
