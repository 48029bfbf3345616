package preselect

/**
 * The cart's pre-selected products as the server answers them: the uuids of the products to select
 * (PreSelectedProductsHandler hands them to its callback; any other result gives none).
 */
data class PreSelectedResponse(
    val uuids: List<String>,
)
