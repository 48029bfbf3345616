/*
 * Declares a single view type, PROVISION_ITEM, at ordinal zero.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view.adapter

enum class ProvisionViewType {
    PROVISION_ITEM
}
