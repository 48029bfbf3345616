/*
 * Turns one callback argument into a call on a captured receiver, with the integer kind picking
 * both the receiver's type and what is done with the argument. Most branches cast the argument to
 * Throwable and hand the receiver a Result2.Failure. Others sort a response into Success or Empty,
 * update view-model state from a result or event, or move a web view. A kind whose target or
 * argument has a different runtime type throws ClassCastException at the first cast. Every path
 * returns Unit, so anything a receiver returns is dropped.
 */
package api.container

import app.artist.ResultHandler
import app.bridge.CallbackHub
import app.callbacks.DispatchLambda
import app.camera.handlers.LambdaDispatcher
import app.dispatch.DispatchLambda2
import app.event2.Event2
import app.feed.home.WeldaTroLoadHandler
import app.feed.home.DispatchFunction
import app.feed.home.HomeResponseHandler
import app.feed.home.HomeResponseHandler2
import app.login.LoginViewModel
import app.observer.ResponseDispatcher
import app.observer.ResponseDispatcher2
import app.presentation.webview.WebViewFragment
import app.productdetail.handler.ProductDetailCallback
import app.sale.event.SaleEvent
import app.similarproduct.SimilarProductItem
import app.similarproduct2.SimilarProductViewModel
import app.util.Result2
import app.util3.setTrue
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import app.ui.common.ErrorObserver
import app.event4.FavoriteStatusChanged
import app.event4.OnReSelectedBottomNavigation
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import kr.zalnobex.me.idus.scheme.AppNavigator
import quickfilter.QuickFilterItem
import session.UserSession

/**
 * Shared single-argument callback: [kind] selects the behaviour and [target] is the captured receiver.
 */
