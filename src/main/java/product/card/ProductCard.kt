/*
 * Read-only view of a product card's availability, selection and optional item state.
 */
package product.card

interface ProductCard {
    val isAvailable: Boolean
    val item: ProductItemState?
    val isSelected: Boolean
}
