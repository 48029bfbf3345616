package account.model

import kr.zalnobex.me.idus.domain.signin.SignUpMethod

data class UserAccountInfo(
    val snsId: String,
    val email: String?,
    val nickName: String?,
    val password: String?,
    val passwordConfirm: String?,
    val phoneNumber: String,
    val gender: String = "",
    val birthyear: String = "",
    val birthday: String = "",
    val method: SignUpMethod,
) {
    /**
     * Computed once at construction, so a blank but non-empty number still counts as present.
     */
    val hasPhoneNumber: Boolean = phoneNumber.isNotEmpty()
}
