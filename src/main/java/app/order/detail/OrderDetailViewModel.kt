/*
 * Drives the order detail screen. loadOrderDetail asks the use case held in ScopeState for the
 * order and maps a successful result into state, while loadingFlags.isLoading is raised for each
 * request and lowered in its callback. The event bus subscription and the address update both end
 * by calling loadOrderDetail, so the screen reloads after an order changes or its address is
 * saved. Impression events on order cards send a wishlist request for signed-in users. Each
 * request is tied to compositeDisposable, which cleared disposes together with the bus
 * subscription.
 */
package app.order.detail

import android.app.Activity
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import app.address3.AddressData
import app.core.lambdas.NumberParser
import app.order.list.OrderAddressUpdater
import app.util.Result2
import kr.zalnobex.me.idus.api.model.order.cancel.UpdateOrderAddressRequest
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import logging.LogService
import app.util3.setTrue
import kr.zalnobex.me.idus.v2.domain.order.OrderDetailUseCase
import result.ApiResult
import orderevent.OrderCardEvent
import busevent.OrderChangedEvent
import functions.Callback
import sale.bus.EventBus
import session.UserSession
import app.flow.StateFlowFactory
import virtualaccount.VirtualAccountDetailItemViewModel
import uievent.UiEvent
import app.wiring.ScopeState
import app.wiring2.WishlistController
import addresslist.ResponseHandler

class OrderDetailViewModel @AssistedInject constructor(
    @Assisted val orderNumber: String,

    @Assisted val logService: LogService,

    val orderStringProvider: OrderDetailStringProvider,

    val useCase: ScopeState,

    ) : BaseEventViewModel() {

    /**
     * The caller supplies orderNumber and logService through this factory, while the string
     * provider and ScopeState come from injection.
     */
    @AssistedFactory
    interface OrderDetailViewModelFactory {
        fun create(orderNumber: String, logService: LogService): OrderDetailViewModel
    }

    init {
        // Kotlin runs init blocks and property initialisers in declaration order, so none of the
        // properties below are set yet when this registration happens.
        logService.register(this)
    }

    val loadingFlags = LoadingFlags(0)

    /**
     * Stays null until the first successful load, and state refers to this same flow.
     */
    val _state = StateFlowFactory.create<VirtualAccountDetailItemViewModel?>(null)
    val state = _state

    /**
     * Holds the disposables of order loads, address updates and wishlist requests, and cleared
     * disposes it together with the bus subscription.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * An order change (cancel, exchange, refund) reloads the order detail on the main thread;
     * errors only print a stack trace and end this subscription.
     */
    val subscription: Disposable = EventBus.observe(OrderChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ loadOrderDetail() }, { it.printStackTrace() })


    override fun cleared() {
        compositeDisposable.dispose()
        subscription.dispose()
    }

    /**
     * Only card impression events are handled here, and any other UiEvent is ignored.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {

            is OrderCardEvent.ImpressionEvent -> {

                val orderCardProperty = entity.property

                val productUuid = orderCardProperty.productUuid
                val isWishList = orderCardProperty.visibility.value

                // Creates and stores a session when none exists, so getUserInfo always receives a
                // non-null one.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userInfo: UserInfo? = UserSession.getUserInfo(session)
                val userUuid = userInfo?.uuid

                // a missing uuid or the shared guest uuid means the user is a guest
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }

                if (!isGuest) {
                    // A ScopeState whose variables is not a WishlistController throws
                    // ClassCastException here.
                    val wishlistController = useCase.variables as WishlistController
                    // The handler captures the product uuid and the visibility value read above,
                    // and the callback passes each result straight to it.
                    val handler = ResponseHandler(2, productUuid, isWishList)

                    wishlistController.addToWishlist(
                        compositeDisposable,
                        productUuid,
                        object : Callback {
                            override fun invoke(result: Any?): Any? = handler(result)
                        },
                        isWishList,
                    )
                }
            }

            else -> {}
        }
    }


    /**
     * Each call starts a new request even while one is running. isLoading is lowered for every
     * result, and a non-success result leaves state as it was.
     */
    fun loadOrderDetail() {

        with(loadingFlags) {

            isLoading.setTrue()

            (useCase.parent as OrderDetailUseCase).execute(
                this@OrderDetailViewModel.orderNumber,
                compositeDisposable,
            ) { result ->
                isLoading.set(false)
                // A successful result replaces the previous state whole, including when its data is null.
                (result as? ApiResult.Success)?.let { success ->
                    _state.value = success.data?.let {
                        VirtualAccountDetailMapper.map(it, orderStringProvider, this@OrderDetailViewModel)
                    }
                }
            }
        }
    }



    /**
     * The address picked on the shipping address screen (opened from the delivery block's change button):
     * with RESULT_OK and its extras, the order's address is updated to it (a missing or unparsable address id
     * sends 0) and, once saved, the order is loaded again; a failure goes to postError.
     */
    fun onActivityResult(result: ActivityResult) {
        // A result other than RESULT_OK, or one without extras, is ignored without touching the
        // loading flag.
        if (result.resultCode != Activity.RESULT_OK) return
        val bundle = result.data?.extras ?: return
        val addressData = bundle.getParcelable<Parcelable>("result_key_address_data") as? AddressData
        val addressId = addressData?.addressId ?: ""
        val useSafeNumber = bundle.getBoolean("result_key_use_safe_number", false)
        // Raised before the request and lowered in its callback whatever the response is.
        loadingFlags.isLoading.setTrue()
        val request = UpdateOrderAddressRequest(NumberParser.parseLongOrNull(addressId) ?: 0L, useSafeNumber)
        (useCase.constants as OrderAddressUpdater).updateOrderAddress(orderNumber, request, compositeDisposable) { response ->
            loadingFlags.isLoading.set(false)
            // A response that is neither Success nor Failure only lowers the flag.
            if (response is Result2.Success) {
                // The reload raises isLoading again for its own request.
                loadOrderDetail()
            } else if (response is Result2.Failure) {
                postError(response.error, false)
            }
        }
    }
}
