/*
 * Diff item carrying the SearchViewModel that FavoriteProductViewHolder binds.
 */
package favorite.product.list

import diffutil.DiffUtilItem
import ui.search.SearchViewModel

class ProductListItem(
    val productListViewModel: SearchViewModel
) :
    DiffUtilItem()
