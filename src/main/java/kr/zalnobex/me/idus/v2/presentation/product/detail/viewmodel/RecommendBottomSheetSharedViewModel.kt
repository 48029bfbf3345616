/*
 * Loads product recommendations for a bottom sheet tied to one base product and reports the
 * outcome to the view as one-shot events. loadRecommendations passes the product uuid and the
 * action type's enum name to the product-detail use case. Its callback stores the response and
 * emits Loaded on success. Subscriptions go into one CompositeDisposable that onCleared disposes,
 * so they end together with the ViewModel.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import result.ApiResult
import base.BaseViewModel
import recommendevent.RecommendBottomSheetEvent as ViewEvent // the sheet's events (action.ViewEvent is UiEvent itself)
import detailusecase.UseCaseGroup
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider

class RecommendBottomSheetSharedViewModel constructor(
    private val baseProductUuid: String,
    private val stringProvider: ProductDetailStringProvider,
    private val useCaseGroup: UseCaseGroup
) : BaseViewModel() {

    // region ViewIntent

    sealed interface ViewIntent

    // endregion ViewIntent

    // region State

    var recommendResponse: BottomSheetRecommendResponse? = null
    /**
     * Holds the action type of the most recent successful load and stays UNKNOWN until the first
     * success.
     */
    private var actionType: ProductDetailActionType = ProductDetailActionType.UNKNOWN
    private val disposables = CompositeDisposable()

    // endregion State

    // region action

    fun loadRecommendations(actionType: ProductDetailActionType) {
        // The use case receives the shared disposables, so this request's subscription sits in the
        // container that onCleared disposes. Each call starts a new request, and a later success
        // overwrites the stored response.
        useCaseGroup.productDetailUseCase.loadBottomSheetRecommend(
            productUuid = baseProductUuid,
            actionType = actionType.name,
            disposables = disposables
        ) {
            // Only Success and Loading results are handled; any other result leaves the stored
            // response and action type unchanged and sends no event.
            if (it is ApiResult.Success) {
                recommendResponse = it.data
                this.actionType = actionType
                sendEvent(ViewEvent.Loaded)
            } else if (it is ApiResult.Loading) {
                val message = when (actionType) {
                    ProductDetailActionType.CART -> {
                        stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_CART_ADD)
                    }
                    ProductDetailActionType.FAVORITE -> {
                        stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_FAVORITE_ADD)
                    }
                    else -> {
                        // actionType.UNKNOWN the message should be set to error general
                        stringProvider.getString(ProductDetailStringProvider.Code.ERROR_GENERAL)
                    }
                }
                sendEvent(ViewEvent.Message(message))
            }
        }
    }

    // endregion action

    override fun onCleared() {
        // Once disposed, a CompositeDisposable also disposes anything added to it later, so a load
        // started after clearing does not keep a live subscription.
        disposables.dispose()
    }
}
