/*
 * Routes one async result into the product detail view model, choosing how to handle it by the
 * kind fixed at construction. Kind 0 takes a Result2 of a nullable String, kind 1 takes a Date,
 * and every other kind takes a coupon state change. The argument is cast without a check, so a
 * kind paired with the wrong payload throws ClassCastException. Every path returns Unit.
 */
package app.productdetail.handler

import app.detail.event.PurchaseEvent
import app.event4.OnCouponStateChanged
import app.util.Result2
import callback.Callback
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import java.util.Date

class ProductDetailCallback constructor(
    val viewModel: ProductDetailViewModel,
    val kind: Int
) : Callback<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // A failure goes to handleError with false. Success and Empty both start the
                // purchase, so an empty response is not treated as an error.
                when (val response = p1 as Result2<String?>) {
                    is Result2.Failure -> viewModel.handleError(response.error, false)
                    is Result2.Success, is Result2.Empty -> viewModel.startPurchase()
                }
            }

            1 -> {
                val response = p1 as Date
                with(viewModel) {
                    // The date is sent together with the product UUID and the current request
                    // memo. A null memo becomes an empty string.
                    orderStateViewModel.sendEvent(
                        PurchaseEvent.SetDeliveryDate(
                            response,
                            productUuid,
                            orderStateViewModel.requestMemo ?: ""
                        )
                    )
                }
            }

            else -> {
                val response = p1 as OnCouponStateChanged
                with(viewModel) {
                    // The coupon payload itself is never read: any change reloads the product base
                    // info. That result is handled by a ProductLikeHandler of kind 1. The
                    // subscription is added to compositeDisposable so it is cleared along with the
                    // view model's other subscriptions.
                    showLoadingState()
                    val disposable = useCases.getProductBaseInfoUseCase.loadProduct(
                        productUuid,
                        AffiliateType.PRODUCT,
                        ProductLikeHandler(viewModel, 1)
                    )
                    compositeDisposable.add(disposable)
                }
            }
        }
        return Unit
    }
}
