/*
 * Names the four view types by which search result rows are told apart.
 */
package kr.zalnobex.me.idus.v2.presentation.search.result.view.adapter

enum class SearchResultViewType {
    PRODUCT, AD_ARTIST, HIGHLY_FILTER, GIFT_SHOP_SHORTCUT
}
