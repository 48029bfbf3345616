/*
 * Holds an optional text and an optional Picture read from the JSON keys "text" and "image", and
 * lets the pair travel through a Parcel. writeToParcel and CREATOR must keep the same field order
 * (text, presence flag, picture data), so a change to one needs the same change in the other.
 */
package kr.zalnobex.me.idus.api.model.artist

import android.os.Parcel
import android.os.Parcelable
import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.artist.Picture

@JsonClass(generateAdapter = true)
data class AdditionalInfo(
    @property:Json(name = "text") val _contents: String? = null,
    @property:Json(name = "image") val image: Picture? = null

) : Parcelable {
    init {
        // Compares the text with "none"; the result is not used.
        _contents.equals("none", false)
    }

    //! JsonClass - Parcelable
    //region JsonClass - Parcelable
    //#################################################################
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int flag marks whether a picture follows: 0 means null with nothing after it, and 1
     * means the Picture's own parcel data comes next.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_contents)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalInfo> = object : Parcelable.Creator<AdditionalInfo> {
            // Reads back in write order: the text, then the flag, then the picture only when the
            // flag is not 0.
            override fun createFromParcel(parcel: Parcel): AdditionalInfo {
                return AdditionalInfo(
                    _contents = parcel.readString(),
                    image = if (parcel.readInt() == 0) null else Picture.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<AdditionalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    //endregion JsonClass - Parcelable
    //#################################################################

}
