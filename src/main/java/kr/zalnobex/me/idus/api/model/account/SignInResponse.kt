/*
 * Holds the account data returned by a sign-in call, maps it from JSON keys through the
 * annotations for SignInResponseJsonAdapter, and lets the object pass between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel share one hand-written layout:
 * fields go out and come back in the same order, with strings written directly. Because it extends
 * AbstractError, the object also carries the status, type, message and code values that the
 * adapter fills in from the response.
 */
package kr.zalnobex.me.idus.api.model.account

import kr.jalveren.account.api.model.Picture
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

/**
 * Only signUpMethod, aliasId, encryptedPassword, picture and userPicture lack a default; every
 * other constructor property defaults to null, which is why the JSON adapter tracks which of them
 * were present. isVipClub is declared in the body, so it is not part of the generated equals,
 * hashCode, copy or toString.
 */
@JsonClass(generateAdapter = true)
data class SignInResponse(
    @Json(name = "login_type") val signUpMethod: SignUpMethod?,
    @Json(name = "user_id") val aliasId: String?,
    @Json(name = "user_pw") val encryptedPassword: String?,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "artistname") val artistName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "age") val age: Int? = null,
    @Json(name = "birth") val birth: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "picture") val picture: Picture?,
    @Json(name = "userpicture") val userPicture: Picture?,
    @Json(name = "phone_num_by_client") val phoneNumByClient: String? = null,
    @Json(name = "bankname") val bankName: String? = null,
    @Json(name = "bankaccount") val bankAccount: String? = null,
    @Json(name = "depositor") val depositor: String? = null,
    @Json(name = "is_purchased") val isPurchased: Int? = null,
    @Json(name = "tokens") val tokens: Token? = null,
    @Json(name = "is_password_campaign") val isDaltaRen: Boolean? = null,
    @Json(name = "personal_information") val personalInformation: Boolean? = null,
    @Json(name = "user_grade_id") val level: Int? = null
) : AbstractError(), Parcelable {

    /** Whether the user is a VIP club member (is_vip_club of the sign-in answer), kept as the session user's isVip. */
    @Json(name = "is_vip_club")
    var isVipClub: Boolean? = null

    companion object {
        // Each nullable value is preceded by a 0/1 presence flag.
        @JvmField
        val CREATOR: Parcelable.Creator<SignInResponse> = object : Parcelable.Creator<SignInResponse> {
            // Reads values in exactly the order writeToParcel wrote them; changing one side
            // without the other shifts every later read. A flag of 0 gives null, and any other
            // flag means the payload follows. The enum is rebuilt with SignUpMethod.valueOf, which
            // throws if the stored name no longer matches a constant.
            override fun createFromParcel(parcel: Parcel): SignInResponse =
                SignInResponse(
                    signUpMethod = if (parcel.readInt() == 0) null else SignUpMethod.valueOf(parcel.readString()!!),
                    aliasId = parcel.readString(),
                    encryptedPassword = parcel.readString(),
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    uuid = parcel.readString(),
                    name = parcel.readString(),
                    artistName = parcel.readString(),
                    email = parcel.readString(),
                    age = if (parcel.readInt() == 0) null else parcel.readInt(),
                    birth = parcel.readString(),
                    gender = parcel.readString(),
                    picture = if (parcel.readInt() == 0) null else parcelableCreator<Picture>().createFromParcel(parcel),
                    userPicture = if (parcel.readInt() == 0) null else parcelableCreator<Picture>().createFromParcel(parcel),
                    phoneNumByClient = parcel.readString(),
                    bankName = parcel.readString(),
                    bankAccount = parcel.readString(),
                    depositor = parcel.readString(),
                    isPurchased = if (parcel.readInt() == 0) null else parcel.readInt(),
                    tokens = if (parcel.readInt() == 0) null else Token.CREATOR.createFromParcel(parcel),
                    isDaltaRen = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    personalInformation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    level = if (parcel.readInt() == 0) null else parcel.readInt()
                ).apply {
                    // isVipClub is not a constructor parameter, so it is set on the built object;
                    // it is read last because writeToParcel writes it last.
                    isVipClub = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                }

            override fun newArray(size: Int): Array<SignInResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int, Boolean, enum and nested object is written as a flag (0 absent, 1
     * present) followed by its payload. Only the constructor properties and isVipClub are written;
     * AbstractError's status, type, message and code do not go into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (signUpMethod == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(signUpMethod.name)
            }
            writeString(aliasId)
            writeString(encryptedPassword)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(uuid)
            writeString(name)
            writeString(artistName)
            writeString(email)
            if (age == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(age)
            }
            writeString(birth)
            writeString(gender)
            if (picture == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // writeToParcel writes only Picture's contents, with no class name, so the reader
                // must call Picture's creator directly.
                picture.writeToParcel(this, flags)
            }
            if (userPicture == null) {
                writeInt(0)
            } else {
                writeInt(1)
                userPicture.writeToParcel(this, flags)
            }
            writeString(phoneNumByClient)
            writeString(bankName)
            writeString(bankAccount)
            writeString(depositor)
            if (isPurchased == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isPurchased)
            }
            if (tokens == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tokens.writeToParcel(this, flags)
            }
            if (isDaltaRen == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans travel as ints, 1 for true and 0 for false, and are read back as value
                // != 0.
                writeInt(if (isDaltaRen) 1 else 0)
            }
            if (personalInformation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (personalInformation) 1 else 0)
            }
            if (level == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(level)
            }
            // Copied to a local because isVipClub is a mutable var, which Kotlin will not
            // smart-cast to Boolean after the null check.
            val vipClub = isVipClub
            if (vipClub == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (vipClub) 1 else 0)
            }
        }
    }
}
