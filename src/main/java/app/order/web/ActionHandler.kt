/*
 * Adapts single-argument callbacks into typed results. Each ActionHandler pairs an integer kind
 * with a payload, and invoke uses the kind to choose how to cast its argument and where to send
 * it. Most branches wrap the argument as Result2.Success, Result2.Empty or Result2.Failure and
 * pass it to the payload, which is either a callback or a view model that takes the outcome.
 * Because both the payload and the argument are cast unchecked, whoever builds a handler must pair
 * each kind with the matching payload and argument types, or invoke throws ClassCastException.
 */
package app.order.web



import app.util.Result2
import app.util3.setFalse
import app.bind.AppHelpers
import app.logging2.AppLog
import analytics.logEvent
import app.auth.SignUpMethodNames
import app.analytics.model.OrderTempBase
import app.event3.BaseEventViewModel
import app.velrinor.ResponseHandler
import app.gift.shop.TaggedResponseHandler
import app.datepicker.FavoriteCallback
import app.observer.ResponseDispatcher2
import app.dispatch6.CallbackDispatcher
import app.callbacks.DispatchLambda
import app.event4.FavoriteStatusChanged
import app.feed.artist.ArtistFeedViewModel
import feed.artist.FeedTagMapper
import app.scroll.ContextStringProvider
import app.result3.ResultState
import discovery.realtime.RealTimeItem

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.account.AccountDateQueryResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.favorite.SimilarProductsResponse
import kr.zalnobex.me.idus.api.model.main.DralaZaDetailResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBannerItem
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import feed.artist.FeedViewItem
import kr.zalnobex.me.idus.api.model.feed.FeedInfo

import java.util.LinkedHashMap

/**
 * Instances are immutable, and kind and payload are public fields. Since the class is itself a
 * function from Any? to Any?, it can be passed wherever such a lambda is expected, including as
 * the payload of another ActionHandler, as kind 12 shows.
 */
