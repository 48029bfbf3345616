/*
 * Drives a screen of received gift points. It fetches an accepted item and, when that call reports
 * Loading, a shared list instead. It also pages through a payback list with a cursor and posts
 * ReceiveBrireToEvent values that carry one mutable adapterItems list. A header, the brireToList
 * section and the emptyState section sit at the front of adapterItems, and paged BrireToItem rows
 * are appended after them through pendingItems. getAcceptedBrireTo starts getPaybackList right
 * after issuing its own request, and clearAndReload resets the cursor and paged rows before
 * calling it. receiveBrireTo claims one item, updates the shared paybackTotal, repeats the
 * accepted/shared fetch and posts a toast, with every use-case call registered in disposables.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.receive.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.SharedBrireToViewModel
import kr.zalnobex.me.idus.v2.presentation.gift.point.receive.log.ReceiveCydaLioService
import aq0.BrireToItemFactory
import b40.BrireToEntities
import f40.EmptyStateSection
import g40.BrireToItem
import h40.BrireToHeaderItem
import i40.ReceivedGiftSection
import k40.BrireToEntity
import k40.ReceiveBrireToEvent
import provider.StringProvider
import m40.BrireToUseCases
import ok.LogEvent
import pk.hide
import pk.show
import r8.ProgressState
import vl.BaseViewModel

/**
 * sharedViewModel supplies paybackTotal, which the header is built with and receiveBrireTo
 * updates, and parentAction, which clearAndReload uses to ask the container to reload.
 */
