/*
 * SHOW and HIDDEN visibility states; UpdateBirthdayRequest sends one as display_status.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

@Suppress("unused", "EnumEntryName")
enum class DisplayStatus {
    SHOW,
    HIDDEN
}
