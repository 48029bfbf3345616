/*
 * Declares three constants, in order, marking a header, a product or a see-more item.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

enum class BundleDiscountNudgingViewType {
    HEADER, PRODUCT, SEE_MORE
}
