package privilia

import android.view.View
import app.binding2.DataListBinding
import app.binding2.ItemHtmlBinding
import app.binding2.RatingBinding3
import app.product.description.DescriptionSeparatorItem
import app.productdetail.state3.DataModel
import app.product.detail.DetailHeaderItem
import product.offer.ProductOfferBannerItem
import specialnotice.SpecialNoticeItem as ProductRecommendItem
import app.home.realtime.BaseViewHolder

/**
 * viewType picks both the expected item type and the binding class; a mismatch throws
 * ClassCastException on the cast.
 */
class MultiTypeViewHolder(val viewType: Int, view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {

        when (viewType) {
            0 -> {

                val bannerData = item as ProductArtistTopItemViewModel?

                (binding as RatingBinding3?)?.let { dataBinding ->
                    if (dataBinding.item != bannerData) {
                        dataBinding.item = bannerData
                    }
                    dataBinding.executePendingBindings()
                }
            }
            // Types 1 and 2 bind no data; the cast fails fast on a wrong item type.
            1 -> {
                // this view type only checks the item type
                val dataList = item as DescriptionSeparatorItem?
            }
            2 -> {
                // this view type only checks the item type
                val title = item as DetailHeaderItem?
            }
            3 -> {
                // this view type only checks the item type: the special notice row (o_2.f maps SpecialNoticeItem here);
                // (was: ObservableBinding data/setData - its layout, layout_product_detail_monopoly_notice, is plain and
                // no binding class of any version holds data/setData for it.)
                val recommendProductList = item as ProductRecommendItem?

            }
            4 -> {
                val offerData = item as ProductOfferBannerItem?

                (binding as ItemHtmlBinding?)?.apply {
                    if (this.htmlModel != offerData) {
                        this.htmlModel = offerData
                    }
                    this.executePendingBindings()
                }

            }
            else -> {
                val dataList = item as DataModel?

                (binding as DataListBinding?)?.apply {
                    if (this.data != dataList) {
                        this.data = dataList
                    }
                    this.executePendingBindings()
                }
            }
        }
    }
}
