/*
 * Holds a picture path and type read from JSON, and exposes picUrl, which treats the text none (in
 * any case) as no picture. Parcelable support writes and reads the two raw strings in the same
 * order, and CREATOR rebuilds the object through the constructor.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import android.os.Parcel
import android.os.Parcelable
import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class Picture(
    @f_2(name = "picPath")
    val _picUrl: String?,
    @f_2(name = "picType") val picType: String?
) : Parcelable {

    /**
     * The value is derived once at construction. "NONE" or "none" gives null, "a.jpg" stays
     * "a.jpg", and a null _picUrl compares unequal to "none", so it stays null.
     */
    val picUrl: String? = if (_picUrl.equals("none", ignoreCase = true)) null else _picUrl

    /**
     * The raw _picUrl is written rather than picUrl. This order must match createFromParcel, which
     * reads _picUrl first and then picType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_picUrl)
        parcel.writeString(picType)
    }

    override fun describeContents(): Int = 0

    /**
     * The derived picUrl is left out of this text.
     */
    override fun toString(): String {
        return "Picture(_picUrl=$_picUrl, picType=$picType)"
    }

    class PictureCreator : Parcelable.Creator<Picture> {
        override fun createFromParcel(parcel: Parcel): Picture {
            // Passing the strings through the constructor recomputes picUrl, so it does not need
            // to be stored in the parcel.
            return Picture(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Picture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Picture> = PictureCreator()
    }
}
