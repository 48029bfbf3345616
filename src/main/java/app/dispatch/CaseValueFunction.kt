package app.dispatch

import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.Transition
import app.coupon.model.CouponEvent
import app.coupon.model.CouponItem2
import app.coupon.my.MyCouponFragment
import gift.list.ui.GiftListFragment
import app.zalnotra.ZalnoTraTracker
import app.observer.ActionHandler
import app.text.mapping.InputViewHolder
import artistinfo.ArtistInfoFragment
import category.CategoryHomeFragment
import consumer.SuccessConsumer
import failure.FailureHandler
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import indicator.TabIndicatorState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.update
import main.MainViewModel
import myinformation.MyInformationFragment
import order.ConsumerAdapter
import repository.OrderRepository
import app.bindings.CountDownTimerCompat
import ui.RoundedCornerDrawer
import viewstate.ViewStateExtensions
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity

/**
 * Function whose body is selected by [caseId] and evaluated against [receiver].
 */
class CaseValueFunction constructor(val caseId: Int, val receiver: Any?) : Function0<Any?> {
    /**
     * Works like CaseDispatchFunction: the branch is chosen by caseId, receiver is cast without
     * checks, and any unlisted id falls to the ArtistInfoFragment branch.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            28 -> {
                val fragment = receiver as ZalnoTraFragment
                fragment.stateFactory.create(fragment)
            }
            27 -> {
                (receiver as OrderDetailActivity).requestOrderDetail(true)
                Unit
            }
            26 -> {
                val context = (receiver as MyInformationFragment).requireContext()
                CouponActivity.start(context, null, null, null)
                Unit
            }
            25 -> (receiver as OrderCancelResultActivity).intent
                .getStringArrayListExtra("KEY_ORDER_ITEM_UUID_LIST") ?: emptyList<String>()
            24 -> {
                val fragment = receiver as CheckMyAccountFragment
                fragment.viewModelFactoryProvider.create(fragment)
            }
            23 -> (receiver as ZalnoTraTracker).createImpressionLogger(Section.best_gift)
            22 -> {
                val fragment = receiver as GiftListFragment
                fragment.argsFactory!!.create(fragment, fragment.giftListType)
            }
            // Accepts any List regardless of element type; only the size is read.
            21 -> (receiver as List<*>).size
            // Unlike the other string extras, this one returns null when absent, with no
            // empty-string fallback.
            20 -> (receiver as OptionSelectorActivity).intent.getStringExtra("product_sale_status")
            // kind 19 dropped: compose-material3's own lambda (internal field read), merged in by R8.
            18 -> (receiver as TabIndicatorState).layout.state.width().toFloat()
            17 -> (receiver as GiftCardRecommendationActivity).intent.getStringExtra("giftCardImageUrl") ?: ""
            16 -> {
                val item = receiver as CouponItem2
                // The coupon's link click goes to the item's action handler, which opens the
                // coupon's link; an item without a handler does nothing.
                item.actionHandler?.onEntityUpdated(CouponEvent.LinkButtonClick(item))
                Unit
            }
            15 -> {
                val activity = receiver as OrderListActivity
                activity.logServiceFactory.create(activity)
            }
            // Creates a new timer on every call, wired to CaseListenerFunction case 9 on the
            // MainViewModel.
            14 -> CountDownTimerCompat(6L, CaseListenerFunction(9, receiver as MainViewModel), 6)
            13 -> {
                val parcelableExtra = (receiver as GiftCheckoutActivity).intent
                    .getParcelableExtra<Parcelable>("orderInfo")
                (parcelableExtra as? GiftOrderInfo) ?: GiftOrderInfo(0)
            }
            12 -> (receiver as SolveViaDetailActivity).resources.displayMetrics.widthPixels
            11 -> {
                val context = (receiver as CategoryHomeFragment).context
                // The context is null while the fragment is detached, and then no drawer is built.
                if (context != null) RoundedCornerDrawer(context, 8.0F) else null
            }
            10 -> {
                val viewModel = (receiver as VirtualAccountOrderActivity).viewModel
                // Loading is shown before the request starts; the success and failure paths both
                // report to ActionHandler case 11.
                ViewStateExtensions.showLoading(viewModel.viewState.loading)
                val repository = viewModel.repositoryHolder.repository as OrderRepository
                val orderNumber = viewModel.orderNumber
                val compositeDisposable = viewModel.compositeDisposable
                val callback = ActionHandler(11, viewModel)
                // The network call runs on a background scheduler, and the result is moved to the
                // main thread before any consumer touches the view model.
                val subscribeOn = repository.apis.getVirtualAccountInfo(orderNumber).subscribeOn(Schedulers.io())
                val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
                val successConsumer = SuccessConsumer(21, callback)
                val single = io.reactivex.internal.operators.single.SingleDoOnError(
                    observeOn,
                    androidx.camera.core.impl.f0_2(17, successConsumer)
                )
                val failureHandler = FailureHandler(2, callback)
                val disposable = single.subscribe(ConsumerAdapter(1, failureHandler))
                // Adding the subscription to the view model's composite lets it be disposed with
                // the view model, which cancels a request still in flight.
                compositeDisposable.add(disposable)
                Unit
            }
            9 -> {
                val transition = receiver as Transition<*>
                // True if any of the three checks holds; the third reads h's value as Boolean and
                // throws if it holds anything else.
                transition.d.value != transition.a.a() ||
                    transition.g.e() != Long.MIN_VALUE ||
                    transition.h.value as Boolean
            }
            8 -> {
                val systemService = (receiver as InputViewHolder).view.context.getSystemService("input_method")
                // Throws if the service is missing or not an InputMethodManager.
                systemService as InputMethodManager
            }
            // kind 7 dropped: compose-foundation's text-field semantics action (show the selection handles,
            // internal TextFieldSelectionManager), merged in by R8.
            // -1 stands for "no reference id" both when the extras are absent and when the key is
            // missing.
            6 -> (receiver as RegisterAnniversaryActivity).intent.extras?.getLong("reference_id", -1L) ?: -1L
            // 5: dropped (library case): an androidx.activity internal lambda over its shrunk class i_2 (method d), merged in by R8.
            4 -> {
                val tooltipBridge = (receiver as MyCouponFragment).viewModel.tooltipBridge
                // The flag is set first, and copying the state then emits a new value so that
                // collectors run again.
                tooltipBridge.isShown = true
                tooltipBridge.state.update { it.copy() }
                Unit
            }
            3 -> {
                val sheet = receiver as RecommendBottomSheet
                sheet.stateFactory.create(sheet, sheet.baseProductUuid)
            }
            2 -> (receiver as ProductDetailActivity).getColor(R.color.gray_scale01)
            1 -> {
                val sheet = receiver as MembershipNudgingBottomSheet
                sheet.argsViewModelFactory!!.create(sheet)
            }
            0 -> (receiver as CartActivity).intent.getStringExtra("temp_cart_id")
            else -> (receiver as ArtistInfoFragment).arguments?.getString("artistUuid") ?: ""
        }
    }
}
