/*
 * Gives the view types that the linked-product grid's spacing decoration applies to.
 */
package kr.zalnobex.me.idus.presentation.solvevia.detail.product.view

enum class LinkedProductViewType {
    ITEM
}
