/*
 * Two constants with no fields, EMAIL at ordinal 0 and PHONE at ordinal 1.
 */
package kr.zalnobex.me.idus.v2.presentation.userinfo.item.editable

enum class UserInfoEditableItemType {
    EMAIL,
    PHONE
}
