package app.gift.shop

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import animation.LoginCallback
import animation.ResultHandler
import api.container.TaggedCallback
import app.apiholder.TaggedLambda
import app.bind.Binding
import app.bind.BindingUtils
import app.camera.handlers.CallbackDispatcher
import app.cart.usecase.CartResponseHandler
import app.coupon2.Recorder
import app.detail.event.DetailEvent
import app.dispatch3.DispatchFunction
import app.dispatch.DispatchLambda
import app.event4.FavoriteStatusChanged
import app.event4.ItemEvent
import app.exhibition.detail4.ExhibitionDetailViewModel
import app.filter.TemplateState
import app.model.DecoratedStringFormatter
import androidx.compose.ui.unit.IntSize
import app.provider2.EventNotifier
import app.review.summary.ReviewSummaryItemViewModel
import app.review.viewmodel.ProductReviewViewModel
import app.search.event.SearchEffect
import app.search2.SearchViewModel
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import callback.Callback
import category.event.CategoryEvent
import exhibition.event.UiEvents
import app.event.FriendsEvent
import giftcardevent.GiftCardListEvent
import giftcard.GiftCardListItemData
import app.inject2.ButtonViewModel
import giftcard.GiftCardThemeItem
import kotlin.Unit
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import kr.zalnobex.me.idus.api.model.event.EventRewardResponse
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.api.model.giftcard.list.SentGiftCardResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel
import kr.zalnobex.me.idus.presentation.category.product.viewmodel.CategoryProductListViewModel
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import myinfo.menu.MyInfoMenuViewModel
import app.productdetail.handler.ProductCommentReviewResponseHandler
import app.productdetail.handler.ProductDetailStatusHandler
import app.productdetail.handler.ProductOfferHandler
import sale.bus.EventBus
import brireto.ContextStringProvider
import survey.move.SurveyMoveAction
import survey.product.SurveyProductViewModel

/**
 * Single callback whose behaviour is selected by [tag]; [target] is the object the chosen branch works on.
 */
