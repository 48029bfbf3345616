package kr.zalnobex.me.idus.legacy.data.api.data.info

import json.JsonClass
import kr.zalnobex.me.idus.domain.signin.SignUpMethod

/**
 * Defaults stand in for missing keys: empty strings, id -1 and email sign-up; level, picture and
 * allowedPersonalInformation stay null.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    val uuid: String = "",
    val id: Int = -1,
    var name: String = "",
    val artistName: String = "",
    val email: String = "",
    val userId: String = "",
    val userPassword: String = "",
    val isDaltaRen: Boolean = false,
    val birth: String = "",
    val age: Int = 0,
    var level: Int? = null,
    val gender: String = "",
    val signUpMethod: SignUpMethod = SignUpMethod.LoginUserTypeEmail,
    var picture: String? = null,
    val userPicture: UserPictureInfo? = null,
    val bankName: String = "",
    val bankAccount: String = "",
    val depositor: String = "",
    var phoneNumByClient: String = "",
    var isPurchased: Int = 0,
    var allowedPersonalInformation: Boolean? = null,
    var accessToken: String = ""
) {
    /** The same fields under the names other callers read. */
    val userUuid: String
        get() = uuid

    val numericId: Int
        get() = id

    val userName: String
        get() = name

    val token: String
        get() = accessToken

    var nickname: String
        get() = name
        set(value) {
            name = value
        }

    var phoneNumber: String
        get() = phoneNumByClient
        set(value) {
            phoneNumByClient = value
        }

    /** The user's order count under the name the payment screen reads (0 until the first order, as is_firstorder logs). */
    var orderCount: Int
        get() = isPurchased
        set(value) {
            isPurchased = value
        }

    /**
     * Whether the user is in the VIP club, as the team VIP screen marks it (joining, leaving) and the my-info screen
     * reads it; null until a screen sets it. Held on the session's cached user (not written by the generated adapter).
     */
    var isVip: Boolean? = null
}
