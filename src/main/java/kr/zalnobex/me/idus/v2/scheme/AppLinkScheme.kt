/*
 * Lists app-link URL path prefixes, one per enum constant, each kept in path.
 */
package kr.zalnobex.me.idus.v2.scheme

enum class AppLinkScheme(val path: String) {
    PRODUCT("/w/product/"),
    SHOWROOM("/w/showroom/"),
    SEARCH("/search"),
    RECOMMEND("/w/recommend/product"),
    CATEGORY("/w/main/category/"),
    ARTIST("/w/artist/"),
    EVENT("/w/event/main")
}
