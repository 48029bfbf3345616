package home.product

import jt0.BaseItem

/**
 * A product of the home gift box unit with the gift box keyword it was recommended for: the
 * keyword's id and name, the product's name, artist, thumbnail and gift box image, its wish state
 * and log property.
 */
class ProductItemWithKeywordState(
    productUuid: String,
    val keywordId: String,
    val keyword: String,
    val productName: String,
    val artistName: String,
    val imageUrl: String,
    val giftBoxImageUrl: String?,
    selected: Boolean,
    badge: String
) : BaseItem(
    productUuid = productUuid,
    title = productName,
    subtitle = artistName,
    selected = selected,
    badge = badge
)
