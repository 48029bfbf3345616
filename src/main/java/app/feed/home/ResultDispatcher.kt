package app.feed.home

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.camera.core.impl.l1_2
import app.account.delete.AccountDeleteViewModel
import ui.event4.UiEvent
import app.analytics.model.GiftCardPaymentInfo
import app.api.holders.CallbackDispatcher2
import app.api.wrapper.DispatchingLambdaHolder
import app.bookmark.SearchResultViewModel
import app.bundle.createBundle
import app.callback3.CallbackAdapter
import app.callback3.CallbackDispatcher
import app.handlers.MultiActionHandler
import app.camera.api.DelegatingCallback
import app.camera.handlers.LambdaDispatcher
import callbacks.SwitchLambda
import app.feed.home.MultiCaseCallback
import app.coupon9.CouponApiHolder
import app.dispatch.DispatchLambda2
import app.event4.FavoriteStatusChanged
import app.event4.OnReSelectedBottomNavigation
import home.mapper.SectionItem
import app.filter.presenter.FilterListPresenter
import app.gift.shop.ZalnoTraResponseHandler
import app.gift.shop.SentGiftListHandler
import app.giftcard.PointResponseHandler
import app.giftcard.checkout.CheckoutViewModel
import app.giftcard.event.LoadState
import app.imagelist.ImageUrlsHolder
import app.main.home.MainFragmentHolder
import app.model.DecoratedStringFormatter
import app.model.RecyclerViewScrollUtils
import app.observer.DispatchLambda
import app.order.change.CancelEventHolder
import app.order.change.event.CancelEvent
import app.productdetail.ProductDetailExtraInfo
import app.productdetail.handler.ProductDetailLoadHandler
import app.productselection.ProductSelectionState
import app.productselection.peek.PeekState
import app.recommend.ObserverTarget
import app.review.mapper.toReviewHeaderUiModel
import app.review.model.ReviewModel
import app.review.state.ReviewState
import app.review.summary.createReviewSummary
import app.review.viewmodel.ProductReviewViewModel
import app.signout.SignOutViewModel
import auth.action.SignInAction
import app.ui.sort.SortOption
import app.util.Result2
import app.util3.isAtTop
import app.util3.refresh
import extensions.reset
import app.util3.toBooleanOrFalse
import app.util3.valueOrEmpty
import app.viewmodel.FormViewModel
import app.dralaza.ViralEntry
import app.dralaza.DralaZaDetailViewModel
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraChatbotResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraSentGiftListResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateResponse
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentResponse
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductListResponse
import kr.zalnobex.me.idus.api.model.product.userrecommend.RecommendResponseItem
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.search.SearchResult
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.R

