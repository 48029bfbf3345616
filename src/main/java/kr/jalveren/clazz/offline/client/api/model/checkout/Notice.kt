/*
 * Holds an optional title and body text, both null by default, and can travel as a Parcel.
 * writeToParcel writes title then content, and createFromParcel reads them back in that order, so
 * the two must change together; a null string comes back as null.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notice(
    @Json(name = "msg_title") val title: String? = null,
    @Json(name = "msg_2") val content: String? = null

): Parcelable {
    companion object CREATOR : Parcelable.Creator<Notice> {

        override fun createFromParcel(parcel: Parcel): Notice {
            return Notice(
                title = parcel.readString(),
                content = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Notice?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(content)
        }
    }
}
