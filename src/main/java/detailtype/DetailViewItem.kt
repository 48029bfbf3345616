/*
 * Describes a product detail list row by a string id and a DetailViewType.
 */
package detailtype

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

interface DetailViewItem : ViewTypedItem<DetailViewType> {

    val itemId: String

    val viewType2: DetailViewType

}
