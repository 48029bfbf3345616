/*
 * Holds an image's size, file id, path and type, and makes it Parcelable by hand. Each nullable
 * Int is written as a presence flag and then the value: a null height writes a single 0, while a
 * height of 640 writes 1 and then 640. The three strings sit between height and width. CREATOR
 * reads in the same order, checking each flag before reading a value.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story.detail

import android.os.Parcel
import android.os.Parcelable
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "height") val height: Int?,
    @Json(name = "picFileUuid") val picFileUuid: String?,
    @Json(name = "picPath") val picPath: String?,
    @Json(name = "picType") val picType: String?,
    @Json(name = "width") val width: Int?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
        out.writeString(picFileUuid)
        out.writeString(picPath)
        out.writeString(picType)
        // The branches are in the opposite order to height's, but the layout is the same: the flag
        // comes first and the value follows only when the flag is 1.
        if (width != null) {
            out.writeInt(1)
            out.writeInt(width)
        } else {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel) = Image(
                    if(parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
            )

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }
}
