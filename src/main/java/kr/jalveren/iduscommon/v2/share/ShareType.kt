package kr.jalveren.iduscommon.v2.share

import ps.ShareTemplateIds

/**
 * schemeFormat is filled with String.format, so its placeholder must match the value type passed
 * for that entry.
 */
enum class ShareType(val templateIds: List<String>, val shortUrlTag: String, val schemeFormat: String) {
    PRODUCT(ShareTemplateIds.PRODUCT, "product", "product?value=%s"),
    ARTIST(ShareTemplateIds.ARTIST, "artist", "artist?value=%s&value2=2"),
    ARTIST_FEED(ShareTemplateIds.ARTIST_FEED, "story", "story?value=%s"),
    WEEKLY_ARTIST(ShareTemplateIds.WEEKLY_ARTIST, "artist-weekly", "weeklyartistdetail?value=%s"),
    TALK_DETAIL(ShareTemplateIds.WEEKLY_ARTIST, "idus-talk", "idustalkdetail?value=%s"),
    /**
     * Uses %d, so the value must be an integer; a String argument would throw
     * IllegalFormatConversionException.
     */
    EXHIBITION(ShareTemplateIds.EXHIBITION, "showroom", "appbanner?value=%d"),
    GIFT_POINT(ShareTemplateIds.GIFT_POINT, "shopping-support-point", "brireto?value=receiver"),
    /**
     * Empty format means no scheme path is produced for coupon gifts.
     */
    SEND_COUPON(ShareTemplateIds.SEND_COUPON, "coupon-gift", "")
}
