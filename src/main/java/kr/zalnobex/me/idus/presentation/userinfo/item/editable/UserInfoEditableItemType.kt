/*
 * Lists the three user info rows that can be edited.
 */
package kr.zalnobex.me.idus.presentation.userinfo.item.editable

enum class UserInfoEditableItemType {
    EMAIL, PHONE, BIRTHDAY
}
