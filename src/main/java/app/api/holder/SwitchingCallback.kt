package app.api.holder

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import app.artist.product2.ArtistProductListViewModel
import artist.productbundle.log.ArtistProductBundleLogger.Companion.toProductLogJson
import artistproductevent.ArtistProductListEvent
import app.product.badge.OptionBadgeItem
import callback.Callback
import category.ObservableSource
import zalnotra.ViewModelState
import app.chat.ui.ChatItem
import app.anniversary.AnniversaryItem as AnniversaryItem2
import color.ColorRequest
import color.ColorResolver
import app.feed.home.DispatchFunction
import app.event4.FavoriteStatusChanged
import app.event4.LikeReviewChanged
import app.event4.OnReSelectedBottomNavigation
import event.PagingEvent
import app.event4.UpdateFriendInfo
import app.feed.FeedHomeFragment
import app.gift.shop.TaggedResponseHandler
import selvaza.ResultDispatcher
import helper.Bundles
import homefeed.FeedResultDispatcher
import app.feed.home.HomeFeedViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.category.home.DisplayCategoryResponse
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import animation.ResponseCallback
import app.logging2.AppLog
import matcher.ValueMatcher
import order.OrderListCallback
import app.order.change.OrderChangeViewModel
import orderchangestate.OrderChangeState
import app.order.list.OrderListData
import app.product.ui.ProductItemStateFactory
import app.recommendation.badge.ProductItemViewModel
import render.FailureCallback
import app.util.Result2
import app.review.model.ReviewModel
import api.wrapper.DispatchingLambda
import app.search.response.RecommendCategoryResponseHandler
import app.search.response.TrendKeywordResponseHandler
import app.search.event.SearchEffect
import app.search.ui.SearchContentsItem
import app.search.ui.SearchDataItem
import adapter.ViewTypeItem
import app.search2.SearchViewModel
import app.callbacks2.ResponseDispatcher
import app.provider2.EventNotifier
import app.util3.isAtTop
import app.util3.setFalse
import app.util3.setTrue
import app.model.smoothScrollToTop

/**
 * Runs one of several response handlers, selected by [which], with [data] as the handler's target.
 */
