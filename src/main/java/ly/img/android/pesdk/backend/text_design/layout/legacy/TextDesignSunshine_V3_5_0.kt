package ly.img.android.pesdk.backend.text_design.layout.legacy

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.SemVersion
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine

/**
 * The Sunshine text design as it was in version 3.5.0, registered beside the current one so that
 * designs saved with that version still resolve: its id carries the version ("-v3_5_0").
 */
class TextDesignSunshine_V3_5_0 : TextDesignSunshine {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override val legacyVersion: SemVersion?
        get() = SemVersion(3, 5, 0)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignSunshine_V3_5_0> = object : Parcelable.Creator<TextDesignSunshine_V3_5_0> {
            override fun createFromParcel(source: Parcel): TextDesignSunshine_V3_5_0 = TextDesignSunshine_V3_5_0(source)

            override fun newArray(size: Int): Array<TextDesignSunshine_V3_5_0?> = arrayOfNulls(size)
        }
    }
}
