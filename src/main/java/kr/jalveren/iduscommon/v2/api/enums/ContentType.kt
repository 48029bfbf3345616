/*
 * Lists four content kinds, matched in JSON by constant name.
 */
package kr.jalveren.iduscommon.v2.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ContentType {
    ARTIST_FEED, WEEKLY_ARTIST, IDUS_TALK, COMMENT
}
