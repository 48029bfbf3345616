/*
 * Bundles an optional average rating with an optional list of Star entries. It is read from JSON
 * by Moshi and written to a Parcel one field at a time.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarInfo(
    @Json(name = "star_avg") val average: Float? = null,
    @Json(name = "items") val stars: List<Star>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by an int flag, 0 for null and 1 for present, and
        // createFromParcel reads the flags back in the same order.
        if (average == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(average)
        }
        if (stars == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stars.size)
            // Each Star is written inline with no class marker, so the reader must use
            // Star.CREATOR. For example, average 4.5 with two stars gives int 1, float 4.5, ints 1
            // and 2, then two pairs of type name and float.
            stars.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StarInfo> = StarInfoCreator()
    }

    class StarInfoCreator : Parcelable.Creator<StarInfo> {
        override fun createFromParcel(source: Parcel): StarInfo {
            val average = if (source.readInt() == 0) null else source.readFloat()

            var stars: MutableList<Star>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                stars = ArrayList(size)
                // Reading exactly size records keeps the parcel position in line with what
                // writeToParcel produced.
                repeat(size) { stars.add(Star.CREATOR.createFromParcel(source)) }
            }

            return StarInfo(
                average,
                stars
            )
        }

        override fun newArray(size: Int): Array<StarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
