/*
 * Loads one order's detail and exposes it to the screen both as data-binding fields and as a
 * StateFlow of mapped state, keeping product favorite flags in that state in step with app-wide
 * favorite changes. loadOrderDetail fetches through the use cases, passes the order status to the
 * log service before logging product impressions, and then publishes the results. Favorite toggles
 * arrive through onBeforeEntityUpdated, are saved for non-guest users, and on success are posted
 * on EventBus, where favoriteSubscription applies them to the matching product. Subscriptions are
 * kept in disposables and favoriteSubscription until onCleared.
 */
package kr.zalnobex.me.idus.presentation.order.detail.viewmodel

import viewmodel.BaseViewModel
import loading.LoadingState
import action.Action
import app.logging2.AppLog as ErrorLogger
import orderstate.OrderDetailState
import rxbus.EventBus
import rxevent.FavoriteChangedEvent
import orderdetail.DetailEvent
import usecase.OrderDetailUseCases
import user.session.UserSession as UserInfoManager
import androidx.databinding.ObservableField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReview
import kr.zalnobex.me.idus.presentation.order.detail.item.OrderDetailViewModelMapper
import kr.zalnobex.me.idus.presentation.order.detail.log.OrderDetailLogService
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import resource.Resource

class OrderDetailViewModel(
    private val orderUuid: String,
    private val logService: OrderDetailLogService,
    private val detailUseCases: OrderDetailUseCases,
    private val stringProvider: OrderDetailStringProvider
) : BaseViewModel() {

    /**
     * Init blocks and property initializers run in textual order, so attach runs before
     * disposables, the state fields and favoriteSubscription below are set.
     */
    init {
        logService.attach(this)
    }

    /**
     * Shared by the order fetch and by favorite saves, and disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    private var pendingFavorite = false
    private val loadingState = LoadingState()

    /**
     * Stays null until the first successful load that includes a detail, and until then favorite
     * updates find nothing to change.
     */
    private val uiStateFlow = MutableStateFlow<OrderDetailState?>(null)
    val uiState: StateFlow<OrderDetailState?> = uiStateFlow

    val orderDetail = ObservableField<OrderDetailResponse>()
    val orderReview = ObservableField<OrderDetailReview>()
    /**
     * Both stay false until a load returns an order detail.
     */
    val canCancel = ObservableField(false)
    val canReturn = ObservableField(false)

    override fun onCleared() {
        disposables.dispose()
        favoriteSubscription.dispose()
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is DetailEvent.ProductEvent.FavoriteEvent -> {
                val productId = entity.productItem.productUuid
                // This is the value before the toggle, and it must be non-null.
                val favorite = entity.productItem.favorite.value!!
                val userUuid = UserInfoManager.getUserInfo()?.uuid
                // treated as guest when the user uuid is empty or the guest uuid
                val isGuest = try {
                    userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } catch (e: Exception) { true }

                if (!isGuest) {
                    // Guests skip the save entirely. On success the new state, the opposite of
                    // favorite, is posted for favoriteSubscription and any other listeners; for
                    // example, a product that is not favorited is put with false and posts true.
                    detailUseCases.favoriteRepository.put(disposables, productId, { response ->
                        if (response is Resource.Success) {
                            EventBus.post(FavoriteChangedEvent(!favorite, false, productId))
                        }
                    }, favorite)
                }
            }
        }
    }

    /**
     * Subscribes when the view model is constructed and observes on the main thread. An event
     * whose product uuid matches no product, or one that arrives before uiState has a value,
     * changes nothing, and errors are only logged.
     */
    private val favoriteSubscription: Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            val productId = event.productUuid
            uiStateFlow.value?.products?.c?.find { it.productUuid == productId }?.favorite?.value = event.isFavorite
        }, { ErrorLogger.log(it) })

    fun loadOrderDetail() {
        // Shown here and hidden at the end of the callback after any result, whether success,
        // error or another resource type.
        loadingState.show()

        detailUseCases.orderDetailRepository.fetch(orderUuid, disposables) {
            if (it is Resource.Success) {
                it.data.run {
                    // order detail information
                    dereOrderDes?.let(orderReview::set)
                    detail?.let { orderDetailResponse ->
                        logService.updateOrderState(orderDetailResponse.orderStatus, orderDetailResponse.orderPrepareStatus, orderDetailResponse.orderNum)
                        uiStateFlow.value = OrderDetailViewModelMapper.buildOrderDetailItemViewModel(orderDetailResponse, this@OrderDetailViewModel, stringProvider, metadata)
                        (metadata?.products)?.let {
                            // Impressions for every product in metadata are logged in one call,
                            // with 1-based positions.
                            logService.weldaTroImpressionLogger.logAll(OrderDetailLogService.toProductPositionLogs(it))
                        }
                        orderDetail.set(orderDetailResponse)

                        // user activity
                        canCancel.set(orderDetailResponse.canCancel)
                        canReturn.set(orderDetailResponse.canReturn)
                    }
                }
            } else if (it is Resource.Error) {
                handleError(it.throwable, true)
            }

            loadingState.hide()
        }
    }
}
