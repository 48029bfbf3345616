/*
 * Defines each kind of shareable content together with its share template ID list, its short URL
 * tag and the format string for its app scheme link.
 */
package kr.zalnobex.me.idus.v2.presentation.share

import sharedata.ShareTemplateIds

/**
 * Each schemeFormat is a format pattern; most take one %s value, and the entries noted below
 * differ.
 */
enum class ShareType(
        val templateIds: List<String>,
        val shortUrlTag: String,
        val schemeFormat: String) {
    PRODUCT(
            templateIds = ShareTemplateIds.product,
            shortUrlTag = "product",
            schemeFormat = "product?value=%s"
    ),

    ARTIST(
            templateIds = ShareTemplateIds.artist,
            shortUrlTag = "artist",
            schemeFormat = "artist?value=%s&value2=2"
    ),

    ARTIST_FEED(
            templateIds = ShareTemplateIds.artistFeed,
            shortUrlTag = "story",
            schemeFormat = "story?value=%s"
    ),

    /**
     * Uses the same template ID list as TALK_DETAIL.
     */
    WEEKLY_ARTIST(
            templateIds = ShareTemplateIds.solveVia,
            shortUrlTag = "artist-weekly",
            schemeFormat = "weeklyartistdetail?value=%s"
    ),

    TALK_DETAIL(
            templateIds = ShareTemplateIds.solveVia,
            shortUrlTag = "idus-talk",
            schemeFormat = "idustalkdetail?value=%s"
    ),

    /**
     * Uses %d, so the value formatted into it must be an integer, not a string.
     */
    EXHIBITION(
            templateIds = ShareTemplateIds.exhibition,
            shortUrlTag = "showroom",
            schemeFormat = "appbanner?value=%d"
    ),

    /**
     * This scheme is fixed and has no placeholder, so any value passed to format is ignored.
     */
    GIFT_POINT(
            templateIds = ShareTemplateIds.brireTo,
            shortUrlTag = "shopping-support-point",
            schemeFormat = "brireto?value=receiver"
    ),

    SEND_COUPON(
            templateIds = ShareTemplateIds.sendCoupon,
            shortUrlTag = "coupon-gift",
            schemeFormat = ""
    )
}
