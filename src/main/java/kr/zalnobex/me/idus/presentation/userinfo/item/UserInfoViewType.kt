/*
 * Names the seven kinds of rows a user info list can hold.
 */
package kr.zalnobex.me.idus.presentation.userinfo.item

enum class UserInfoViewType {
    PROFILE,
    FIXED_ITEM,
    EDITABLE_ITEM,
    CENTERED_ITEM,
    DESCRIPTION,
    BIRTHDAY_EVENT_BANNER,
    FOOTER
}
