package product.card

/**
 * Exposes a card's state along with its availability and selection.
 */
interface ProductCard {
    fun isAvailable(): Boolean
    fun getItem(): ProductItemState
    fun isSelected(): Boolean
}