class SwitchingCallback(
    val which: Int,
    val data: Any?
) : Callback<Any?, Any?> {
    /**
     * Each branch casts request, and usually data, to the types that branch expects, so a which
     * value paired with the wrong data or request type throws ClassCastException. Most branches
     * return Unit. Branch 8 returns the resolved color value and branch 26 returns a Boolean. Any
     * which without its own branch, including 9, 10, 11, 14, 20, 25 and anything above 28, falls
     * through to the else branch.
     */
    override fun invoke(request: Any?): Any? {
        return when (which) {
            0 -> {
                // Unlike the other Throwable branches, this one logs the error and then hands the
                // callback Result2.Empty, not Failure, so the receiver sees "no data" instead of
                // an error.
                val t = request as Throwable
                AppLog.logError(t)
                (data as ResponseCallback).invoke(Result2.Empty<Nothing>())
                Unit
            }
            1 -> {
                // Branches 1, 2, 3, 7, 13, 18 and 24 share one shape: the Throwable request is
                // wrapped unchanged in Result2.Failure and passed to the handler held in data.
                val t = request as Throwable
                (data as FailureCallback).invoke(Result2.Failure(t))
                Unit
            }
            2 -> {
                val tr = request as Throwable
                (data as RecommendCategoryResponseHandler).invoke(Result2.Failure(tr))
                Unit
            }
            3 -> {
                val it = request as Throwable
                (data as TrendKeywordResponseHandler).invoke(Result2.Failure(it))
                Unit
            }
            4 -> {
                // Syncs a favorite toggle into the ad recommendation list: data is the list view
                // model and request is the event that carries the product uuid and its new
                // favorite state.
                val viewModel = data as AdRecommendationListViewModel
                val ev = request as FavoriteStatusChanged
                val itemId = ev.uuid
                val favorite = ev.isFavorite
                // Only ProductItemViewModel entries are collected, so other row types in items are
                // skipped before the uuid comparison.
                val target = java.util.ArrayList<ProductItemViewModel>()
                for (element in viewModel.items) {
                    if (element is ProductItemViewModel) target.add(
                        element
                    )
                }
                // Only the first row whose uuid matches is updated. A second row with the same
                // uuid keeps its old state, and if no row matches, nothing changes.
                val result = target.firstOrNull { it2 -> it2.productViewModel.data.uuid == itemId }
                result?.productViewModel?.isSelectedObservable?.set(
                    favorite
                )
                Unit
            }
            5 -> {
                // Here data is the event and request is the view state, which is the reverse of
                // most branches.
                val event = data as UpdateFriendInfo
                val it = request as ViewModelState
                val isAllowedNotification = event.isAllowedNotification
                // A null notification flag means the event carries no change, so the messages are
                // left alone.
                if (isAllowedNotification != null) {
                    // A state that is not a ChatItem, or one with null messages, is ignored.
                    val messages = (it as? ChatItem)?.messages
                    if (messages != null) {
                        for (element in messages) {
                            // Every AnniversaryItem whose itemId equals the event's referenceId is
                            // updated, not only the first one.
                            if (element is AnniversaryItem2 && element.itemId == event.referenceId) {
                                element.visible.set(isAllowedNotification)
                            }
                        }
                    }
                }
                Unit
            }
            6 -> {
                val result = (data as OrderListCallback)
                // Branches 6, 21 and 22 wrap a successful payload in Result2.Success for the
                // handler in data.
                val orderListItems = request as OrderListData
                result.invoke(Result2.Success(orderListItems))
                Unit
            }
            7 -> {
                val t = request as Throwable
                (data as TaggedResponseHandler).invoke(Result2.Failure<Nothing>(t))
                Unit
            }
            8 -> {
                // data resolves the colors and request supplies the palette to resolve.
                val resolver = data as ColorResolver
                val it = request as ColorRequest
                val surface = it.surface
                val onSurface = it.onSurface
                val primary = it.primary
                val error2 = it.error
                // The first component is cleared before resolving
                resolver.resolve(ColorRequest(null, surface, onSurface, primary, error2)).value
            }
            // 9 is not handled here: PaymentCardListViewModel.onCardsLoaded takes the card list result itself.
            // kinds 10 and 11 are not handled: nothing builds them (11 is compose-foundation's inlined LazyListScope.items lambdas, merged in by R8).
            12 -> {
                val viewModel = data as HomeFeedViewModel
                // This cast only checks the type. Any PagingEvent marks the feed as paged,
                // whatever the event contains.
                request as PagingEvent
                viewModel.isPaged = true
                Unit
            }
            13 -> {
                // The Throwable is wrapped as a Failure for the feed's dispatch function.
                val result = (data as DispatchFunction)
                val thr = request as Throwable
                result.invoke(Result2.Failure(thr))
                Unit
            }
            // 14 has no branch: LanbeTecViewModel.onReviewsLoaded takes the review page result itself.
            15 -> {
                // Mirrors a like toggle made elsewhere into the open review list of this activity.
                val activity = data as ReviewListActivity
                val event = request as LikeReviewChanged
                val viewModel = activity.viewModel
                for (item in viewModel.replyItems) {
                    // Items that are not ReviewModel are skipped. Every review with the matching
                    // reviewId gets both its liked flag and its like count from the event, so the
                    // two values stay consistent.
                    val review = item as? ReviewModel
                    if (review != null && review.reviewId == event.reviewId) {
                        review.isLiked.set(event.isLike)
                        review.likeCount.set(event.likeCount)
                    }
                }
                Unit
            }
            16 -> {
                val fragment = data as FeedHomeFragment
                val it = request as OnReSelectedBottomNavigation
                // Reacts only when the MAIN tab is re-selected with no args while this fragment is
                // resumed. Any other re-selection, or one made while the fragment is paused, does
                // nothing.
                if (BottomNavigationType.MAIN == it.bottomNavigationType && it.args == null && fragment.isResumed) {
                    val binding = fragment.binding
                    val list = binding.list
                    // When the list is already at the top, the same tap opens the main menu screen
                    // with service "product" and the HOME scheme type. Otherwise it only scrolls
                    // up, so a first tap scrolls and a second tap, once at the top, navigates.
                    if (list.isAtTop()) {
                        val bundle = Bundles.of(
                            "service",
                            "product"
                        )
                        bundle.putString(
                            "type",
                            MainFragment.MainTabType.HOME.schemeType,
                        )
                        // mainScreen is nullable, so when it is not set the navigation is skipped
                        // without error.
                        AppNavigator.mainScreen?.invoke(
                            R.id.menu_main,
                            bundle,
                        )
                    } else {
                        list.smoothScrollToTop()
                    }
                }
                Unit
            }
            17 -> {
                val dispatcher = data as ResultDispatcher
                val it = request as SelvaZaResponse
                val surveyItems = it.items
                // A null or empty items list reports Result2.Empty. Otherwise the whole response,
                // not just its items, is sent as Success.
                if (!surveyItems.isNullOrEmpty()) {
                    dispatcher.invoke(Result2.Success(it))
                } else {
                    dispatcher.invoke(Result2.Empty())
                }
                Unit
            }
            18 -> {
                val t = request as Throwable
                (data as ResponseDispatcher).invoke(Result2.Failure<Nothing>(t))
                Unit
            }
            19 -> {
                // Any result that is not Success, Empty included, sets the button to FAILURE and
                // emits Failed.
                val viewModel = data as OrderChangeViewModel
                val result = request as Result2<*>
                if (result is Result2.Success) {
                    viewModel.buttonState.status.set(NetworkStatus.SUCCESS)
                    viewModel.sendEvent(
                        OrderChangeState.Saved,
                    )
                } else {
                    viewModel.buttonState.status.set(NetworkStatus.FAILURE)
                    viewModel.sendEvent(
                        OrderChangeState.Failed,
                    )
                }
                Unit
            }
            // kind 20 is not handled: nothing builds it.
            21 -> {
                val it = data as ObservableSource
                val it_1 = request as DisplayCategoryResponse
                it.invoke(Result2.Success(it_1))
                Unit
            }
            22 -> {
                val dispatcher = data as DispatchingLambda
                val it = request as Item<*>
                // Only the inner item payload is forwarded, unwrapped from its Item container.
                dispatcher.invoke(Result2.Success(it.item))
                Unit
            }
            23 -> {
                // Handles one product page load for the artist list. data is the view model, and
                // request is the Result2 of the load.
                val viewModel = data as ArtistProductListViewModel
                val result = request as Result2<*>
                val viewState = viewModel.observables
                val networkStatus = viewModel.networkStatus
                val moreItemViewItem = viewModel.listener
                val items = viewModel.items
                // The loading and refresh indicators are cleared before the result is inspected,
                // so they are reset on success, failure and empty alike.
                viewState.loading.setFalse()
                viewState.refresh.setFalse()
                if (result is Result2.Success) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // The "more" row is removed first, so items.size below counts only real rows.
                    // The new products are then placed after them.
                    items.remove(moreItemViewItem)
                    val productListResponse = result.value as ProductListResponse
                    val newItemDataList = productListResponse.products
                    val pagination = productListResponse.pagination

                    // Each product's position is items.size plus its index, taken before addAll.
                    // For example, with 10 rows and 3 new products, the positions are 10, 11 and
                    // 12. A null product list maps to an empty list.
                    val newProductItemList = newItemDataList?.mapIndexed { index, product ->
                        OptionBadgeItem(
                            ProductItemStateFactory.createItemState(
                                product,
                                items.size + index,
                                eventNotifier = viewModel,
                            ),
                        )
                    } ?: emptyList()

                    viewModel.logService.run {
                        // When hasMore is set, the new products are appended to the tracker
                        // starting at offset items.size. Otherwise the tracker's objects are
                        // replaced, starting from offset 0.
                        if (viewModel.hasMore) {
                            tracker.addObjects(
                                (newItemDataList ?: emptyList()).toProductLogJson(
                                    offset = items.size,
                                ),
                            )
                        } else {
                            tracker.replaceObjects(
                                (newItemDataList ?: emptyList()).toProductLogJson(
                                    offset = 0,
                                ),
                            )
                        }
                    }

                    items.addAll(newProductItemList)

                    // selectedIndex holds the total size and page holds the current page. The more
                    // row is added back only while the total exceeds the current page number. For
                    // example, a total of 40 on page 2 re-adds it, and a total of 0 from a missing
                    // pagination does not.
                    viewModel.selectedIndex = pagination?.totalSize ?: 0
                    viewModel.page = pagination?.currentPage ?: 0
                    val hasMoreProduct = viewModel.selectedIndex > viewModel.page
                    if (hasMoreProduct) {
                        items.add(moreItemViewItem)
                    }
                    // The more row is hidden and hasMore is reset after every successful load, so
                    // the next page load must set hasMore again.
                    moreItemViewItem.isVisible.setFalse()
                    viewModel.hasMore = false

                    viewModel.sendEvent(
                        ArtistProductListEvent.UpSellEvent(items),
                    )
                } else if (result is Result2.Failure) {
                    // On failure during a more-load, the more row is made visible again. On a
                    // first load, the screen status becomes FAILURE instead.
                    if (viewModel.hasMore) {
                        moreItemViewItem.isVisible.setTrue()
                    } else {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                } else {
                    // An Empty result counts as a finished load: the status is SUCCESS, the more
                    // row is dropped, and the current items are still emitted.
                    viewModel.hasMore = false
                    networkStatus.set(NetworkStatus.SUCCESS)
                    items.remove(moreItemViewItem)

                    viewModel.sendEvent(
                        ArtistProductListEvent.UpSellEvent(items),
                    )
                }
                Unit
            }
            24 -> {
                // The load error is wrapped as a Failure for the feed result dispatcher.
                val result = (data as FeedResultDispatcher)
                val thr = request as Throwable
                result.invoke(Result2.Failure(thr))
                Unit
            }
            // 25 is not handled here: signup.flow.SignUpPresenter wraps the sign-up error itself.
            26 -> {
                val predicate = (data as ValueMatcher?)
                // A null matcher accepts every request and returns true.
                predicate?.matches(request) ?: true
            }
            27 -> {
                // Rebuilds the autocomplete list from a search response. On a non-Success result
                // the previous list is kept and no effect is sent.
                val viewModel = data as SearchViewModel
                val result = request as Result2<*>
                if (result is Result2.Success) {
                    val searchHistoryList =
                        viewModel.recentKeywords
                    // The list is cleared only once a Success arrives, so stale suggestions stay
                    // visible until the new ones replace them.
                    searchHistoryList.clear()
                    val responseItems =
                        (result.value as List<AutoCompletionSearchResponse>)
                    // A null search field falls back to an empty search term, and that term is
                    // passed to every item built below.
                    val searchTerm =
                        viewModel.sharedViewModel.searchTextField.get()
                            ?: ""

                    // Entries that are neither SEARCH_WORD nor UNDEFINED become SearchDataItem
                    // rows. UNDEFINED entries are dropped entirely.
                    val autocompleteItems = responseItems.filter {
                        it.searchDataType != SearchDataType.SEARCH_WORD && it.searchDataType != SearchDataType.UNDEFINED
                    }.map {
                        val type = it.searchDataType
                        val keyword = it.query ?: ""
                        val url = it.scheme
                        val text: CharSequence = it.sentence ?: ""
                        // Gift shop entries are shown in bold
                        val contents: CharSequence = if (type == SearchDataType.GIFT_SHOP) {
                            // The builder starts empty, so start is 0 and the bold span covers the
                            // whole sentence. SpannedString then freezes it into an immutable
                            // copy.
                            val builder = SpannableStringBuilder()
                            val span = StyleSpan(Typeface.BOLD)
                            val start = builder.length
                            builder.append(text)
                            builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            SpannedString(builder)
                        } else text
                        SearchDataItem(
                            type,
                            keyword,
                            url,
                            searchTerm,
                            contents,
                            it,
                            viewModel,
                        )
                    }
                    // SEARCH_WORD entries become SearchContentsItem rows, ranked from 1 in
                    // response order.
                    val searchWords = responseItems.filter {
                        it.searchDataType == SearchDataType.SEARCH_WORD
                    }
                    val contentAutocompleteItems = searchWords.mapIndexed { index, it ->
                        SearchContentsItem(
                            searchTerm,
                            it.sentence ?: "",
                            index + 1,
                            it.scheme,
                            it,
                            searchWords as ArrayList<out ViewTypeItem>,
                            viewModel,
                        )
                    }

                    // The data rows are placed first, followed by the ranked search-word rows.
                    searchHistoryList.addAll(
                        autocompleteItems + contentAutocompleteItems,
                    )

                    viewModel.sendEvent(
                        SearchEffect.ShowAutoComplete(searchHistoryList),
                    )
                }

                // The clear button is updated after every result, including failures.
                viewModel.updateClearButton()
                Unit
            }
            28 -> {
                // A Success hands the survey response to onSurveyLoaded. A Failure sets the first
                // survey state to FAILURE, and an Empty result sets it to SUCCESS.
                val observer = data as EventNotifier
                val result = request as Result2<*>
                if (result is Result2.Success) {
                    observer.onSurveyLoaded(result.value as SelvaZaResponse)
                } else if (result is Result2.Failure) {
                    (observer.surveyState.first as androidx.databinding.ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                } else {
                    (observer.surveyState.first as androidx.databinding.ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                }
                Unit
            }
            else -> {
                // data is another SwitchingCallback, so the result is routed again by that
                // instance's own which.
                val callback = data as SwitchingCallback
                val it = request as Items<*>
                val productItems = it.items
                // A null or empty items list sends Result2.Empty. Otherwise the whole Items
                // wrapper is sent as Success.
                if (!productItems.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(it))
                } else {
                    callback.invoke(Result2.Empty<Nothing>())
                }
                Unit
            }
        }
    }
}
