/*
 * Declares a single constant for an other-product item.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

enum class OtherProductViewType { OTHER_PRODUCT_ITEM }
