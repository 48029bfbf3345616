/*
 * Carries the account found by a lookup, including username, SNS id and login type, with inherited
 * error fields. It can also be passed between Android components through a Parcel, which writes
 * and reads the six profile strings in one fixed order.
 */
package kr.jalveren.account.api.model.find

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class FindAccountResultResponse(
    @Json(name = "cellphone")   val phoneNumber: String?,
    @Json(name = "username")    val userName: String?,
    @Json(name = "email")       val userEmail: String?,
    @Json(name = "picture")     val userProfileUrl: String?,
    @Json(name = "sns_id")      val snsId: String?,
    @Json(name = "login_type_text") val loginType: String?,
) : AbstractError(), Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel exactly. Only the six constructor
     * fields travel; code, type, message and status from AbstractError are not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumber)
        out.writeString(userName)
        out.writeString(userEmail)
        out.writeString(userProfileUrl)
        out.writeString(snsId)
        out.writeString(loginType)
    }

    class ParcelCreator : Parcelable.Creator<FindAccountResultResponse> {
        override fun createFromParcel(parcel: Parcel): FindAccountResultResponse {
            // Reads the strings back in the same sequence they were written; reordering either
            // side swaps values between fields.
            return FindAccountResultResponse(
                phoneNumber = parcel.readString(),
                userName = parcel.readString(),
                userEmail = parcel.readString(),
                userProfileUrl = parcel.readString(),
                snsId = parcel.readString(),
                loginType = parcel.readString(),
            )
        }

        /**
         * Supplies an empty typed array for Parcel to fill when reading lists of this type.
         */
        override fun newArray(size: Int): Array<FindAccountResultResponse?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FindAccountResultResponse> = ParcelCreator()
    }
}
