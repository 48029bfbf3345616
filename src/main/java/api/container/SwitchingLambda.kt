package api.container

import android.view.View
import app.artist.main.ArtistMainEvent
import presentation.artist.main.ArtistMainViewModel
import app.callback.ResultDispatcher
import discovery.ui.DiscoveryFragment
import feed.content.FeedContents
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.personal.PrivatePaymentInfo
import kr.zalnobex.me.idus.api.model.product.ProductFavoriteInfoResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import app.logging2.AppLog
import app.login.LoginViewModel
import app.observer.ResponseDispatcher
import app.productdetail.handler.ProductInfoHandler
import app.response.ResponseHandler
import app.util.Result2 as Result

/**
 * Single-argument function whose body is chosen by [discriminator]; [context] is the captured receiver.
 */
class SwitchingLambda(
    val discriminator: Int,
    val context: Any?,
) : Function1<Any?, Any?> {

    /**
     * Every branch casts context and input to the types that branch expects, so a mismatched pair
     * fails with ClassCastException, not a silent no-op. Any discriminator above 20 falls through
     * to the else branch.
     */
    override fun invoke(input: Any?): Any? {
        val ctx = context
        when (discriminator) {
            0 -> {
                // Errors are wrapped as a Failure result, so the handler takes the same Result
                // path as a successful response.
                val f = ctx as ResponseDispatcher
                val cause = input as Throwable
                f(Result.Failure<Any>(cause))
                return Unit
            }
            // Kind 1 is not handled here: app.checkout.point.PointInputValidator.onInputAction does that work.
            2 -> {
                val receiver = ctx as ArtistMainViewModel
                val arg = input as Result<*>
                when (arg) {
                    is Result.Success<*> -> {
                        // Posted as the artist page's toast state, sent like ArtistMainEvent.OpenTab.
                        receiver.onEntityAdded(
                            ArtistMainEvent.ShowToast(
                                receiver.stringProvider.getToastMessage(ArtistMainStringProvider.Code.SUCCESS_DOWNLOAD_COUPON)
                            )
                        )
                    }
                    is Result.Failure<*> -> Unit
                    is Result.Empty<*> -> Unit
                }
                return Unit
            }
            // Kind 3 (IdusDiscountComponent point input) is not handled: nothing builds kind 3.
            4 -> {
                val f = ctx as ProductInfoHandler
                val items = (input as LegacyListModel<*>).items
                if (items != null) {
                    // Only the first list entry is consulted. An empty list is reported as "not
                    // favorite". A null list produces no callback at all.
                    val response = items.firstOrNull() as ProductFavoriteInfoResponse?
                    if (response != null) {
                        f(Result.Success(response.isFavorite))
                    } else {
                        f(Result.Success(false))
                    }
                }
                return Unit
            }
            // Kind 5 (the list load's error as Result2.Failure) is done in TrialActivityViewModel.loadList itself.
            // Kind 6 (sort sheet ContentViewModel result) is not handled: nothing builds kind 6.
            7 -> {
                val receiver = ctx as ShareSnsActivity
                receiver.dismissLoadingDialog()
                receiver.finish()
                return Unit
            }
            // Kind 8 is not handled: compose-foundation TextFieldSelectionManager's internal selection update (shrunk s()), merged in by R8.
            // Kind 9 (WebViewFragment isFavoriteChanged flag) is not handled: WebViewFragment holds no such flag, and nothing builds kind 9.
            10 -> {
                val onClick = ctx as View.OnClickListener
                val view = input as View
                onClick.onClick(view)
                return Unit
            }
            // Kind 11 (SaleUnit.PersonalSaleUnit compose items) is not handled: nothing builds kind 11.
            12 -> {
                val receiver = ctx as LoginViewModel
                val value = input as Result<*>
                when (value) {
                    is Result.Success<*> -> {
                        // No session refresh before signUp: LoginViewModel holds no session and UserSession has no refresh.
                        receiver.signUp()
                    }
                    is Result.Failure<*> -> {
                        AppLog.error(value.error)
                        receiver.handleError(value.error, false)
                        receiver.state.status.set(NetworkStatus.FAILURE)
                    }
                    else -> receiver.state.status.set(NetworkStatus.FAILURE)
                }
                return Unit
            }
            13 -> {
                // The failure handler is a plain function over the result.
                val f = ctx as (Any?) -> Any?
                val cause = input as Throwable
                f(Result.Failure<Any>(cause))
                return Unit
            }
            14 -> {
                val receiver = ctx as RecommendationListViewModel
                val result = input as Result<*>
                receiver.handleProductsResult(result as Result<kr.zalnobex.me.idus.api.model.base.ItemsNumber<kr.zalnobex.me.idus.api.model.product.ProductsResponse>>)
                return Unit
            }
            // Kind 15 (SaleViewModel template units load) is not handled: nothing builds kind 15.
            // Kind 16 (artistfragment.GiftArtistProductFragment favourite toggle) is not handled: nothing builds kind 16.
            17 -> {
                // The failure dispatcher is a plain function over the result.
                val f = ctx as (Any?) -> Any?
                val cause = input as Throwable
                f(Result.Failure<Any>(cause))
                return Unit
            }
            // Kind 18 (reviewlist.ListModel review page) is not handled: nothing builds kind 18.
            19 -> {
                val f = ctx as DiscoveryFragment
                f.viewModel.loadTabMenu()
                return Unit
            }
            20 -> {
                val f = ctx as ResponseHandler
                val response = input as Item<PrivatePaymentInfo>?
                val info = response?.data
                // A response with no data, or a null response, is reported as Empty rather than as
                // a failure.
                val result = if (info != null) {
                    Result.Success(info)
                } else {
                    Result.Empty<PrivatePaymentInfo>()
                }
                f(result)
                return Unit
            }
            else -> {
                val f = ctx as ResultDispatcher
                val result = input as FeedContents.FeedContentsModel
                f(Result.Success(result))
                return Unit
            }
        }
    }
}
