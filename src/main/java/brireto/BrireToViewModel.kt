package brireto

import android.content.Context
import androidx.databinding.ObservableField
import api2.GiftApi
import app.bralazo.BralaZoState
import app.elmetia.ElmeTiaViewModel
import app.event3.BaseEventViewModel
import app.gift.event.GiftCommand
import app.gift.event.GiftEvent
import app.gift.point.BrireToSharedViewModel
import app.result5.UiEvent
import app.util.Result2
import app.util3.setFalse
import cyneren.CyneRenListRenderer
import gift.receive.GiftReceiveItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import loading.LoadingState
import torvovo.BrireToAction

/**
 * The received gift points page (CyneRenFragment; the generated HeaderBinding / PageListBinding / RefreshListBinding4 bind
 * it). The page's list holds the received points group ([itemBinder]): the points shared with the user (SEND) page in by
 * the received-list cursor ([pendingId], null when there is no further page); a point taken already shows as ACCEPT.
 * Tapping a SEND row asks for confirmation (GiftEvent.GiftReceived) before [redeemGift] takes it.
 *
 * As in the v1 twin presentation.gift.point.receive.viewmodel.ReceiveBrireToViewModel, an accepted point shows first, else
 * the shared list; receiving reloads the list and shows a toast with the point.
 */
class BrireToViewModel(
    val sharedViewModel: BrireToSharedViewModel,
    val logService: ElmeTiaViewModel,
    val api: GiftApi,
    val context: Context,
) : BaseEventViewModel() {

    interface Factory {
        fun create(sharedViewModel: BrireToSharedViewModel, logService: ElmeTiaViewModel): BrireToViewModel
    }

    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val loadingState = LoadingState()

    /** The received points group row; its selected flag is on while it holds any point. */
    val itemBinder = BralaZoState()

    /** The rows the list shows. */
    val delegates: List<CyneRenListRenderer> = listOf(itemBinder)

    /** The cursor of the next received-list page; null when there is none. */
    var pendingId: String? = null

    private val disposables = CompositeDisposable()

    init {
        logService.observeLogs(this)
    }

    /** The accepted point, if the user took one; otherwise the points shared with the user. */
    fun loadData() {
        showLoadingIfIdle()
        disposables.add(
            api.fetchAcceptedPointInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val accepted = response.item
                    if (accepted == null) {
                        loadSharedList()
                    } else {
                        onLoaded()
                        showItems(listOf(toItem(accepted.id, accepted.giverName, accepted.giverPhoneNumber,
                            accepted.giverImageUrl, accepted.expiredAt, accepted.point, SendStatus.ACCEPT)), false)
                    }
                }, { onFailed() })
        )
    }

    /** The next page of the shared points, when [pendingId] names one. */
    fun fetchPendingGift() {
        val next = pendingId ?: return loadingState.footerLoading.setFalse()
        subscribeList(api.fetchAdditionalReceivedPoints(next), true)
    }

    private fun loadSharedList() = subscribeList(api.fetchBralaZoList(), false)

    private fun subscribeList(request: Single<Items<ReceivedBrireTo>>, append: Boolean) {
        disposables.add(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onListLoaded(Result2.Success(it), append) }, { onListLoaded(Result2.Failure<Any>(it), append) })
        )
    }

    private fun onListLoaded(result: Result2<*>, append: Boolean) {
        onLoaded()
        when (result) {
            is Result2.Success -> {
                val page = result.value as Items<ReceivedBrireTo>
                pendingId = page.pagination_cursor?.next
                showItems(page.items.orEmpty().map {
                    toItem(it.id, it.giverName, it.giverPhoneNumber, it.giverImageUrl, it.expiredAt, it.point, SendStatus.SEND)
                }, append)
            }
            is Result2.Failure -> networkStatus.set(NetworkStatus.FAILURE)
            is Result2.Empty -> showItems(emptyList(), append)
        }
    }

    private fun showItems(items: List<GiftReceiveItem>, append: Boolean) {
        dispatch(GiftEvent.Idle)
        if (!append) itemBinder.items.clear()
        itemBinder.items.addAll(items)
        itemBinder.selected.set(itemBinder.items.isNotEmpty())
        dispatch(GiftEvent.ItemsLoaded(delegates))
    }

    /**
     * A received point as the group's row binding (BrireToBinding2) reads it: the tap posts PendingCommand(point, name,
     * phoneNumber), which this model turns into GiftReceived(count, id, giverName) - so the row keeps the receive id in
     * name and the giver's name in phoneNumber; message is the giver image the row loads; the info line is the giver's
     * number and the expiry, joined by a space.
     */
    private fun toItem(id: String?, giverName: String?, giverPhone: String?, imageUrl: String?, expiredAt: String?,
                       point: Int?, status: SendStatus) =
        GiftReceiveItem(
            id ?: "",
            giverName ?: "",
            imageUrl,
            listOfNotNull(giverPhone, expiredAt).joinToString(" "),
            point ?: 0,
            status,
            this
        )

    /** Takes the received point [id] worth [count]; on success the list reloads and a toast names the point. */
    fun redeemGift(count: Int, id: String) {
        showLoadingIfIdle()
        disposables.add(
            api.cyneRen(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    onLoaded()
                    // The remaining point after the receive, as the send screen's share result stores it.
                    sharedViewModel.count.set(response.item?.remainPoint ?: 0)
                    loadData()
                    dispatch(GiftEvent.Message2(context.getString(R.string.gift_point_received_toast_message, count)))
                }, { error ->
                    onLoaded()
                    handleError(error, false)
                })
        )
    }

    /** The retry button of the page's network status (ReceiveBrireToBinding). */
    fun reload() = loadData()

    /** Pull to refresh (RefreshListBinding4): the list restarts from its first page. */
    fun clearSelection() {
        pendingId = null
        loadingState.refreshing.set(true)
        loadData()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is GiftCommand.PendingCommand) {
            val received = GiftEvent.GiftReceived(entity.index, entity.id, entity.label)
            // As the send page does with a tapped row: while the shared model is not ready the tap is kept and a retry asked.
            if (sharedViewModel.loading.get()) {
                dispatch(received)
            } else {
                sharedViewModel.onClick = { dispatch(received) }
                sharedViewModel.dispatch(BrireToAction.Retry)
            }
        }
    }

    private fun showLoadingIfIdle() {
        // While a next page loads the page-wide loading status stays off; the footer shows it.
        if (!loadingState.footerLoading.get()) networkStatus.set(NetworkStatus.LOADING)
    }

    private fun onLoaded() {
        networkStatus.set(NetworkStatus.SUCCESS)
        loadingState.refreshing.setFalse()
        loadingState.footerLoading.setFalse()
    }

    private fun onFailed() {
        onLoaded()
        networkStatus.set(NetworkStatus.FAILURE)
    }

    override fun onClear() {
        disposables.dispose()
    }
}
