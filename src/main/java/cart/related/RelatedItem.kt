/*
 * Marks cart related-product list entries that report a RelatedProductItemViewType.
 */
package cart.related

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.item.related.RelatedProductItemViewType

interface RelatedItem : ViewTypedItem<RelatedProductItemViewType> {
}
