/*
 * Lists the kinds of content that can be shared. Each kind pairs a template id list with a
 * short-URL tag and a scheme format string that takes the shared item's value through its
 * placeholder.
 */
package kr.jalveren.iduscommon.v2.share

import sharetemplate.ShareTemplateIds

enum class ShareType(val templateIds: List<String>, val shortUrlTag: String, val schemeFormat: String) {
    PRODUCT(ShareTemplateIds.productTemplateIds, "product", "product?value=%s"),
    ARTIST(ShareTemplateIds.artistTemplateIds, "artist", "artist?value=%s&value2=2"),
    ARTIST_FEED(ShareTemplateIds.storyTemplateIds, "story", "story?value=%s"),
    WEEKLY_ARTIST(ShareTemplateIds.detailTemplateIds, "artist-weekly", "weeklyartistdetail?value=%s"),
    TALK_DETAIL(ShareTemplateIds.detailTemplateIds, "idus-talk", "idustalkdetail?value=%s"),
    /**
     * This format uses %d, so the value formatted into it must be an integer. GIFT_POINT has no
     * placeholder, and SEND_COUPON's format is empty.
     */
    EXHIBITION(ShareTemplateIds.exhibitionTemplateIds, "showroom", "appbanner?value=%d"),
    GIFT_POINT(ShareTemplateIds.brireToTemplateIds, "shopping-support-point", "brireto?value=receiver"),
    SEND_COUPON(ShareTemplateIds.couponTemplateIds, "coupon-gift", "")
}
