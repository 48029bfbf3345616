/*
 * Drives the sent-coupon list screen. loadSentCoupons pages through the list use case, appends
 * mapped rows to items and emits the list as a state. refresh resets pagination so the next load
 * starts again at page 1 and replaces the old rows. In onBeforeEntityUpdated, a Cancel action
 * emits CancelSentCoupon for its item, and a CancelRequest runs the cancel use case and then
 * updates the row, the shared view model and the screen state. networkStatus also acts as a guard,
 * since refresh does nothing while it reads LOADING, and every request goes through disposables,
 * which onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.sent.viewmodel

import androidx.databinding.ObservableField

import couponmodel.SentCouponAction
import couponmodel.SentCouponMapper

import couponrow.SentCouponRow

import couponfooter.FooterItem

import couponevent.SentCouponEvent
import couponevent.SentCouponState

import resource.StringProvider

import couponusecase.SentCouponUseCase

import result.ApiResult

import io.reactivex.disposables.CompositeDisposable

import kr.jalveren.iduscommon.improvement.api.exception.ExceptionType
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.coupon.SentStatus
import kr.zalnobex.me.idus.v2.presentation.coupon.sent.log.SentSelvaRiaService

import sharedevent.SharedEvent

import logevent.LogEvent

import sharedviewmodel.SharedCouponViewModel

import bindingext.hide
import bindingext.show

import flags.StatusFlags

import base.BaseViewModel

class SentCouponViewModel(
    private val sharedViewModel: SharedCouponViewModel,
    private val useCase: SentCouponUseCase,
    private val stringProvider: StringProvider,
    logService: SentSelvaRiaService
) : BaseViewModel() {

    val statusFlags = StatusFlags()
    /**
     * Starts as SUCCESS; refresh and a cancel request set it to LOADING, and the use-case
     * callbacks set it back to SUCCESS or FAILURE.
     */
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)
    val disposables = CompositeDisposable()
    /**
     * Holds the mapped SentCouponRow entries and, after the last page, footerItem; the whole list
     * is emitted after each successful page.
     */
    val items = mutableListOf<Any>()
    val footerItem = FooterItem()

    /**
     * Null means nothing is loaded yet or a refresh is pending; it decides both the next page
     * number and whether the next result replaces items.
     */
    private var pagination: Pagination? = null

    init {
        logService.observeLogs(this)
    }   

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Only events that are also LogEvent reach the branches below; anything else is ignored.
        if (entity !is LogEvent) return
        when (entity) {
            is SentCouponAction.Cancel -> {
               emit(SentCouponState.CancelSentCoupon(entity.item))
            }
            is SentCouponEvent.CancelRequest -> {
                networkStatus.set(NetworkStatus.LOADING)
                val item = entity.item
                // A missing gift uuid is passed on as an empty string instead of stopping the
                // request.
                val uuid = item.detail.couponGiftUuid ?: ""

                useCase.cancelUseCase.execute(uuid, disposables) { result ->
                    networkStatus.set(NetworkStatus.SUCCESS)
                    when (result) {
                        is ApiResult.Loading -> Unit
                        is ApiResult.Success -> {
                            statusFlags.cancelLoading.show()
                            item.status.set(SentStatus.CANCEL)
                            sharedViewModel.postEvent(SharedEvent.CouponBox.Cancelled)
                            emit(SentCouponState.Canceled)
                        }
                        is ApiResult.Failure -> {
                            val exception = result.error
                            // Only a NewInternalServerException carries an exception type; any
                            // other error leaves this null and ends up in errorEvent.
                            val exceptionType = (exception as? NewInternalServerException)?.getExceptionType()
                            if (exceptionType == ExceptionType.ExceedsCouponLimitedException) {
                                emit(SentCouponState.CancelError(exception.message.orEmpty()))
                            } else {
                                errorEvent.value = exception to false
                            }
                        }
                    }
                }
            }
        }
    }

    fun loadSentCoupons() {
        // Page 1 when pagination is null, otherwise one past the last loaded page, e.g.
        // currentPage 2 asks for page 3.
        val nextPage = (pagination?.currentPage ?: 0) + 1

        useCase.listUseCase.execute(nextPage, disposables) { result ->
            if (pagination == null) {
                // After a refresh the old rows are dropped here, even when this result turns out
                // to be a failure.
                items.clear()
            }

            statusFlags.pageLoading.hide()
            statusFlags.refreshing.hide()
            networkStatus.set(NetworkStatus.SUCCESS)

            when (result) {
                is ApiResult.Success -> {
                    val response = result.data
                    // Positions continue from the rows already held: with 20 rows loaded, new rows
                    // get 20, 21, 22 and so on.
                    val newItems = response.items.orEmpty().mapIndexed { index, entity ->
                        SentCouponRow(SentCouponMapper.map(items.size + index, entity, false, stringProvider = stringProvider, viewModel = this@SentCouponViewModel))
                    }
                    items.addAll(newItems)

                    pagination = response.pagination
                    statusFlags.totalCount.set(pagination?.itemsSize ?: 0)

                    // The footer goes after the last page
                    if (!hasMorePages() && items.isNotEmpty()) {
                        items.add(footerItem)
                    }

                    emit(SentCouponState.SentCouponList(items))
                }
                is ApiResult.Failure -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                }
                is ApiResult.Loading -> Unit
            }

            statusFlags.hasItems.set(items.isNotEmpty())
        }
    }

    interface SentCouponMarker

    fun refresh() {
        // Ignores the call while a load or cancel request is still in flight.
        if (networkStatus.get() == NetworkStatus.LOADING)
            return

        pagination = null
        networkStatus.set(NetworkStatus.LOADING)
        loadSentCoupons()
    }

    override fun onCleared() {
        // Disposes the container that is passed to every use-case call in this class.
        disposables.dispose()
    }

    /**
     * True while totalSize exceeds currentPage: totalSize 3 with currentPage 2 gives true, 3 with
     * 3 gives false, and a null pagination gives false.
     */
    private fun hasMorePages() = (pagination?.totalSize ?: 0) > (pagination?.currentPage ?: 0)
}
