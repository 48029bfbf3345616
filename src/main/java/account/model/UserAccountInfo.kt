package account.model

import kr.zalnobex.me.idus.domain.signin.SignUpMethod

/**
 * One account as the SNS profile gives it (snslogin.SnsLoginCallback builds it with these names);
 * the other names the screens read (snsId/id, nickName, phoneNumber, birthyear, method/signUpMethod)
 * stand for the same values.
 */
data class UserAccountInfo(
    val userId: String,
    val email: String,
    val name: String = "",
    val nickname: String = "",
    val profileImageUrl: String = "",
    val mobile: String = "",
    val gender: String = "",
    val ageRange: String = "",
    val birthday: String = "",
    val snsMethod: SignUpMethod,
    val password: String = "",
    val passwordConfirm: String = "",
) {
    val snsId: String get() = userId
    val id: String get() = userId
    val nickName: String get() = nickname
    val phoneNumber: String get() = mobile
    val birthyear: String get() = ageRange
    val method: SignUpMethod get() = snsMethod
    val signUpMethod: SignUpMethod get() = snsMethod

    /**
     * Computed once at construction, so a blank but non-empty number still counts as present.
     */
    val hasPhoneNumber: Boolean = phoneNumber.isNotEmpty()
}
