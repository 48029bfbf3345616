/*
 * Describes the header row of the similar-product list, holding the product image URL and
 * reporting the HEADER view type's ordinal.
 */
package app.favorite.similar2

import app.favorite.similar.SimilarProductViewTypeSource
import kr.zalnobex.me.idus.presentation.favorite.similar.view.SimilarProductViewType

class SimilarProductHeaderItem(
    val productImageUrl: String
) : SimilarProductViewTypeSource {
    override val viewType: Int get() = SimilarProductViewType.HEADER.ordinal
}
