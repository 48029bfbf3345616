/*
 * Enum for a two-way agree or disagree choice, with no extra fields.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

@Suppress("unused", "EnumEntryName")
enum class AllowedStatus {
    AGREE,
    DISAGREE
}
