/*
 * Article kinds, each carrying the lowercase string stored in logType.
 */
package kr.zalnobex.me.idus.api.model.magazine

enum class ArticleType(val logType: String) {
    UNKNOWN("unknown"),
    WEEKLY_ARTIST("weekly_artist"),
    IDUS_TALK("idus_talk"),
}
