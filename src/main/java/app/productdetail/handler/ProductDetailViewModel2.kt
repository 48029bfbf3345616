package app.productdetail.handler

import app.productdetail.domain.ProductDetailUseCases
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import detailevent.ProductDetailEvent
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import user.session.LoginStateStore

/**
 * One view model per base product; the uuid comes in through Factory at creation, while the other
 * dependencies come from the graph.
 */
class ProductDetailViewModel2 @AssistedInject constructor(
    @Assisted private val baseProductUuid: String,
    private val todayStopWatching: LoginStateStore,
    private val stringProvider: ProductDetailStringProvider,
    private val useCaseGroup: ProductDetailUseCases,
) : BaseEventViewModel() {
    private val compositeDisposable = CompositeDisposable()

    private var recommendation: BottomSheetRecommendResponse? = null

    private var currentActionType: ProductDetailActionType = ProductDetailActionType.UNKNOWN

    override fun onCleared() {
        // Cancels any recommendation request still in flight, so no callback writes fields after
        // the view model is cleared.
        compositeDisposable.dispose()
    }
    fun performAction(actionType: ProductDetailActionType) {
        // The use case subscribes on io, observes on the main thread and adds the subscription to compositeDisposable
        useCaseGroup.getBottomSheetRecommendUseCase(baseProductUuid, actionType.name, compositeDisposable) { response ->
            recommendation = response
            // Set in the same callback as recommendation, so the stored response and the action
            // that asked for it always change together.
            currentActionType = actionType
        }
    }
    /** The last recommendation and the action that asked for it, which the recommendation sheet shows. */
    val recommendResponse: BottomSheetRecommendResponse? get() = recommendation

    val actionType: ProductDetailActionType get() = currentActionType

    /** Events of the recommendation sheet (ProductDetailEvent.RecommendDismissed) go to the screen's event stream. */
    fun onEvent(event: ProductDetailEvent) = sendEvent(event)

    @AssistedFactory
    interface Factory {
        fun create(
            baseProductUuid: String,
        ): ProductDetailViewModel2
    }
}
