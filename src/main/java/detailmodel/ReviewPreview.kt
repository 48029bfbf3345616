package detailmodel

/** The review preview of a product: its items and the position of the first highly rated one. */
data class ReviewPreview(val highRatingIndex: Int, val items: List<Any>)
