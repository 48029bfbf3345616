/*
 * Drives the sent-coupon list screen by fetching coupon pages through the use case, mapping each
 * coupon into a row and posting the accumulated list to the view. Paging state lives in
 * pagination, and refresh clears it so the next fetch starts over. Row events from
 * onBeforeEntityUpdated either navigate or cancel a coupon. A successful cancel marks the row
 * cancelled, notifies the shared view model and asks the view to reset.
 */
package kr.zalnobex.me.idus.presentation.coupon.sent.viewmodel

import pointfooter.FooterItem
import base.BaseViewModel
import logging.LogService
import util.hide
import util.show
import Di.Action
import Dn.SentCouponAction
import sentcouponevent.SentCouponEvent
import provider.StringProvider
import Fn.ListState
import Fn.SentCouponUseCase
import app.coupon.ui.CouponRow
import Vm.CouponEvent
import couponmapper.CouponItemMapper
import app.compose.holder.SentCouponItem
import io.reactivex.disposables.CompositeDisposable
import jn.CouponUpdated
import ln.SharedViewModel
import resource.Resource
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.coupon.SentStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException

class SentCouponViewModel(
    private val sharedViewModel: SharedViewModel,
    private val useCase: SentCouponUseCase,
    private val stringProvider: StringProvider,
    logService: LogService
) : BaseViewModel() {

    val listState = ListState(0)
    private val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    private val disposables = CompositeDisposable()

    private var pagination: LegacyPagination? = null
    /**
     * Holds CouponRow entries plus, once the last page is reached, the footer; the same list
     * instance is posted on every update.
     */
    private val items = ArrayList<Any>()
    private val footerItem = FooterItem()

    init {
        logService.register(this)
    }

    /**
     * Compares the server-reported totalSize with currentPage; with no pagination yet both default
     * to 0, so this returns false.
     */
    fun hasNextPage(): Boolean {
        val lastPage = pagination?.totalSize ?: 0
        val currentPage = pagination?.currentPage ?: 0
        return lastPage > currentPage
    }

    fun refresh() {
        if (networkStatus.get() == NetworkStatus.LOADING)
            return

        // With pagination null the fetch asks for page 1 and its callback drops the old rows
        // before adding new ones.
        pagination = null
        networkStatus.set(NetworkStatus.LOADING)

        getSentCouponList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is CouponEvent.Open -> postAction(SentCouponAction.Navigate(entity.item))
            is SentCouponEvent.Cancel -> cancelSentCoupon(entity.item)
        }
    }

    private fun cancelSentCoupon(item: SentCouponItem) {
        networkStatus.set(NetworkStatus.LOADING)

        // A coupon without an id is sent as an empty string; the callback resets networkStatus
        // first, so a failed cancel does not leave refresh blocked.
        useCase.cancelRepository.cancel(item.coupon.id ?: "", disposables) {
            networkStatus.set(NetworkStatus.SUCCESS)

            when (it) {
                is Resource.Success -> {
                    listState.cancelProgress.show()
                    item.sentStatus.set(SentStatus.CANCEL)
                    sharedViewModel.post(CouponUpdated)
                    postAction(SentCouponAction.Reset)
                }
                is Resource.Error -> {
                    val e = it.throwable

                    if (e is NewInternalServerException) {
                        // Only the coupon-limit server error is shown as a toast with the server's
                        // message; every other failure goes through showError.
                        if (e.exceptionType() == ExceptionType.ExceedsCouponLimitedException) {
                            postAction(SentCouponAction.Toast(e.message ?: ""))
                        } else {
                            showError(e, false)
                        }
                    } else {
                        showError(it.throwable, false)
                    }
                }
                is Resource.Loading -> Unit
            }
        }
    }

    fun getSentCouponList() {
        useCase
            .couponListRepository
            .fetch((pagination?.currentPage ?: 0) + 1, disposables) {
                // Read before pagination is replaced below, so it is true only when this response
                // extends an existing list.
                val hasNext = pagination != null

                if (!hasNext) {
                    items.clear()
                }

                listState.loading.hide()
                listState.refreshing.hide()

                networkStatus.set(NetworkStatus.SUCCESS)

                when (it) {
                    is Resource.Success -> {
                        val response = it.data

                        items.addAll(response.couponBoxes?.mapIndexed { i, e ->
                            val index = items.size + i
                            val item = CouponItemMapper.map(
                                index,
                                e,
                                false,
                                stringProvider,
                                this
                            )
                            CouponRow(item)
                        } ?: emptyList())

                        pagination = response.pagination
                        listState.pageCount.set(pagination?.totalCount ?: 0)

                        // The footer is appended when no further page remains, and never to an
                        // empty list.
                        if (hasNextPage().not() && items.isNotEmpty()) {
                            items.add(footerItem)
                        }

                        postAction(SentCouponAction.Update(items))
                    }
                    is Resource.Error -> {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                    is Resource.Loading -> Unit
                }

                listState.empty.set(items.isNotEmpty())
            }
    }
}
