package salesdetail

/**
 * One ordered item row of the online class checkout. [isFirst] marks the top row.
 */
class SalesDetailItem(
    val imageUrl: String,
    val productName: String,
    val salePrice: String,
    val productDescription: String,
    val deliveryPrice: String
) {
    var isFirst: Boolean = false
}
