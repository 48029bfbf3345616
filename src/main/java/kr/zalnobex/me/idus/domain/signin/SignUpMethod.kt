/*
 * Lists six sign-up method constants; the JSON annotation sets generateAdapter to false, so no
 * adapter is requested.
 */
package kr.zalnobex.me.idus.domain.signin

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class SignUpMethod {
    LoginUserTypeKakaotalk,
    LoginUserTypeFacebook,
    LoginUserTypeTwitter,
    LoginUserTypeEmail,
    LoginUserTypeNaver,
    LoginUserTypeApple
}
