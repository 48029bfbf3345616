package favoriteproduct

import androidx.recyclerview.widget.GridLayoutManager
import favorite.product.list2.FavoriteProductFragment
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteProductViewType

/**
 * Span sizes of the recommendation grid (FavoriteProductFragment.recommendAdapter, a two-column grid in
 * fragment_favorite_product, rows of favoriteproduct.ProductAdapter): product cards (PRODUCT) take one column,
 * every other row (count, title, header, empty state) the full row.
 */
internal class RecommendSpanSizeLookup(
    private val fragment: FavoriteProductFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return try {
            if (fragment.recommendAdapter.getItemViewType(position) != FavoriteProductViewType.PRODUCT.ordinal) {
                FULL_ROW
            } else {
                1
            }
        } catch (ignored: Exception) {
            // A position the adapter no longer holds takes one column.
            1
        }
    }

    private companion object {
        // The grids' spanCount in layout/fragment_favorite_product.
        const val FULL_ROW = 2
    }
}
