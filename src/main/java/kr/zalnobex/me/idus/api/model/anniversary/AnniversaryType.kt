/*
 * Four anniversary kinds; AnniversaryTypeInfo stores its type as a String instead.
 */
package kr.zalnobex.me.idus.api.model.anniversary

enum class AnniversaryType {
    MY_BIRTHDAY,
    FRIEND_BIRTHDAY,
    BIRTHDAY,
    ETC
}
