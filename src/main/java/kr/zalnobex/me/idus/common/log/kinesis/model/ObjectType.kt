/*
 * Enumerates object kinds such as product uuids, coupon ids, search words and class ids, and the
 * constants carry no data beyond their own names.
 */
package kr.zalnobex.me.idus.common.log.kinesis.model

enum class ObjectType {
    /**
     * Entries are written in lowercase snake_case, so each constant's name property yields that
     * exact text, for example product_uuid.
     */
    relate_keyword,
    product_uuid,
    campaign_id,
    artist_uuid,
    showroom_id,
    review_uuid,
    story_uuid,
    shortcut_name,
    deeplink_uri,
    search_word,
    /**
     * ai_review_keyword also appears in LogLabel, but the two belong to separate enum types and
     * never compare equal.
     */
    ai_review_keyword,
    sort_type,
    coupon_id,
    coupon_user_id,
    freq_event_id,
    offer_id,
    suggest_keyword,
    login_type,
    noti_id,
    notification_state,
    share_channel,
    weekly_artist_id,
    showroom_keyword,
    article_id,
    order_uuid,
    order_num,
    survey_step,
    display_category_id,
    category_shop_id,
    project_id,
    item_id,
    keyword_name,
    banner_item_id,
    gift_survey_target_id,
    gift_survey_theme_id,
    content_id,
    artist_id,
    crm_id,
    tab_name,
    quick_menu,
    bundle_benefit_id,
    trend_keyword_age_label,
    gift_send_type,
    gift_target_id,
    theme_keyword,
    gift_occasion_id,
    quick_filter,
    shipping_date,
    clip_id,
    pay_type_name,
    tab_title,
    coupon_order_id,
    viral_id,
    discount_type,
    // Entries that the online and offline class screens log.
    edu_on_class_category_id,
    edu_on_class_id,
    edu_on_class_review_id,
}
