/*
 * Declares three constants for horizontal bundle discount items, vertical ones and a "more" item.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

enum class BundleDiscountViewType {
    BUNDLE_DISCOUNT_HORIZONTAL_ITEM,
    BUNDLE_DISCOUNT_VERTICAL_ITEM,
    BUNDLE_DISCOUNT_ITEM_MORE
}
