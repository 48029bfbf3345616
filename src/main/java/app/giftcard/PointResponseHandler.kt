/*
 * Turns a point or notice response into list changes on one of two view models. With type 0, the
 * notice setting decides whether DorveZoViewModel shows its notification row. Otherwise a history
 * page is merged into PointHistoryViewModel's items: the paging footer is taken out, the page's
 * rows are appended, the next cursor is stored, and the footer returns only while another page
 * exists. A Result2.Success carries the data, and anything else is handled as a failure.
 */
package app.giftcard

import androidx.databinding.ObservableField
import app.cart.action.CartAction
import app.camera.session.ProcessorSessionItem
import app.selection.ChoiceItem
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import ext.toIntOrZero
import app.event3.BaseEventViewModel
import brireto.action.PointHistoryAction
import brireto.bottom.HistoryEndItem
import brireto.divider.PointDivider
import brireto.empty.EmptyHistoryItem
import brireto.footer.PointListItems
import giftcard2.DorveZoState
import brireto.viewmodel.PointHistoryViewModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.giftcard.list.GiftCardLinker
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistory
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Callback for a point response; `responseType` selects the view model it drives: 0 for the notice
 * check on DorveZoViewModel, anything else for history paging on PointHistoryViewModel.
 */
class PointResponseHandler(
    viewModel: BaseEventViewModel,
    isInitialPage: Boolean,
    responseType: Int
) : (Any?) -> Unit {
    val viewModel: BaseEventViewModel
    val isInitialPage: Boolean
    val responseType: Int

    init {
        this.responseType = responseType
        this.viewModel = viewModel
        this.isInitialPage = isInitialPage
    }

    override operator fun invoke(response: Any?) {
        when (responseType) {
            0 -> {
                (viewModel as DorveZoViewModel).let { v ->
                    if (response is Result2.Success<*>) {
                        val noticeResponse: Notice =
                            response.value as Notice
                        // Only the exact string "1" counts as enabled; null or any other value
                        // counts as off. Enabled leaves the notification row out of the list.
                        val isEnable: Boolean =
                            noticeResponse.pushStateIdusEvent == "1"
                        v.setMoreVisible(isEnable)
                        // The notifications-on message needs isInitialPage true, and loadCoupons
                        // passes false.
                        if (isInitialPage && isEnable) {
                            val msg =
                                v.stringProvider.getString(R.string.on_notification_limited_coupon)
                            v.sendEvent(CartAction.Query(msg))
                        }
                    } else {
                        // A failed notice request is handled like push being off, so the row is
                        // placed.
                        v.setMoreVisible(false)
                    }
                }
            }

            else -> {
                (viewModel as PointHistoryViewModel).let { v ->
                    val allItems: PointListItems =
                        v.footerItem
                    val networkStatus: ObservableField<NetworkStatus> = v.networkStatus
                    if (response is Result2.Success<*>) {
                        val merged: MutableList<Any?> =
                            v.items
                        networkStatus.set(
                            NetworkStatus.SUCCESS
                        )

                        // The footer is removed before appending so that it ends up after the
                        // newest rows; it comes back below only if another page exists.
                        if (merged.contains(allItems)) {
                            merged.remove(allItems)
                        }
                        val state: DorveZoState =
                            response.value as DorveZoState
                        val pointMetaWrapper: DorveZoDashboardResponse =
                            state.dorveZoDashboard
                        val drop: DorveZoHistoryResponse = state.dorveZoHistory
                        val nextCursor: PaginationCursor? = drop.paginationCursor
                        // A null next key marks the last page and keeps the footer out.
                        v.nextKey = nextCursor?.next
                        val newItems: MutableList<Any> =
                            ArrayList()

                        // With isInitialPage false, the page starts with the balance header and a
                        // divider.
                        if (!isInitialPage) {
                            val confirm: Int = pointMetaWrapper.pointAvailable ?: 0
                            // Formatted with US grouping, so 12345 shows as "12,345", and null
                            // available points show "0".
                            val tobug: String = NumberFormat.getInstance(Locale.US).format(
                                confirm.toDouble()
                            )
                            newItems.add(
                                ProcessorSessionItem(
                                    pointMetaWrapper.pointTobeExpire ?: 0, tobug, v,
                                    toBooleanOrFalse(pointMetaWrapper.acceptWait)
                                )
                            )
                            newItems.add(PointDivider)
                        }
                        val filtered: List<DorveZoHistory>? = drop.items
                        if (!filtered.isNullOrEmpty()) {
                            val mapp: List<ChoiceItem> =
                                filtered.map { itemx: DorveZoHistory ->
                                    val date: String = itemx.date?.let { date ->
                                        try {
                                            val inputFormat = SimpleDateFormat(
                                                "yyyy-MM-dd HH:mm:ss",
                                                Locale.KOREA
                                            )
                                            val date = inputFormat.parse(date)
                                            SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(date)
                                        } catch (e: java.lang.Exception) {
                                            null
                                        }
                                    } ?: ""
                                    ChoiceItem(
                                        itemx.dorveZo.toIntOrZero(),
                                        date,
                                        itemx.description ?: ""
                                    )
                                }
                            newItems.addAll(mapp)

                            // 하단 바로가기 추가.
                            if (nextCursor?.next == null) {
                                // Reached only for a non-empty page that has no next cursor.
                                newItems.add(HistoryEndItem)
                            }
                        } else {
                            // An empty page gets one EmptyHistoryItem built from the gift card
                            // event's label and scheme, with "" when either is missing, and no end
                            // marker.
                            val linker: GiftCardLinker? = drop.giftCardEvent
                            val linkerLabel: String = linker?.label ?: ""
                            val linkerUrl: String = linker?.scheme ?: ""
                            newItems.add(
                                EmptyHistoryItem(linkerLabel, linkerUrl, v)
                            )
                        }
                        merged.addAll(newItems)
                        if (v.nextKey != null) merged.add(allItems)
                        // The footer's loading flag is cleared whether or not the footer was put
                        // back.
                        setFalse(allItems.loading)
                        v.sendEvent(PointHistoryAction.ItemsLoaded(merged))
                    } else {
                        // With isInitialPage true, only the footer's loading flag is set;
                        // otherwise the network status becomes FAILURE. The items stay unchanged
                        // in both cases.
                        if (isInitialPage) setTrue(allItems.loading) else networkStatus.set(NetworkStatus.FAILURE)
                    }
                }
            }
        }
    }
}
