/*
 * Holds a found account's phone, name, email, picture, SNS id and login type from JSON, and can be
 * passed through an Android Parcel. writeToParcel and createFromParcel must handle the six strings
 * in the same order, since a Parcel is read back by position.
 */
package kr.zalnobex.me.idus.api.model.account.find

import android.os.Parcel
import android.os.Parcelable
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class FindAccountResultResponse(
        @f_2(name = "cellphone") val phoneNumber: String?,
        @f_2(name = "username") val userName: String?,
        @f_2(name = "email") val userEmail: String?,
        @f_2(name = "picture") val userProfileUrl: String?,
        @f_2(name = "sns_id") val snsId: String?,
        @f_2(name = "login_type_text") val loginType: String?
) : AbstractError(), Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Only the six constructor strings are written. The inherited error fields are not, so a copy
     * rebuilt by CREATOR does not carry them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(phoneNumber)
            writeString(userName)
            writeString(userEmail)
            writeString(userProfileUrl)
            writeString(snsId)
            writeString(loginType)
        }
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this companion's name
     * provides, so it must not be renamed.
     */
    companion object CREATOR: Parcelable.Creator<FindAccountResultResponse> {
        override fun createFromParcel(parcel: Parcel): FindAccountResultResponse {
            return FindAccountResultResponse(
                    phoneNumber = parcel.readString(),
                    userName = parcel.readString(),
                    userEmail = parcel.readString(),
                    userProfileUrl = parcel.readString(),
                    snsId = parcel.readString(),
                    loginType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FindAccountResultResponse?> {
            return arrayOfNulls(size)
        }
    }
}
