/*
 * Names each link kind with its path; every path starts with /v2, and the PRODUCT and SHOWROOM
 * paths end with a slash.
 */
package kr.zalnobex.me.idus.scheme

enum class AppLinkScheme(val path: String) {
    PRODUCT("/v2/product/"),
    SHOWROOM("/v2/showroom/"),
    SEARCH("/v2/search"),
    RECOMMEND("/v2/recommend/product"),
    MY_PAGE("/v2/mypage")
}