/**
 * Single callable that routes one argument to one of several handlers chosen by caseIndex; target
 * must be the exact type the selected case casts it to, or invoke throws ClassCastException. An
 * unknown caseIndex falls to the final branch, which expects a CallbackHub target and a Throwable
 * argument.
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
                val callback = target as DispatchLambda
                val e = arg as Throwable
                callback.invoke(Result2.Failure(e))
            }
            2 -> {
                val handler = target as ZalnoTraResponseHandler
                val response = arg as ZalnoTraProductListResponse
                val a3 = response.items
                // Both a null and an empty item list are reported as Empty rather than Success.
                if (!a3.isNullOrEmpty()) {
                    handler.invoke(Result2.Success(response))
                } else {
                    handler.invoke(Result2.Empty())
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
                    g.invoke(Result2.Empty())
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
                o.invoke(Result2.Failure(e))
            }
            8 -> {
                val vm = target as ProductReviewViewModel
                val result = arg as Result2<*>
                val state = vm.reviewListState
                val replyPanelItems = vm.replyPanelItems
                val replyItems = vm.replyItems
                state.networkStatus.set(NetworkStatus.SUCCESS)
                // Network status is marked successful and further loading disabled before the
                // result is inspected, for failures too.
                state.isMoreAvailable.set(false)

                if (result is Result2.Success<*>) {
                    val response = result.value as ReviewListResponse
                    // totalCount is taken from estimatedReviewPoint truncated to Int; a missing
                    // value gives 0.
                    vm.totalCount = response.estimatedReviewPoint?.toInt() ?: 0
                    val items = response.items ?: emptyList()

                    // Positions continue from the review models already in the list, so page two
                    // starting after 20 reviews numbers its items from 20.
                    val prevSize = replyItems.filterIsInstance<ReviewModel>().size
                    val stringProvider = vm.replyStringProvider
                    val models = items.mapIndexed { index, info ->
                        val id = info.reviewId?.toLong() ?: 0L
                        val uuid = info.reviewUuid ?: ""
                        val type = info.reviewType
                        val header = info.toReviewHeaderUiModel()
                        val rate = info.rate.orEmpty()
                        val imageUrls = ImageUrlsHolder(rate)
                        val contents = info.contents.orEmpty()
                        val contentText = l1_2.f(stringProvider, contents, info.reviewTag?.name)
                        val subText = info.subText
                        val date = info.orderDescription.orEmpty()
                            .joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false))
                        val isLike = info.isLike.toBooleanOrFalse()
                        val likeCount = info.likeCount ?: 0

                        ReviewModel(
                            prevSize + index,
                            id,
                            uuid,
                            type,
                            header,
                            imageUrls,
                            contentText,
                            subText,
                            date,
                            isLike,
                            likeCount,
                            vm,
                        )
                    }

                    val reviewModels = models.filterIsInstance<ReviewModel>()
                    val tracker = vm.reviewTracker
                    // Later pages are appended to the impression list; the first page replaces it.
                    if ((vm.pagination?.page ?: 0) > 0) {
                        tracker.impressionTracker.appendItems(tracker.toImpressionItems(reviewModels))
                    } else {
                        tracker.impressionTracker.setItems(tracker.toImpressionItems(reviewModels))
                    }
                    // Items are appended, never replaced here, so the list grows across pages.
                    replyItems.addAll(models)

                    // Sort tabs are rebuilt on every successful page; a response without filters
                    // leaves the tab list empty.
                    replyPanelItems.clear()
                    val filters = response.orderFilters
                    val tabs = filters?.mapIndexed { index, filter ->
                        SortOption(filter.value.orEmpty(), filter.text.orEmpty(), filter.selected.toBooleanOrFalse())
                    }
                    if (tabs != null) {
                        replyPanelItems.addAll(tabs)
                    } else {
                        replyPanelItems.addAll(emptyList())
                    }

                    vm.selectedReply.set(
                        createReviewSummary(vm.productUuid, vm.artistUuid, response, vm)
                    )
                    vm.updateTitle()

                    // Pagination is stored only after the models are built, so the page check
                    // above uses the previous page.
                    vm.pagination = response.pagination
                    state.totalCount.set(response.totalItemCount ?: 0)

                    vm.postEvent(ReviewState.Loaded(replyItems))
                    // A pending reviewState is consumed once: it is cleared and an Empty event
                    // follows the Loaded event.
                    if (vm.reviewState != null) {
                        vm.reviewState = null
                        vm.postEvent(ReviewState.Empty)
                    }
                } else if (result is Result2.Failure<*>) {
                    // Errors are shown only for the first page; failures on later pages are
                    // silent.
                    if ((vm.pagination?.page ?: 0) <= 0) {
                        vm.postError(result.error, true)
                    }
                }
            }
            9 -> {
                val a_ = target as SignOutViewModel
                val b_ = arg as Result2<*>
                if (b_ is Result2.Success<*>) {
                    a_.state.loading.set(NetworkStatus.SUCCESS)

                    val b = a_.resultStatus.account
                    val country = b?.email ?: ""
                    val phoneNumber = a_.state.phoneNumber.valueOrEmpty()
                    a_.postEvent(SignInAction.EmailSignIn(country, phoneNumber))
                } else if (b_ is Result2.Failure<*>) {
                    a_.state.loading.set(NetworkStatus.FAILURE)
                    val e = b_.error
                    // Only ApiCellphoneAuthExpire from NewInternalServerException leads to
                    // TokenSignIn; every other failure leads to LinkSignIn with the message or an
                    // empty string.
                    if ((e as? NewInternalServerException)?.getExceptionType() == ExceptionType.ApiCellphoneAuthExpire) {
                        a_.postEvent(SignInAction.TokenSignIn(e.message ?: ""))
                    } else {
                        a_.postEvent(SignInAction.LinkSignIn(e.message ?: ""))
                    }
                }
            }
            // 10: (dropped, decision e) compose-foundation LazyGridState's scroll-delta lambda over its internal fields (pending scroll,
            // layout info, nested prefetch), merged in by R8; the served library runs its own.
            11 -> {
                val d = target as SearchResultViewModel
                val b_ = arg as Result2<*>
                if (b_ is Result2.Success<*>) {
                    val c = b_
                    val a3 = c.value as SearchResult
                    d.networkState.status.set(NetworkStatus.SUCCESS)
                    val i2 = a3.pagination
                    val h = a3.products
                    d.pagination = i2
                    d.setProducts(null, h.orEmpty(), false)
                    d.onSearchResult(h, c)
                }
                // The loading flag is cleared on every result, including failures and empty
                // results.
                d.listState.isLoading.set(false)
            }
            12 -> {
                val b_ = target as CheckoutViewModel
                val b = arg as Result2<*>
                // Loading is reset before the result branches, so it ends on success and failure
                // alike.
                b_.state.isLoading.reset()
                if (b is Result2.Success<*>) {
                    val a3 = b.value as GiftCardPaymentResponse
                    val a4 = a3.paymentUrl.orEmpty()
                    val d3 = b_.orderInfo.productName
                    val b2 = a3.orderNumber.orEmpty()
                    // Price is converted through Double to Long, dropping any fraction; a missing
                    // selected amount gives 0.
                    val info = GiftCardPaymentInfo(d3, b2, b_.paymentState.amountState.selectedAmount?.price?.toDouble()?.toLong() ?: 0L)
                    b_.postEvent(LoadState.Loaded(a4, info))
                } else if (b is Result2.Failure<*>) {
                    b_.postError(b.error, false)
                }
            }
            13 -> {
                val c_ = target as ProductSelectionState
                val a_ = arg as PeekState
                a_.selectedItem.set(null)
                c_.items.refresh()
            }
            14 -> {
                val p_ = target as SwitchLambda
                val e = arg as Throwable
                p_.invoke(Result2.Failure<Any?>(e))
            }
            15 -> {
                val b_ = target as FormViewModel
                b_.onStateChanged()
            }
            16 -> {
                val b_ = target as MainFragmentHolder
                val s_ = arg as OnReSelectedBottomNavigation
                // Only a reselection of the main tab without a sub tab, while the fragment is
                // resumed, is handled.
                if (BottomNavigationType.MAIN == s_.type && s_.subTab == null && b_.isResumed) {
                    val e = b_.binding
                    val w = e.recyclerView
                    // Already at the top: reopen the home tab; otherwise scroll the list back up.
                    if (w.isAtTop()) {
                        val product2 = createBundle("service", "product")
                        product2.putString("type", MainFragment.MainTabType.HOME.getSchemeType())
                        AppNavigator.mainScreen?.invoke(R.id.menu_main, product2)
                    } else {
                        RecyclerViewScrollUtils.scrollToTop(w)
                    }
                }
            }
            17 -> {
                val a_ = target as AccountDeleteViewModel
                val e = arg as Throwable
                val g = a_.networkStatus
                val e2 = a_.stringProvider
                g.set(NetworkStatus.FAILURE)
                a_.postEvent(
                    UiEvent.Text(if ((e is InternalServerException && !IDusCommonUtil.isEmpty(e.message)) || e is ConnectivityException) {
                        e.message ?: e2.getString(R.string.error_delete_account)
                    } else {
                        e2.getString(R.string.error_delete_account)
                    })
                )
            }
            18 -> {
                val activity = target as ExhibitionDetailActivity
                // The coupon request is skipped while the bottom sheet is already showing, which
                // avoids duplicate sheets and requests.
                if (activity.supportFragmentManager.findFragmentByTag("DownloadableCouponBottomSheet") == null) {
                    val b_ = activity.exhibitionViewModel()
                    val couponApiHolder = b_.dependencies.couponApiHolder as CouponApiHolder
                    val callback = DispatchingLambdaHolder(1, b_)
                    val subscribed = couponApiHolder.api
                        .getDownloadableCoupons(CouponDownloadType.SHOWROOM, b_.exhibitionId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    val observed = SingleObserveOn(subscribed, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    val mapped = io.reactivex.internal.operators.single.SingleDoOnError(
                        observed,
                        DelegatingCallback(19, LambdaDispatcher(12, callback)),
                    )
                    // Failures are routed back into the same callback through the failure cases of
                    // this dispatcher.
                    mapped.subscribe(CallbackAdapter(28, CallbackDispatcher(26, callback)))
                }
            }
            19 -> {
                val p_ = target as CallbackDispatcher2
                val items = arg as Items
                val e = items.items
                // Null or empty items are reported as Empty.
                if (!e.isNullOrEmpty()) {
                    p_.invoke(Result2.Success(items))
                } else {
                    p_.invoke(Result2.Empty())
                }
            }
            20 -> {
                val a_ = target as DralaZaDetailViewModel
                val j = arg as FavoriteStatusChanged
                val a2 = j.uuid
                val b = j.isFavorite
                // Both the current single entry and every entry in the list flow are updated, so
                // each copy reflects the new favorite state.
                val viralModel = a_.products.value as ViralEntry?
                if (viralModel != null) {
                    val entity = viralModel.itemState
                    if (entity != null && entity.productInfo.uuid == a2) {
                        entity.isSelected.set(b)
                    }
                }
                val products = a_.productsFlow.value
                for (c in products) {
                    val entity = c.itemState
                    if (entity != null && entity.productInfo.uuid == a2) {
                        entity.isSelected.set(b)
                    }
                }
            }
            21 -> {
                val b_ = target as PointResponseHandler
                val e = arg as Throwable
                b_.invoke(Result2.Failure(e))
            }
            22 -> {
                val a_ = target as DispatchingLambdaHolder
                val e = arg as Throwable
                a_.invoke(Result2.Failure(e))
            }
            23 -> {
                val a_ = target as CancelEventHolder
                val h = a_.networkState
                val b_ = arg as Result2<*>
                if (b_ is Result2.Success<*>) {
                    h.status.set(NetworkStatus.SUCCESS)
                    a_.postEvent(CancelEvent.Success)
                } else {
                    h.status.set(NetworkStatus.FAILURE)
                    val a3 = (b_ as Result2.Failure<*>).error
                    if (a3 is OrderChangeUseCase.OrderChangeException) {
                        val message = a3.message
                        val a_Val: Int = a3.code
                        // Codes from 6000 up to 6009 produce Error2; every other code, or any
                        // other exception, produces Error1.
                        if (6000 <= a_Val && a_Val < 6010) {
                            a_.postEvent(CancelEvent.Error2(message))
                        } else {
                            a_.postEvent(CancelEvent.Error1(message))
                        }
                    } else {
                        a_.postEvent(CancelEvent.Error1(a3.message))
                    }
                }
            }
            24 -> {
                val bundle = target as Bundle
                val s2 = arg as String
                // Returns true when the key is absent from the bundle.
                return java.lang.Boolean.valueOf(!bundle.containsKey(s2))
            }
            25 -> {
                val a_ = target as ObserverTarget
                val e = (arg as RecommendResponseItem).popup
                // A missing popup is reported as Empty.
                if (e == null) {
                    a_.invoke(Result2.Empty())
                } else {
                    a_.invoke(Result2.Success(e))
                }
            }
            26 -> {
                val l_ = target as ProductDetailLoadHandler
                val f_ = arg as ProductDetailExtraInfo
                l_.invoke(Result2.Success(f_))
            }
            27 -> {
                val a_ = target as FilterListPresenter
                val b_ = arg as Result2<*>
                a_.handleResponse(b_)
            }
            28 -> {
                val j = target as DispatchLambda2
                val e = arg as Throwable
                j.invoke(Result2.Failure(e))
            }
            else -> {
                val h_ = target as CallbackHub
                val e = arg as Throwable
                h_.invoke(Result2.Failure(e))
            }
        }
        return Unit
    }
}
