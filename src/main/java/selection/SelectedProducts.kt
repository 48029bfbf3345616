package selection

/**
 * The cart's selected-product state that v2 GetCartSelectedProductUseCase reports: the number of selected products
 * (the use case reports 0).
 */
data class SelectedProducts(val count: Int)
