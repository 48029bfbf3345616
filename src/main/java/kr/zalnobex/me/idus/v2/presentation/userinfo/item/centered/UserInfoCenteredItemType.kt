/*
 * Three constants with no fields: CLEAR_CACHED_IMAGES, LOGOUT and SIGN_OUT, in ordinal order.
 */
package kr.zalnobex.me.idus.v2.presentation.userinfo.item.centered

enum class UserInfoCenteredItemType {
    CLEAR_CACHED_IMAGES,
    LOGOUT,
    SIGN_OUT
}
