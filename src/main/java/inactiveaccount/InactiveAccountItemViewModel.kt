/*
 * Carries one inactive account's email, SNS id, phone number, sign-up method, masked email,
 * conversion date, hash and recovery view type as an immutable value.
 */
package inactiveaccount

import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.v2.presentation.account.viewmodel.AccountRecoveryViewType

data class InactiveAccountItemViewModel(
    val email: String,
    val snsId: String,
    val phoneNumber: String,
    val method: SignUpMethod,
    val userId: String,
    val maskingEmail: String,
    val conversionDate: String,
    val hash: String,
    val render: AccountRecoveryViewType,
)
