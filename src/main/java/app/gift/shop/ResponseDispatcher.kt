package app.gift.shop

import account.find.model.MessageBase
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.ui.layout.Placeable
import androidx.databinding.ObservableBoolean
import app.dispatch.DispatchLambda
import animation.ShortCutResponseCallback
import animation.ValuePredicate
import app.result.handlers.ApiResultHandler
import app.response2.ResponseHandler
import app.dispatch.CallbackDispatcher
import app.categoryshop.RecommendProductsLoader
import d2.f0_2
import d2.g0_2
import androidx.camera.core.impl.o_2
import app.dispatch3.DispatchFunction
import e4.y_2
import dorvezo.DorveZoViewModel
import app.filter.ListItemState
import app.dratarex.DrataRexResponseHandler
import result.ApiResult
import app.api.holder.SwitchingCallback
import app.feed.home.ProductsLoadHandler
import androidx.compose.runtime.MutableState
import app.coupon2.j0_2
import kr.zalnobex.me.idus.api.model.account.find.SendEmailResponse
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.HomeRecommendVideoResponse
import kr.zalnobex.me.idus.api.model.main.HomeDralaZaResponse
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import kr.zalnobex.me.idus.api.model.main.TenByTenResponse
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import legacy.LegacyResultCallback
import o1.w_2
import o9.x_2
import common.viewmodel.PaymentResultHandler
import app.gift2.GiftPointsState
import app.product.request.ProductListRequest2
import navigation2.h_2
import app.search.recent.RecentKeywordViewModel
import request.RequestResultCallback
import animation.ResponseCallback
import app.util.Result2
import app.callback.ResultDispatcher
import video.RecommendVideoCallback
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
                            postState(ListItemState.TextItemState(khala.msg.orEmpty()))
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
            2 -> (producer as LegacyResultCallback).invoke(if ((t as LegacyError).strStatus == "success") Result2.Success(Unit) else Result2.Failure(Throwable()))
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
            7 -> {
                val predicate = producer as ValuePredicate
                // Values that pass the predicate are wrapped, and the rest map to the shared b_2.a
                // instance.
                return if (predicate.invoke(t) as Boolean) {
                    io.reactivex.internal.operators.maybe.MaybeJust(t)
                } else {
                    io.reactivex.internal.operators.maybe.MaybeEmpty.INSTANCE
                }
            }
            8 -> (producer as DrataRexResponseHandler).invoke(ApiResult.Failure<Nothing>(t as Throwable))
            9 -> {
                val scope = producer as w_2.a_2
                t as j0_2
                return DispatchLambda(1, scope)
            }
            // A null value is passed on as Empty rather than as a failure.
            10 -> (producer as CallbackDispatcher).invoke(if (t != null) Result2.Success(t as Item<*>) else Result2.Empty<Nothing>())
            11 -> (producer as CallbackDispatcher).invoke(Result2.Failure<Nothing>(t as Throwable))
            12 -> {
                val activity = producer as CalleRelActivity
                // The Boolean value is checked by the cast but ignored; any value triggers a
                // refresh.
                t as Boolean
                activity.viewModel.refresh()
            }
            13 -> {
                val pointsState = producer as DorveZoViewModel
                t as Result2<*>
                if (t is Result2.Success<*>) {
                    pointsState.logService.findAccountByEmailFindCompleted()
                    pointsState.postMessage(
                        MessageBase.TextMessage(
                            (t.value as SendEmailResponse).message.orEmpty(),
                        ),
                    )
                } else if (t is Result2.Failure<*>) {
                    // The failure message is logged as an empty string when null, but the tagged
                    // message gets the raw, possibly null, message.
                    pointsState.logService.findAccountByEmailFindFail(
                        t.error.message.orEmpty(),
                    )
                    pointsState.postMessage(MessageBase.TaggedMessage(t.error.message))
                }
            }
            14 -> (producer as ApiResultHandler).invoke(
                if (!(t as Items<*>).items.isNullOrEmpty()) {
                    Result2.Success(t.items.orEmpty())
                } else {
                    Result2.Empty()
                },
            )
            15 -> {
                val state = producer as h_2
                val resultBox = t as x_2
                // True when the entry's key is not yet in state.k.
                return resultBox.b.e !in state.k
            }
            16 -> {
                val pointsState = producer as GiftPointsState
                // Only the action code 6 runs the done action and reports the event as handled;
                // every other code returns false.
                return if ((t as Int) == 6) {
                    pointsState.validatePoints()
                    true
                } else {
                    false
                }
            }
            17 -> (producer as PaymentResultHandler).invoke(Result2.Failure<Nothing>(t as Throwable))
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
                    logService.keywordEnterChannel = if (keyword.isNullOrEmpty()) KeywordChannel.home_keywordlive else KeywordChannel.home_keywordrecommend
                }
                // A new request runs after every result, success or not.
                requestRecentKeywords()
            }
            19 -> (producer as ResponseHandler).invoke(
                if (!(t as ArtistItems<*>).artistItems.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            20 -> (producer as ResultDispatcher).invoke(Result2.Failure<Nothing>(t as Throwable))
            21 -> (producer as ProductsLoadHandler).invoke(
                if (!(t as HomeProductsResponse).productList.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            22 -> (producer as RecommendProductsLoader).invoke(
                if (!(t as HomeProductsResponse).productList.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            23 -> (producer as SwitchLambda).invoke(
                if (!(t as HomeDralaZaResponse).items.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            24 -> (producer as RecommendVideoCallback).invoke(
                if (!(t as HomeRecommendVideoResponse).result?.clips.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            25 -> (producer as ShortCutResponseCallback).invoke(
                if (!(t as ShortCutResponse).items.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            26 -> (producer as ResponseCallback).invoke(
                if (!(t as TenByTenResponse).items.isNullOrEmpty()) Result2.Success(t) else Result2.Empty(),
            )
            27 -> (producer as SwitchingCallback).invoke(Result2.Success((t as Item<*>).item))
            28 -> {
                val state = producer as o_2
                (t as y_2).b(g0_2.c, f0_2(Handle.Cursor, state.a(), SelectionHandleAnchor.Middle, true))
            }
            else -> (producer as MutableState<in Any?>?)?.setValue(t as List<*>?)
        }
        // Branches that do not return early report Unit.
        return Unit
    }
}
