/*
 * Pairs each share target with the template id list used to share it, a tag for its short URL and
 * a scheme format string. The `%` placeholder in a format is filled with the target's value when
 * it is formatted.
 */
package kr.zalnobex.me.idus.presentation.share

import sharetemplate.ShareTemplateIds

enum class ShareType(val templateIds: List<String>, val shortUrlTag: String, val schemeFormat: String) {
    PRODUCT(ShareTemplateIds.productTemplateIds, "product", "product?value=%s"),
    ARTIST(ShareTemplateIds.artistTemplateIds, "artist", "artist?value=%s&value2=2"),
    ARTIST_FEED(ShareTemplateIds.storyTemplateIds, "story", "story?value=%s"),
    WEEKLY_ARTIST(ShareTemplateIds.detailTemplateIds, "artist-weekly", "weeklyartistdetail?value=%s"),
    /**
     * WEEKLY_ARTIST and TALK_DETAIL share detailTemplateIds and differ only in tag and scheme.
     */
    TALK_DETAIL(ShareTemplateIds.detailTemplateIds, "idus-talk", "idustalkdetail?value=%s"),
    /**
     * This format uses %d, so the value passed when formatting must be an integer, not a string.
     */
    EXHIBITION(ShareTemplateIds.exhibitionTemplateIds, "showroom", "appbanner?value=%d"),
    /**
     * Has no placeholder, so formatting gives the same scheme whatever value is passed.
     */
    GIFT_POINT(ShareTemplateIds.brireToTemplateIds, "shopping-support-point", "brireto?value=receiver"),
    SEND_COUPON(ShareTemplateIds.couponTemplateIds, "coupon-gift", "")
}
