/*
 * Menu kinds; MenuResponse maps any type string that matches no other constant to UNKNOWN.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

/**
 * 메뉴 종류
 */
@Suppress("UNUSED",)
enum class MenuType {
    UNKNOWN,
    FRIENDS,                      // 친구
    SHOPPING_SUPPORT_POINT,       // 포인트
    ARTIST_CAT,
    MEMBERSHIP,
    ANNIVERSARY,
    TRIAL_CAMPAIGN,
}
