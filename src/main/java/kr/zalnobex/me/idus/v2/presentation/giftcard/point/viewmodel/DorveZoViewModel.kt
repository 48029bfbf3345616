package kr.zalnobex.me.idus.v2.presentation.giftcard.point.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import app.util.DateFormatUtil
import app.util3.ConsumableEvent
import entity.LogEvent
import y8.BooleanExt
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.giftcard.point.GetDorveZoUseCase
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.log.DorveZoLogService
import resource.Resource
import app.camera.session.ProcessorSessionItem
import brireto.divider.PointDivider
import brireto.empty.EmptyHistoryItem
import brireto.bottom.HistoryEndItem
import app.selection.ChoiceItem
import ext.toIntOrZero
import giftcardpointevents.DorveZoEvent
import pointargs.DorveZoViewModelArgs
import pointloadmore.DorveZoLoadMoreItem
import pointevent.GiftCardPointEvent
import pointstate.PointState
import loading.LoadingIndicator
import viewmodel.BaseViewModel
import java.text.NumberFormat
import java.util.Locale

class DorveZoViewModel(
        val getDorveZoUseCase: GetDorveZoUseCase,
        val logService: DorveZoLogService
) : BaseViewModel() {


    // region dataBinding가 필요한 멤버 변수
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val items = arrayListOf<Any>()
    val loadingMoreItem = DorveZoLoadMoreItem(this)
    // endregion

    // region adapter를 통한 이벤트 핸들링
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        // Row clicks that the screen handles (open a link, the received list) go to its events.
        if (entity is DorveZoEvent) sendEvent(entity)
        if (entity !is LogEvent) return
        // A further page is requested only while a cursor exists; on the last page the failed flag
        // is still cleared but nothing loads.
        if (entity == GiftCardPointEvent.LoadMore) {
            LoadingIndicator.setFalse(loadingMoreItem.isFailed)
            nextCursor?.let {
                loadData(true)
            }
        }
    }
    // endregion

    override fun initialize() {
        super.initialize()

        logService.observeLogs(this)
    }

    // 리스트 더보기시 다음 커서
    var nextCursor: String? = null

    // region API 요청

    fun loadData(isNextPage: Boolean) {
        // A null cursor means the first page, shown as a full-screen loading state; later pages
        // rely on the load-more row instead.
        val isFirstPage = nextCursor == null

        if (isFirstPage) {
            networkStatus.set(NetworkStatus.LOADING)
        }

        getDorveZoUseCase.execute(nextCursor) { result ->
            when (result) {
                is Resource.Success -> {

                    networkStatus.set(NetworkStatus.SUCCESS)

                    // 리스트 로딩 제거
                    if (items.contains(loadingMoreItem)) items.remove(loadingMoreItem)

                    val pointDashboardAndHistoryData = result.data
                    val pointDashboard = pointDashboardAndHistoryData.dashboard
                    val pointHistoryResult = pointDashboardAndHistoryData.history

                    // A null next cursor marks the last page and stops further load-more requests.
                    nextCursor = pointHistoryResult.paginationCursor?.next

                    val tempRenderList = ArrayList<Any>()

                    // Only the first page carries the dashboard, so appended pages add history
                    // rows alone.
                    if (!isNextPage) {
                        // 포인트 대시보드 세팅
                        val formatValue = NumberFormat.getInstance(Locale.US)
                                .format((pointDashboard.pointAvailable ?: 0).toDouble())
                        // A missing expiry date is passed as 0.
                        val displayExpireDate = pointDashboard.pointTobeExpire ?: 0
                        val isExpireSoon = BooleanExt.orFalse(pointDashboard.acceptWait)
                        tempRenderList.add(ProcessorSessionItem(displayExpireDate, formatValue, this, isExpireSoon))
                        tempRenderList.add(PointDivider)
                    }

                    val historyList = pointHistoryResult.items
                    // An empty or missing history shows the linker's label and scheme instead,
                    // each defaulting to an empty string, and gets no footer.
                    if (historyList.isNullOrEmpty()) {
                        val emptyEntity = pointHistoryResult.giftCardEvent
                        val emptyLabel = emptyEntity?.label ?: ""
                        val emptyScheme = emptyEntity?.scheme ?: ""

                        // 아이템 세팅
                        tempRenderList.add(EmptyHistoryItem(emptyLabel, emptyScheme, this))

                    } else {
                        // 일반 히스토리 리스트 매핑
                        tempRenderList.addAll(historyList.map { history ->
                            val displayCondition = history.description ?: ""
                            val displayCreatedAt = DateFormatUtil.formatDate(history.date)
                            val displayUpdateReason = history.dorveZo.toIntOrZero()
                            ChoiceItem(displayUpdateReason, displayCreatedAt, displayCondition)
                        })

                        // 마지막 페이지면 끝 아이템 추가
                        if (pointHistoryResult.paginationCursor?.next == null) tempRenderList.add(HistoryEndItem)
                    }

                    // Rows are appended to the existing list; a fresh first load relies on the
                    // caller having cleared items.
                    items.addAll(tempRenderList)

                    // 리스트 더보기 세팅
                    if (nextCursor != null) {
                        items.add(loadingMoreItem)
                    }

                    // 더보기 실패 상태 해제
                    LoadingIndicator.setFalse(loadingMoreItem.isFailed)

                    // The same mutable list is posted each time, not a snapshot.
                    postViewState(PointState.Items(items))
                }
                else -> {
                    // 로딩 실패
                    if (isNextPage) {
                        LoadingIndicator.setTrue(loadingMoreItem.isFailed)
                    } else {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                }
            }
        }
    }

    /**
     * Starts the list over, as the screen's reload does: without a cursor the next [loadData] asks
     * for the first page again, dashboard included, into the emptied list.
     */
    fun reset() {
        nextCursor = null
        LoadingIndicator.setFalse(loadingMoreItem.isFailed)
        items.clear()
    }

    /** What DorveZoActivity observes: the screen's one-shot events and the list state. */
    inner class StateHolder {
        val state: LiveData<Any> get() = stateUpdates
        fun events(): LiveData<ConsumableEvent<Any>> = viewEvents.event()
    }

    val stateHolder = StateHolder()

    /** Builds the view model from the screen's arguments (its log service); the use case comes from the factory. */
    interface Factory {
        fun create(args: DorveZoViewModelArgs): DorveZoViewModel
    }
}
