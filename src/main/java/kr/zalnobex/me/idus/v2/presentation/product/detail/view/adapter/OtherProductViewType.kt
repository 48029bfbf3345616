/*
 * Declares a single view type, OTHER_PRODUCT_ITEM, at ordinal zero.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view.adapter

enum class OtherProductViewType {
    OTHER_PRODUCT_ITEM
}
