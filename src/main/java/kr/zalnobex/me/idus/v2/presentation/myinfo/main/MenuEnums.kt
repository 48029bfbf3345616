/*
 * Defines the entries of the my-information menus, each pairing a title string resource with an
 * optional top icon and an optional start icon.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.main

import kr.zalnobex.me.idus.R

/**
 * No entry sets both icons: the first four carry only a top icon, and the rest carry a start icon
 * or none.
 */
enum class MenuEnums(
        val titleResId: Int,
        val topIconResId: Int?,
        val startIconResId: Int?
) {
    ORDER_MENU(R.string.id_201_orderDelivery, R.drawable.ic_shipping_p5_h32, null),
    FAVORITE_MENU(R.string.favorite_list, R.drawable.ic_favorite_p5_h32, null),
    FOLLOW_ARTIST_MENU(R.string.followed_artist, R.drawable.ic_person_add_p5_h32, null),
    REVIEW_MENU(R.string.my_reviews, R.drawable.ic_review_p5_h32, null),
    GIFT_MENU(R.string.gift_list, null, R.drawable.ic_gift_p5),
    VIP_MENU(R.string.id_membershipPmLtDesc4, null, R.drawable.ic_vip_p5),
    TEAM_VIP_MENU(R.string.team_vip, null, R.drawable.ic_teamvip_p5),
    SHARE_MENU(R.string.idus_share_payback, null, R.drawable.ic_share_p5),
    GIFT_POINT_MENU(R.string.gift_point, null, R.drawable.ic_icon_point_p5),
    ATTENDANCE_EVENT_MENU(R.string.attendance_event, null, R.drawable.ic_calandar_check_p5),
    ARTIST_CAT_MENU(R.string.menu_artist_cat, null, R.drawable.artistcat_p5),
    INVITE_FRIEND_MENU(R.string.invite_friend, null, R.drawable.ic_invite_p5),
    /**
     * Entries with both icons null, such as this one, carry only a title resource.
     */
    NOTICE_MENU(R.string.notice, null, null),
    EVENT_MENU(R.string.id_110_event, null, null),
    FQA_AND_CS_MENU(R.string.faq_and_cs, null, null),
    ABOUT_MENU(R.string.idCl_Setting_About, null, null),
    BULK_ORDER_INQUIRY_MENU(R.string.bulk_order_inquiry, null, R.drawable.ic_stock_p5),
    GIFT_CARD_MENU(R.string.giftcard_list, null, R.drawable.giftcard_p5),
    /**
     * Entries of the my-information tab (MyInfoMenuViewModel), kept after the others so the
     * ordinals above stay as they are.
     */
    POINT_MENU(R.string.point, null, null),
    GIFT_CARD_POINT_MENU(R.string.gift_card_point, null, null),
    COUPON_MENU(R.string.my_coupon, null, null),
    DEVELOPER_MENU(R.string.my_information_developer_menu, null, null),
    FREE_TRIAL_MENU(R.string.my_information_free_trial_menu, null, null),
    /**
     * Among the entries after the ordinal note, this is the only one with an icon, and it is a
     * start icon.
     */
    DPLUS_MEMBERSHIP_MENU(R.string.my_information_dplus_membership_menu, null, R.drawable.icon_dplus_p5),
    ANNIVERSARY_MENU(R.string.my_information_anniversary_menu, null, null)
}
