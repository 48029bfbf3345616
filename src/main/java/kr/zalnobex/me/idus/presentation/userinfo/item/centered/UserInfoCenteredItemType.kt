/*
 * Names three centered user info item kinds; internal keeps them inside this module.
 */
package kr.zalnobex.me.idus.presentation.userinfo.item.centered

internal enum class UserInfoCenteredItemType {
    CLEAR_CACHED_IMAGES,
    LOGOUT,
    SIGN_OUT
}
