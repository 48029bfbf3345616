/*
 * Article kinds, each carrying a lowercase logType distinct from its constant name.
 */
package kr.zalnobex.me.idus.v2.api.model.magazine

enum class ArticleType(
    val logType: String
) {
    UNKNOWN(logType = "unknown"),
    WEEKLY_ARTIST(logType = "weekly_artist"),
    IDUS_TALK(logType = "idus_talk")
}
