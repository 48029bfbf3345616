package app.auth

import kr.zalnobex.me.idus.domain.signin.SignUpMethod

/** Labels and log keys of the sign-up methods. */
object SignUpMethodNames {

/**
 * Returns the display label for a sign-up method; null or any unlisted method gives an empty
 * string.
 */
fun getMethodLabel(signUpMethod: SignUpMethod?): String {
    return when (signUpMethod) {
        SignUpMethod.LoginUserTypeApple -> "\uc560\ud50c"
        SignUpMethod.LoginUserTypeKakaotalk -> "\uce74\uce74\uc624\ud1a1"
        SignUpMethod.LoginUserTypeFacebook -> "\ud398\uc774\uc2a4\ubd81"
        SignUpMethod.LoginUserTypeTwitter -> "\ud2b8\uc704\ud130"
        SignUpMethod.LoginUserTypeEmail -> "\uc774\uba54\uc77c"
        SignUpMethod.LoginUserTypeNaver -> "\ub124\uc774\ubc84"
        else -> ""
    }
}

/**
 * Returns the lowercase key for a sign-up method, the same set as the labels; null or unlisted
 * methods give an empty string.
 */
fun getMethodKey(signUpMethod: SignUpMethod?): String {
    return when (signUpMethod) {
        SignUpMethod.LoginUserTypeApple -> "apple"
        SignUpMethod.LoginUserTypeKakaotalk -> "kakaotalk"
        SignUpMethod.LoginUserTypeFacebook -> "facebook"
        SignUpMethod.LoginUserTypeTwitter -> "twitter"
        SignUpMethod.LoginUserTypeEmail -> "email"
        SignUpMethod.LoginUserTypeNaver -> "naver"
        else -> ""
    }
}

/**
 * The sign-up method that a login type names: its log key ("email", "kakaotalk", ...) or its
 * constant name ("LoginUserTypeEmail", ...); null for a null or unknown type.
 */
fun getMethod(loginType: String?): SignUpMethod? {
    if (loginType.isNullOrEmpty()) return null
    return SignUpMethod.values().firstOrNull {
        getMethodKey(it).equals(loginType, ignoreCase = true) || it.name == loginType
    }
}

/** The login type written to log events: the method's key, empty for null. */
fun logName(signUpMethod: SignUpMethod?): String = getMethodKey(signUpMethod)
}
