package kr.zalnobex.me.idus.common.log.kinesis.model

/**
 * The lowercase snake_case identifiers are kept as written so that name returns them unchanged,
 * for example "free_shipping_upsell". Renaming a constant changes that string, and valueOf then
 * rejects the old one.
 */
enum class LogLabel {
    first_open,
    find_id_pw,
    sub_header,
    force,
    recommend,
    gift_occasion,
    gift_theme,
    anniversary,
    anniversary_list,
    home,
    pdp,
    pdp_coupon,
    showroom_coupon,
    email,
    sns,
    load,
    cart,
    product,
    ai_review_keyword,
    upsell,
    free_shipping_upsell,
    selected,
    api_update,
    unmet_product_nudge,
    stopper,
    stopper_gift,
    /**
     * add_to_favorite and add_to_cart also exist in Object. They are separate enum types with
     * separate ordinals, so comparing a LogLabel with an Object by identity never matches. Only
     * their name strings are equal.
     */
    add_to_favorite,
    add_to_cart,
    scroll_end,
    bottom,
    share_payback,
    category_shop,
    category_home,
    food_shop,
    option_handler,
    trend_keyword,
    recent,
    keyword_recommend,
    top,
    /**
     * The semicolon closes the constant list. It is only required if members are declared after
     * it.
     */
    mid_banner,
    // Entries that the online and offline class screens log.
    edu_on,
    edu_off,
    // Entries that the class and membership screens log (they stood only in the older copy of this enum).
    cashback;
}
