/*
 * Lists the view types for linked product entries; ITEM is the only one.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.detail.product.view

internal enum class LinkedProductViewType {
    ITEM
}
