/*
 * Enumerates the account recovery screen's view types, NONE among them.
 */
package kr.zalnobex.me.idus.v2.presentation.account.viewmodel

enum class AccountRecoveryViewType {
    NONE,
    WAKE_UP,
    MAIL,
    SNS_AUTH
}
