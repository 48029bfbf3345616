package checkoutmodel

/** The header of the offline class checkout: the class title and its date. */
data class CheckoutHeader(
    val title: String?,
    val date: String?,
)
