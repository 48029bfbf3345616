/*
 * Turns one callback type into roughly two dozen different handlers, chosen by the integer tag
 * fixed at construction. Each branch casts the untyped response and target to the types that kind
 * expects. It then either updates view-model state directly or wraps the response in a Result2 and
 * forwards it to another callback. Most branches return Unit; kind 0 returns a Boolean and kind 25
 * returns a String. Nothing checks that the tag, target and response agree, so a mismatch fails
 * only when the cast runs.
 */
package app.gift.shop

import androidx.databinding.ObservableField
import animation.LoginCallback
import animation.ResultHandler
import animation.ResponseCallback
import app.apiholder.TaggedLambda
import app.camera.handlers.CallbackDispatcher
import app.cart.usecase.CartResponseHandler
import app.detail.event.DetailEvent
import app.dispatch3.DispatchFunction
import app.dispatch.DispatchLambda
import app.event4.FavoriteStatusChanged
import app.filter.TemplateState
import app.search2.SearchViewModel
import app.util.Result2
import callback.Callback
import giftcardevent.GiftCardListEvent
import giftcard.GiftCardListItemData
import app.inject2.ButtonViewModel
import giftcard.GiftCardThemeItem
import kotlinutils.Unit
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import kr.zalnobex.me.idus.api.model.event.EventRewardResponse
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.api.model.giftcard.list.SentGiftCardResponse
import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import myinfo.menu.MyInfoMenuViewModel
import app.productdetail.handler.ProductCommentReviewResponseHandler
import app.productdetail.handler.ProductDetailStatusHandler
import app.productdetail.handler.ProductOfferHandler
import brireto.ContextStringProvider
import survey.move.SurveyMoveAction
import survey.product.SurveyProductViewModel

/**
 * Single callback whose behaviour is selected by [tag]; [target] is the object the chosen branch works on.
 */
