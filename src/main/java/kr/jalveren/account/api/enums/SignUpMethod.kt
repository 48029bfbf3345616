/*
 * Sign-up channels; SignUpMethodAdapter decodes numbers by declaration order, so reordering the
 * constants changes what each number means.
 */
package kr.jalveren.account.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SignUpMethod {
    LoginUserTypeKakaotalk,
    LoginUserTypeFacebook,
    LoginUserTypeTwitter,
    LoginUserTypeEmail,
    LoginUserTypeNaver,
    LoginUserTypeApple
}
