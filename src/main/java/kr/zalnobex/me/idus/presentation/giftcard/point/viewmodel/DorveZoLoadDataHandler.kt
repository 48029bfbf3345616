/*
 * Rebuilds the point screen's list from a summary combining dashboard and history data, for both a
 * first load and loads flagged by isRefresh. On success it drops the trailing loader row and sets
 * nextCursor from the history cursor. It builds the new rows in a scratch list and appends them to
 * the view model's items. It re-adds the loader last only while a next cursor exists, then
 * publishes the items as PointState.Loaded. On failure a refresh only hides the loader, while any
 * other load sets the status to FAILURE.
 */
package kr.zalnobex.me.idus.presentation.giftcard.point.viewmodel

import util.DateUtils
import java.text.NumberFormat
import java.util.Locale
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import pointdashboard.PointDashboardItem
import pointempty.PointEmptyItem
import pointend.EndOfList
import pointheader.Header
import app.binding4.PointHistoryItem
import pointstate.PointState
import pointsummary.GiftCardPointSummary
import resource.Resource
import util.PointTypes
import util.hide
import util.show
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.viewmodel.DorveZoViewModel

class DorveZoLoadDataHandler(private val viewModel: DorveZoViewModel, private val isRefresh: Boolean) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        when (response) {
            is Resource.Success<*> -> {
                viewModel.status.set(NetworkStatus.SUCCESS)
                with(viewModel) {
                    with(items) {
                        // The loader row is taken out first so new rows land before it; it is
                        // appended again below only when another page exists.
                        if (contains(loader)) {
                            remove(loader)
                        }

                        // The payload must be a GiftCardPointSummary; any other type throws
                        // ClassCastException after the status is already SUCCESS.
                        val dorveZoSummary = response.data as GiftCardPointSummary
                        val dashboard: DorveZoDashboardResponse = dorveZoSummary.dashboard
                        val history: DorveZoHistoryResponse = dorveZoSummary.history

                        // 커서 생성
                        nextCursor = history.paginationCursor?.next

                        // 아이템 생성
                        val dashboardItems = mutableListOf<Any>().apply {
                            // Dashboard and Header are added only when isRefresh is false, so
                            // later loads append history rows beneath the existing ones without
                            // repeating the top of the list.
                            if (!isRefresh) {
                                // availablePoint gets US grouping separators, e.g. 12345 becomes
                                // "12,345" and a missing value "0"; a missing expiringPoint
                                // becomes 0.
                                add(
                                    PointDashboardItem(
                                        expiringPoint = dashboard.pointTobeExpire ?: 0,
                                        viewModel = this@DorveZoLoadDataHandler.viewModel,
                                        availablePoint = NumberFormat.getInstance(Locale.US).format((dashboard.pointAvailable ?: 0).toDouble()),
                                        disposableDescription = dashboard.acceptWait.toBooleanOrFalse()
                                    )
                                )
                                add(Header)
                            }

                            history.items.orEmpty().let { point ->
                                if (point.isNotEmpty()) {
                                    addAll(
                                        point.map {
                                            // A null result from DateUtils.format becomes an empty
                                            // date string; a missing description becomes empty
                                            // too.
                                            PointHistoryItem(
                                                type = PointTypes.code(it.type),
                                                dateEarned = DateUtils.format(it.dateEarned) ?: "",
                                                description = it.description.orEmpty()
                                            )
                                        }
                                    )

                                    // EndOfList follows the history rows only when this page has
                                    // no next cursor; an empty page never gets EndOfList.
                                    if (nextCursor == null) {
                                        add(EndOfList)
                                    }
                                } else {
                                    // The empty item is added whenever the history is empty,
                                    // regardless of isRefresh, so an empty later page still
                                    // appends one.
                                    add(
                                        PointEmptyItem(
                                            title = history.giftCardEvent?.label.orEmpty(),
                                            description = history.giftCardEvent?.scheme.orEmpty(),
                                            viewModel = this@DorveZoLoadDataHandler.viewModel
                                        )
                                    )
                                }
                            }
                        }

                        addAll(dashboardItems)

                        // Keeping the loader last only while nextCursor is non-null means the
                        // final page ends with its history rows or EndOfList rather than the
                        // loader.
                        if (nextCursor != null) {
                            add(loader)
                        }

                        // show() is applied to loader.visible on every success, even when the
                        // loader row was not added back.
                        loader.visible.show()

                        // Inside with(items), this is the view model's items list itself, so
                        // Loaded carries every row accumulated so far.
                        updateState(PointState.Loaded(this))
                    }
                }
            }

            else -> {
                if (isRefresh) {
                    // A failed refresh keeps the status and the existing rows unchanged and only
                    // hides the loader.
                    viewModel.loader.visible.hide()
                } else {
                    viewModel.status.set(NetworkStatus.FAILURE)
                }
            }
        }
    }
}
