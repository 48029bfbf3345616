/*
 * Represents the sign-in reply as a Moshi-mapped data class that can also travel through an
 * Android Parcel, for example inside an Intent or Bundle. JSON keys map to properties through the
 * @Json names. The companion CREATOR rebuilds an instance through the private Parcel constructor,
 * which must read fields in exactly the order writeToParcel writes them. Strings are written
 * directly, while every nullable non-string field is preceded by a 0/1 presence flag, and Picture
 * and Token values are nested by handing the same Parcel to their own parcel code. The class also
 * extends AbstractError, so the same object can carry error fields.
 */
package kr.jalveren.account.api.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.parcelableCreator
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * generateAdapter = true makes Moshi use SignInResponseJsonAdapter for this type. Parameters with
 * a null default may be absent from the JSON. signUpMethod, aliasId, encryptedPassword and picture
 * have no default, so the adapter always passes whatever it read for them, which is null when the
 * key was missing.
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
    @Json(name = "phone_num_by_client") val phoneNumByClient: String? = null,
    @Json(name = "bankname") val bankName: String? = null,
    @Json(name = "bankaccount") val bankAccount: String? = null,
    @Json(name = "depositor") val depositor: String? = null,
    @Json(name = "is_purchased") val isPurchased: Int? = null,
    @Json(name = "tokens") val tokens: Token? = null,
    @Json(name = "is_password_campaign") val isDaltaRen: Boolean? = null,
    @Json(name = "is_vip_club") val isVipClub: Boolean? = null,
    @Json(name = "user_grade_id") val level: Int? = null
) : AbstractError(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInResponse> = object : Parcelable.Creator<SignInResponse> {
            override fun newArray(size: Int): Array<out SignInResponse?> = arrayOfNulls(size)

            // Any added, removed or reordered property needs a matching change in both
            // writeToParcel and the private constructor; otherwise every later field is read from
            // the wrong position.
            override fun createFromParcel(parcel: Parcel): SignInResponse = SignInResponse(
                parcel = parcel
            )
        }
    }

    // Nullable non-string values are stored as a presence flag (0 or 1) followed by the value.
    private constructor(parcel: Parcel) : this(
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
        phoneNumByClient = parcel.readString(),
        bankName = parcel.readString(),
        bankAccount = parcel.readString(),
        depositor = parcel.readString(),
        isPurchased = if (parcel.readInt() == 0) null else parcel.readInt(),
        tokens = if (parcel.readInt() == 0) null else Token.CREATOR.createFromParcel(parcel),
        isDaltaRen = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isVipClub = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        level = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * 0 declares that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (signUpMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by constant name and read back with valueOf, so a name that
            // SignUpMethod does not have on the reading side throws IllegalArgumentException.
            out.writeString(signUpMethod.name)
        }
        // writeString encodes null itself, so string fields need no presence flag.
        out.writeString(aliasId)
        out.writeString(encryptedPassword)
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(uuid)
        out.writeString(name)
        out.writeString(artistName)
        out.writeString(email)
        if (age == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age)
        }
        out.writeString(birth)
        out.writeString(gender)
        if (picture == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Picture writes its own fields inline, right after the flag. The constructor reads
            // them back with parcelableCreator<Picture>(), so no class name is stored.
            picture.writeToParcel(out, flags)
        }
        out.writeString(phoneNumByClient)
        out.writeString(bankName)
        out.writeString(bankAccount)
        out.writeString(depositor)
        if (isPurchased == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isPurchased)
        }
        if (tokens == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Token's field is likewise inlined and read back through Token.CREATOR.
            tokens.writeToParcel(out, flags)
        }
        if (isDaltaRen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans are stored as 1 or 0 after the presence flag. For example, isVipClub =
            // false writes 1 then 0, and the reader turns the second int back into false through
            // != 0.
            out.writeInt(if (isDaltaRen) 1 else 0)
        }
        if (isVipClub == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isVipClub) 1 else 0)
        }
        if (level == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(level)
        }
    }
}
