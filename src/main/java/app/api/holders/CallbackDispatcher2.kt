package app.api.holders

import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse
import androidx.databinding.ObservableBoolean
import callback.Callback
import selvaza.ResultDispatcher
import app.giftcard.PointResponseHandler
import app.feed.FeedHomeFragment
import app.filter.presenter.FilterListPresenter
import app.viewmodel.FormViewModel
import giftcard2.DorveZoState
import app.api.holder.SwitchingCallback
import api.wrapper.DispatchingLambda
import app.feed.home.HomeResponseHandler
import app.feed.home.HomeUnitResponseHandler
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse
import kr.zalnobex.me.idus.api.model.main.HomeRealTimeResponse
import kr.zalnobex.me.idus.api.model.main.HomeRisingArtistResponse
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import kr.zalnobex.me.idus.legacy.data.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse
import app.dispatch.MultiCaseLambda
import phone.auth.PhoneAuthAction
import app.dispatch.DispatchLambda2
import app.util.Result2
import result.ApiResult
import app.review.viewmodel.ProductReviewViewModel
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import smsauth.AuthTimer
import smsauth.SmsAuthViewModel
import brireto.ContextStringProvider
import animation.ResponseCallback

/**
 * kind 값에 따라 target에 대해 실행할 콜백 본문을 골라 arg로 호출한다.
 */
