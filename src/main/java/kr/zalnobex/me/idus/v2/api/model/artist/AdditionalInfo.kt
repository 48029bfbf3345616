/*
 * Carries a piece of text and an optional Picture parsed from JSON, and passes through an Android
 * Parcel by means of hand-written writeToParcel and CREATOR code.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ui.StringUtils

@JsonClass(generateAdapter = true)
data class AdditionalInfo(
    @Json(name = "text") val _contents: String? = null,
    @Json(name = "image") val image: Picture? = null
): Parcelable {
    init {
        StringUtils.equals(_contents, "none", false)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(_contents)
        // The parcel layout is the string, then a 0 or 1 flag, then the picture only when the flag
        // is 1.
        if (image == null) writeInt(0)
        else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<AdditionalInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads must follow exactly the write order of writeToParcel, or every later field
                // is misread.
                AdditionalInfo(readString(), if (readInt() == 0) null else Picture.CREATOR.createFromParcel(this))
            }

            override fun newArray(size: Int) = Array<AdditionalInfo?>(size) { null }
        }
    }
}
