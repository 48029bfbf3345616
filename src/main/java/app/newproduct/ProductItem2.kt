/*
 * A product tile for the new product recommendations, with its size, title, image and click
 * listener, bound by ProductViewHolder.
 */
package app.newproduct

import app.ui.list2.ViewTypedItem
import com.google.android.gms.internal.ads.u41
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.presentation.category.shop.item.newproduct.item.NewProductRecommendListViewType

class ProductItem2(
    val width: Int,
    val height: Int,
    val product: u41,
    val title: String,
    val imageUrl: String,
    val clickAction: EntityEventListener
) : ViewTypedItem<NewProductRecommendListViewType> {

    /**
     * The ordinal of PRODUCT, which NewProductRecommendAdapter maps back to a ProductViewHolder.
     */
    override val viewType: Int get() {
        return NewProductRecommendListViewType.PRODUCT.ordinal
    }
}
