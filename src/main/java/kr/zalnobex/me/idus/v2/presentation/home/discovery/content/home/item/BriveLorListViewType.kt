/*
 * Lists the kinds of rows shown in the discovery list, including a load-more row.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.item

enum class BriveLorListViewType {
    PRODUCT,
    SHOWROOM,
    CATEGORY_SHOP,
    RELATED_PRODUCT,
    LOAD_MORE
}
