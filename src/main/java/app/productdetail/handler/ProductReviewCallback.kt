/*
 * Handles product-detail results according to the kind fixed at construction. For kind 0, a
 * successful Result2 carrying ProductDetailInfo refreshes the review rate and the artist-top row.
 * It then shows loading and requests text reviews and photo reviews. Any result that is not a
 * Success only shows the loaded state. Every other kind takes a shipping departure date update,
 * which can switch purchase off. Payloads are cast without checks.
 */
package app.productdetail.handler

import app.event4.UpdateShippingDepartureDateItem
import app.productdetail.ProductDetailInfo
import app.util.Result2
import callback.Callback
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import productdetail.mapping.toReviewSummary

class ProductReviewCallback constructor(
    val viewModel: ProductDetailViewModel,
    val kind: Int
) : Callback<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                when (val response = p1 as Result2<*>) {
                    is Result2.Success -> {
                        // 응답으로 받은 상품 정보로 ProductInfo 최신화 함
                        with(viewModel.viewAdapter) {
                            val productInfo = (response.value as ProductDetailInfo).productInfoResponse
                            productInfo?.let { info ->
                                // The review rates are kept for the review header built when the
                                // reviews below arrive; a product with none reads as rate 0 there.
                                viewModel.uiState.allReviewRate.set(info.allReviewRate)

                                // The index is read before the row is removed, so the rebuilt row
                                // goes back into the same position. Swapping these two calls would
                                // lose that position.
                                val index = indexOfType(DetailViewType.PRODUCT_ARTIST_TOP)
                                removeType(DetailViewType.PRODUCT_ARTIST_TOP)
                                // The artist-top row is the mapper's review summary of the product (its only builder).
                                items.add(index, toReviewSummary(info, stringProvider, viewModel))
                                // Called once, after both the removal and the insertion, so the
                                // list refreshes a single time with the new row in place.
                                notifyChanged()
                            }
                        }

                        with(viewModel) {
                            useCases.run {
                                showLoadingState()
                                // Requests text reviews with 1 and 10, passing null for both
                                // nullable arguments. The response goes to a
                                // ProductCommentReviewResponseHandler of kind 1, and the work is
                                // tied to compositeDisposable.
                                getReviewsUseCase.fetchReviewList(
                                    productUuid,
                                    null,
                                    null,
                                    1,
                                    10,
                                    compositeDisposable
                                ) { ProductCommentReviewResponseHandler(viewModel, 1)(it) }

                                // Requested right after the text reviews, with 1 and 20, and
                                // handled by a PhotoReviewHandler of kind 1. Showing loading once
                                // covers both requests.
                                getPhotoReviews.fetchPhotoReviews(
                                    productUuid,
                                    1,
                                    20,
                                    compositeDisposable,
                                    PhotoReviewHandler(viewModel, 1)
                                )
                            }
                        }
                    }

                    else -> {
                        viewModel.showLoadedState()
                    }
                }
            }

            else -> {
                val response = p1 as UpdateShippingDepartureDateItem
                with(viewModel) {
                    // Purchase is disabled only when the update's artistUuid equals the order
                    // state's requestMemo. Kotlin's == also treats two nulls as equal. Nothing
                    // here turns purchase back on.
                    if (response.artistUuid == orderStateViewModel.requestMemo) {
                        uiState.isPurchaseEnabled.set(false)
                    }
                }
            }

        }
        return Unit
    }
}
