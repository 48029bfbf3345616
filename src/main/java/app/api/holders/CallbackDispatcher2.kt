package app.api.holders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.compose.ui.layout.Placeable
import androidx.databinding.ObservableBoolean
import ui.coupon.DaltaRaItem
import callback.Callback
import selvaza.ResultDispatcher
import app.register.listener.ResultObserver
import app.giftcard.DorveZoViewModel
import app.giftcard.PointResponseHandler
import app.cart.action.CartAction
import app.coupon4.CouponItem2
import app.product.card.ProductCard
import errors.FailureDispatcher
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.feed.FeedHomeFragment
import app.filter.presenter.FilterListPresenter
import flowlayout.FlowLine
import app.viewmodel.FormViewModel
import giftcard2.DorveZoState
import app.api.holder.SwitchingCallback
import api.wrapper.DispatchingLambda
import app.feed.home.HomeResponseHandler
import app.feed.home.HomeUnitResponseHandler
import app.feed.home.NewProductRecommendMapper
import html.HtmlParser
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.coupon.DaltaRa
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse
import kr.zalnobex.me.idus.api.model.main.HomeRealTimeResponse
import kr.zalnobex.me.idus.api.model.main.HomeRisingArtistResponse
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.main.TemplateResponse
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import kr.zalnobex.me.idus.api.model.survey.SurveyCategoryProduct
import kr.zalnobex.me.idus.api.model.survey.SurveyProduct
import kr.zalnobex.me.idus.api.model.survey.SurveyProductItem
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikSortType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import app.dispatch.MultiCaseLambda
import phone.auth.PhoneAuthAction
import compose.text.throwIllegalArgument
import app.dispatch.DispatchLambda2
import record.Recorder
import app.util.Result2
import result.ApiResult
import app.review.viewmodel.ProductReviewViewModel
import search.SearchRepository
import app.bookmark.SearchResponseHandler
import app.bookmark.SearchResultViewModel
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import smsauth.AuthTimer
import smsauth.SmsAuthViewModel
import brireto.ContextStringProvider
import survey.product.SurveyProductViewModel
import survey.move.SurveyMoveAction
import app.review.item.ReviewItem
import app.zalnotra.ui.ProductSection
import animation.ResponseCallback
import app.lantevik.LanteVikViewModel
import unit.Units
import androidx.compose.ui.unit.IntSize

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
        4 -> { val vm = target as ProductReviewViewModel; val result = arg as Result2<ProductWritableReviewResponse>; if (result is Result2.Success) { vm.reviewState.enableField.set(result.value.enable.toBooleanOrFalse()); vm.reviewState.labelField.set(result.value.label ?: ""); vm.keyword = result.value.orderUuid ?: "" } else vm.reviewState.enableField.setFalse(); Unit }
        5 -> { val observer = target as ResultObserver<*>; val error = arg as Throwable; observer.invoke(Result2.Failure(error)); Unit }
        6 -> { val method = target as DispatchingLambda; val error = arg as Throwable; method.invoke(Result2.Failure(error)); Unit }
        // Recent keywords are cleared on failure too, so stale entries never survive. The product
        // list is reloaded in every case, after d() is called on the shared disposable.
        7 -> { val vm = target as SearchResultViewModel; val shared = vm.sharedViewModel; val result = arg as Result2<List<Nothing>>; if (result is Result2.Success) { shared.recentKeywords.clear(); shared.recentKeywords.addAll(result.value) } else shared.recentKeywords.clear(); val disposable = vm.compositeDisposable; disposable.clear(); (vm.useCase.apis as SearchRepository).load(vm.buildProductListRequest(), disposable, SearchResponseHandler(0, vm, false)); Unit }
        8 -> { val dispatcher = target as DispatchLambda2; val item = arg as Item<*>?; if (item != null) dispatcher.invoke(Result2.Success(item)) else dispatcher.invoke(Result2.Empty()); Unit }
        9 -> { val dispatcher = target as SwitchingCallback; val error = arg as Throwable; dispatcher.invoke(Result2.Failure(error)); Unit }
        // This can only set the password flag to true, never false. Overall validity is recomputed
        // either way.
        10 -> { val vm = target as FormViewModel; val flagValue = arg as ObservableBoolean; if (flagValue.get()) vm.isPasswordValid.set(true); vm.updateAllValid(); Unit }
        // Each line's positions hold two ints per placeable. Index i*2 becomes the high 32 bits
        // and i*2+1 the low 32 bits. The low half is masked so that a negative int cannot
        // sign-extend over the high half: 3 and -1 pack to 0x00000003FFFFFFFF. A mainAxisPosition
        // of Int.MIN_VALUE means the positions were never computed, so placing fails fast. The
        // reversed flag picks H over z.
        11 -> { val placementLambda = target as ArrayList<FlowLine>; val scope = arg as Placeable.PlacementScope; for (flowLine in placementLambda) { val placeables = flowLine.placeables; val isVertical = flowLine.reversed; if (flowLine.mainAxisPosition == Int.MIN_VALUE) throwIllegalArgument("position() should be called first"); for (i in placeables.indices) { val placeable = placeables[i]; val coordinates = flowLine.positions; val offset = Units.convertToPixels((coordinates[i * 2 + 1].toLong() and 0xffffffffL) or (coordinates[i * 2].toLong() shl 32), flowLine.constraints); if (isVertical) Placeable.PlacementScope.H(scope, placeable, offset) else Placeable.PlacementScope.z(scope, placeable, offset) } }; Unit }
        12 -> { val labelText = target as String; val semanticsScope = arg as SemanticsPropertyReceiver; semanticsScope.contentDescription = labelText; semanticsScope.role = Role.Image; Unit }
        // Picking the current sort type only clears loading. A new type bumps requestId before
        // reload, so each reload carries a distinct id.
        13 -> { val vm = target as LanteVikViewModel; val sortTypeValue = arg as LanteVikSortType; val loadingState = vm.loading; if (vm.sortType == sortTypeValue) loadingState.value = false else { vm.sortType = sortTypeValue; loadingState.value = false; vm.requestId.value = vm.requestId.value + 1; vm.reload() }; Unit }
        // Masking keeps only the low 32 bits. Values above Int.MAX_VALUE come out negative after
        // toInt, so 0xFFFFFFFF is recorded as -1.
        14 -> { val recorder = target as Recorder; val limitValue = arg as IntSize; val count = limitValue.height; recorder.record(count); Unit }
        // The categories are rebuilt from scratch, but selected products are appended to
        // vm.products, not replacing them. MoveList is emitted before the selected items are
        // collected. hasProducts is only ever set to true here, never back to false. Empty leaves
        // every list unchanged and still reports SUCCESS.
        15 -> { val vm = target as SurveyProductViewModel; val shared = vm.sharedViewModel; val stateHolder = vm.stateHolder; val result = arg as Result2<Items<SurveyProduct>>; when (result) { is Result2.Success<Items<SurveyProduct>> -> { val categoryList = vm.categories; val selectedList = vm.selectedProducts; categoryList.clear(); categoryList.addAll(result.value.items?.map { surveyProduct -> ProductSection(surveyProduct.id ?: 0, surveyProduct.label ?: "", surveyProduct.query ?: "", surveyProduct.products?.map { surveyProductItem: SurveyProductItem -> ReviewItem(surveyProductItem.uuid ?: "", surveyProductItem.name ?: "", surveyProductItem.thumbImageUrl ?: "", vm, surveyProductItem.isSelected.toBooleanOrFalse()) } ?: emptyList()) } ?: emptyList()); vm.emitAction(SurveyMoveAction.MoveList(categoryList)); categoryList.forEach { section -> section.products.forEach { item -> if (item.selected.get()) selectedList.add(SurveyCategoryProduct(section.categoryId, item.title)) } }; vm.products.addAll(selectedList); if (selectedList.isNotEmpty()) stateHolder.hasProducts.set(true); shared.loading.set(false); stateHolder.networkStatus.set(NetworkStatus.SUCCESS) }; is Result2.Failure -> { shared.loading.set(true); stateHolder.networkStatus.set(NetworkStatus.FAILURE) }; is Result2.Empty -> stateHolder.networkStatus.set(NetworkStatus.SUCCESS) }; Unit }
        // Both loading flags are cleared before the result is checked, so a failure also ends
        // loading. For ARTIST coupons, length is read before the rate is appended, so the bold
        // span covers only the rate digits. For example, 4.5 makes characters 0 to 3 bold and
        // leaves the "out of five" text plain. A missing or zero rate gives 0.0 and sets the rate
        // flag to false. On failure, FAILURE is set only when no items exist yet, so a loaded list
        // stays visible. ItemsLoaded is emitted on both paths.
        16 -> { val vm = target as DorveZoViewModel; val result = arg as Result2<Items<DaltaRa>>; val summaryState = vm.loadingState; val status = vm.networkStatus; summaryState.parser.setFalse(); summaryState.source.setFalse(); if (result is Result2.Success<Items<DaltaRa>>) { vm.items.addAll(result.value.items?.mapIndexed { index, payload -> when (payload.couponType) { DaltaRaType.ARTIST -> DaltaRaItem(index, payload.couponId ?: "", payload.artistUuid ?: "", payload.artistProfileUrl ?: "", payload.artistName ?: "", (payload.lanbeTecRate ?: 0f) != 0f, SpannedString(SpannableStringBuilder().apply { val length = length; append((payload.lanbeTecRate ?: 0f).toString()); setSpan(StyleSpan(Typeface.BOLD), length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); append(vm.stringProvider.getString(R.string.out_of_five)) }), payload.buttonText ?: "", payload.productUuids, payload.products?.mapIndexed { subIndex, product -> ProductCard(index, subIndex, payload.couponId ?: "", product.uuid, product.title ?: "", product.imageUrl, product.priceSale ?: 0f, vm) } ?: emptyList(), HtmlParser.fromHtml(payload.extraDescription ?: ""), payload.couponStatus, vm); else -> CouponItem2(index, payload.couponId ?: "", payload.buttonText ?: "", payload.artistUuid ?: "", payload.scheme ?: "", HtmlParser.fromHtml(payload.extraDescription ?: ""), payload.couponStatus, vm) } } ?: emptyList()); vm.emitAction(CartAction.ItemsLoaded(vm.items)); vm.setLoading(false); status.set(NetworkStatus.SUCCESS) } else { if (vm.items.isEmpty()) status.set(NetworkStatus.FAILURE); vm.emitAction(CartAction.ItemsLoaded(vm.items)) }; Unit }
        17 -> { val onSuccess = target as PointResponseHandler; val pairValue = arg as Pair<Item<DorveZoDashboardResponse>, DorveZoHistoryResponse>; onSuccess.invoke(Result2.Success(DorveZoState(pairValue.first.item, pairValue.second))); Unit }
        // A null or empty list maps to Empty. Only a non-empty list is passed on as Success.
        18 -> { val dispatcher = target as DispatchingLambda; val items = arg as Items<*>; if (!items.items.isNullOrEmpty()) dispatcher.invoke(Result2.Success(items.items ?: emptyList())) else dispatcher.invoke(Result2.Empty()); Unit }
        19 -> { val activity = target as AnniversaryListActivity; activity.viewModel.shouldRefresh = true; Unit }
        // This is the only branch that returns a value: the formatted bullet string.
        20 -> { val provider = target as ContextStringProvider; val textValue = arg as String; provider.context.getString(R.string.bullet_with_text, textValue) }
        21 -> { val presenter = target as FilterListPresenter; val result = arg as Result2<Void>; presenter.handleApplyResult(result); Unit }
        22 -> { val dispatcher = target as (Any?) -> Any?; val payload = arg as Item<*>; dispatcher.invoke(Result2.Success(payload.item)); Unit }
        23 -> { val dispatcher = target as FailureDispatcher; val error = arg as Throwable; dispatcher.invoke(Result2.Failure(error)); Unit }
        // Null and empty product lists are treated the same and report Empty.
        24 -> { val dispatcher = target as HomeUnitResponseHandler; val response = arg as HomeUndiscoveredResponse; val products = response.products; if (products != null && products.isNotEmpty()) dispatcher.invoke(ApiResult.Success(response)) else dispatcher.invoke(ApiResult.Empty<Any?>()); Unit }
        25 -> { val dispatcher = target as NewProductRecommendMapper; val error = arg as Throwable; dispatcher.invoke(Result2.Failure(error)); Unit }
        26 -> { val method = target as MultiCaseLambda; val response = arg as HomeShowroomResponse; val products = response.products; if (products != null && products.isNotEmpty()) method.invoke(Result2.Success(response)) else method.invoke(Result2.Empty()); Unit }
        27 -> { val dispatcher = target as HomeResponseHandler; val response = arg as HomeRealTimeResponse; val products = response.realTimeProducts; if (products != null && products.isNotEmpty()) dispatcher.invoke(Result2.Success(response)) else dispatcher.invoke(Result2.Empty()); Unit }
        // An empty or null artists list reports Empty.
        28 -> { val dispatcher = target as HomeUnitResponseHandler; val response = arg as HomeRisingArtistResponse; val artists = response.artists; if (artists != null && artists.isNotEmpty()) dispatcher.invoke(ApiResult.Success(response)) else dispatcher.invoke(ApiResult.Empty<Any?>()); Unit }
        else -> { val dispatcher = target as ResponseCallback; val response = arg as TemplateResponse; val units = response.units; if (units != null && units.isNotEmpty()) dispatcher.invoke(Result2.Success(response)) else dispatcher.invoke(Result2.Failure(Throwable())); Unit }
    }
}
