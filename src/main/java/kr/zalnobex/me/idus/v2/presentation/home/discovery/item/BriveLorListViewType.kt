/*
 * Lists the kinds of rows the discovery list can show.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.item

enum class BriveLorListViewType {
    PRODUCT, SHOWROOM, CATEGORY_SHOP, RELATED_PRODUCT, TITLE, LOAD_MORE
}
