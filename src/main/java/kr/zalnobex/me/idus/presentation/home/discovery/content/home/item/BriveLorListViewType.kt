package kr.zalnobex.me.idus.presentation.home.discovery.content.home.item

/**
 * Keep the order stable in case ordinals are used as view types.
 */
enum class BriveLorListViewType {

    PRODUCT,
    SHOWROOM,
    CATEGORY_SHOP,
    RELATED_PRODUCT,
    LOAD_MORE
}
