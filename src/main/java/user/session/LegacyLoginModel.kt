package user.session

import kr.zalnobex.me.idus.domain.signin.SignUpMethod

/**
 * The login kept by older app versions in the "IDUSSELLER" preferences (keys EMAIL and LGTP):
 * the login id and how the user signed up. UserSession builds it while no user info is stored,
 * so an upgraded install can still log in again on its own.
 */
data class LegacyLoginModel(
    val loginId: String,
    val signUpMethod: SignUpMethod
)
