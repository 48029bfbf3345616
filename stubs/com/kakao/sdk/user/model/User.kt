// Stand-in for the Kakao SDK's user model (com.kakao.sdk:v2-user, not served by Maven Central): the user id and the
// Kakao account fields that the sign-in callback (snslogin.SnsLoginCallback) reads into the app's account info.
// The sign-in stand-in never returns one (nobody is signed in).
package com.kakao.sdk.user.model

data class User(
    val id: Long? = null,
    val kakaoAccount: Account? = null,
)

/** The Kakao account of a user: each field is null where the user did not agree to share it. */
data class Account(
    val profile: Profile? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val gender: Gender? = null,
    val birthyear: String? = null,
    val birthday: String? = null,
)

data class Profile(
    val nickname: String? = null,
)

enum class Gender {
    FEMALE,
    MALE,
}
