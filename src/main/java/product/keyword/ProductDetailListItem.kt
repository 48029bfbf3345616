/*
 * Detail list item whose view type comes from o_2.f. Its ID joins that type's name with the string
 * form of the item list.
 */
package product.keyword

import androidx.camera.core.impl.o_2
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class ProductDetailListItem(
    val detailItems : ArrayList<Any>
) : DetailViewItem {
    /**
     * Computed once at construction, so later changes to detailItems do not change the ID.
     */
    val itemKey: String = o_2.f(this).name + detailItems

    override val viewType2: DetailViewType get() {
        return o_2.f(this)
    }

    override val itemId: String get() {
        return itemKey
    }

    override val viewType: Int get() {
        return o_2.f(this).ordinal
    }
}
