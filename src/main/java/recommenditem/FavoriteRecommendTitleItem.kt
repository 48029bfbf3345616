package recommenditem

/** Title row shown above the recommended products when the favorite list is empty. */
class FavoriteRecommendTitleItem(val title: String)
