/*
 * One Function0 class serves many call sites. caseIndex picks a branch, and target is cast to the
 * type that branch expects. Depending on the branch, invoke returns a built object, reads an
 * intent extra or argument, or runs a side effect and returns Unit. Each caller must pair an index
 * with a target of the matching type, or the cast fails. There is no shared state beyond the two
 * constructor values, so each call recomputes its result.
 */
package app.tracking

import android.content.Context
import android.os.Parcelable

import androidx.lifecycle.LifecycleOwner

import app.categoryshop.view.CategoryShopFragment
import app.checkout.order.BaseOrderInfo
import gift.list.ui.GiftListFragment
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.search.event.SearchEffect
import app.search.home2.SearchHomeFragment
import app.util3.toBooleanOrFalse
import analytics.KinesisEvent
import app.lantevik.apply2.LanteVikApplyViewModel

import kotlin.Function0

import kotlinx.coroutines.flow.update

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.video.VideoListType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import android.app.Activity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity


/**
 * Neither caseIndex nor target changes after construction, so repeated invoke calls take the same
 * branch.
 */
internal class SwitchSupplier(val caseIndex: Int, val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        val i = caseIndex
        // s is returned in place of a missing string extra. bool and obj start null and are set
        // only by the branches that need them.
        val s = ""
        var bool: Boolean? = null
        var obj: Any? = null
        val t = target
        // Any index without a branch, such as 6, reaches the final else. It throws
        // IllegalArgumentException with the message "unknown caseIndex 6".
        when (i) {
            0 -> {
                // Each "t as ..." smart-casts t for the rest of its branch, and a target of the
                // wrong type throws ClassCastException.
                t as BundleBenefitTracker
                // The logger is built exactly like BundleBenefitTracker.pageLogger, but a new
                // instance is made on each invoke.
                return RecyclerImpressionTracker(
                    (t.owner as LifecycleOwner).lifecycle,
                    KinesisEvent(KinesisEvent.Builder().apply {
                        setPageName(PageName.bundle_benefit)
                        setEventName(EventName.IMPRESSION)
                        put(PropertyKey.bundle_benefit_id, t.benefitId)
                    })
                )
            }
            1 -> {
                t as CartActivity
                // Returns null when the launch_scheme extra is absent.
                return t.intent.getStringExtra("launch_scheme")
            }
            2 -> {
                // The safe call skips the state change when the sheet has no behavior, and Unit is
                // returned either way.
                val behavior = (t as PurchaseOptionBottomSheet).bottomSheetBehavior
                behavior?.setState(5) // D(5): BottomSheetBehavior.setState(STATE_HIDDEN) under its shrunk name
                return Unit
            }
            // MutableStateFlow.update applies the copy atomically, so a concurrent state change is
            // not lost while showConsentBottomSheet is cleared.
            3 -> {
                (t as LanteVikApplyViewModel).state.update { it.copy(showConsentBottomSheet = false) }
                return Unit
            }
            4 -> {
                t as CartViewModel
                // The checkout is logged before it is requested. The !! throws if the summary
                // value is still null, and then requestCheckout never runs.
                t.logService.logCheckout(true, t.selectedItems(), t.selectedItemIds(), t.cartState.summary.value!!)
                t.requestCheckout()
                return Unit
            }
            5 -> {
                t as PrineLorDetailActivity
                // Defaults to false when the extra is absent.
                return t.intent.getBooleanExtra("is_show_comment", false)
            }
            // kind 6: not handled; nothing builds it (a content fragment's paging controller).
            7 -> {
                t as LanteVikApplyActivity
                val str = t.getIntent().getStringExtra("campaign_id")
                // A missing campaign_id yields s rather than null, so callers get a non-null
                // String.
                return if (str == null) s else str
            }
            8 -> {
                t as InputShippingAddressActivity
                val inputShippingAddressActivity: InputShippingAddressActivity = t
                inputShippingAddressActivity.viewModel.submit()
                return Unit
            }
            // 9: not handled here; CyneRenFragment builds its ScrollListener itself (its scrollListener lazy).
            // kind 10: not handled; nothing builds it (a survey question pager fragment).
            // 11: not handled (compose-material3's ModalBottomSheetDialogWrapper dismiss lambda, merged in by R8).
            12 -> {
                t as CheckoutActivity
                val parcelableExtra = t.intent.getParcelableExtra<Parcelable>("key_order_info")
                // The as? cast yields null both when the extra is missing and when it is some
                // other Parcelable.
                return parcelableExtra as? BaseOrderInfo
            }
            // 13: not handled here; FavoriteListTracker builds its section impression tracker itself (its scrollTracker lazy).
            // kind 14: not handled (material3's internal state supplier, merged in by R8).
            // kind 15: not handled; nothing builds it (a section controller).
            16 -> {
                // Builds a new scroll listener for the fragment on every call.
                return GiftListFragment.GiftListScrollListener(t as GiftListFragment)
            }
            17 -> {
                t as Context
                // The application context is used, so the preferences lookup does not depend on
                // the particular Context passed in.
                return t.getApplicationContext().getSharedPreferences(
                    "kr.jalveren.iduscommon.volatile",
                    0
                )
            }
            18 -> {
                t as CategoryShopFragment
                val bundle = t.arguments
                if (bundle != null) {
                    // bool is set only when arguments exist; otherwise null is passed to
                    // toBooleanOrFalse. obj is assigned but not used by this branch's result.
                    bool = bundle.getBoolean("is_show_top_navigation")
                    obj = bool
                }
                return toBooleanOrFalse(bool)
            }
            19 -> {
                t as AdRecommendationListActivity
                // orEmpty makes only recommendationType non-null; baseProductUuid, isSurvey and
                // modelType are passed on as they are, possibly null.
                val recommendationType = t.intent.getStringExtra("adRecommendationType").orEmpty()
                val baseProductUuid = t.intent.getStringExtra("baseProductUuid")
                val modelType = t.intent.getStringExtra("modelType")
                return t.componentBuilder.create(
                    recommendationType,
                    baseProductUuid,
                    t.intent.getStringExtra("isSurvey"),
                    modelType,
                    t
                )
            }
            // kind 20: not handled; nothing builds it (the sheet builds its FilterLogService itself).
            21 -> {
                t as SearchHomeFragment
                // A fragment with no context is not attached, so the effect is sent only while
                // attached.
                if (t.context != null) {
                    t.actionViewModel.sendEffect(SearchEffect.ShowRecentSearch)
                }
                return Unit
            }
            22 -> {
                t as LanteVikApplyCompleteActivity
                // The factory receives the activity itself as its argument.
                return t.completeViewModelFactory.create(t)
            }
            23 -> {
                t as SurveyActivity
                val extras = t.intent.extras
                // Without extras, obj is returned, and it is still null in this branch. With
                // extras, the list may also be null if category_ids is absent.
                return if (extras != null) extras.getIntegerArrayList("category_ids") else obj
            }
            // 24: a compose-runtime Recomposer internal call (merged in by R8); nothing to do.
            24 -> return Unit
            25 -> {
                t as ReceivedGiftDetailActivity
                val str2 = t.intent.getStringExtra("order_number")
                // Same fallback as case 7: a missing order_number yields s.
                return if (str2 == null) s else str2
            }
            // kind 26: not handled; nothing builds it (a tooltip manager).
            27 -> {
                t as SmsAuthActivity
                // Like cases 7 and 25, a missing key_sign_method falls back to s.
                val str3 = t.intent.getStringExtra("key_sign_method")
                if (str3 != null) {
                    return str3
                } else {
                    return s
                }
            }
            28 -> {
                // The cast is only to Activity, so the branch works for any activity that carries
                // a list_type extra.
                t as Activity // ShortsPlayerActivity
                val str4 = t.intent.getStringExtra("list_type")
                if (str4 != null) {
                    try {
                        // valueOf throws for a name that is not a VideoListType constant. The
                        // catch leaves obj null, so an unknown name such as "FOO" and a missing
                        // extra both return ARTIST.
                        obj = VideoListType.valueOf(str4)
                    } catch (u: Exception) {
                        // an unknown list type falls back to the default below
                    }
                }
                return obj ?: VideoListType.ARTIST
            }
            // else (SearchResultFragment's spell-correction tooltip): not handled; nothing builds it.
            else -> throw IllegalArgumentException("unknown caseIndex " + i)
        }
    }
}