class TaggedResponseHandler(val tag: Int, val target: Any) : Callback<Any?, Any?> {
    /**
     * If the target or response has a type other than the one the current tag's branch expects,
     * the cast throws ClassCastException. This happens before any side effect of that branch,
     * except where a branch has already touched state, as kind 4 does with showLoadedState.
     */
    override fun invoke(response: Any?): Any? {
        // Tags without a branch of their own, such as 3, 14, 18, negative values or anything above
        // 28, all reach the else branch and are handled as a product offer response.
        when (tag) {
            0 -> {
                var isSelected = false
                // Only the first component of the pair is compared; the second is ignored. For
                // example, Pair(2, x) returns true for a template at position 2 and false for one
                // at position 3.
                val (selectedIndex) = response as Pair<Int, *>
                if (selectedIndex == (target as TemplateState).position) {
                    isSelected = true
                }

                return isSelected
            }
            1 -> {
                (target as HomeRecommendFragment).homeViewModel.needsReload = true

                return Unit
            }
            2 -> {
                val viewModel = target as MyInfoMenuViewModel
                val event = response as FavoriteStatusChanged
                // Every recent product whose uuid matches is updated, not just the first. For
                // example, an event for "p1" with isFavorite true turns [p1(false), p2(false)]
                // into [p1(true), p2(false)].
                val productId = event.uuid
                val isFavorite = event.isFavorite
                val recentProducts = viewModel.recentProducts
                // Recent products may be absent, in which case nothing changes; the rows are immutable responses, so the
                // matching ones are replaced by copies carrying the new flag.
                recentProducts.get()?.let { list ->
                    recentProducts.set(list.map { if (it.uuid == productId) it.copy(isFavorite = isFavorite) else it })
                }
                return Unit
            }
            // kind 3 has no branch: kr/zalnobex/me/idus/presentation/anniversary/friends/view/AnniversaryFriendsActivity.onFriendsDeleted handles it
            4 -> {
                val result = response as Result2<*>
                val viewModel = target as ProductDetailViewModel
                // The loaded state is shown before the result is inspected, so loading ends for
                // success, failure and any other Result2 variant. A variant that is neither
                // Success nor Failure does nothing further.
                viewModel.showLoadedState()
                if (result is Result2.Success) {
                    val successValue = result.value as EventRewardResponse
                    viewModel.onEntityAdded(DetailEvent.EventRewardReceived(successValue))
                } else if (result is Result2.Failure) {
                    val error = result.error
                    viewModel.postError(error, false)
                }

                return Unit
            }
            // Kind 5 reports Success only when the item, its data and a non-empty items list are
            // all present. A missing link at any step falls through to Result2.Empty. The Success
            // wraps the whole data object, not just its products.
            5 -> {
                val handler = target as CartResponseHandler
                val item = response as Item<*>?
                if (item != null) {
                    val data = item.data
                    val adResponse = data as WeldaTroResponse?
                    if (adResponse != null) {
                        val products = adResponse.items
                        if (products != null && !products.isEmpty()) {
                            handler.invoke(Result2.Success(data))
                            // The early return keeps a Success from also being followed by the
                            // Empty below.
                            return Unit
                        }
                    }
                }
                handler.invoke(Result2.Empty<Nothing>())
                return Unit
            }
            // Kinds 6, 7, 8, 9, 10, 16, 22, 23, 26, 27 and 28 all follow this pattern: the
            // response must be a Throwable, which is wrapped in Result2.Failure and forwarded;
            // only the target's type differs. A response that is not a Throwable throws before the
            // target is called.
            6 -> {
                (target as LoginCallback).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            7 -> {
                (target as ResponseCallback).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            8 -> {
                // Like kinds 6-10, the target is a (Any?) -> Any? callback.
                (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            9 -> {
                // The order cancel result's callback (OrderCancelResultViewModel.requestCancel: app.dispatch6's dispatcher, kind 5).
                (target as app.dispatch6.CallbackDispatcher).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            10 -> {
                // the cancel-selection binding's result callback, a (Any?) -> Any? lambda
                (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            11 -> {
                // The fragment's close click (toolbar btnClose) finishes its activity.
                (target as AccountFindCompleteFragment).activity?.finish()
                return Unit
            }
            12 -> {
                // Kind 12 (a binding visibility update) does nothing: nothing constructs it.
                return Unit
            }
            13 -> {
                // Kind 13 (CategoryProductListViewModel's chatbot result) does nothing: nothing constructs it.
                return Unit
            }
            // 14 has no branch: ProductReviewViewModel.onReviewSummaryResult, which observeProductInfo passes, handles it.
            15 -> {
                val viewModel = target as ButtonViewModel
                val result = response as Result2<*>
                val items = viewModel.items
                val linkerState = viewModel.group
                val networkStatus = viewModel.networkStatus
                // On Success, the status becomes SUCCESS before any field is read. On any other
                // result, including Empty, only the status changes to FAILURE and the list stays
                // as it was.
                if (result is Result2.Success) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    val cardsResponse = result.value as SentGiftCardResponse
                    val giftCards = cardsResponse.items
                    // A missing gift card event clears both the label and the scheme to "" rather
                    // than keeping their previous values.
                    linkerState.label.set(cardsResponse.giftCardEvent?.label ?: "")
                    linkerState.text.set(cardsResponse.giftCardEvent?.scheme ?: "")
                    // The cursor is overwritten on every success and becomes null when
                    // pagingCursor or its next is absent.
                    viewModel.cursor = cardsResponse.pagingCursor?.next
                    val giftCardListType = viewModel.listType
                    // Each card becomes one row. Missing strings default to "", the badge passes
                    // through as it is (possibly null), and the theme's third field is always "".
                    // Each row also holds the view model.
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
                    // New rows are appended to the existing items, so successive responses
                    // accumulate in one list instead of replacing it.
                    items.addAll(cardItems)
                    // The event carries the same items collection that was just appended to, not a
                    // copy.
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
                val result = response as Result2<*>
                if (result is Result2.Success) {
                    // The value is cast only on Success, so a wrong value type throws only in that
                    // case; other results are ignored.
                    val chatbotResponse = result.value as ChatbotStatusResponse
                    // The status is not acted on: SearchViewModel has no chatbot flag and nothing consumes a chatbot effect.
                }

                return Unit
            }
            // Kind 18 (the survey options result) has no branch: app.provider2.EventNotifier.onSurveyResult handles it.
            19 -> {
                (target as DispatchLambda).invoke(Result2.Success<CategoryShopTemplateResponse>(response as CategoryShopTemplateResponse))
                return Unit
            }
            20 -> {
                // Kind 20 (a recorded height) does nothing: nothing constructs it.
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
                // The target is a (Any?) -> Any? callback, as in kinds 6-10.
                (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(response as Throwable))
                return Unit
            }
            24 -> {
                // Kind 24 (an exhibition product-page result on ExhibitionDetailViewModel) does nothing: nothing constructs it.
                return Unit
            }
            25 -> {
                val provider = target as ContextStringProvider
                // The result is the bullet string formatted with the artist name, then a single
                // space, then the coupon-select title. For example, the name "A" yields the bullet
                // text containing "A", a space, and the title text.
                val artistName = response as String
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
                // The else branch serves every unlisted tag, so the target must be a
                // ProductOfferHandler and the response an Items instance.
                val handler = target as ProductOfferHandler
                val offerItems = response as Items<*>

                val list = offerItems.items
                // Only the first element is used. A null or empty list gives null and leads to
                // Empty. A first element of another type makes this nullable cast throw.
                val banner = list?.firstOrNull() as ProductOfferBannerResponse?
                if (banner != null)
                    // The Success wraps only the banner, not the whole Items response.
                    handler.invoke(Result2.Success(banner))
                else
                    handler.invoke(Result2.Empty<Nothing>())

                return Unit
            }
        }
    }
}
