/*
 * Builds the rows of the points screen and pushes them to the view as PointAction values: a header
 * with point totals, history entries and a closing footer. loadHeader requests the dashboard and
 * then starts loadPointHistory at once. Both callbacks change the same items list, so the order in
 * which the responses arrive decides which one sends the full UpdateList. Each history entry's
 * state picks both its colour and the sign of its point text. The page number sent with each
 * request is taken from the previous response's pagination. Failures are reported and forwarded as
 * Error actions.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.point.viewmodel

import androidx.databinding.ObservableBoolean
import base.BaseViewModel
import com.google.android.gms.internal.ads.pe0_2
import app.binding2.PointAction
import footer.PointFooterItem
import header.PointHeaderItem
import app.binding4.PointHistoryItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.myinfo.point.item.item.PointItemMapper.State
import kr.zalnobex.me.idus.v2.presentation.myinfo.point.log.PointLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.point.view.PointColorProvider
import loading.PointLoadingItem
import app.logging2.report
import result.ApiResult
import session.UserSession
import usecase.PointUseCase

class PointViewModel(
    private val useCase: PointUseCase,
    private val colorProvider: PointColorProvider,
    logService: PointLogService
) :
    BaseViewModel() {

    /**
     * This page number is sent with each history request and is replaced by pagination.currentPage
     * whenever a response carries it.
     */
    private var currentPage = 1
    private var lastPage = 1

    /**
     * Holds mixed row types: header, history entries, loading row and footer. The same list object
     * is handed to UpdateList.
     */
    private val items = arrayListOf<kotlin.Any>()

    /**
     * Single lazy instances, so that removing a row from items and the matching RemoveItem or
     * AddItem action all refer to the same object.
     */
    private val loadingItem by lazy { PointLoadingItem() }
    private val footerItem by lazy { PointFooterItem() }
    private val loadingFlags = pe0_2(6)

    init {
        logService.observeLogs(this)
    }

    fun loadHeader() {
        // Creates and stores a UserSession when none exists. With no user info, the null id turns
        // into the text "null" through toString, and that text is sent as the id.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        useCase.getPointDashBoard.execute(
            UserSession.getUserInfo(session)?.id.toString(),
            { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // The header goes in at index 0 so it stays first even if history rows
                        // arrived earlier. A missing total shows as 0F.
                        items.add(
                            0,
                            result.data.run {
                                PointHeaderItem(
                                    pointAvailable ?: 0F,
                                    pointTobeAdd ?: 0F,
                                    pointTobeExpire ?: 0F
                                )
                            }
                        )

                        // A size of 1 means only the header is present and history has not
                        // arrived, so the history callback will send the list later. For example,
                        // if 10 history rows came first, the size is 11 and the update is sent
                        // here.
                        if (items.size != 1) {
                            sendAction(PointAction.UpdateList(items))
                        }
                    }
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Failure -> {
                        result.throwable
                            .report()
                        sendAction(PointAction.Error(result.throwable))
                    }
                }
            })

        // History is requested right after the dashboard call is issued, without waiting for its
        // result.
        loadPointHistory()
    }

    fun loadPointHistory() {
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        useCase.getPointHistory.execute(
            UserSession.getUserInfo(session)?.id.toString(),
            currentPage,
            { result ->
                when (result) {
                    is ApiResult.Success -> {

                        // Removes the loading row before the new page is appended. If the row is
                        // absent, the list is unchanged, but RemoveItem is still sent.
                        items -= loadingItem
                        sendAction(PointAction.RemoveItem(loadingItem))

                        // currentPage and lastPage keep their old values when pagination or either
                        // field is null.
                        val newDatas = result.data.also { item ->
                            item.pagination?.let { pagination ->
                                pagination.currentPage?.let { currentPage = it.toInt() }
                                pagination.totalSize?.let { lastPage = it.toInt() }
                            }
                        }
                        // Null text fields become empty strings.
                        val newItems = newDatas.items.orEmpty().map { item ->
                            PointHistoryItem(
                                id = item.id.orEmpty(),
                                userId = item.userId.orEmpty(),
                                date = item.date.orEmpty(),
                                desc = item.desc.orEmpty(),
                                color = when (item.state) {
                                    // For example, state ADDED or CANCEL maps to Code.ADDED and
                                    // colour sub_color01, while any state not listed falls to
                                    // SCHEDULED and gray_scale03.
                                    State.ADDED.state, State.CANCEL.state -> PointColorProvider.Code.ADDED
                                    State.DONE.state, State.EXPIRED.state, State.CANCEL_USED.state ->
                                        PointColorProvider.Code.USED
                                    State.TO_BE_ADD.state, State.CANCEL_TO_BE.state,
                                    State.TO_BE_EXPIRED.state -> PointColorProvider.Code.SCHEDULED
                                    else -> PointColorProvider.Code.SCHEDULED
                                }.let { code ->
                                    colorProvider.getColor(
                                        when (code) {
                                            PointColorProvider.Code.USED -> R.color.color_ff4b50
                                            PointColorProvider.Code.SCHEDULED -> R.color.gray_scale03
                                            PointColorProvider.Code.ADDED -> R.color.sub_color01
                                        }
                                    )
                                },
                                point = when (item.state) {
                                    // ADDED, TO_BE_ADD and CANCEL get "+", and every other state,
                                    // including unknown ones, gets "-". For example, ADDED with
                                    // point 500 becomes "+500P", and a null point is written as
                                    // the text null.
                                    State.ADDED.state, State.TO_BE_ADD.state, State.CANCEL.state ->
                                        "+"
                                    State.DONE.state, State.CANCEL_TO_BE.state, State.EXPIRED.state,
                                    State.TO_BE_EXPIRED.state, State.CANCEL_USED.state ->
                                        "-"
                                    else -> "-"
                                }.plus(item.point).plus("P"),
                                productUuid = item.productUuid.orEmpty(),
                                productName = item.productName.orEmpty()
                            )
                        }

                        // New rows go after all existing rows, so the header stays first.
                        items += newItems

                        // Compares the response's own currentPage with its totalSize, for example
                        // 3 and 3, to detect the last page. A null pagination counts as not last.
                        if (
                            newDatas.pagination?.run {
                                currentPage == totalSize } == true
                        ) {
                            // Marks the first history row as loading, then appends the footer at
                            // the end and announces it with AddItem.
                            items.setFirstItemLoading()
                            footerItem.also { items.add(items.size, it) }
                                .also { sendAction(PointAction.AddItem(it)) }
                        }

                        // Clears the three flags that the other branches set or clear.
                        loadingFlags.run {
                            (b as ObservableBoolean).set(false)
                            (a as ObservableBoolean).set(false)
                            (c as ObservableBoolean).set(false)
                        }

                        // The full list is sent last, so the view gets the header, rows and footer
                        // in one update.
                        sendAction(PointAction.UpdateList(items))
                    }
                    is ApiResult.Loading -> {

                        when {
                            // Flag b is set only while no row exists yet. Otherwise a report is
                            // made, the loading row is swapped for the footer, and the first
                            // history row is marked as loading.
                            items.isEmpty() -> {
                                (loadingFlags.b as ObservableBoolean).set(true)
                            }
                            else -> {
                                NullPointerException("point page data is empty")
                                    .report()

                                items -= loadingItem
                                sendAction(PointAction.RemoveItem(loadingItem))

                                items.setFirstItemLoading()
                                footerItem.also { items.add(items.size, it) }
                                    .also { sendAction(PointAction.AddItem(it)) }
                            }
                        }
                        // Flags c and a are cleared in both cases.
                        loadingFlags.run {
                            (c as ObservableBoolean).set(false)
                            (a as ObservableBoolean).set(false)
                        }
                    }
                    is ApiResult.Failure -> {
                        // Leaves items untouched: the error is reported, flags a and c are
                        // cleared, and the view gets an Error action.
                        result.throwable
                            .report()

                        loadingFlags.run {
                            (a as ObservableBoolean).set(false)
                            (c as ObservableBoolean).set(false)
                        }

                        sendAction(PointAction.Error(result.throwable))
                    }
                }
            })
    }
    companion object {

        /**
         * Sets isLoading on the first PointHistoryItem in the list. Nothing happens if there is no
         * such row or if its isLoading is null.
         */
        private fun MutableList<kotlin.Any>.setFirstItemLoading() {
            filterIsInstance<PointHistoryItem>()
                .firstOrNull()
                ?.isLoading
                ?.set(true)
        }
    }

    /**
     * The type the activity injects, which it then casts to PointViewModelFactoryImpl to reach the
     * use case and colour provider.
     */
    interface Factory
}
