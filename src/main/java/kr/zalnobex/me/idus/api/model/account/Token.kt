/*
 * Holds the access token from the sign-in response's tokens object; it is read from JSON by its
 * key and parcelled as a single string, which writeString and readString carry even when null.
 */
package kr.zalnobex.me.idus.api.model.account

import android.os.Parcel
import android.os.Parcelable
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Token(@Json(name = "access_token") val accessToken: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Token> = object : Parcelable.Creator<Token> {
            override fun createFromParcel(parcel: Parcel): Token = Token(parcel.readString())

            override fun newArray(size: Int): Array<Token?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
    }
}
