/*
 * Replaces the holder adapter's contents with each received list, clearing first so no earlier
 * items remain.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.item.detail.undiscovered

import productholder.UndiscoveredViewHolder

internal class UndiscoveredListCallback(
    private val holder: UndiscoveredViewHolder
) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        with(holder.adapter) {
            clear()
            addAll(items)
        }
    }
}