class ActionHandler(@JvmField val kind: Int, @JvmField val payload: Any?) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        when (this.kind) {
            0 -> {
                val model: BaseEventViewModel = this.payload as BaseEventViewModel
                val response = v as Result2<*>
                // A Success carries a String that becomes the temp data, and Empty maps to an
                // empty string. Any other Result2, such as Failure, produces no call at all.
                if (response is Result2.Success<*>) {
                    model.onEntityAdded(OrderTempBase.OrderTempData(response.data as String))
                } else if (response is Result2.Empty<*>) {
                    model.onEntityAdded(OrderTempBase.OrderTempData(""))
                }
            }
            // Kind 1: handled by app.login.LoginViewModel.onDormantDate.
            2 -> {
                run {
                    val throwable = v as Throwable
                    (this.payload as ResponseHandler).invoke(Result2.Failure<Any?>(throwable))
                }
            }
            3 -> {
                val response = v as DralaZaDetailResponse
                val items = response.items
                // Either a non-empty item list or a non-null detail is enough for Success. For
                // example, empty items with a null detail gives Empty, while null items with a
                // present detail still gives Success.
                if (!items.isNullOrEmpty() || response.detail != null) {
                    (this.payload as (Result2<DralaZaDetailResponse>) -> Unit).invoke(Result2.Success(response))
                } else {
                    (this.payload as (Result2<DralaZaDetailResponse>) -> Unit).invoke(Result2.Empty())
                }
            }
            4 -> {
                // Keeps only the elements also in payload, changing v in place. This is the only
                // kind that returns something other than Unit.
                return (v as MutableList<Any?>).retainAll(this.payload as Collection<Any?>)
            }
            5 -> {
                run {
                    // The result is passed through unchanged, so the view model receives it
                    // exactly as it came.
                    val response = v as Result2<ItemsNumber<ProductsResponse>>
                    (this.payload as RecommendationListViewModel).handleProductsResult(response)
                }
            }
            6 -> {
                run {
                    val isFavorite = v as FavoriteStatusChanged
                    val payloadUID = isFavorite.uuid
                    val payloadFavorite = isFavorite.isFavorite
                    (this.payload as RealTimeDiscoveryViewModel).also {
                        // This finds the first RealTimeItem whose title equals the event's uuid,
                        // and the safe cast skips view items of other types. If nothing matches,
                        // the view model is reset instead of one item being updated.
                        val targetItem = it.viewItems.mapNotNull { it as? RealTimeItem }.firstOrNull { it.title == payloadUID }

                        if (targetItem != null) {
                            targetItem.observableSelected.set(payloadFavorite)
                        } else {
                            it.reset()
                        }
                    }
                }
            }
            // 7: the answer check result is handled by app.phoneverification.PhoneVerificationViewModel (onAnswerChecked), its only builder.
            8 -> {
                run {
                    val model = this.payload as ArtistFeedViewModel
                    val state = model.loadingStates
                    val response = v as Result2<*>
                    if (response is Result2.Success<*>) {
                        val result = response.data as Items<FeedInfo>
                        // On Success a page is appended. Both the position logger and the mapper
                        // get model.artistItems.size as read before addAll runs, so with 20 items
                        // already shown, the new batch is numbered from offset 20.
                        model.onStart()

                        val artistItems = model.items
                        model.logService.sendFeedPositions(result.items, model.artistItems.size)
                        model.paginationCursor.setValue(result.pagination_cursor)
                        artistItems.addAll(
                            FeedTagMapper.toFeedItems(
                                result.items.orEmpty(),
                                model.artistItems.size,
                                TagProductClickFactory.TagProductType.FEED_EVENT,
                                model,
                                ContextStringProvider(model.stringProvider.context),
                                model.logService
                            )
                        )
                        // Posting a new ArrayList copy gives observers a snapshot that later pages
                        // will not mutate.
                        model.onEntityAdded(ResultState.Success(ArrayList<FeedViewItem>(model.artistItems)))
                    } else if (response is Result2.Failure<*>) {
                        // On Failure the network status is set before the error is posted, and no
                        // items are added.
                        state.networkStatus.set(NetworkStatus.FAILURE)
                        model.postError(response.error, true)
                    }
                    // This runs after Success, after Failure and after any other Result2, so
                    // loading is cleared whatever the outcome, provided no cast above has thrown.
                    state.loading.setFalse()
                }
            }
            // Kinds 9, 10 and 14 unwrap the inner value of an Item and report it as Success. They
            // differ only in the payload type they cast to.
            9 -> {
                run {
                    val item = v as Item<*>
                    (this.payload as TaggedResponseHandler).invoke(
                        Result2.Success<Any?>(
                            item.item
                        )
                    )
                }
            }
            10 -> {
                run {
                    val item = v as Item<*>
                    (this.payload as FavoriteCallback).invoke(Result2.Success<Any?>(item.item))
                }
            }
            11 -> {
                run {
                    val throwable = v as Throwable
                    (this.payload as ResponseDispatcher2).invoke(Result2.Failure<Any?>(throwable))
                }
            }
            // The error is wrapped and passed to a nested ActionHandler, so the Failure goes
            // through a second invoke. That handler's kind decides what happens next and must
            // accept a Result2 argument.
            12 -> {
                run {
                    val throwable = v as Throwable
                    (this.payload as ActionHandler).invoke(Result2.Failure<Any?>(throwable))
                }
            }
            13 -> {
                // Not handled; nothing builds kind 13 (a favourite handler's event).
            }
            14 -> {
                run {
                    val item = v as Item<*>
                    (this.payload as CallbackDispatcher).invoke(Result2.Success<Any?>(item.item))
                }
            }
            // Unlike kind 3, the response is reported as Success without its contents being
            // checked.
            15 -> {
                (this.payload as (Result2<SimilarProductsResponse>) -> Unit).invoke(Result2.Success(v as SimilarProductsResponse))
            }
            16 -> {
                run {
                    val throwable = v as Throwable
                    (this.payload as (Result2<Any?>) -> Unit).invoke(
                        Result2.Failure<Any?>(throwable)
                    )
                }
            }
            17 -> {
                run {
                    val item = v as ShowroomBannerItem
                    // A null or empty items list gives Empty rather than a Success with nothing in
                    // it.
                    if (!item.items.isNullOrEmpty()) {
                        (this.payload as DispatchLambda).invoke(Result2.Success(item.items))
                    } else {
                        (this.payload as DispatchLambda).invoke(Result2.Empty<Any?>())
                    }
                }
            }
            else -> {
                // The fallback accepts a nullable list. Null and empty both give Empty, and
                // otherwise the list itself is passed on as Success.
                val list = v as List<*>?
                if (!list.isNullOrEmpty()) {
                    (this.payload as CallbackDispatcher).invoke(Result2.Success<Any?>(list))
                } else {
                    (this.payload as CallbackDispatcher).invoke(Result2.Empty<Any?>())
                }
            }
        }

        // Every branch except kind 4 falls through to here, so the handler returns Unit.
        return Unit
    }
}
