/*
 * Kinds of object a log event can point at, from uuids and ids to names, words and states.
 * Constants are lowercase with underscores, so name() returns each as spelled, with no separate
 * key as EventName has.
 */
package kr.jalveren.iduscommon.v2.kinesis.model

enum class ObjectType {
    relate_keyword,
    product_uuid,
    artist_uuid,
    showroom_id,
    review_uuid,
    story_uuid,
    shortcut_name,
    deeplink_uri,
    search_word,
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
    survey_step,
    display_category_id,
    category_shop_id,
    project_id,
    keyword_name,
    banner_item_id,
    gift_survey_target_id,
    gift_survey_theme_id,
    content_id,
    artist_id,
    tab_name,
    quick_menu
}
