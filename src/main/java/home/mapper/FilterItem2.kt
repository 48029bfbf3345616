package home.mapper

/**
 * A product detail row that folds back to its short form (app.relatedproducts.RelatedProductsContainerItemViewModel clears its
 * isExpanded flag).
 */
interface FilterItem2 {
    fun collapse()
}
