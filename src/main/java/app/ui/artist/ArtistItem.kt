/*
 * Models one artist group in a list and flattens its child items, their option entries and an
 * optionally selected price entry into one list, pointing each entry back at the group. Only the
 * last flattened entry gets its selected flag set. The name and selection getters recompute from
 * the children on each read.
 */
package app.ui.artist

import app.cart.shipping.CartShippingDepartureDateItem
import app.cart.view.toCartListViewType
import app.event3.EntityEventListener
import app.ui.cart.CartItem2
import cart.item.CartItemViewModel

class ArtistItem(
    val enabled: Boolean,
    val name: String,
    val thumbnailUrl: String,
    val subtitle: String,
    val description: String,
    val hasBadge: Boolean,
    val isNew: Boolean,
    val isSoldOut: Boolean,

    val label: String,
    val isFeatured: Boolean,
    val options: ItemLabel,
    val childItems: ArrayList<CartItemViewModel>,

    val priceInfo: CartItem2,

    val discountInfo: CartShippingDepartureDateItem?,

    val eventNotifier: EntityEventListener

) : BaseArtistItem() {

    override val itemId = this.toCartListViewType().name + name

    val hasDiscount = options.isLarge

    val hasOptions = discountInfo != null

    val flatItems = ArrayList<BaseArtistItem>()

    init {
        // Flatten the children with their sub items, then link every entry back to this artist
        for (child in childItems) {
            flatItems.add(child)
            flatItems.addAll(child.optionList.orEmpty())
        }
        if (priceInfo.isSelected) {
            flatItems.add(priceInfo)
        }

        artistItem = this

        flatItems.forEachIndexed { index, summaryItem ->
            summaryItem.artistItem = this
            // Only the final entry is flagged: with children A (one option a1) and B and an
            // unselected priceInfo, flatItems is [A, a1, B] and only B is set; a selected
            // priceInfo comes last and takes the flag instead.
            summaryItem.selected.set(flatItems.lastIndex == index)
        }
    }

    val names: ArrayList<String>
        get() = childItems.map { it.productName.orEmpty() } as ArrayList<String>

    val selectedNames: ArrayList<String>
        get() = childItems.mapNotNull { item ->
            if (item.isSelected && item.isChecked) item.productName else null
        } as ArrayList<String>

    val selectedItems: ArrayList<CartItemViewModel>
        get() = childItems.filterTo(ArrayList()) { it.isChecked }
}
