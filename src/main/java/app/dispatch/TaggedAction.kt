package app.dispatch

import android.os.Parcelable
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.categoryshop.view.CategoryShopFragment
import app.product.ui.ProductItemState
import app.search.home2.SearchHomeFragment
import app.lantevik.apply2.LanteVikApplyViewModel
import app.dispatch3.CallbackAdapter
import app.dispatch3.DispatchFunction
import app.datepicker.FavoriteCallback
import app.ui.list2.AdapterUpdateCallback
import home.discovery2.BriveLorAdapter
import app.event3.EntityEventListener
import app.cart2.OrderLogInfo
import ui.event3.UiEventState
import app.model.createTooltipBalloon
import app.ui.magazine.DimensionUtils
import kotlinx.coroutines.flow.update
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.android.gms.internal.ads.dn1_2
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.payment.BasePaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import app.address3.AddressData

// Runs one of several small actions on [target], chosen by [kind].
class TaggedAction(val kind: Int, val target: Any) : () -> Any? {
    /**
     * Each branch casts target to the type that kind implies, so a kind paired with the wrong
     * target fails with ClassCastException here rather than at construction.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0  -> (target as CartActivity).let { activity ->
                val raw   = activity.intent.extras?.getString("cart_list_type")
                // A missing extra or a name that is not a CartListType constant both fall back to
                // CartListType.List instead of throwing.
                return raw?.runCatching { CartListType.valueOf(this) }?.getOrNull() ?: CartListType.List
            }
            1  -> (target as ProductDetailActivity).let { activity ->
                return activity.createTooltipBalloon(activity)
            }
            // copy() with no arguments yields an equal state, so the update only swaps in a new
            // instance.
            2  -> (target as LanteVikApplyViewModel).state.update {
                it.copy()
            }
            // 3 has no branch; app.cart.usecase.CartActionHandler calls CartViewModel.refreshCart() itself.
            // kind 4 has no branch; nothing builds it.
            5  -> (target as PrineLorDetailActivity).let { activity ->
                activity.paramsFactory.create(activity, activity.targetId)
            }
            // kind 6 has no branch; nothing builds it.
            7  -> (target as LanteVikApplyActivity).let { activity ->
                activity.analyticsFactory.create(activity, activity.campaignId)
            }
            8  ->
                (target as RefundAccountChangeActivity).let { activity ->
                    activity.intent.extras?.get("title") as? String
                }
            // The unchecked cast yields null when the extra is absent, but throws if a Parcelable
            // of another type is stored under this key.
            9  -> (target as InputShippingAddressActivity).let { activity ->
                @Suppress("DEPRECATION")
                return activity.intent.getParcelableExtra<Parcelable>("edit_address_data") as AddressData?
            }
            // 10 has no branch; CyneRenFragment builds its ToastPresenter itself (its resultCallback lazy).
            11 ->
                (target as BriveLorAdapter).let { adapter ->
                    AsyncListDiffer(
                        AdapterUpdateCallback(adapter),
                        AsyncDifferConfig.Builder(BriveLorAdapter.DiffCallback()).build(),
                    )
                }
            // kind 12 has no branch; nothing builds it.
            // The safe cast yields null both when the extra is missing and when it holds another
            // type.
            13 -> {
                (target as CheckoutActivity).let { activity ->
                    @Suppress("DEPRECATION")
                    return activity.intent.getParcelableExtra<Parcelable>("key_log_info") as? OrderLogInfo
                }
            }
            // Reads false when the TYPE extra is absent.
            14 -> (target as ReviewDetailActivity).let { activity ->
                activity.intent.getBooleanExtra("TYPE", false)
            }
            15 -> {
                (target as EntityEventListener).onEntityUpdated(UiEventState.ActiveState)
                Unit
            }
            // 16 has no branch; FavoriteListTracker builds its ad impression holder itself (its viewModel lazy).
            // If the stored action is null, nothing runs and the branch yields null instead of
            // Unit.
            17 -> {
                ((target as dn1_2).b as (() -> Any?)?)?.let { action ->
                    action()
                    return Unit
                }
            }
            // kind 18 has no branch: compose-material3's own AnchoredDraggableState lambda (internal), merged in by R8.
            // kind 19 has no branch; nothing builds it (ArtistFragment's own lazy builds its logger).
            20 -> (target as BasePaymentWebActivity).let { activity ->
                activity.finish()
                return Unit
            }
            // An absent argument or an unknown name falls back to PageName.category_shop.
            21 ->
                (target as CategoryShopFragment).let { fragment ->
                    fragment.arguments?.getString("page_name")
                        ?.runCatching { PageName.valueOf(this) }?.getOrNull()
                        ?: PageName.category_shop
                }
            // Half the display height in pixels, e.g. 2400 becomes 1200; integer division drops an
            // odd pixel.
            22 -> (target as AdRecommendationListActivity).let { activity ->
                (DimensionUtils.getDisplayMetrics(activity).heightPixels / 2).also { height ->
                    return height
                }
            }
            23 -> (target as ProductItemState).let { state ->
                state.postBuyClick()
                return Unit
            }
            // Any target not typed as () -> Unit fails the cast before it is invoked.
            24 -> { (target as () -> Unit).invoke(); return Unit }
            // Work runs on the io.reactivex.schedulers.Schedulers.io() scheduler and the result is delivered
            // on the Android main thread.
            25 ->
                (target as SearchHomeFragment).viewModel.let { vm ->
                    val repository = vm.searchHomeUseCase.deleteAllRecentlyWordUseCase
                    val callback   = DispatchFunction(25, vm)
                    repository
                        .deleteAllRecentlyWord()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(CallbackAdapter(19, FavoriteCallback(19, callback)))
                        .subscribe(CallbackAdapter(26, callback))
                        .also { d -> vm.compositeDisposable.add(d); return Unit }
                }
            // kind 26 has no branch; kr/zalnobex/me/idus/presentation/anniversary/friends/view/AnniversaryFriendsActivity.deleteSelectedFriends does this itself.
            // 27: a compose-runtime Recomposer internal call, merged in by R8; here it does nothing.
            27 -> return Unit
            // kind 28 (an order refund result) has no branch; nothing builds it.
            else -> (target as ReceivedGiftDetailActivity).let { activity ->
                activity.detailFactory.create(activity, activity.giftId)
            }
        }
    }
}
