package app.data.model

/**
 * Flat item row; every text field may be null while counts and rank are plain ints.
 */
class ItemRecord(
    val name: String?, val code: String?, val quantity: Int, val label: String?, val amount: Int, val note: String?,
    val rank: Int
)
