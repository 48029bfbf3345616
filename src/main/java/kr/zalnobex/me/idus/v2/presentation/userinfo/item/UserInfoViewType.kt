/*
 * Six constants with no fields; declaration order fixes each ordinal, with PROFILE first and
 * FOOTER last.
 */
package kr.zalnobex.me.idus.v2.presentation.userinfo.item

enum class UserInfoViewType {
    PROFILE,
    FIXED_ITEM,
    EDITABLE_ITEM,
    CENTERED_ITEM,
    DESCRIPTION,
    FOOTER
}
