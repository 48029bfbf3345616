/*
 * Marks list items typed by SimilarProductViewType, adding no members.
 */
package app.favorite.similar

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.favorite.similar.view.SimilarProductViewType

interface SimilarProductViewTypeSource : ViewTypedItem<SimilarProductViewType>