class TaggedResponseHandler(val tag: Int, val target: Any) : Callback<Any?, Any?> {
    override fun invoke(response: Any?): Any? {
        when (tag) {
            0 -> {
                var isSelected = false
                // Returns true only when the first element of the pair equals the template state's
                // position.
                val (selectedIndex) = response as Pair<Int, *>
                if (selectedIndex == (target as TemplateState).position) {
                    isSelected = true
                }

                return isSelected
            }
            1 -> {
                (target as HomeRecommendFragment).getViewModel().needsRefresh = true

                return Unit
            }
            2 -> {
                val viewModel = target as MyInfoMenuViewModel
                val event = response as FavoriteStatusChanged
                val productId = event.uuid
                val isFavorite = event.isFavorite
                MyInfoMenuViewModel.updateFavoriteStatus(productId, viewModel.favoriteProducts, isFavorite)
                val recentProducts = viewModel.menuState.recentProducts
                // Recent products may be absent, in which case null is passed on instead of a
                // list.
                MyInfoMenuViewModel.updateFavoriteStatus(productId, recentProducts?.products, isFavorite)
                return Unit
            }
            3 -> {
                val viewModel = target as AnniversaryFriendsViewModel
                val result = response as Result2<*>
                // Loading is cleared before the result is checked, so it ends on success and
                // failure alike.
                viewModel.state.isLoading.setFalse()
                if (result is Result2.Success) {
                    val stateResponse = result.value as DefaultStateResponse
                    // Friend updates and the dismiss event are sent only on a "success" status,
                    // but a server message is shown for any status.
                    if (stateResponse.state == "success") {
                        EventBus.post(ItemEvent)
                        viewModel.onEntityAdded(FriendsEvent.FriendsUpdated)
                        viewModel.onEntityAdded(FriendsEvent.Dismiss)
                        viewModel.refresh()
                    }
                    val message = stateResponse.message
                    if (message != null) {
                        viewModel.onEntityAdded(FriendsEvent.ShowMessage(message))
                    }
                } else if (result is Result2.Failure) {
                    viewModel.postError(result.error, false)
                }

                return Unit
            }
            4 -> {
                val result = response as Result2<*>
                val viewModel = target as ProductDetailViewModel
                // The load is marked finished for both outcomes before the result is handled.
                viewModel.onLoadSuccess()
                if (result is Result2.Success) {
                    val successValue = result.value as EventRewardResponse
                    viewModel.onEntityAdded(DetailEvent.EventRewardReceived(successValue))
                } else if (result is Result2.Failure) {
                    val error = result.error
                    viewModel.postError(error, false)
                }

                return Unit
            }
            5 -> {
                val handler = target as CartResponseHandler
                val item = response as Item<*>?
                if (item != null) {
                    val data = item.data
                    val adResponse = data as WeldaTroResponse?
                    if (adResponse != null) {
                        val products = adResponse.items
                        // Only an ad response with at least one product counts as success; a null
                        // item, null data, null products or an empty list all fall through to
                        // Empty.
                        if (products != null && !products.isEmpty()) {
                            handler.invoke(Result2.Success(data))
                            return Unit
                        }
                    }
                }
                handler.invoke(Result2.Empty<Nothing>())
                return Unit
            }
            // Tags 6 to 10, 16, 22, 23 and 26 to 28 all wrap the incoming Throwable as a Failure
            // for their own callback type.
            6 -> {
                (target as LoginCallback).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            7 -> {
                (target as ResponseCallback).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            8 -> {
                (target as ShopCallback).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            9 -> {
                (target as CallbackDispatcher).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            10 -> {
                (target as TaggedCallback).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            11 -> {
                (target as AccountFindCompleteFragment).onCompleteClicked()
                return Unit
            }
            12 -> {
                // The result of setting visibility is returned to the caller, unlike most
                // branches, which return Unit.
                return BindingUtils.setVisibility(target as Binding, response as Int?)
            }
            13 -> {
                val viewModel = target as CategoryProductListViewModel
                val uiState = viewModel.uiState
                val result = response as Result2<*>
                if (result is Result2.Success) {
                    val chatbotResponse = result.value as ChatbotStatusResponse
                    // Only OPEN and CLOSE change visibility; a missing message is shown as an
                    // empty string.
                    when (chatbotResponse.chatbotStatus) {
                        ChatbotStatus.OPEN -> {
                            uiState.isChatbotVisible.set(true)
                            viewModel.onEntityAdded(CategoryEvent.ShowChatbot(chatbotResponse.message ?: ""))
                        }
                        ChatbotStatus.CLOSE -> uiState.isChatbotVisible.set(false)
                    }
                }

                return Unit
            }
            14 -> {
                val viewModel = target as ProductReviewViewModel
                val result = response as Result2<*>
                if (result is Result2.Success) {
                    val reviewSummary = viewModel.reviewSummary
                    val item = result.value as Item<*>
                    val summaries = (item.data as ReviewSummaryResponse).summaries
                    val builder = SpannableStringBuilder()
                    (summaries ?: emptyList()).joinTo(builder, "", transform = DecoratedStringFormatter(false))
                    val title = (item.data as ReviewSummaryResponse).title
                    reviewSummary.set(ReviewSummaryItemViewModel(builder, title ?: "", viewModel))
                }

                return Unit
            }
            15 -> {
                val viewModel = target as ButtonViewModel
                val result = response as Result2<*>
                val viewState = viewModel.viewState
                val items = viewModel.items
                val linkerState = viewModel.group
                val networkStatus = viewModel.networkStatus
                (viewState.isLoading as ObservableBoolean).setFalse()
                if (result is Result2.Success) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    val cardsResponse = result.value as SentGiftCardResponse
                    val giftCards = cardsResponse.items
                    linkerState.label.set(cardsResponse.giftCardEvent?.label ?: "")
                    linkerState.text.set(cardsResponse.giftCardEvent?.scheme ?: "")
                    (viewState.isEmpty as ObservableBoolean).set(giftCards.isNullOrEmpty())
                    viewModel.cursor = cardsResponse.pagingCursor?.next
                    val giftCardListType = viewModel.listType
                    val cardItems = (giftCards ?: emptyList()).map { card ->
                        val taker = card.sender
                        val giftCard = card.giftCard
                        GiftCardListItemData(
                            giftCardListType,
                            card.orderId ?: "",
                            card.created ?: "",
                            taker?.name ?: "",
                            taker?.cellphone ?: "",
                            GiftCardThemeItem(
                                giftCard?.image ?: "",
                                giftCard?.badge,
                                "",
                                giftCard?.tooltipMessage ?: "",
                                giftCard?.title ?: ""
                            ),
                            viewModel
                        )
                    }
                    // Cards are appended to the existing items rather than replacing them, and the
                    // cursor above is stored for the next page; a null next cursor is stored as
                    // is.
                    items.addAll(cardItems)
                    (viewState.isLoaded as ObservableBoolean).setTrue()
                    viewModel.entityEvents.stateEvent.postEvent(GiftCardListEvent.UpdateList(items))
                } else {
                    networkStatus.set(NetworkStatus.FAILURE)
                }

                return Unit
            }
            16 -> {
                (target as TaggedLambda).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            17 -> {
                val viewModel = target as SearchViewModel
                val uiState = viewModel.uiState
                val result = response as Result2<*>
                if (result is Result2.Success) {
                    val chatbotResponse = result.value as ChatbotStatusResponse
                    when (chatbotResponse.chatbotStatus) {
                        ChatbotStatus.OPEN -> {
                            uiState.isChatbotVisible.set(true)
                            viewModel.onEntityAdded(SearchEffect.ShowChatbot(chatbotResponse.message ?: ""))
                        }
                        ChatbotStatus.CLOSE -> uiState.isChatbotVisible.set(false)
                    }
                }

                return Unit
            }
            18 -> {
                val notifier = target as EventNotifier
                val result = response as Result2<*>
                if (result is Result2.Success) {
                    notifier.onSurveyLoaded(result.value as SelvaZaResponse)
                } else if (result is Result2.Failure) {
                    (notifier.state.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                } else {
                    (notifier.state.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                }

                return Unit
            }
            19 -> {
                (target as DispatchLambda).invoke(Result2.Success<CategoryShopTemplateResponse>(response as CategoryShopTemplateResponse))
                return Unit
            }
            20 -> {
                // Only the low 32 bits of the packed value are passed on.
                (target as Recorder).record((response as IntSize).height)
                return Unit
            }
            21 -> {
                (target as SurveyProductViewModel).onEntityAdded(SurveyMoveAction.Move(MoveType.CLOSE))

                return Unit
            }
            22 -> {
                (target as DispatchFunction).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            23 -> {
                (target as app.camera.CallbackDispatcher).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            24 -> {
                val viewModel = target as ExhibitionDetailViewModel
                val result = response as Result2<*>
                val networkStatus = viewModel.networkStatus
                val items = viewModel.items
                // Status is set to SUCCESS before the result is inspected, so an Empty result also
                // leaves the screen in the success state; the Failure branch overrides it.
                val status = NetworkStatus.SUCCESS
                networkStatus.set(status)
                when (result) {
                    is Result2.Success -> {
                        val productList = result.value as ProductListResponse
                        viewModel.updatePageInfo(productList.currentPage, productList.isLastPage)
                        val products = productList.products
                        // An empty page still goes through the append path while loading more, so
                        // earlier pages stay; only a first load with no products switches to the
                        // empty lists.
                        if (!products.isNullOrEmpty() || viewModel.getLoadState().isLoadingMore.get()) {
                            networkStatus.set(status)
                            viewModel.removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE)
                            viewModel.removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_EMPTY)
                            viewModel.prepareProductSection()
                            viewModel.addProducts(productList)
                        } else {
                            viewModel.setProductItems(emptyList())
                            viewModel.setEmptyItems(emptyList())
                        }
                        // The filter header count is refreshed only on a first load or refresh,
                        // not when a further page arrives, so the total from the first page
                        // stands.
                        if (!viewModel.getLoadState().isLoadingMore.get()) {
                            val totalCount = productList.pagination?.totalCount ?: 0
                            viewModel.filterHeader.update(totalCount, productList.userInfo?.isArtist.toBooleanOrFalse())
                        }
                        viewModel.onEntityAdded(UiEvents.SubmitList(items))
                    }
                    is Result2.Failure -> {
                        networkStatus.set(NetworkStatus.FAILURE)
                        // A failed first load clears products and selected filter options and
                        // shows the error view; a failed page load only drops the load-more row
                        // and reports the error, keeping what is already listed.
                        if (!viewModel.getLoadState().isLoadingMore.get()) {
                            viewModel.productItems.clear()
                            viewModel.filter.selectedOptions.clear()
                            viewModel.removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER)
                            viewModel.showErrorView()
                            viewModel.onEntityAdded(UiEvents.SubmitList(items))
                        } else {
                            viewModel.removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE)
                            viewModel.onEntityAdded(UiEvents.SubmitList(items))
                            viewModel.postError(result.error, false)
                        }
                    }
                    is Result2.Empty -> {}
                }
                // Both load flags are cleared after every outcome, including Empty, so a later
                // page request is not blocked by a stale flag; they must be read above before this
                // point.
                viewModel.getLoadState().isRefreshing.set(false)
                viewModel.getLoadState().isLoadingMore.set(false)

                return Unit
            }
            25 -> {
                val provider = target as ContextStringProvider
                val artistName = response as String
                // Builds the bulleted artist name followed by a space and the coupon artist title.
                return provider.context.getString(R.string.bullet_with_text, artistName) +
                    " " + provider.context.getString(R.string.Id_CouponSelectArtirstTitle)
            }
            26 -> {
                (target as ResultHandler).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            27 -> {
                (target as ProductDetailStatusHandler).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            28 -> {
                (target as ProductCommentReviewResponseHandler).invoke(
                    Result2.Failure<Nothing>(response as Throwable)
                )

                return Unit
            }
            else -> {
                val handler = target as ProductOfferHandler
                val offerItems = response as Items<*>

                val list = offerItems.items
                // Only the first entry of the list is used as the banner; a null or empty list, or
                // a null first entry, reports Empty.
                val banner = list?.firstOrNull() as ProductOfferBannerResponse?
                if (banner != null)
                    handler.invoke(Result2.Success(banner))
                else
                    handler.invoke(Result2.Empty<Nothing>())

                return Unit
            }
        }
    }
}
