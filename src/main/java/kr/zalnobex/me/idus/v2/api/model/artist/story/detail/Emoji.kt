/*
 * Holds one emoji reaction read from JSON under the keys named in its annotations, and makes it
 * Parcelable so it can be passed in a Parcel. writeToParcel writes the seven fields in declaration
 * order, with the nested UserPicture preceded by an int flag, and CREATOR reads them back in
 * exactly that order. Any change to one side must be mirrored on the other, or later fields will
 * be read from the wrong position.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story.detail

import android.os.Parcel
import android.os.Parcelable
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class Emoji(
    @Json(name = "artistname") val artistName: String?,
    @Json(name = "emo_useruuid") val emojiUserUuid: String?,
    @Json(name = "modified") val modified: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "userpicture") val userPicture: UserPicture?,
    @Json(name = "uuid") val uuid: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(artistName)
        out.writeString(emojiUserUuid)
        out.writeString(modified)
        out.writeString(name)
        out.writeString(state)
        // The flag tells createFromParcel whether a picture follows: a null picture writes only 0,
        // so the next value read is uuid, while a present picture writes 1 and then its own
        // contents.
        if(userPicture == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userPicture.writeToParcel(out, flags)
        }
        out.writeString(uuid)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Emoji> {
            override fun createFromParcel(parcel: Parcel) = Emoji(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Reading of uuid resumes right after the nested picture, so it depends on
                        // this call consuming exactly what UserPicture.writeToParcel wrote.
                        UserPicture.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString()
            )
            // Returns an array of the requested size filled with nulls, for the platform to fill
            // in.
            override fun newArray(size: Int): Array<Emoji?> {
                return arrayOfNulls(size)
            }
        }
    }
}
