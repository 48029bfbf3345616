/*
 * Routes one callback invocation to one of many behaviours, chosen by the caseIndex fixed at
 * construction, with capture holding the handler, view model, activity or state that branch acts
 * on. Each branch casts capture and the incoming value to the types it expects. It then either
 * wraps the value in a Result2 (Success, Empty or Failure) for the captured handler, or writes it
 * straight into captured view-model state. Any index without a branch of its own, including those
 * the inline notes mention, runs the final else branch, and every path ends by returning Unit.
 */
package api.wrapper

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.apiholder.TaggedLambda
import app.artist.main.ArtistMainEvent
import callback.Callback
import app.event4.FavoriteStatusChanged
import app.favorite.artists.FavoriteArtistsViewModel
import app.feed.home.HomeSectionResponseHandler
import app.api.holders.CallbackDispatcher2
import kotlin.NoWhenBranchMatchedException
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.v2.api.model.artist.solvevia.SolveVia
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.main.HomeFeedResponse
import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedFilterType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.AppVersion
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoStringProvider
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import app.dispatch.LambdaDispatcher
import app.login.LoginViewModel
import app.event2.Event2
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import app.ui.magazine.DimensionUtils
import app.observer.ResponseDispatcher
import app.productdetail.handler.ProductInfoHandler
import profile.ProfileLinkState
import app.gift.recommend.RecommendHandler
import app.response.ResponseHandler
import app.callback.ResultDispatcher
import app.util.Result2
import reviewwrite.ReviewWriteViewModel
import app.sale.event.SaleEvent
import state.holder.StateHolders
import app.bottomsheet.ArtistBottomSheetItem
import app.api.holder.SwitchingCallback
import viral.detail.event.UiEvents
import app.dispatch7.SwitchFunction
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.model.DecoratedStringFormatter
import presentation.artist.main.ArtistMainViewModel

