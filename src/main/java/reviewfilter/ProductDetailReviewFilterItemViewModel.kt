/*
 * Wraps a review filter as a list item whose view type, type name and item id all come from the
 * same o_2.f call on the item itself.
 */
package reviewfilter

import androidx.camera.core.impl.o_2
import app.productlist.ProductInfo2
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class ProductDetailReviewFilterItemViewModel(val filter: ProductInfo2) :
    DetailViewItem {
    override val viewType2: DetailViewType get() = o_2.f(this)

    val viewTypeName = o_2.f(this).name

    override val itemId: String get() = viewTypeName

    override val viewType: Int get() = o_2.f(this).ordinal
}
