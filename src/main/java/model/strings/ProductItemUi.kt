package model.strings

/**
 * A plain class, so two instances are equal only when they are the same object.
 */
class ProductItemUi(
    val productUuid: String,
    val productImageUrl: String,
    val productName: String
)
