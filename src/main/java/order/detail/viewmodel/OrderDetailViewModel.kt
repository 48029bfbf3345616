package order.detail.viewmodel

import androidx.databinding.ObservableField
import app.result5.UiEvent
import app.event3.BaseEventViewModel
import sale.bus.EventBus
import app.event4.FavoriteStatusChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReview
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import loading.LoadingStates
import logging.LogService
import app.logging2.AppLog as ErrorLogger
import app.text.mapping.MappingLambda
import orderevent.OrderCardEvent
import order.detail.OrderDetailItemViewModel
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import lg0.OrderDetailUseCase
import app.util3.setFalse
import session.UserSession
import app.home.survey.UseCaseSet
import app.util3.setTrue
import result.ApiResult
import app.wiring2.WishlistController

class OrderDetailViewModel(
    private val uuid: String,
    private val logService: LogService,
    private val useCase: UseCaseSet,
    private val stringProvider: OrderDetailStringProvider
) : BaseEventViewModel() {

    var isLoading = false

    /** Set when a screen opened from here returned RESULT_OK (app/ui/callbacks/CallbackDispatcher 19); the screen reloads on resume. */
    var needRefresh = false

    init {
        logService.register(this)
    }

    private val compositeDisposable = CompositeDisposable()
    private val tracker = LoadingStates()

    private val _state = MutableStateFlow<OrderDetailItemViewModel?>(null)
    val state: StateFlow<OrderDetailItemViewModel?> = _state

    val orderDetail = ObservableField<OrderDetailResponse>()
    val orderReview = ObservableField<OrderDetailReview>()
    val isReturnable = ObservableField<Boolean>(false)
    val isReviewable = ObservableField<Boolean>(false)

    private val favoriteStatusSubscription: Disposable

    /**
     * Favorite changes are observed on the main thread so handlers can touch observable fields
     * directly.
     */
    init {
        favoriteStatusSubscription = EventBus.observe(FavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                // The recommendation card of the changed product shows the new heart state.
                _state.value?.recommendGroupItemViewModel?.products?.find { it.productUuid == event.uuid }?.isFavorite?.value = event.isFavorite
            }, { MappingLambda(10)(it) })
    }

    /**
     * Both the request disposables and the bus subscription are dropped here so no callback
     * reaches a cleared model.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        favoriteStatusSubscription.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is OrderCardEvent.ImpressionEvent) {
            val productUuid = entity.property.productUuid
            // Throws if the visibility value is null or not a Boolean.
            val isWished = entity.property.visibility.value as Boolean
            val userUuid = UserSession.getInstance().userInfo?.uuid
            // No request for a missing or empty user id, or for the fixed id below
            val isExcludedUser = try {
                if (userUuid != null && "" != userUuid) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } else {
                    true
                }
            } catch (e: Exception) {
                true
            }
            if (!isExcludedUser) {
                (useCase.second as WishlistController).addToWishlist(compositeDisposable,
                    productUuid, ResponseHandler(0, productUuid, isWished).let { handler -> object : functions.Callback { override fun invoke(response: Any?): Any? = handler(response as ApiResult<*>) } }, isWished)
            }
        }
    }

    fun loadOrderDetail() {
        // Loading is raised before the request; the result handlers run on the main thread.
        setTrue(tracker.loading)
        // The order and the user's review of it come in one answer (GetOrderDetailUseCase); a missing order keeps
        // the previous state and only the review may change.
        (useCase.first as OrderDetailUseCase).fetchUseCase.execute(uuid, compositeDisposable) { result ->
            setFalse(tracker.loading)
            if (result is ApiResult.Success) {
                result.data.review?.let { orderReview.set(it) }
                val order = result.data.orderDetail
                if (order != null) {
                    orderDetail.set(order)
                    isReviewable.set(order.isWritableReview ?: false)
                    _state.value = OrderDetailMapper.map(order, stringProvider, this)
                }
            } else if (result is ApiResult.Failure) {
                ErrorLogger.logError(result.error)
                postError(result.error, true)
            }
        }
    }

    /**
     * A tap on one of the order card's buttons (OrderDetailScreen's OrderCard callback): the tapped
     * type goes to the screen on viewEvents, which opens what the type names, as the order list
     * maps the same button types to its navigation.
     */
    fun onClickOrderButton(type: OrderButtonType) {
        sendEvent(type)
    }

    interface Factory {
        fun create(uuid: String, logService: LogService): OrderDetailViewModel
    }
}
