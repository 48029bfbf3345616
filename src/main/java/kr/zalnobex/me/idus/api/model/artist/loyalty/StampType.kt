/*
 * Lists the stamp types: NONE plus six action-named values such as PURCHASE.
 */
package kr.zalnobex.me.idus.api.model.artist.loyalty

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class StampType {
    NONE,
    HOME_VIEW,
    FAVORITE,
    FEED_LIKE,
    FEED_COMMENT,
    PURCHASE,
    REVIEW
}
