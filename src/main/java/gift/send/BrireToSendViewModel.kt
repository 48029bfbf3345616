/*
 * Backs a contact list for sending points. It exposes observable status, flags and search text for
 * data binding, and turns UI events into use-case API calls run on the IO scheduler, with results
 * handled on the main thread. Contacts are loaded together with the sent-point history and merged
 * into rows. Every subscription shares one CompositeDisposable that release() disposes. The log
 * service starts observing this instance during construction.
 */
package gift.send

import androidx.databinding.ObservableField
import app.util3.setTrue
import app.categoryshop.DispatchAction as ShareCallback
import app.coupon.compose.TrackingAction
import app.gift.point.BrireToSharedViewModel
import torvovo.BrireToAction
import app.lifecycle.PointSendViewModel as BrireToSendLogService
import app.observer.DispatchCallback
import app.util.Result2
import gift.contact.GiftContactsState
import kr.zalnobex.me.idus.domain.gift.point.model.Contact
import app.event3.BaseEventViewModel
import events.UiEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.gift.send.GiftSendContactItem
import gift.point.contact.ContactListItem
import app.gift.send.model.BrireToSendEvent
import giftsendevent.GiftSendEvent
import jaltelix.ShareSendEvent

class BrireToSendViewModel(
    val sharedViewModel: BrireToSharedViewModel,
    val useCase: BrireToSendUseCaseGroup,
    logService: BrireToSendLogService
) : BaseEventViewModel() {
    /**
     * Set to LOADING before each request; result handlers set it back when their results arrive.
     */
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    val uiFlags = UiFlags()
    val searchText = ObservableField<CharSequence>()

    /**
     * Once release() has disposed it, any later add disposes the new subscription at once, so
     * requests made after release() never deliver.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Cleared at the start of each load and filled only on success, so it stays empty after a
     * failed load.
     */
    val items = mutableListOf<Any>()

    interface Factory {
        fun create(
            sharedViewModel: BrireToSharedViewModel,
            logService: BrireToSendLogService
        ): BrireToSendViewModel
    }

    init {
        logService.observeLogs(this)
    }

    fun updateSearchText(searchText: String) {
        this.searchText.set(searchText)
        uiFlags.sending.set(searchText.length > 0)
    }

    /**
     * Cancels in-flight requests, so their handlers no longer run.
     */
    override fun release() {
        compositeDisposable.dispose()
    }

    /**
     * The sendable-point check result of a GiftSendEvent.Request.
     */
    private fun onSendableChecked(selectedContactItem: GiftSendContactItem, p1: Any?) {
        val sendBrireTo = this
        val result = p1 as Result2<*>
        // Loading ends for every outcome, including Empty, before the result is examined.
        sendBrireTo.networkStatus.set(NetworkStatus.SUCCESS)
        when (result) {
            is Result2.Success -> {
                // A null point becomes 0 and the item is marked PENDING, updating its observable
                // fields in place.
                val value = result.value as SendBrireTo
                selectedContactItem.displayName = value.receiveHistoryId ?: ""
                selectedContactItem.selectedCount.set(value.point ?: 0)
                selectedContactItem.sendStatus.set(SendStatus.PENDING)
            }
            is Result2.Empty -> {}
            is Result2.Failure -> {
                // On failure, the item's fields are left as they were.
                sendBrireTo.postError(result.error, false)
            }
        }
    }

    /**
     * Only these three event types are handled here; any other entity passes through unchanged.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is GiftSendEvent.Request -> {
                networkStatus.set(NetworkStatus.LOADING)
                // Captures the request's item, so the result updates that same row.
                val callback = { result: Any? -> onSendableChecked(entity.item, result) }
                // map unwraps the response's value, and subscribeOn moves the call to IO. Both
                // success and error are wrapped as Result2 and delivered on the main thread, so
                // one handler covers both outcomes.
                compositeDisposable.add(
                    useCase.list.apis.checkSendablePoint(entity.item.contactKey).map { it.value }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
                )
            }
            is BrireToSendEvent.ShareClicked -> {
                networkStatus.set(NetworkStatus.LOADING)
                val callback = ShareCallback(2, this, entity.contact, entity.shareType)
                compositeDisposable.add(
                    useCase.current.apis.sendPointSms(entity.contact.displayName).map { it.value }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
                )
            }
            is GiftSendEvent.Remind -> {
                // While the shared model reports loading, the item is dispatched as a selected
                // contact right away. Otherwise a click action is stored on the shared model and a
                // Retry is sent to it.
                if (sharedViewModel.loading.get()) {
                    dispatch(ShareSendEvent.ContactSelected(entity.item))
                } else {
                    // Assigned before dispatching, so the action is already set when the shared
                    // model's dispatch runs.
                    sharedViewModel.onClick = { TrackingAction(this, 2, entity).invoke() }
                    sharedViewModel.dispatch(BrireToAction.Retry)
                }
            }
        }
    }

    fun loadContacts() {
        // The list is shown as empty from the start, and this is recomputed only on success, so it
        // stays true after a failure.
        uiFlags.empty.setTrue()
        items.clear()
        val callback: (Result2<*>) -> Unit = { onContactsLoaded(it) }
        val source = useCase.source
        // zip emits only when both the sent-point list and the contact source succeed; if either
        // fails, the handler receives one Failure.
        compositeDisposable.add(
            Single.zip(
                source.apis.fetchSentPointList(),
                Single.create(DispatchCallback(27, source)),
                { points, contacts -> GiftContactsState(points, contacts as List<Contact>) }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
        )
    }

    /**
     * The contacts load result (as the v1 twin ContactListAction handles it):
     * each device contact is matched to the sent point whose receiver number equals its number; unmatched contacts get an
     * empty receive history id, zero points and NONE.
     */
    private fun onContactsLoaded(result: Result2<*>) {
        // Empty leaves the status at SUCCESS and the rows untouched, while Failure overrides it
        // with FAILURE.
        networkStatus.set(NetworkStatus.SUCCESS)
        when (result) {
            is Result2.Success -> {
                val state = result.value as GiftContactsState
                // A null item list counts as no sent points, so every contact still gets a row
                // with defaults.
                val points = state.sendBrireToItems.items.orEmpty()
                val rows = ArrayList<ContactListItem>()
                // For example, contact 010-1234-5678 and receiver 01012345678 both reduce to
                // 01012345678 and match. find returns the first match, and a null receiver number
                // never matches.
                state.contacts.mapTo(rows) { contact ->
                    // The contact's number is formatted (010-1234-5678); the sent point's may not be: their digits are compared.
                    val point = points.find { it.receiverCellphone?.filter(Char::isDigit) == contact.phoneNumber.filter(Char::isDigit) }
                    GiftSendContactItem(
                        point?.receiveHistoryId ?: "",
                        contact.name,
                        contact.phoneNumber,
                        point?.point ?: 0,
                        point?.sendStatus ?: SendStatus.NONE,
                        this
                    )
                }
                items.addAll(rows)
                // True only when the load produced no contacts at all.
                uiFlags.empty.set(rows.isEmpty())
                // Subscribers receive the same rows that were just added to items.
                dispatch(ShareSendEvent.ItemsLoaded(rows))
            }
            is Result2.Failure -> networkStatus.set(NetworkStatus.FAILURE)
            is Result2.Empty -> Unit
        }
    }
}
