/*
 * Holds the access token from the sign-in reply, nested under tokens in SignInResponse. It parcels
 * itself as a single nullable string, so that SignInResponse can embed it inline.
 */
package kr.jalveren.account.api.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Token(
    @Json(name = "access_token") val accessToken: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Token> = object : Parcelable.Creator<Token> {
            override fun newArray(size: Int): Array<out Token?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Token = Token(
                parcel = parcel
            )
        }
    }

    /**
     * Reads back the one string that writeToParcel writes; if a field is added, both must change
     * together.
     */
    private constructor(parcel: Parcel) : this(
        accessToken = parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
    }
}
