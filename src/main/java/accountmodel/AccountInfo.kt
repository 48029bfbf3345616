package accountmodel

import kr.jalveren.account.api.enums.SignUpMethod

/** A dormant account as the recovery screen reads it: who it is, how it signed up and when it went dormant. */
data class AccountInfo(
    val userId: String?,
    val email: String?,
    val phoneNumber: String?,
    val providerId: String?,
    val accessToken: String?,
    val signUpMethod: SignUpMethod?,
    val dateText: String?
) {
    /** The sign-up method's constant name, as log records take the login type. */
    val loginType: String? get() = signUpMethod?.name
}
