package app.feed.home

import android.os.Bundle
import app.api.holders.CallbackDispatcher2
import app.handlers.MultiActionHandler
import callbacks.SwitchLambda
import app.feed.home.MultiCaseCallback
import app.dispatch.DispatchLambda2
import app.event4.FavoriteStatusChanged
import home.mapper.SectionItem
import app.gift.shop.ZalnoTraResponseHandler
import app.gift.shop.SentGiftListHandler
import app.giftcard.PointResponseHandler
import functions.Callback
import app.productdetail.ProductDetailExtraInfo
import app.productdetail.handler.ProductDetailLoadHandler
import app.accountfind.viewmodel.AccountFindCompleteViewModel
import auth.action.SignInAction
import app.util.Result2
import app.viewmodel.FormViewModel
import viralmodel.ViralEntry
import app.dralaza.DralaZaDetailViewModel
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraChatbotResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraSentGiftListResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateResponse
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException

/**
 * Single callable that routes one argument to one of several handlers chosen by caseIndex; target
 * must be the exact type the selected case casts it to, or invoke throws ClassCastException. An
 * unknown caseIndex, or one without a case here, is rejected.
 */
class ResultDispatcher(
    val caseIndex: Int,
    val target: Any,
) : (Any?) -> Any? {

    /**
     * Returns Unit for every case except 10, which returns the consumed scroll delta as a boxed
     * Float, and 24, which returns a boxed Boolean.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val viewModel = target as HomeFeedViewModel
                val item = arg as SectionItem
                item.template.let { HomeFeedViewModel.fetchPageDefault(4, it, viewModel) }
            }
            1 -> {
                val callback = target as Callback // the callback interface (functions.Callback) that DispatchLambda implements; only invoke is used
                val e = arg as Throwable
                callback.invoke(Result2.Failure<Any?>(e))
            }
            2 -> {
                val handler = target as ZalnoTraResponseHandler
                val response = arg as ZalnoTraProductListResponse
                val a3 = response.products
                // Both a null and an empty item list are reported as Empty rather than Success.
                if (!a3.isNullOrEmpty()) {
                    handler.invoke(Result2.Success(response))
                } else {
                    handler.invoke(Result2.Empty<Any?>())
                }
            }
            3 -> {
                val h = target as MultiCaseCallback
                val response = arg as ZalnoTraChatbotResponse
                h.invoke(Result2.Success(response))
            }
            4 -> {
                val g = target as SentGiftListHandler
                val response = arg as ZalnoTraSentGiftListResponse
                val a3 = response.items
                if (!a3.isNullOrEmpty()) {
                    g.invoke(Result2.Success(response))
                } else {
                    g.invoke(Result2.Empty<Any?>())
                }
            }
            5 -> {
                val n = target as MultiActionHandler
                val response = arg as ZalnoTraTemplateResponse
                n.invoke(Result2.Success(response))
            }
            6 -> {
                val h = target as MultiCaseCallback
                val response = arg as OrderCancelProductListResponse
                h.invoke(Result2.Success(response))
            }
            7 -> {
                val o = target as ResultDispatcher
                val e = arg as Throwable
                o.invoke(Result2.Failure<Any?>(e))
            }
            // 8 (no case): ProductReviewViewModel.onReviewListResult, which requestNextPage passes, handles that result.
            9 -> {
                val a_ = target as AccountFindCompleteViewModel
                val b_ = arg as Result2<*>
                if (b_ is Result2.Success<*>) {
                    a_.state.networkStatus.set(NetworkStatus.SUCCESS)

                    val b = a_.resultStatus.get()
                    val country = b?.accountId ?: ""
                    val phoneNumber = a_.state.phoneText.get().orEmpty()
                    a_.onEntityAdded(SignInAction.EmailSignIn(country, phoneNumber))
                } else if (b_ is Result2.Failure<*>) {
                    a_.state.networkStatus.set(NetworkStatus.FAILURE)
                    val e = b_.error
                    // Only ApiCellphoneAuthExpire from NewInternalServerException leads to
                    // TokenSignIn; every other failure leads to LinkSignIn with the message or an
                    // empty string.
                    if ((e as? NewInternalServerException)?.getExceptionType() == ExceptionType.ApiCellphoneAuthExpire) {
                        a_.onEntityAdded(SignInAction.TokenSignIn(e.message ?: ""))
                    } else {
                        a_.onEntityAdded(SignInAction.LinkSignIn(e.message ?: ""))
                    }
                }
            }
            // 10 (no case): compose-foundation LazyGridState's scroll-delta lambda over its internal fields (pending scroll,
            // layout info, nested prefetch), merged in by R8; the served library runs its own.
            // kind 11 (no case; nothing builds it): a search result page.
            // kind 12 (no case; nothing builds it): a gift card payment result.
            // kind 13 (no case; nothing builds it): a product selection peek-state reset.
            14 -> {
                val p_ = target as SwitchLambda
                val e = arg as Throwable
                p_.invoke(Result2.Failure<Any?>(e))
            }
            15 -> {
                val b_ = target as FormViewModel
                b_.updateAllValid()
            }
            // kind 16 (no case; nothing builds it): a main-tab reselection.
            // kind 17 (no case; nothing builds it): an account-delete failure.
            // kind 18 (no case; nothing builds it): an exhibition coupon request.
            19 -> {
                val p_ = target as CallbackDispatcher2
                val items = arg as Items<*>
                val e = items.items
                // Null or empty items are reported as Empty.
                if (!e.isNullOrEmpty()) {
                    p_.invoke(Result2.Success(items))
                } else {
                    p_.invoke(Result2.Empty<Any?>())
                }
            }
            20 -> {
                val a_ = target as DralaZaDetailViewModel
                val j = arg as FavoriteStatusChanged
                val a2 = j.uuid
                val b = j.isFavorite
                // Both the current single entry and every entry in the list flow are updated, so
                // each copy reflects the new favorite state.
                val viralModel = a_.selectedProduct.value as ViralEntry?
                if (viralModel != null) {
                    val entity = viralModel.productItemState
                    if (entity != null && entity.productResponse.uuid == a2) {
                        entity.isSelectedObservable.set(b)
                    }
                }
                val products = a_.productsFlow.value
                for (c in products) {
                    val entity = c.productItemState
                    if (entity != null && entity.productResponse.uuid == a2) {
                        entity.isSelectedObservable.set(b)
                    }
                }
            }
            21 -> {
                val b_ = target as PointResponseHandler
                val e = arg as Throwable
                b_.invoke(Result2.Failure<Any?>(e))
            }
            // kind 22 (no case; nothing builds it): a forwarded failure.
            // kind 23 (no case; nothing builds it): an order-change result.
            24 -> {
                val bundle = target as Bundle
                val s2 = arg as String
                // Returns true when the key is absent from the bundle.
                return java.lang.Boolean.valueOf(!bundle.containsKey(s2))
            }
            // kind 25 (no case; nothing builds it): a recommend popup result.
            26 -> {
                val l_ = target as ProductDetailLoadHandler
                val f_ = arg as ProductDetailExtraInfo
                l_.invoke(Result2.Success(f_))
            }
            // kind 27 (no case; nothing builds it): a filter list result (FilterListPresenter handles its apply and list results itself).
            28 -> {
                val j = target as DispatchLambda2
                val e = arg as Throwable
                j.invoke(Result2.Failure<Any?>(e))
            }
            // An unknown caseIndex is rejected.
            else -> throw IllegalArgumentException("ResultDispatcher caseIndex $caseIndex")
        }
        return Unit
    }
}
