/*
 * Labels a log event can carry; constants are lowercase with underscores, so name() returns each
 * exactly as spelled here.
 */
package kr.jalveren.iduscommon.v2.kinesis.model

enum class LogLabel {
    first_open,
    find_id_pw,
    cashback,
    sub_header,
    force,
    recommend,
    home,
    pdp,
    pdp_coupon,
    showroom_coupon,
    email,
    sns,
    load,
    cart,
    upsell,
    free_shipping_upsell,
    add_to_favorite,
    add_to_cart,
    scroll_end,
    bottom,
    share_payback,
    category_shop,
    food_shop
}