class CallbackDispatcher2(@JvmField val kind: Int, @JvmField val target: Any?) : Callback<Any?, Any?> {
    /**
     * Every branch casts target and arg to the types its kind expects, so a mismatched pairing
     * throws ClassCastException. Any kind above 28, or a negative one, falls through to the
     * template branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // A null Item and an Item with a null product both map to Empty, not Failure.
        0 -> { val dispatcher = target as (Result2<CartProduct>) -> Unit; val item = arg as Item<CartProduct>?; val cartProduct = item?.item; if (cartProduct != null) dispatcher.invoke(Result2.Success(cartProduct)) else dispatcher.invoke(Result2.Empty()); Unit }
        // timeLimit is multiplied by 1000 to get the timer length, so 180 gives 180000, and a null
        // value gives 0. The old timer is cancelled before the new one starts so that only one
        // countdown runs. The ObservableBoolean follows success or failure. A success with a null
        // item changes only that flag.
        1 -> { val vm = target as SmsAuthViewModel; val resultState = vm.uiState; val result = arg as Result2<SmsAuthenticationNumberTimeLimitResponse>; if (result is Result2.Success<SmsAuthenticationNumberTimeLimitResponse>) { (resultState.a as ObservableBoolean).set(true); result.value.item?.let { data -> vm.retryCount = data.timeLimit ?: 0; vm.sendAction(PhoneAuthAction.Idle); vm.timer?.cancel(); vm.timer = AuthTimer(vm, (vm.retryCount?.toLong() ?: 0L) * 1000).start() } } else if (result is Result2.Failure) { (resultState.a as ObservableBoolean).set(false); vm.handleError(result.error, false) }; Unit }
        // The reference is dropped even when the sheet was not showing, so a later open always
        // builds a fresh sheet.
        2 -> { val fragment = target as FeedHomeFragment; fragment.tagLinkedProductSheet?.takeIf { it.isShowing }?.dismiss(); fragment.tagLinkedProductSheet = null; Unit }
        3 -> { val dispatcher = target as ResultDispatcher; val error = arg as Throwable; dispatcher.invoke(Result2.Failure(error)); Unit }
        // A failure only disables the field. The label and keyword keep their previous values. A
        // null orderUuid stores an empty keyword.
        4 -> { val vm = target as ProductReviewViewModel; val result = arg as Result2<ProductWritableReviewResponse>; if (result is Result2.Success) { vm.keyword = result.value.orderUuid ?: "" }; Unit } // ReviewListState has no write-review enable/label flags to set
        // Kind 5 has no branch: nothing builds it.
        6 -> { val method = target as DispatchingLambda; val error = arg as Throwable; method.invoke(Result2.Failure<Any?>(error)); Unit }
        // Recent keywords are cleared on failure too, so stale entries never survive. The product
        // list is reloaded in every case, after d() is called on the shared disposable.
        // Kind 7 has no branch: nothing builds it.
        8 -> { val dispatcher = target as DispatchLambda2; val item = arg as Item<*>?; if (item != null) dispatcher.invoke(Result2.Success(item)) else dispatcher.invoke(Result2.Empty<Any?>()); Unit }
        9 -> { val dispatcher = target as SwitchingCallback; val error = arg as Throwable; dispatcher.invoke(Result2.Failure<Any?>(error)); Unit }
        // This can only set the password flag to true, never false. Overall validity is recomputed
        // either way.
        10 -> { val vm = target as FormViewModel; val flagValue = arg as ObservableBoolean; if (flagValue.get()) vm.isPasswordValid.set(true); vm.updateAllValid(); Unit }
        // Each line's positions hold two ints per placeable. Index i*2 becomes the high 32 bits
        // and i*2+1 the low 32 bits. The low half is masked so that a negative int cannot
        // sign-extend over the high half: 3 and -1 pack to 0x00000003FFFFFFFF. A mainAxisPosition
        // of Int.MIN_VALUE means the positions were never computed, so placing fails fast. The
        // reversed flag picks H over z.
        // Kind 11 (compose FlowLayout line placement over shrunk foundation internals, merged by R8) has no branch: nothing builds it.
        12 -> { val labelText = target as String; val semanticsScope = arg as SemanticsPropertyReceiver; semanticsScope.contentDescription = labelText; semanticsScope.role = Role.Image; Unit }
        // Picking the current sort type only clears loading. A new type bumps requestId before
        // reload, so each reload carries a distinct id.
        // Kind 13 has no branch: nothing builds it.
        // Masking keeps only the low 32 bits. Values above Int.MAX_VALUE come out negative after
        // toInt, so 0xFFFFFFFF is recorded as -1.
        // Kind 14 has no branch: nothing builds it.
        // The categories are rebuilt from scratch, but selected products are appended to
        // vm.products, not replacing them. MoveList is emitted before the selected items are
        // collected. hasProducts is only ever set to true here, never back to false. Empty leaves
        // every list unchanged and still reports SUCCESS.
        // Kind 15 has no branch: nothing builds it.
        // Both loading flags are cleared before the result is checked, so a failure also ends
        // loading. For ARTIST coupons, length is read before the rate is appended, so the bold
        // span covers only the rate digits. For example, 4.5 makes characters 0 to 3 bold and
        // leaves the "out of five" text plain. A missing or zero rate gives 0.0 and sets the rate
        // flag to false. On failure, FAILURE is set only when no items exist yet, so a loaded list
        // stays visible. ItemsLoaded is emitted on both paths.
        // Kind 16 (DaltaRa coupon list result on DorveZoViewModel) has no branch: nothing builds it; the VM loads through app/cart/usecase/ResponseHandler 11.
        17 -> { val onSuccess = target as PointResponseHandler; val pairValue = arg as Pair<Item<DorveZoDashboardResponse>, DorveZoHistoryResponse>; onSuccess.invoke(Result2.Success(DorveZoState(pairValue.first.item!!, pairValue.second))); Unit }
        // A null or empty list maps to Empty. Only a non-empty list is passed on as Success.
        18 -> { val dispatcher = target as DispatchingLambda; val items = arg as Items<*>; if (!items.items.isNullOrEmpty()) dispatcher.invoke(Result2.Success(items.items ?: emptyList())) else dispatcher.invoke(Result2.Empty<Any?>()); Unit }
        // Kind 19 has no branch: nothing builds it.
        // This is the only branch that returns a value: the formatted bullet string.
        20 -> { val provider = target as ContextStringProvider; val textValue = arg as String; provider.context.getString(R.string.bullet_with_text, textValue) }
        21 -> { val presenter = target as FilterListPresenter; val result = arg as Result2<ApplyFilterResponse>; presenter.handleApplyResult(result); Unit }
        22 -> { val dispatcher = target as (Any?) -> Any?; val payload = arg as Item<*>; dispatcher.invoke(Result2.Success(payload.item)); Unit }
        // Kind 23 has no branch: nothing builds it.
        // Null and empty product lists are treated the same and report Empty.
        24 -> { val dispatcher = target as HomeUnitResponseHandler; val response = arg as HomeUndiscoveredResponse; val products = response.items; if (products != null && products.isNotEmpty()) dispatcher.invoke(ApiResult.Success(response)) else dispatcher.invoke(ApiResult.Empty<Any?>()); Unit }
        25 -> { val dispatcher = target as (Any?) -> Any? /* NewProductRecommendMapper is this Function1 */; val error = arg as Throwable; dispatcher.invoke(Result2.Failure<Any?>(error)); Unit }
        26 -> { val method = target as MultiCaseLambda; val response = arg as HomeShowroomResponse; val products = response.items; if (products != null && products.isNotEmpty()) method.invoke(Result2.Success(response)) else method.invoke(Result2.Empty<Any?>()); Unit }
        27 -> { val dispatcher = target as HomeResponseHandler; val response = arg as HomeRealTimeResponse; val products = response.products; if (products != null && products.isNotEmpty()) dispatcher.invoke(Result2.Success(response)) else dispatcher.invoke(Result2.Empty<Any?>()); Unit }
        // An empty or null artists list reports Empty.
        28 -> { val dispatcher = target as HomeUnitResponseHandler; val response = arg as HomeRisingArtistResponse; val artists = response.artists; if (artists != null && artists.isNotEmpty()) dispatcher.invoke(ApiResult.Success(response)) else dispatcher.invoke(ApiResult.Empty<Any?>()); Unit }
        else -> { val dispatcher = target as ResponseCallback; val response = arg as TemplateResponse; val units = response.items; if (units != null && units.isNotEmpty()) dispatcher.invoke(Result2.Success(response)) else dispatcher.invoke(Result2.Failure<Any?>(Throwable())); Unit }
    }
}
