package app.gift.shop

import androidx.compose.ui.layout.Placeable
import androidx.databinding.ObservableBoolean
import app.dispatch.DispatchLambda
import app.result.handlers.ApiResultHandler
import app.response2.ResponseHandler
import app.dispatch.CallbackDispatcher
import app.categoryshop.RecommendProductsLoader
import app.dispatch3.DispatchFunction
import app.filter.ListItemState
import result.ApiResult
import app.api.holder.SwitchingCallback
import app.feed.home.ProductsLoadHandler
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.HomeDralaZaResponse
import kr.zalnobex.me.idus.api.model.main.TenByTenResponse
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import app.product.request.ProductListRequest2
import app.search.recent.RecentKeywordViewModel
import request.RequestResultCallback
import animation.ResponseCallback
import app.util.Result2
import app.callback.ResultDispatcher
import app.dispatch.SwitchLambda

/** Runs the callback selected by [type] on [producer] with the given value. */
class ResponseDispatcher(
    val type: Int,
    val producer: Any?,
) : (Any?) -> Any? {
    /**
     * Each branch casts producer and t to the types fixed for its type code; a mismatched pair
     * throws ClassCastException.
     */
    override fun invoke(t: Any?): Any? {
        when (type) {
            0 -> with(producer as ZalnoTraViewModel) {
                val state = viewState
                val result = t as Result2<*>
                if (result is Result2.Success<*>) {
                    val khala = result.value as ChatbotStatusResponse
                    when (khala.chatbotStatus) {
                        ChatbotStatus.OPEN -> {
                            // When the chatbot is open, state.h is set only if no reference is
                            // selected, while the header is shown either way.
                            if (!hasSelectedReference()) {
                                (state.h as ObservableBoolean).set(true)
                            }
                            headerVisible = true
                        }
                        ChatbotStatus.CLOSE -> {
                            (state.h as ObservableBoolean).set(false)
                            headerVisible = false
                        }
                    }
                } else {
                    // A failed or empty status call hides the header but leaves state.h as it was.
                    headerVisible = false
                }
            }
            1 -> (producer as DispatchFunction).invoke(Result2.Failure<Nothing>(t as Throwable))
            // Only a status of exactly "success" counts as success; any other value becomes a
            // failure with an empty Throwable.
            // Case 2 (a legacy result callback) does nothing: nothing builds it.
            2 -> Unit
            3 -> {
                val placeable = producer as Placeable
                with(t as Placeable.PlacementScope) { placeable.place(0, 0) }
            }
            4 -> (producer as RequestResultCallback).invoke(Result2.Success(t as ProductListRequest2))
            5 -> (producer as SwitchingCallback).invoke(Result2.Failure<Nothing>(t as Throwable))
            6 -> {
                // The cast checks that t is an Int, and the producer itself is returned unchanged.
                t as Int
                return producer
            }
            // Case 7 (an animation value filter) does nothing: nothing builds it.
            7 -> Unit
            // Case 8 (a DrataRex page failure) does nothing: nothing builds it (DrataRexViewModel handles its page inline).
            8 -> Unit
            9 -> {
                // Built only by app/calendar/CalendarLambda (the lazy item's DisposableEffect); the item's type is a shrunk
                // one (o1.w_2.a_2), so the producer stays untyped.
                val scope = producer
                t as DisposableEffectScope
                return DispatchLambda(1, scope)
            }
            // A null value is passed on as Empty rather than as a failure.
            10 -> (producer as CallbackDispatcher).accept(if (t != null) Result2.Success(t as Item<*>) else Result2.Empty<Nothing>())
            11 -> (producer as CallbackDispatcher).accept(Result2.Failure<Nothing>(t as Throwable))
            12 -> {
                val activity = producer as CalleRelActivity
                // The Boolean value is checked by the cast but ignored; any value triggers a
                // refresh.
                t as Boolean
                activity.viewModel.resetItems()
            }
            // Case 13 (DorveZoViewModel's find-account result log and message) does nothing: nothing builds it.
            13 -> Unit
            14 -> (producer as ApiResultHandler).invoke(
                if (!(t as Items<*>).items.isNullOrEmpty()) {
                    Result2.Success(t.items.orEmpty())
                } else {
                    Result2.Empty()
                },
            )
            // Case 15 (a type test over shrunk classes, navigation2.h_2 and o9.x_2) does nothing: nothing builds it.
            15 -> Unit
            // Kind 16 (the points field's editor action) has no case: app.gift2.GiftPointsState.textWatcher handles it.
            // Case 17 (a payment result failure) does nothing: nothing builds it.
            17 -> Unit
            18 -> with(producer as RecentKeywordViewModel) {
                t as Result2<*>
                // The list is cleared before the result is checked, so a failed load leaves it
                // empty.
                recentKeywordItems.clear()
                if (t is Result2.Success<*>) {
                    // At most the first 8 keywords are kept, and a null keyword becomes an empty
                    // string.
                    recentKeywordItems.addAll((t.value as Iterable<RecentKeyword>).map { it.keyword.orEmpty() }.take(8))
                    // The first recent keyword becomes the default only when none is set yet.
                    if (keyword == null && recentKeywordItems.isNotEmpty()) keyword = recentKeywordItems.first()
                    // The channel follows the keyword's value after defaulting, so an empty
                    // keyword counts as live.
                    logService.keywordChannel = if (keyword.isNullOrEmpty()) KeywordChannel.home_keywordlive else KeywordChannel.home_keywordrecommend
                }
                // A new request runs after every result, success or not.
                requestRecentKeywords()
            }
            19 -> (producer as ResponseHandler).invoke(
                if (!(t as ArtistItems<*>).items.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            20 -> (producer as ResultDispatcher).invoke(Result2.Failure<Nothing>(t as Throwable))
            21 -> (producer as ProductsLoadHandler).invoke(
                if (!(t as HomeProductsResponse).items.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            22 -> (producer as RecommendProductsLoader).invoke(
                if (!(t as HomeProductsResponse).items.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            23 -> (producer as SwitchLambda).invoke(
                if (!(t as HomeDralaZaResponse).items.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            // Cases 24 and 25 (a recommend video result and a shortcut result) do nothing: nothing builds either case.
            24, 25 -> Unit
            26 -> (producer as ResponseCallback).invoke(
                if (!(t as TenByTenResponse).items.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            27 -> (producer as SwitchingCallback).invoke(Result2.Success((t as Item<*>).item))
            // Case 28 (compose's internal selection-handle semantics, over shrunk classes e4.y_2, d2.f0_2/g0_2 and
            // o_2 with no public counterpart) does nothing: nothing builds it.
            28 -> Unit
            else -> (producer as MutableState<in Any?>?)?.value = t as List<*>?
        }
        // Branches that do not return early report Unit.
        return Unit
    }
}
