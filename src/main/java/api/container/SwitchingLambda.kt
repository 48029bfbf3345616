package api.container

import app.apiholder4.ConsumerAdapter
import android.text.SpannableStringBuilder
import android.view.View
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.artist.main.ArtistMainEvent
import artistfragment.GiftArtistProductFragment
import presentation.artist.main.ArtistMainViewModel
import app.recommendation.badge.ProductItemViewModel
import app.callback.ResultDispatcher
import callbacks.ErrorLambda
import animation.ContentTypeProvider
import app.sale.handler.PersonalizedDiscountResponseHandler
import discovery.ui.DiscoveryFragment
import dispatch.FailureDispatcher
import app.event4.FavoriteStatusChanged
import ext.onlyDigits
import app.util3.orFalse
import app.util3.setFalse
import ext.toIntOrZero
import failure.FailureHandler
import feed.content.FeedContents
import app.filter.presenter.ContentViewModel
import app.imagelist.ImageUrlsHolder
import io.reactivex.internal.operators.single.SingleObserveOn
import app.callbacks.KeyProvider
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.cart.personal.PrivatePaymentInfo
import kr.zalnobex.me.idus.v2.api.model.filter.SortListResponse
import kr.zalnobex.me.idus.api.model.product.ProductFavoriteInfoResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateResponse
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnitType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import kr.zalnobex.me.idus.presentation.gift.checkout.item.discount.IdusDiscountComponent
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.personalsale.ContentTypeFunction
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.personalsale.IndexedItemFunction
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.personalsale.ItemContentFunction
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import kr.zalnobex.me.idus.presentation.review.my.written.item.ContentsItem
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import lambdas.ConsumerLambda
import app.text.mapping.MappingLambda
import lambdas.SubscriberLambda
import listeners.FailureLambda
import app.logging2.AppLog
import app.login.LoginViewModel
import mappers.ResultLambda
import app.observer.ActionCallback
import observer.ConsumingCallback
import app.observer.DispatchCallback
import app.observer.DispatchingCallback
import app.observer.ResponseDispatcher
import app.checkout.point.PointInputValidator
import app.productdetail.handler.ProductInfoHandler
import productinfo.ProductInfo
import app.response.ResponseHandler
import app.util.Result2 as Result
import sale.PersonalSaleProductListResultHandler
import app.sale.handler.SpecialDiscountResponseHandler
import app.sale.handler.TodayDiscountResponseHandler
import app.sale.ui.PersonalSaleItemContent
import quickfilter.FilterActionItem
import sortstate.QueryState
import tags.MatchTagWithBrackets
import app.presentation.webview.WebViewFragment
import reviewlist.ListModel
import writtenreviewstate.ListState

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
            1 -> {
                val receiver = ctx as PointInputValidator
                val arg = input as Int
                // Only action code 6 triggers validation and reports the event as consumed. Every
                // other code returns false, so default handling proceeds.
                if (arg == 6) {
                    receiver.validate()
                    return true
                }
                return false
            }
            2 -> {
                val receiver = ctx as ArtistMainViewModel
                val arg = input as Result<*>
                when (arg) {
                    is Result.Success<*> -> {
                        receiver.eventSingle(
                            ArtistMainEvent.ShowMessage(
                                receiver.stringProvider.getToastMessage(ArtistMainStringProvider.Code.SUCCESS_DOWNLOAD_COUPON)
                            )
                        )
                    }
                    is Result.Failure<*> -> Unit
                    is Result.Empty<*> -> Unit
                }
                return Unit
            }
            3 -> {
                val receiver = ctx as IdusDiscountComponent
                val p1 = input as String
                val binding = receiver.binding
                val vm = binding.vm
                val pointInput = binding.pointInput
                // A missing view model or a read-only state leaves both the typed text and the
                // field untouched.
                if (vm != null && !vm.isReadOnly) {
                    if (p1.length > 0) {
                        // Non-digit characters are stripped first, so formatted input such as
                        // "1,200" is read as 1200. Input with no digits at all reads as zero.
                        var amount = p1.onlyDigits().toIntOrZero()
                        if (amount > 0) {
                            val maxPoint = vm.maxPoint
                            // The amount is clamped to the available point balance only when
                            // positive. A zero amount skips the clamp and stays zero.
                            if (maxPoint < amount) {
                                amount = maxPoint
                            }
                        }
                        val maxDiscountAmount = vm.maxDiscountAmount
                        // If the amount meets or exceeds the maximum discount, the text is set to
                        // that maximum truncated to an integer. For example, with a maximum
                        // discount of 3000.0 and an amount of 5000, the text becomes "3000". With
                        // an amount of 1200, it stays "1200".
                        vm.pointText = (if (maxDiscountAmount - amount <= 0.0) maxDiscountAmount.toInt() else amount).toString()
                    } else {
                        vm.pointText = p1
                    }
                    // hasPoint is true only when the normalized text holds a positive number.
                    // Empty text counts as no points.
                    vm.hasPoint.set((vm.pointText.onlyDigits().toIntOrNull() ?: 0) > 0)
                    // The field is rewritten only when normalization changed the text. Writing
                    // back the same text would likely re-fire the text listener that runs this
                    // branch.
                    if (vm.pointText != p1) {
                        pointInput.setText(vm.pointText)
                        // The caret moves to the end after a rewrite; otherwise it would keep its
                        // old offset inside the new text.
                        pointInput.setSelection(pointInput.text?.length ?: 0)
                    }
                }
                return Unit
            }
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
            5 -> {
                // handler.ResultHandler exists in no version; the builder (TrialActivityViewModel) passes its list-load callback, a function over the result.
                val f = ctx as (Any?) -> Any?
                val cause = input as Throwable
                f(Result.Failure<Any>(cause))
                return Unit
            }
            6 -> {
                val receiver = ctx as ContentViewModel
                val result = input as Result<*>
                when (result) {
                    is Result.Success<*> -> {
                        val state = receiver.headerState
                        val presenter = receiver.filterQuery
                        val items = receiver.items
                        val response = result.value as SortListResponse
                        (state.title as ObservableField<Any?>).set(response.title)
                        val sortItems = response.sortItems?.map {
                            FilterActionItem(
                                it.name ?: "",
                                it.query ?: "",
                                it.extraQuery?.query,
                                it.code ?: "",
                                it.isSelected.orFalse(),
                                null,
                                receiver
                            )
                        } ?: emptyList()
                        // The new sort items are appended, not substituted, so existing entries in
                        // items remain.
                        items.addAll(sortItems)
                        // A sort query that is already set is kept. The selected item's query is
                        // applied only when none exists, taking the text after the last "=". For
                        // example, "sort=popular" becomes "popular".
                        if (presenter.sortQuery.isNullOrEmpty()) {
                            sortItems.firstOrNull { it.isSelected.get() }?.let { sortItem ->
                                presenter.sortQuery = sortItem.query.split("=").lastOrNull()
                            }
                        }
                        receiver.sendEvent(QueryState.Loaded(items))
                    }
                    is Result.Failure<*> -> receiver.onError(result.error, false)
                    else -> Unit
                }
                return Unit
            }
            7 -> {
                val receiver = ctx as ShareSnsActivity
                receiver.dismissLoadingDialog()
                receiver.finish()
                return Unit
            }
            8 -> {
                val receiver = ctx as TextFieldSelectionManager
                receiver.s()
                return Unit
            }
            9 -> {
                val f = ctx as WebViewFragment
                f.isFavoriteChanged = true
                return Unit
            }
            10 -> {
                val onClick = ctx as View.OnClickListener
                val view = input as View
                onClick.onClick(view)
                return Unit
            }
            11 -> {
                val unit = ctx as SaleUnit.PersonalSaleUnit
                val scope = input as m1.z_2
                val list = unit.products
                val keyProvider = KeyProvider(22)
                val contentTypeProvider = ContentTypeProvider(13)
                val listSize = list.size
                val key = IndexedItemFunction(keyProvider, list)
                val contentType = ContentTypeFunction(contentTypeProvider, list)
                val itemContent = ItemContentFunction(list, unit)
                // The products are emitted as one lazy item block with per-index key and content
                // type, so recomposition can reuse item slots across list changes.
                scope.a(listSize, key, contentType, ComposableLambdaImpl(802480018, itemContent, true))
                // The trailing item is keyed "trailing" so it stays distinct from the product
                // keys.
                if (unit.isTrailingVisible) {
                    val trailingContent = PersonalSaleItemContent(unit)
                    android.support.v4.media.session.a_2.h(
                        scope,
                        "trailing",
                        ComposableLambdaImpl(1617666468, trailingContent, true),
                        2
                    )
                }
                return Unit
            }
            12 -> {
                val receiver = ctx as LoginViewModel
                val value = input as Result<*>
                when (value) {
                    is Result.Success<*> -> {
                        // The session is refreshed before signUp runs, so sign-up sees the updated
                        // user state.
                        receiver.userSession.refresh()
                        receiver.signUp()
                    }
                    is Result.Failure<*> -> {
                        AppLog.error(value.error)
                        receiver.handleError(value.error, false)
                        receiver.viewState.networkStatus.set(NetworkStatus.FAILURE)
                    }
                    else -> receiver.viewState.networkStatus.set(NetworkStatus.FAILURE)
                }
                return Unit
            }
            13 -> {
                val f = ctx as FailureHandler
                val cause = input as Throwable
                f(Result.Failure<Any>(cause))
                return Unit
            }
            14 -> {
                val receiver = ctx as RecommendationListViewModel
                val result = input as Result<*>
                receiver.handleProductsResult(result)
                return Unit
            }
            15 -> {
                val receiver = ctx as SaleViewModel
                val result = input as Result<*>
                if (result is Result.Success<*>) {
                    val units = (result.value as SaleTemplateResponse).units ?: emptyList()
                    receiver.templateUnits = units
                    val disposable = receiver.compositeDisposable
                    val saleUseCase = receiver.saleUseCases
                    // Units lacking an id or a type are dropped before counting, so unitCount
                    // reflects only units that will actually be requested.
                    val filteredItems = units.filter { it.id != null && it.type != null }
                    receiver.unitCount = filteredItems.size
                    // With no usable units, the list is built at once, because no per-unit
                    // response will arrive to trigger it.
                    if (receiver.unitCount == 0) {
                        receiver.updateSaleList()
                    } else {
                        // Positions fall back to the 1-based order among the filtered units.
                        var index = 0
                        for (unit in filteredItems) {
                            index++
                            val id = unit.id ?: continue
                            val position = unit.order ?: index
                            when (unit.type) {
                                SaleTemplateUnitType.DISCOUNT_SPECIAL -> {
                                    val specialUseCase = saleUseCase.specialDiscountUseCase
                                    val handler = SpecialDiscountResponseHandler(receiver, position)
                                    // Each discount unit is fetched on a background scheduler and
                                    // observed on the Android main thread. The subscription joins
                                    // compositeDisposable so it is disposed together with the view
                                    // model.
                                    val subscribeOn = specialUseCase.api.getSpecialDiscountUnit(id)
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    val observeOn = SingleObserveOn(subscribeOn, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    val single = io.reactivex.internal.operators.single.SingleDoOnError(
                                        observeOn,
                                        ConsumerLambda(26, MappingLambda(22, handler))
                                    )
                                    val subscription = single.subscribe(SubscriberLambda(28, ErrorLambda(24, handler)))
                                    disposable.add(subscription)
                                }
                                SaleTemplateUnitType.DISCOUNT_DAILY -> {
                                    val todayUseCase = saleUseCase.todayDiscountUseCase
                                    val handler = TodayDiscountResponseHandler(receiver, position)
                                    val subscribeOn = todayUseCase.api.getTodayDiscountUnit(id)
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    val observeOn = SingleObserveOn(subscribeOn, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    val single = io.reactivex.internal.operators.single.SingleDoOnError(
                                        observeOn,
                                        ConsumerAdapter(27, ResultLambda(2, handler))
                                    )
                                    val subscription = single.subscribe(ConsumingCallback(24, FailureLambda(26, handler)))
                                    disposable.add(subscription)
                                }
                                SaleTemplateUnitType.VIDEO_RECOMMENDED_PRODUCT -> {
                                    // The recommended unit's id and position are stored on the
                                    // view model in addition to being passed to the use case.
                                    receiver.recommendedUnitId = id
                                    receiver.recommendedUnitPosition = position
                                    saleUseCase.recommendedProductUseCase.getRecommendedProductItemList(
                                        id,
                                        null,
                                        disposable,
                                        PersonalSaleProductListResultHandler(receiver, position)
                                    )
                                }
                                SaleTemplateUnitType.DISCOUNT_USER -> {
                                    val personalizedUseCase = saleUseCase.personalizedDiscountUseCase
                                    val handler = PersonalizedDiscountResponseHandler(receiver, position, 2)
                                    val subscribeOn = personalizedUseCase.api.getPersonalizedDiscountUnit(id)
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    val observeOn = SingleObserveOn(subscribeOn, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    val single = io.reactivex.internal.operators.single.SingleDoOnError(
                                        observeOn,
                                        DispatchCallback(25, ActionCallback(21, handler))
                                    )
                                    val subscription = single.subscribe(DispatchingCallback(25, ResponseDispatcher(27, handler)))
                                    disposable.add(subscription)
                                }
                                // A null type cannot occur after the filter, but the when must
                                // still be exhaustive.
                                null -> Unit
                            }
                        }
                    }
                } else {
                    // Both failure and empty template responses mark the screen as failed.
                    receiver.viewState.networkStatus.set(NetworkStatus.FAILURE)
                }
                return Unit
            }
            16 -> {
                val fragment = ctx as GiftArtistProductFragment
                val event = input as FavoriteStatusChanged
                val viewModel = fragment.viewModel
                val productId = event.uuid
                val isFavorite = event.isFavorite
                // Only the first product with a matching uuid is updated. A product not in this
                // list is ignored.
                val found = viewModel.items.firstOrNull {
                    (it as ProductItemViewModel).data.product.uuid == productId
                }
                if (found != null) {
                    (found as ProductItemViewModel).data.isFavorite.set(isFavorite)
                }
                return Unit
            }
            17 -> {
                val f = ctx as FailureDispatcher
                val cause = input as Throwable
                f(Result.Failure<Any>(cause))
                return Unit
            }
            18 -> {
                val receiver = ctx as ListModel
                val result = input as Result<*>
                val state = receiver.loadState
                val data = receiver.items
                (state.d as ObservableBoolean).setFalse()
                val isLoading = state.b as ObservableBoolean
                val isEmpty = state.c as ObservableBoolean
                val isShowSkeletonView = state.e as ObservableBoolean
                val model = state.a as ObservableField<NetworkStatus>

                isLoading.setFalse()

                when (result) {
                    is Result.Success<*> -> {
                        model.set(NetworkStatus.SUCCESS)
                        isShowSkeletonView.set(false)
                        val response = result.value as Items<ReviewListItem>
                        val stringProvider = receiver.stringProvider
                        // Missing review fields fall back to empty strings, zero rating and zero
                        // price, so a partial item still renders.
                        val contents = response.items?.map {
                            val product = it.product
                            ContentsItem(
                                it.writer ?: "",
                                it.rate ?: 0f,
                                androidx.camera.core.impl.l1_2.f(stringProvider, it.content ?: "", it.tag?.name),
                                it.uuid,
                                ImageUrlsHolder(it.images ?: emptyList()),
                                it.date ?: "",
                                ProductInfo(
                                    product?.uuid ?: "",
                                    product?.artistName ?: "",
                                    product?.name ?: "",
                                    product?.priceInfo?.price ?: 0L,
                                    product?.priceInfo?.discountRate ?: 0
                                ),
                                (it.keywords ?: emptyList()).joinTo(
                                    SpannableStringBuilder(),
                                    "",
                                    transform = MatchTagWithBrackets(false)
                                ),
                                receiver
                            )
                        }
                        // Loaded reviews are appended to the existing data to support paging. A
                        // null item list adds nothing but still emits Loaded.
                        data.addAll(contents ?: emptyList())
                        receiver.emit(ListState.Loaded(data))
                        // The cursor advances only on success. A null next cursor presumably marks
                        // the last page.
                        receiver.cursor = response.cursor?.next
                    }
                    is Result.Failure<*> -> {
                        model.set(NetworkStatus.FAILURE)
                        // isEmpty is still from the previous state at this point, since it is
                        // cleared only afterwards. The error is emitted only when that earlier
                        // state was not empty.
                        if (!isEmpty.get()) receiver.emit(ListState.Error)
                    }
                    is Result.Empty<*> -> {
                        model.set(NetworkStatus.SUCCESS)
                        // On an empty page the skeleton stays visible only if nothing has been
                        // loaded yet.
                        isShowSkeletonView.set(data.isEmpty())
                    }
                }
                // isEmpty is cleared after every result, including failure.
                isEmpty.set(false)
                return Unit
            }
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
                val result = input as FeedContents.Model
                f(Result.Success(result))
                return Unit
            }
        }
    }
}
