/*
 * Diff item that pairs a FavoriteProductViewModel with the fillParent flag that
 * EmptyFavoriteViewHolder uses for height.
 */
package favorite.product.list

import diffutil.DiffUtilItem
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel

class FavoriteProductItem(
    val fillParent: Boolean,
    val viewModel: FavoriteProductViewModel
) :
    DiffUtilItem()
