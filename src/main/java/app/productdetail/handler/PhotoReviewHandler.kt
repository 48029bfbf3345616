/*
 * Handles one of two inputs, picked by the constructor's type. With type 0, it takes an event
 * listing product UUIDs and disables purchasing when the viewed product is in that list. With any
 * other type, it takes a photo-review result. Each branch casts its input and throws if another
 * kind arrives.
 */
package app.productdetail.handler

import app.common.callback.Callback
import app.event4.UpdateProductShippingDepartureDateItem
import app.ops.MappingHelper
import app.product.review.ReviewContainerItemViewModel
import app.util.Result2
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

class PhotoReviewHandler(private val viewModel: ProductDetailViewModel, private val type: Int) : Callback<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                if ((p1 as UpdateProductShippingDepartureDateItem).productUuids.contains(viewModel.productUuid)) {
                    viewModel.uiState.isPurchaseEnabled.set(false)
                }
            }
            else -> {
                val response = p1 as Result2<*>
                // Only a success updates the review item. A failure, or an adapter without a
                // review container, leaves the current selection as it is.
                if (response is Result2.Success<*>) {
                    (viewModel.viewAdapter
                            .findByType(DetailViewType.PRODUCT_REVIEW) as? ReviewContainerItemViewModel)
                            ?.let { item ->
                                val reviewPage = MappingHelper.toPhotoReviewPage(
                                        response.value as PhotoReviewListResponse, viewModel
                                )
                                item.selectedReview.set(reviewPage)
                            }
                }
            }
        }
    }
}
