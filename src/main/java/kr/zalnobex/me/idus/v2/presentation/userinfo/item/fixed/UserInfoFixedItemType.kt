/*
 * Five constants with no fields; NICKNAME comes first, then the four management kinds.
 */
package kr.zalnobex.me.idus.v2.presentation.userinfo.item.fixed

enum class UserInfoFixedItemType {
    NICKNAME,
    ADDRESS_MANAGEMENT,
    CREDIT_CARD_MANAGEMENT,
    REFUND_ACCOUNT_MANAGEMENT,
    NOTIFICATION_MANAGEMENT
}
