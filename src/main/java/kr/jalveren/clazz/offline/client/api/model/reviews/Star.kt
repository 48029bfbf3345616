/*
 * Holds one rating type with its star value. It is read from JSON by Moshi and passed between
 * Android components as a Parcel that stores the enum by name, followed by the float.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.offline.client.api.enums.RatingType

@JsonClass(generateAdapter = true)
data class Star(@Json(name = "type") val type: RatingType,
                @Json(name = "star") val star: Float) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by name, so reading throws in valueOf if that enum constant no longer exists.
        dest.writeString(type.name)
        dest.writeFloat(star)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Star> = StarCreator()
    }

    class StarCreator : Parcelable.Creator<Star> {
        override fun createFromParcel(source: Parcel): Star {
            // Reads in the order writeToParcel wrote: the name first, then the float.
            return Star(
                type = RatingType.valueOf(source.readString()!!),
                star = source.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Star?> {
            return arrayOfNulls(size)
        }
    }
}
