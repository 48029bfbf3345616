/*
 * Drives the screen for one order paid into a virtual account, identified by the order id given at
 * construction. loadData runs the order use case, maps the returned detail into product rows,
 * deposit rows, address rows, a fixed deposit notice and an optional product summary, and then
 * publishes the result through uiState. Favorite taps arrive in onBeforeEntityUpdated and go to
 * the favorite repository. On success they are posted to the event bus, where a subscription made
 * at construction writes the new flag back into the matching summary item. cancelOrder reports its
 * outcome as a one-off UI event, and all requests share the loading flag and the disposables
 * released in onCleared.
 */
package kr.zalnobex.me.idus.presentation.order.virtualaccount.viewmodel

import AF.LoadingState
import B1.DeadlineMapper
import Bz.VirtualAccountOrderUseCases
import base.BaseViewModel
import Di.Action
import Dd.hide
import Dd.show
import app.logging2.AppLog as ErrorLogger
import Iy.OptionGroup
import Iy.VirtualAccountOrderItem
import user.session.UserSession as UserInfoManager
import Ly.OptionInfoMapper
import sale.bus.EventBus
import Nd.FavoriteChangedEvent
import Oy.DetailEvent
import Az.CancelOrderEvent
import zz.DepositNotice
import zz.VirtualAccountOrderUiState
import resource.Resource
import com.google.android.gms.internal.ads.Vs_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.common.util.orDefault
import kr.zalnobex.me.idus.presentation.order.common.component.information.OrderInfoRowBuildMapper
import kr.zalnobex.me.idus.presentation.order.detail.item.OrderDetailViewModelMapper
import kr.zalnobex.me.idus.presentation.order.detail.log.OrderDetailLogService
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider

class VirtualAccountOrderViewModel(
    private val orderId: String,
    private val logService: OrderDetailLogService,
    private val stringProvider: OrderDetailStringProvider,
    private val useCase: VirtualAccountOrderUseCases
) : BaseViewModel() {

    init {
        // The init block runs before the properties declared below it are initialized, so attach
        // receives this instance while loading, _uiState, disposables and favoriteDisposable are
        // still unset and must not read them.
        logService.attach(this)
    }

    val loading = LoadingState()

    /**
     * Stays null until the first successful load whose response carries a detail, so observers
     * treat null as not yet loaded.
     */
    private val _uiState = MutableStateFlow<VirtualAccountOrderUiState?>(null)
    val uiState: StateFlow<VirtualAccountOrderUiState?> = _uiState

    /**
     * Holds the subscriptions from loadData, cancelOrder and putFavorite, so pending callbacks
     * stop once the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // The bus subscription lives in its own disposable because it is made once at construction
        // rather than per request, so it has to be disposed separately.
        disposables.dispose()
        favoriteDisposable.dispose()
    }

    /**
     * Favorite changes posted from anywhere, including this class after its own putFavorite
     * succeeds, reach this subscriber. The flag is written into the first item whose id equals
     * event.productId. If uiState is still null or no item matches, nothing changes. Errors from
     * the stream are only logged.
     */
    private val favoriteDisposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            _uiState.value?.productSummary?.c
                ?.find { item -> item.id == event.productId }
                ?.isFavorite?.value = event.isFavorite
        }, { throwable -> ErrorLogger.log(throwable) })

    fun loadData() {
        // The loading flag is hidden at the end of the callback after every result, including
        // errors, other Resource states and a response without a detail.
        loading.isLoading.show()
        useCase.getOrderUseCase.execute(orderId, disposables) { result ->
            when (result) {
                is Resource.Success -> {
                    val data = result.data
                    // When the detail is null, no new state is published and the previous uiState
                    // stays as it is.
                    data.detail?.let { detail ->
                        val items = detail.orderInfos.orEmpty().map { info ->
                            val productUuid = info.productUuid.orEmpty()
                            val productName = info.productName.orEmpty()
                            // A missing quantity is formatted as 0 in the count string.
                            val count = String.format(
                                stringProvider.getString(R.string.product_deliver_count),
                                info.quantity ?: 0
                            )
                            val price = info.price ?: 0
                            val brandName = info.brand.orEmpty()
                            val shopName = info.shopName.orEmpty()
                            val imageUrl = info.images?.url.orEmpty()
                            val options = info.options
                            // Options are grouped by count. Zero options give no groups. One
                            // option gives a single untitled group, or none if it has no
                            // optionInfos. Three options give three titled groups, with titles
                            // built from indexes 0, 1 and 2 and each optionNumber, which falls
                            // back to 0 when null.
                            val optionGroups: List<OptionGroup> = when {
                                options.isNullOrEmpty() -> emptyList()
                                options.size == 1 -> {
                                    val optInfos = options.firstOrNull()?.optionInfos
                                    if (optInfos != null) {
                                        listOf(OptionGroup(title = null, optionInfos = optInfos.map { OptionInfoMapper.map(it, stringProvider) }))
                                    } else {
                                        emptyList()
                                    }
                                }
                                else -> options.mapIndexed { index, opt ->
                                    OptionGroup(
                                        title = stringProvider.getOptionTitle(index, opt.optionNumber ?: 0),
                                        optionInfos = opt.optionInfos?.map { OptionInfoMapper.map(it, stringProvider) } ?: emptyList()
                                    )
                                }
                            }
                            val optionsTitle = stringProvider.getString(R.string.product_selected_options)
                            val memo = info.memo.orEmpty()
                            val deadline = DeadlineMapper.map(info.deadline)
                            // A null isPaid counts as unpaid.
                            val isPaid = info.isPaid == true
                            VirtualAccountOrderItem(
                                productUuid = productUuid,
                                productName = productName,
                                count = count,
                                price = price,
                                brandName = brandName,
                                shopName = shopName,
                                productImageUrl = imageUrl,
                                optionGroups = optionGroups,
                                optionsTitle = optionsTitle,
                                memo = memo,
                                manufacturer = "",
                                deadline = deadline,
                                isPaid = isPaid,
                                actionHandler = this@VirtualAccountOrderViewModel
                            )
                        }

                        val deliveryInfoItems = OrderInfoRowBuildMapper.buildDepositInfoRows(detail, stringProvider, this@VirtualAccountOrderViewModel)
                        val deliveryInfo = detail.deliveryInfo
                        val addressInfoItems = OrderInfoRowBuildMapper.buildBasicDeliveryInfoRows(
                            name = deliveryInfo?.name.orEmpty(),
                            address = deliveryInfo?.address?.let { IDusCommonUtil.formatText(it) }.orEmpty(),
                            phone = deliveryInfo?.phone.orEmpty(),
                            memo = deliveryInfo?.memo,
                            stringProvider = stringProvider
                        )

                        // The summary is null when metadata is missing. Otherwise the title falls
                        // back to the default and each product is mapped with its position index,
                        // so the second product gets index 1.
                        val productSummary = data.metadata?.let { metadata ->
                            Vs_2(
                                metadata.title.orDefault(""),
                                metadata.products?.mapIndexed { index, product ->
                                    OrderDetailViewModelMapper.toProductItemModel(product, index, this@VirtualAccountOrderViewModel)
                                } ?: emptyList()
                            )
                        }

                        val newState = VirtualAccountOrderUiState(
                            items = items,
                            deliveryInfoItems = deliveryInfoItems,
                            addressInfoItems = addressInfoItems,
                            depositNotice = DepositNotice(
                                title = stringProvider.getCodeString(OrderDetailStringProvider.Code.DEPOSIT_NOTICE_TITLE),
                                contents = listOf(
                                    stringProvider.getCodeString(OrderDetailStringProvider.Code.DEPOSIT_NOTICE_CONTENT1),
                                    stringProvider.getCodeString(OrderDetailStringProvider.Code.DEPOSIT_NOTICE_CONTENT2),
                                    stringProvider.getCodeString(OrderDetailStringProvider.Code.DEPOSIT_NOTICE_CONTENT3),
                                    stringProvider.getCodeString(OrderDetailStringProvider.Code.DEPOSIT_NOTICE_CONTENT4),
                                    stringProvider.getCodeString(OrderDetailStringProvider.Code.DEPOSIT_NOTICE_CONTENT5),
                                    stringProvider.getCodeString(OrderDetailStringProvider.Code.DEPOSIT_NOTICE_CONTENT6)
                                )
                            ),
                            productSummary = productSummary
                        )
                        // The impression count grows from the product positions before the new
                        // state is published, and only when the metadata carries a product list.
                        data.metadata?.products?.let {
                            logService.weldaTroImpressionLogger.increaseVisibleCount(
                                logService.toProductPositionLogs(it)
                            )
                        }
                        _uiState.value = newState
                        // The log service receives the order uuid only after the new state is set.
                        logService.updateOrderState(null, null, detail.uuid)
                    }
                }

                is Resource.Error -> showError(result.error, true)
                else -> {}
            }
            loading.isLoading.hide()
        }
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is DetailEvent.ProductEvent.FavoriteEvent -> {
                val productItem = entity.productItem
                val productId = productItem.id
                // This is the flag as it stood at the moment of the tap. It is passed to the
                // repository unchanged, and its negation is what gets posted on success.
                val isFavorite = productItem.isFavorite.value
                // The user id is read from the session at tap time rather than at construction.
                val userId = UserInfoManager.getUserInfo()?.userId

                // Favorites are only sent for a non-empty user id other than this fixed one
                var isGuest = true
                if (userId != null) {
                    try {
                        if ("" != userId) {
                            isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                        }
                    } catch (e: Exception) {
                    }
                }

                // For guests the method returns without a request, so the item's favorite flag is
                // left unchanged.
                if (isGuest) {
                    return
                }

                // For example, a product that is not yet a favorite sends false. On success the
                // method posts a FavoriteChangedEvent carrying true, and the bus subscriber above
                // then sets that item's flag to true. A failed request posts nothing.
                useCase.favoriteRepository.putFavorite(disposables, productId, {
                    if (it is Resource.Success) {
                        EventBus.post(
                            FavoriteChangedEvent(!isFavorite, false, productId)
                        )
                    }
                }, isFavorite)
            }
            else -> {}
        }
    }

    fun cancelOrder() {
        loading.isLoading.show()
        // Every non-success result is reported as CancelOrderEvent.Failure, and the loading flag
        // is hidden in both cases.
        useCase.cancelOrderUseCase.execute(orderId, disposables) {
            if (it is Resource.Success) {
                sendUiEvent(CancelOrderEvent.Success)
            } else {
                sendUiEvent(CancelOrderEvent.Failure)
            }
            loading.isLoading.hide()
        }
    }
}
