package gift.send

import androidx.databinding.ObservableField
import app.apiholder4.ConsumerAdapter
import app.adapters.FunctionAdapter
import app.util3.setTrue
import app.callbacks.CountedCallback
import app.cart.usecase.ResponseCallback
import app.categoryshop.DispatchAction as ShareCallback
import app.coupon.compose.TrackingAction
import app.dispatch.DelegatingCallback
import app.dispatch.DispatchFunction
import app.dispatch.IndexedMapper
import app.gift.point.BrireToSharedViewModel
import torvovo.BrireToAction
import app.gift.point.log.BrireToSendLogService
import app.handlers.MultiActionHandler
import app.lifecycle.PointSendViewModel
import app.merge.ResultMerger
import app.observer.CombineFunction
import app.observer.DispatchCallback
import app.observer.OnSubscribeSource
import app.dispatch3.CallbackAdapter
import app.event3.BaseEventViewModel
import app.result5.UiEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.gift.send.model.BrireToSendEvent
import giftsendevent.GiftSendEvent
import jaltelix.ShareSendEvent

/**
 * Runs the gift point send screen: contact lookup, sharing and list loading on RxJava.
 */
class BrireToSendViewModel(
    val sharedViewModel: BrireToSharedViewModel,
    val useCase: PointSendViewModel,
    logService: BrireToSendLogService
) : BaseEventViewModel() {
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    val uiFlags = UiFlags()
    val searchText = ObservableField<CharSequence>()

    val compositeDisposable = CompositeDisposable()

    val items = mutableListOf<Any>()

    interface Factory {
        fun create(
            sharedViewModel: BrireToSharedViewModel,
            logService: BrireToSendLogService
        ): BrireToSendViewModel
    }

    init {
        // Registers this model with the log service as soon as it is built.
        logService.register(this)
    }

    fun updateSearchText(searchText: String) {
        this.searchText.set(searchText)
        // The sending flag turns on only when the search text is not empty.
        uiFlags.sending.set(searchText.length > 0)
    }

    override fun release() {
        // Disposing cancels every pending request added in this model; later additions are
        // disposed at once.
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is GiftSendEvent.Request -> {
                // Each network request sets loading before subscribing; the work runs on io and
                // results arrive on the main thread.
                networkStatus.set(NetworkStatus.LOADING)
                val callback = ResponseCallback(this, 10, entity.item)
                compositeDisposable.add(
                    SingleDoOnError(
                        useCase.list.api.getContact(entity.item.contactKey)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                        FunctionAdapter(16, CountedCallback(15, callback))
                    )
                        .subscribe(DispatchCallback(19, ConsumerAdapter(18, callback)))
                )
            }
            is BrireToSendEvent.ShareClicked -> {
                networkStatus.set(NetworkStatus.LOADING)
                val callback = ShareCallback(2, this, entity.contact, entity.shareType)
                compositeDisposable.add(
                    SingleDoOnError(
                        useCase.current.api.share(entity.contact.displayName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                        IndexedMapper(24, DispatchFunction(26, callback))
                    )
                        .subscribe(DelegatingCallback(29, CallbackAdapter(4, callback)))
                )
            }
            is GiftSendEvent.Remind -> {
                // When the shared model is loading, the item opens directly; otherwise the tap is
                // stored and a retry is requested.
                if (sharedViewModel.loading.get()) {
                    dispatch(ShareSendEvent.ContactSelected(entity.item))
                } else {
                    sharedViewModel.onClick = TrackingAction(this, 2, entity)
                    sharedViewModel.update(BrireToAction.Retry)
                }
            }
        }
    }

    fun loadContacts() {
        // Marks the list empty and clears old items before a reload, so stale rows never mix with
        // new ones.
        uiFlags.empty.setTrue()
        items.clear()
        val callback = MultiActionHandler(19, this)
        val source = useCase.source
        compositeDisposable.add(
            SingleDoOnError(
                Single.zip(
                    source.api.getGiftPoints(),
                    Single.create(OnSubscribeSource(27, source)),
                    CombineFunction(28, ResultMerger(2))
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                IndexedMapper(23, DispatchFunction(25, callback))
            )
                .subscribe(DelegatingCallback(28, CallbackAdapter(3, callback)))
        )
    }
}
