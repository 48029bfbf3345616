/*
 * Lists the fixed user info rows, each opening its own editor or screen.
 */
package kr.zalnobex.me.idus.presentation.userinfo.item.fixed

enum class UserInfoFixedItemType {
    NICKNAME, ADDRESS_MANAGEMENT, CREDIT_CARD_MANAGEMENT, REFUND_ACCOUNT_MANAGEMENT, NOTIFICATION_MANAGEMENT
}
