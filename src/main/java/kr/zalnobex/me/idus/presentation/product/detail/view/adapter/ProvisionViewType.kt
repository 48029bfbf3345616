/*
 * Declares a single constant for a provision item.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

enum class ProvisionViewType {
    PROVISION_ITEM
}
