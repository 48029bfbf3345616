/*
 * Names the two kinds of rows the developer mode list can show.
 */
package kr.zalnobex.me.idus.presentation.developer.view

enum class DevModeViewType {
    USER_INFO,
    SCHEME,
}