class TaggedCallback (
    val kind: Int,
    val target: Any,
) : (Any?) -> Any?
{
    /**
     * Nothing is kept between calls: each call casts target and p1 afresh inside its own branch.
     * Any kind without its own branch, including those noted below as not handled, reaches the
     * else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 sends the whole Items response in Success, not just its list. A null or empty
            // list sends Empty instead. For example, items = [] gives Empty, while items = [a]
            // gives Success(r).
            0 -> {
                run {
                    val h = target as ResponseDispatcher
                    val r = p1 as Items<*>
                    // The cast is to a nullable Collection, so a null items field takes the Empty
                    // path instead of throwing.
                    val list = r.items as Collection<*>?
                    if (list != null && list.isNotEmpty()) {
                        h.invoke(Result2.Success(r))
                    } else {
                        h.invoke(Result2.Empty<Any?>())
                    }
                }
            }
            // Scans every entry of the view model's items and skips those that are not
            // SimilarProductItem. Each entry whose product uuid equals the event's uuid gets the
            // new favourite flag, so duplicates are all updated. If no entry matches, nothing
            // changes.
            1 -> {
                run {
                    val h = target as SimilarProductViewModel
                    val e = p1 as FavoriteStatusChanged
                    val eventId = e.uuid
                    val isFavorite = e.isFavorite
                    h.items.forEach { item ->
                        if (item is SimilarProductItem) {
                            if (item.source.productResponse.uuid == eventId) {
                                item.source.isSelectedObservable.set(isFavorite)
                            }
                        }
                    }
                }
            }
            // Kind 2 (the sale best-deal unit's LazyListScope content) is not handled: nothing builds it.
            3 -> {
                // The Throwable is passed through unchanged inside Failure. Kinds 10 to 15, 17, 24
                // and 28 do the same work for their own receiver types.
                run {
                    val h = target as LambdaDispatcher
                    val e = p1 as Throwable
                    h.invoke(Result2.Failure<Any?>(e))
                }
            }
            // 4 has no branch: OrderCancelSelectionBinding.CancelClickAction's taggedCallback lambda does that work itself.
            5 -> {
                run {
                    val h = target as CommentBottomSheetViewModel
                    val txt = p1 as String
                    // The text is stored first and the length update runs after it, on every
                    // change.
                    h.commentText = txt
                    h.updateCommentLength()
                }
            }
            6 -> {
                run {
                    val unit = target as SaleUnit.QuickFilterBarUnit
                    val e = p1 as QuickFilterItem
                    // The chip passed in is not changed. Only a clear event built from its fields
                    // goes out through the unit's eventNotifier.
                    unit.eventNotifier.onEntityUpdated(
                        // app/sale/mapper/SaleMapper fills the chip as subtitle = the query, type = the section type,
                        // displayName = the log object - the three fields of the event.
                        SaleEvent.QuickFilterChipClear(
                            filterKey = e.subtitle,
                            sectionType = e.type,
                            logObject = e.displayName,
                        )
                    )
                }
            }
            // Kind 7 (the compiled flatMap step of app/product/AffiliateProductLoader.loadProduct: the artist quick
            // profile request zipped with the product info and tooltip) is not handled: the loader holds that step in source form
            // and nothing builds this kind.
            // Kind 8 (a paged trial-campaign list load into app.lantevik.LanteVikViewModel: isRefreshing, isLoading,
            // applyResponse(LanteVikListResponse, false), items/page/hasMore) is not handled: app.lantevik.LanteVikViewModel (the
            // apply-complete screen's StateFlow VM) holds none of these, and nothing builds this kind.
            9 -> {
                run {
                    val h = target as DispatchLambda2
                    val r = p1 as Items<*>
                    // Unlike kind 0, there is no emptiness check here: an Items with an empty or
                    // null list is still sent as Success.
                    h.invoke(Result2.Success(r))
                }
            }
            10 -> {
                run {
                    val h = target as WeldaTroLoadHandler
                    val e = p1 as Throwable
                    h.invoke(Result2.Failure<Any?>(e))
                }
            }
            11 -> {
                run {
                    val r = target as HomeResponseHandler
                    val e = p1 as Throwable
                    r.invoke(Result2.Failure<Any?>(e))
                }
            }
            // Kinds 12 and 15 both expect a HomeResponseHandler2 and do the same thing, so either
            // tag gives the same result for that receiver.
            12 -> {
                run {
                    val h = target as HomeResponseHandler2
                    val r = p1 as Throwable
                    h.invoke(Result2.Failure(r))
                }
            }
            13 -> {
                run {
                    val h = target as DispatchFunction
                    val e = p1 as Throwable
                    h.invoke(Result2.Failure(e))
                }
            }
            14 -> {
                run {
                    val h = target as ErrorObserver
                    val error = p1 as Throwable
                    h.invoke(Result2.Failure<Any?>(error))
                }
            }
            15 -> {
                run {
                    val h = target as HomeResponseHandler2
                    val e = p1 as Throwable
                    h.invoke(Result2.Failure(e))
                }
            }
            16 -> {
                run {
                    val h = target as ProductDetailCallback
                    val e = p1 as Throwable
                    // Only a NewInternalServerException with errorCode 400 reaches the receiver as
                    // Failure. Any other Throwable becomes Empty, as does the same exception with
                    // another code. For example, errorCode 500 gives Empty and the error itself is
                    // dropped.
                    if (e is NewInternalServerException && e.errorCode == 400) {
                        h.invoke(Result2.Failure<Any?>(e))
                    } else {
                        h.invoke(Result2.Empty<Any?>())
                    }
                }
            }
            17 -> {
                run {
                    val h = target as ResponseDispatcher2
                    val e = p1 as Throwable
                    h.invoke(Result2.Failure<Any?>(e))
                }
            }
            // Kind 18 (FriendInviteListViewModel notification insert) is not handled: nothing builds it.
            19 -> {
                run {
                    val h = target as RecommendationListSchemeViewModel
                    // state and loadMoreItem are read before the result is looked at. The failure
                    // path below uses this same item, and on success it is removed from the list.
                    val state = h.state
                    val item = h.loadMoreItem
                    val result = p1 as Result2<*>
                    // On success, the load-more row is taken out of items before the new products
                    // are shown. A null product list shows as empty, and the whole body then goes
                    // to onRecommendResponse.
                    if (result is Result2.Success) {
                        h.items.remove(item)
                        val body = result.value as WeldaTroResponse
                        h.showProducts(body.items.orEmpty())
                        h.onRecommendResponse(body)
                    } else {
                        // Any result other than Success counts as a failure here. If more pages
                        // were expected, only the load-more row is flagged as failed. Otherwise
                        // the whole screen's status becomes FAILURE.
                        if (state.hasMore.get()) {
                            item.isOnError.setTrue()
                        } else {
                            state.status.set(NetworkStatus.FAILURE)
                        }
                    }
                    // hasMore ends up false after every result. For example, hasMore true plus a
                    // Failure flags the row and clears hasMore. A second Failure then finds
                    // hasMore false and sets the screen status to FAILURE.
                    state.hasMore.set(false)
                }
            }
            20 -> {
                run {
                    val h = target as WebViewFragment
                    val event = p1 as OnReSelectedBottomNavigation
                    // The fragment reacts only when the MAIN tab is reselected with null args
                    // while it is resumed. Any other reselection is ignored.
                    if (event.bottomNavigationType == BottomNavigationType.MAIN && event.args == null && h.isResumed) {
                        val v = h.binding.webView
                        // Scrolling and navigating need separate reselections. If the web view is
                        // scrolled down, the first reselection only scrolls it to the top. A
                        // second one, now at scrollY 0, opens the main screen on the home tab. A
                        // null mainScreen makes that step do nothing.
                        if (v.scrollY == 0) {
                            val firstTab = CallbackHub.singleStringBundle("service", "product").apply {
                                putString("type", MainFragment.MainTabType.HOME.schemeType)
                            }
                            AppNavigator.mainScreen?.invoke(R.id.menu_main, firstTab)
                        } else {
                            v.scrollTo(0, 0)
                        }
                    }
                }
            }
            21 -> {
                run {
                    val h = target as LoginViewModel
                    val r = p1 as Result2<*>
                    // On success the steps run in this order: status SUCCESS, the SNS key is
                    // saved, the session is updated from the response, then the Back event is
                    // posted last. A Result2 that is neither Success nor Failure is ignored.
                    if (r is Result2.Success) {
                        h.state.status.set(NetworkStatus.SUCCESS)
                        val body = r.value as SignInResponse
                        h.loginManager.saveSnsKey(body.encryptedPassword)
                        UserSession.update(body)
                        h.postEvent(Event2.Back)
                    } else if (r is Result2.Failure) {
                        h.handleError(r.error, false)
                    }
                }
            }
            // Kind 22 (RecommendationListActivity scroll to top; RecommendationBinding has no content) is not handled: nothing builds it.
            23 -> {
                run {
                    val h = target as ResultHandler
                    val r = p1 as Item<*>
                    // The inner value of Item is unwrapped, so the receiver gets Success of that
                    // value, not of the Item wrapper.
                    h.invoke(Result2.Success((r).item))
                }
            }
            24 -> {
                run {
                    // The cast to a function type is unchecked, so any callable target passes it.
                    val h = target as (Any?) -> Any?
                    val e = p1 as Throwable
                    h.invoke(Result2.Failure<Any?>(e))
                }
            }
            25 -> {
                run {
                    val h = target as RecommendationListViewModel
                    val r = p1 as Result2<*>
                    // The generic cast is unchecked: only the Result2 class is checked here, and a
                    // wrong element type fails later, inside the view model.
                    h.handleProductsResult(r as Result2<ItemsNumber<ProductsResponse>>)
                }
            }
            // Kind 26 (the points summary result) is not handled here: app.gift.point.BrireToViewModel.onSummaryResult takes it.
            // Kind 27 (built by nothing) is not handled: the artist product fragment's own login result callback already calls resetList().
            28 -> {
                run {
                    val h = target as DispatchLambda
                    val e = p1 as Throwable
                    h.invoke(Result2.Failure<Any?>(e))
                }
            }
            else -> {
                run {
                    // This is the path for every unmatched kind. The argument is ignored, and the
                    // target must be a GiftRecommendActivity whose view model reloads its
                    // products.
                    val m = target as GiftRecommendActivity
                    m.viewModel.reloadProducts()
                }
            }
        }
        // This fixed Unit is the only value invoke returns.
        return Unit
    }
}