class ReceiveBrireToViewModel(
    private val sharedViewModel: SharedBrireToViewModel,
    private val stringProvider: StringProvider,
    private val useCase: BrireToUseCases,
    logService: ReceiveCydaLioService
) : BaseViewModel() {

    /**
     * progressState.loading and progressState.loaded are toggled with show and hide, and
     * showLoading reads loaded to decide whether networkStatus switches to LOADING.
     */
    val progressState = ProgressState(10)

    /**
     * Next-page token from the last payback response. Null requests the first page, and
     * clearAndReload puts it back to null.
     */
    private var cursor: String? = null

    /**
     * Starts at SUCCESS. showLoading sets it to LOADING, each callback resets it through
     * setSucceededNetworkState, and a result that is neither Success nor Loading sets it to
     * FAILURE.
     */
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    /**
     * Each accepted or shared fetch replaces this section's items rather than appending to them.
     */
    private val brireToList = ReceivedGiftSection()

    private val emptyState = EmptyStateSection(this)

    /**
     * The same list instance is posted in every Success event. Its first three entries stay in
     * place and paged rows are added behind them.
     */
    private val adapterItems = arrayListOf<Any>(
        BrireToHeaderItem(sharedViewModel.paybackTotal, this),
        brireToList,
        emptyState
    )

    /**
     * Holds every payback row loaded since the last clearAndReload, so that those exact rows can
     * be removed from adapterItems.
     */
    private val pendingItems = arrayListOf<BrireToItem>()

    private val disposables = CompositeDisposable()

    interface Callback

    init {
        // Registers this view model with the log service at construction, before any request is
        // made.
        logService.observeLogs(this)
    }

    /**
     * Requests the page after cursor. On Success it stores the next cursor, maps each entry with
     * null strings defaulting to "" and a null point to 0, then adds the rows to pendingItems and
     * adapterItems.
     */
    fun getPaybackList() {
        useCase.getPaybackList
            .execute(cursor, disposables) { result ->
                hide(progressState.loaded)

                // Only Success changes cursor and the lists. Any other result leaves them as they
                // were and still reaches the empty-flag update below.
                when (result) {
                    is ApiResult.Success -> {
                        val pageData = result.data
                        // A null cursor object or a null next value leaves cursor null, so the
                        // following call asks for the first page again.
                        cursor = pageData.cursor?.next
                        val items = pageData.items?.map {
                            BrireToItem(
                                brireToId = it.id ?: "",
                                name = it.giverName ?: "",
                                time = it.giverImageUrl ?: "",
                                comment = it.giverPhoneNumber ?: "",
                                point = it.point ?: 0
                            )
                        }
                        // A null items list adds nothing.
                        pendingItems.addAll(items ?: listOf())

                        adapterItems.addAll(pendingItems)

                        postEvent(ReceiveBrireToEvent.Success(adapterItems))
                    }
                }

                // Runs for every result, so the flag tracks whether any payback row has been
                // collected. For example, it becomes true after a first page with zero items.
                emptyState.isEmpty.set(pendingItems.isEmpty())
            }
    }

    /**
     * Shows loading, then asks for the accepted item. A Success shows that single item with status
     * ACCEPT, while a Loading result starts the shared-list request, whose items get status SEND.
     */
    fun getAcceptedBrireTo() {
        showLoading()

        useCase.getAcceptedBrireTo
            .execute(disposables) { result ->
                setSucceededNetworkState()
                when (result) {
                    is ApiResult.Success -> {
                        // Loading is posted before the section is rewritten and Success after it,
                        // so the Success event carries the refreshed adapterItems.
                        postEvent(ReceiveBrireToEvent.Loading)
                        brireToList.run {
                            val items = listOf(
                                BrireToItemFactory.create(
                                    entity = result.data,
                                    status = SendStatus.ACCEPT,
                                    viewModel = this@ReceiveBrireToViewModel
                                )
                            )
                            // Clearing first leaves the section holding exactly one accepted item.
                            this.items.clear()
                            this.items.addAll(items)
                            // Inside run, this.emptyState is the section's own flag, not the view
                            // model's emptyState field.
                            this.emptyState.set(false)

                        }
                        postEvent(ReceiveBrireToEvent.Success(adapterItems))
                    }
                    is ApiResult.Loading -> {
                        showLoading()
                        // This nested request starts only when the accepted call reports Loading.
                        // Its own Loading branch empties the section instead of filling it.
                        useCase.getSharedBrireToList
                            .execute(disposables) SHARED@{ sharedResult ->
                                setSucceededNetworkState()

                                when (sharedResult) {
                                    is ApiResult.Success -> {
                                        postEvent(ReceiveBrireToEvent.Loading)
                                        brireToList.run {
                                            val items = sharedResult.data.items?.map {
                                                BrireToItemFactory.create(
                                                    entity = it,
                                                    status = SendStatus.SEND,
                                                    viewModel = this@ReceiveBrireToViewModel
                                                )
                                            } ?: listOf()
                                            this.items.clear()
                                            this.items.addAll(items)
                                            // A null items list is mapped to an empty list before
                                            // the flag is set from its size.
                                            this.emptyState.set(this.items.isNotEmpty())
                                        }
                                        postEvent(ReceiveBrireToEvent.Success(adapterItems))
                                    }
                                    is ApiResult.Loading -> {
                                        postEvent(ReceiveBrireToEvent.Loading)
                                        // clear list
                                        brireToList.items.clear()
                                        hide(brireToList.emptyState)
                                        postEvent(ReceiveBrireToEvent.Success(adapterItems))
                                    }
                                    else -> {
                                        networkStatus.set(NetworkStatus.FAILURE)
                                    }
                                }
                            }
                    }
                    else -> {
                        // Failure of the accepted call ends the flow here, and the shared request
                        // is not made.
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                }
            }

        // Started without waiting for the accepted callback, so the two requests run independently
        // of each other.
        getPaybackList()
    }

    /**
     * point is used only in the toast text, and brireToId is what the receive request sends.
     */
    fun receiveBrireTo(point: Int, brireToId: String) {
        showLoading()

        useCase.receiveBrireTo
            .execute(brireToId, disposables) { result ->

                setSucceededNetworkState()

                // A Failure result is reported through errorReporterProvider and leaves
                // networkStatus at SUCCESS. Any other non-Success result is ignored.
                when (result) {
                    is ApiResult.Success -> {
                        // The response total is written into the shared field, or 0 when the total
                        // is absent. The header item holds this same field.
                        sharedViewModel.paybackTotal.set(result.data.totalBralaZo ?: 0)

                        // After a successful receive, the accepted item and shared list are
                        // fetched again using the same flow as getAcceptedBrireTo.
                        showLoading()
                        useCase.getAcceptedBrireTo
                            .execute(disposables) ACCEPT@{ acceptResult ->
                                setSucceededNetworkState()
                                when (acceptResult) {
                                    is ApiResult.Success -> {
                                        postEvent(ReceiveBrireToEvent.Loading)
                                        brireToList.run {
                                            val items = listOf(
                                                BrireToItemFactory.create(
                                                    entity = acceptResult.data,
                                                    status = SendStatus.ACCEPT,
                                                    viewModel = this@ReceiveBrireToViewModel
                                                )
                                            )
                                            this.items.clear()
                                            this.items.addAll(items)
                                            this.emptyState.set(false)
                                        }
                                        postEvent(ReceiveBrireToEvent.Success(adapterItems))
                                    }
                                    is ApiResult.Loading -> {
                                        showLoading()
                                        // Same shared fallback as in getAcceptedBrireTo, run only
                                        // when the refetched accepted call reports Loading.
                                        useCase.getSharedBrireToList.execute(disposables) SHARED@{ sharedResult ->
                                            setSucceededNetworkState()

                                            when (sharedResult) {
                                                is ApiResult.Success -> {
                                                    postEvent(ReceiveBrireToEvent.Loading)
                                                    brireToList.run {
                                                        val items =
                                                            sharedResult.data.items?.map {
                                                                BrireToItemFactory.create(
                                                                    entity = it,
                                                                    status = SendStatus.SEND,
                                                                    viewModel = this@ReceiveBrireToViewModel
                                                                )
                                                            } ?: listOf()
                                                        this.items.clear()
                                                        this.items.addAll(items)
                                                        this.emptyState.set(this.items.isNotEmpty())
                                                    }
                                                    postEvent(
                                                        ReceiveBrireToEvent.Success(
                                                            adapterItems
                                                        )
                                                    )
                                                }
                                                is ApiResult.Loading -> {
                                                    postEvent(ReceiveBrireToEvent.Loading)
                                                    // clear list
                                                    brireToList.items.clear()
                                                    hide(brireToList.emptyState)
                                                    postEvent(
                                                        ReceiveBrireToEvent.Success(
                                                            adapterItems
                                                        )
                                                    )
                                                }
                                                else -> {
                                                    networkStatus.set(NetworkStatus.FAILURE)
                                                }
                                            }
                                        }
                                    }
                                    else -> {
                                        networkStatus.set(NetworkStatus.FAILURE)
                                    }
                                }
                            }
                        // Posted as soon as the receive succeeds, without waiting for the refetch
                        // callbacks above.
                        postEvent(
                            ReceiveBrireToEvent.Toast(
                                stringProvider.context.getString(
                                    R.string.gift_point_received_toast_message,
                                    point
                                )
                            )
                        )
                    }
                    is ApiResult.Failure -> errorReporterProvider.get().report(Pair(result.throwable, false))
                    else -> {
                        /** nothing to do */
                    }
                }
            }
    }

    fun clearAndReload() {
        // The order matters: rows are removed from adapterItems while pendingItems still holds
        // them, and only then is pendingItems cleared.
        adapterItems.removeAll(pendingItems)
        cursor = null
        pendingItems.clear()

        show(progressState.loading)
        // Asks the container, through the shared parentAction, to reload alongside this screen.
        sharedViewModel.parentAction.report(BrireToEntities.Action.Reload)
        // getAcceptedBrireTo also calls getPaybackList, so with the cursor reset to null the
        // first page is fetched again.
        getAcceptedBrireTo()
    }

    fun showLoading() {
        // LOADING is set only while loaded reads exactly false, so refreshes after the first load
        // keep the current status.
        if (progressState.loaded.get() == false) {
            networkStatus.set(NetworkStatus.LOADING)
        }
    }

    /**
     * Called first in each callback, before any branch, so even a FAILURE branch starts from
     * SUCCESS with the loading indicator hidden.
     */
    private fun setSucceededNetworkState() {
        networkStatus.set(NetworkStatus.SUCCESS)
        hide(progressState.loading)
    }

    override fun onCleared() {
        // Disposes everything the use cases added to disposables.
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Entities that are not LogEvent are ignored. For a header entity, multiple becomes true
        // only when the section holds more than one item: two shared items give true, and one
        // accepted item gives false.
        if (entity !is LogEvent) return
        when (entity) {
            is BrireToEntity.Header -> entity.multiple = brireToList.items.size > 1
        }
    }
}
