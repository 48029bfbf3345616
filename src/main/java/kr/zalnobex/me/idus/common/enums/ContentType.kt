package kr.zalnobex.me.idus.common.enums

import com.squareup.moshi.JsonClass

/**
 * 컨텐츠 타입
 */
@JsonClass(generateAdapter = false)
enum class ContentType {
    /**
     * Kinds of content, with no generated Moshi adapter requested.
     */
    ARTIST_FEED, WEEKLY_ARTIST, IDUS_TALK, COMMENT
}
