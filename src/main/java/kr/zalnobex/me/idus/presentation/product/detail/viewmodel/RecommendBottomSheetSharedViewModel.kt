/*
 * Fetches a recommendation for the base product after a cart, favorite or other action and turns
 * the result into view events. On success it stores the response and action type, asks for the
 * recommendation bottom sheet and, when the response carries an event, may also ask for an event
 * popup. On error it asks for a toast chosen by the action type. The request is given the shared
 * CompositeDisposable, which onClear disposes.
 */
package kr.zalnobex.me.idus.presentation.product.detail.viewmodel

import base.BaseViewModel
import Jd.TodayStopWatchingManager
import TA.ProductDetailViewEvent
import Yl.RecommendEventPopup
import eB.UseCaseGroup

import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider

import resource.Resource

class RecommendBottomSheetSharedViewModel(
    private val baseProductUuid: String,
    private val todayStopWatching: TodayStopWatchingManager,
    private val stringProvider: ProductDetailStringProvider,
    private val useCaseGroup: UseCaseGroup
) : BaseViewModel() {
    /**
     * Both fields stay at their initial values until the first successful load. A failed load
     * keeps the previous values.
     */
    private var recommendResponse: BottomSheetRecommendResponse? = null
    private var actionType = ProductDetailActionType.UNKNOWN
    private val disposables = CompositeDisposable()

    override fun onClear() {
        disposables.dispose()
    }

    /**
     * The action type's enum name is sent as the request parameter, so each action type asks for
     * its own recommendation.
     */
    fun load(productDetailActionType: ProductDetailActionType) {
        useCaseGroup.bottomSheetRecommend.execute(
            baseProductUuid,
            productDetailActionType.name,
            disposables
        ) { response ->
            if (response is Resource.Success) {
                val recommend = response.data as BottomSheetRecommendResponse
                recommendResponse = recommend
                // State is stored before the show event is sent, so anything reacting to the event
                // already sees the new response and action type.
                actionType = productDetailActionType
                sendEvent(ProductDetailViewEvent.ShowRecommendBottomSheet)
                val event = recommend.event
                if (event != null) {
                    val id = event.id ?: ""
                    val popup = RecommendEventPopup(id, event.title ?: "", event.imageUrl ?: "", this)
                    // The popup is shown unless the user hid it for today.
                    val key = RecommendEventPopup::class.java.simpleName + id
                    if (todayStopWatching.shouldShow(key)) {
                        sendEvent(ProductDetailViewEvent.ShowEventPopup(popup))
                    }
                }
            } else if (response is Resource.Error) {
                // CART maps to the cart-add text, FAVORITE to the favorite-add text, and every
                // other action type to the general error text.
                val message = when (productDetailActionType) {
                    ProductDetailActionType.CART ->
                        stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_CART_ADD)
                    ProductDetailActionType.FAVORITE ->
                        stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_FAVORITE_ADD)
                    else ->
                        stringProvider.getString(ProductDetailStringProvider.Code.ERROR_GENERAL)
                }
                sendEvent(ProductDetailViewEvent.ShowToast(message))
            }
        }
    }
}