/** Shared callback whose behaviour is chosen by [caseIndex]; [capture] is the object the selected case works on. */
class DispatchingLambda(
    val caseIndex: Int,
    val capture: Any?
) : Callback<Any?, Any?> {

    /**
     * The casts in each branch are preconditions: if capture or value is not the type that branch
     * expects, a ClassCastException is thrown before any handler or state is touched.
     */
    override fun invoke(value: Any?): Any? {
        // Only the integers listed below get their own behaviour. For example, 1, 2, 3, 5, 17, 18,
        // 19 or a negative index all reach the else branch, which casts capture to SwitchFunction.
        when (caseIndex) {
            0 -> {
                val handler = capture as SwitchingCallback
                val error = value as Throwable
                // Error cases such as this one, 4, 15, 21 and 23 share one shape: the value must
                // be a Throwable and is passed unchanged inside Result2.Failure.
                handler(Result2.Failure<Any?>(error))
            }
            // Kind 1 (the exhibition coupon header load into ExhibitionDetailViewModel) is not handled: nothing builds it.
            // Kind 2 (the artist home profile load into ArtistMainViewModel) is not handled: nothing builds it.
            // Kind 3 (a favourite change on productlist.ProductListViewModel.trackers, which that view model does not
            // hold) is not handled: nothing builds it.
            4 -> {
                val handler = capture as ProductInfoHandler
                val error = value as Throwable
                handler(Result2.Failure<Any?>(error))
            }
            // 5 has no branch: TrialActivityViewModel.loadList passes the page as Result2.Success itself.
            6 -> {
                val activity = capture as PaymentWebActivity
                // Unlike the other error branches, this one requires an Exception rather than any
                // Throwable. The activity gets the exception itself, not a Result2.
                val exception = value as Exception
                activity.paymentCancel(exception)
            }
            7 -> {
                val handler = capture as LambdaDispatcher
                val response = value as HomeFeedResponse
                // No emptiness check is made here, so a feed response with no items still arrives
                // as Success.
                handler(Result2.Success(response))
            }
            8 -> {
                val handler = capture as HomeSectionResponseHandler
                val response = value as HomeMagazineResponse
                val magazines = response.items
                // Both a null and an empty items list count as Empty. With three magazines the
                // handler gets Success wrapping the whole response, not just the list.
                if (magazines.isNullOrEmpty()) {
                    handler(Result2.Empty<Any?>())
                } else {
                    handler(Result2.Success(response))
                }
            }
            9 -> {
                val handler = capture as TaggedLambda
                val items = value as Items<*>
                val status = items.status
                val message = items.message
                // The status must equal "success" exactly. Any other status becomes a Failure
                // whose throwable carries the response message, even if data is present.
                if (status == "success") {
                    // Even with a success status, null data is reported as a Failure carrying the
                    // same message, so Success always holds a non-null AppVersion.
                    val data = items.data as AppVersion?
                    if (data != null) handler(Result2.Success(data)) else handler(Result2.Failure<Any?>(Throwable(message)))
                } else {
                    handler(Result2.Failure<Any?>(Throwable(message)))
                }
            }
            10 -> {
                val builder = capture as SaleUnit.PersonalSaleUnit
                val filter = value as SalePersonalizedFilterType
                // The chosen filter is wrapped in a PersonalSaleFilterChip event and handed to the
                // unit's notifier. Nothing is returned to the caller.
                builder.eventNotifier.onEntityUpdated(SaleEvent.PersonalSaleFilterChip(filter))
            }
            11 -> {
                val logOptionModel = capture as LoginViewModel
                // The incoming value is ignored; any invocation emits Refreshing.
                logOptionModel.emit(Event2.Refreshing)
            }
            12 -> {
                val viewModel = capture as ReviewWriteViewModel
                val str = value as String
                // The text is stored first so that the later reset and submit-state update see the
                // new review text. For input "hello", currentLength becomes 5 and the count label
                // is built from 5, minLength and imageCount.
                viewModel.reviewText = str
                val state = viewModel.state
                state.currentLength.set(str.length)
                state.lengthText.set(
                    viewModel.stringProvider.getInputCountText(
                        str.length,
                        state.minLength.get(),
                        state.imageCount.get()
                    )
                )
                // These two calls come after the length fields are set, so anything they read from
                // state already reflects the new text.
                viewModel.resetSearchText()
                viewModel.updateSubmitEnabled()
            }
            13 -> {
                val handler = capture as ResponseDispatcher
                val response = value as Item<*>
                // Only the inner item is forwarded, not the Item wrapper, unlike branch 14 which
                // forwards the whole Items.
                handler(Result2.Success(response.item))
            }
            14 -> {
                val handler = capture as CallbackDispatcher2
                val items = value as kr.zalnobex.me.idus.api.model.base.Items<*>
                val list = items.items
                // A null or empty list becomes Empty. Otherwise the full Items object, not just
                // its list, goes into Success.
                if (list.isNullOrEmpty()) {
                    handler(Result2.Empty<Any?>())
                } else {
                    handler(Result2.Success(items))
                }
            }
            15 -> {
                val handler = capture as RecommendHandler
                val error = value as Throwable
                handler(Result2.Failure<Any?>(error))
            }
            16 -> {
                val viewModel = capture as RecommendationListViewModel
                val result = value as Result2<*>
                // Generic types are erased at runtime, so this cast checks only that the value is
                // a Result2. Element types are not verified here.
                viewModel.handleProductsResult(result as Result2<ItemsNumber<ProductsResponse>>)
            }
            // Kind 17 is not handled here: app.phoneverification.PhoneVerificationViewModel (onQuestionLoaded) takes the question list result.
            // Kind 18 (an artist feed page into app.feed.artist.ArtistFeedViewModel) is not handled: nothing builds it;
            // the VM's reload hands its pages to app/order/web/ActionHandler kind 8.
            // Kind 19 (a recommended-artist page into RecommendArtistsHandler, posting
            // RecommendArtistsEvent.ListUpdated) is not handled: nothing builds it.
            20 -> {
                val oldHolders = capture as StateHolders
                val payload = value as Callback<Any?, Any?>
                // Here the value is itself a callback and the captured holders are its argument.
                // Its return value is discarded.
                payload.invoke(oldHolders)
            }
            21 -> {
                val handler = capture as ResponseHandler
                val error = value as Throwable
                handler(Result2.Failure<Any?>(error))
            }
            22 -> {
                val viewModel = capture as TelriRoViewModel
                val stringProvider = viewModel.stringProvider
                val observables = viewModel.observables
                val renderableState = viewModel.state
                val result = value as Result2<*>
                // Only a Success result changes anything. Any other Result2 leaves the observables
                // and linked artists untouched.
                if (result is Result2.Success) {
                    val toMutableList =
                        (result.value as List<SolveVia>).map {
                            // Missing uuid, name or thumbnail values become empty strings, and
                            // every item's action points back to the same view model.
                            ArtistBottomSheetItem(
                                title = it.uuid ?: "", subtitle = it.name ?: "",
                                imageUrl = it.thumbnailUrl ?: "", action = viewModel,
                                enabled = toBooleanOrFalse(it.isFollow)
                            )
                        }
                    observables.a.set(NetworkStatus.SUCCESS)
                    val flag = observables.d
                    val render = renderableState.linkedArtists
                    // The list is cleared and refilled rather than appended to, so it only ever
                    // holds the latest result's artists.
                    render.clear()
                    render.addAll(toMutableList)
                    // The flag tracks whether the refilled list is non-empty, and it is set before
                    // being read on the next line.
                    flag.set(!render.isEmpty())
                    // Labels and the bottom-sheet title are set only when at least one artist was
                    // mapped. An empty result leaves any earlier labels as they were.
                    if (flag.get()) {
                        observables.c.set(stringProvider.getLabel(TelriRoStringProvider.Code.SHOW_LINKED_ARTIST))
                        renderableState.bottomSheetTitle =
                            stringProvider.getLabel(TelriRoStringProvider.Code.LINKED_ARTIST_BOTTOM_SHEET_TITLE)
                    }
                }
            }
            23 -> {
                val handler = capture as ResultDispatcher
                val error = value as Throwable
                handler(Result2.Failure<Any?>(error))
            }
            else -> {
                val originalLambda = capture as SwitchFunction
                val itemsWrapper = value as kr.zalnobex.me.idus.api.model.base.Items<*>
                // Only the first entry of the items list is used. A null list, an empty list or a
                // null first entry all produce Empty.
                val item = itemsWrapper.items?.firstOrNull() as UserEvent?
                if (item != null) {
                    originalLambda(Result2.Success(item))
                } else {
                    originalLambda(Result2.Empty<Any?>())
                }
            }
        }
        // The result of every branch is discarded, so callers always receive Unit.
        return Unit
    }
}
