/*
 * Holds one user's account, profile, bank and session fields, each with a default, so
 * UserInfoJsonAdapter can fill in whatever the JSON omits.
 */
package kr.jalveren.iduscommon.data.user

import com.squareup.moshi.JsonClass
import kr.jalveren.account.api.enums.SignUpMethod

/**
 * Parameter order and types must stay in step with the adapter's options table and its reflective
 * constructor lookup.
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
    var isVip: Boolean? = null,
    val gender: String = "",
    val signUpMethod: SignUpMethod = SignUpMethod.LoginUserTypeEmail,
    var picture: String? = null,
    val userPicture: UserPicture? = null,
    val bankName: String = "",
    val bankAccount: String = "",
    val depositor: String = "",
    var phoneNumByClient: String = "",
    var isPurchased: Int = 0,
    var accessToken: String = ""
)
