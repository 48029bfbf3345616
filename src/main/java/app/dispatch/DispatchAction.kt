package app.dispatch

import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner

import app.cart.usecase.ResponseHandler

import cartusecase.DeleteCartProductsUseCase

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon

import controller.ScreenController

import couponinfo.CouponDialogAction
import couponinfo.CouponFragment
import couponinfo.CouponTypeAlertContent

import app.binding2.WebContentBinding

import app.dialog3.CommonDialog

import app.ui.magazine.DimensionUtils

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventLogger
import analytics.KinesisEvent as LogContext

import app.filter.listener.FilterIntentModel

import handler.ActionHandler

import impression.ImpressionLogger

import invalidation.Invalidator

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.UuidsRequest
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity.PointLoadMoreListener
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.descriptionwebview.DescriptionWebViewItemViewHolder
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity

import listlog.ItemListLogService

import app.observer2.EventDispatcher2

import observable.ObservableUtils

import kr.zalnobex.me.idus.presentation.order.list.product.log.OrderListLogService

import productdetail.ProductDetailPanel

import producttab.ProductTabPagerAdapter


import screen.BaseScreenFragment


/**
 * Runs one of several no-argument actions on [target], chosen by [kind].
 */
class DispatchAction(
    val kind: Int,
    val target: Any?,
) : Function0<Any?> {
    /**
     * kind selects the branch and fixes what target must be; a mismatched target fails with
     * ClassCastException at the cast. Any kind outside 0..28 falls to the last branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as CartActivity
                val model = activity.cartViewModel
                val logService = model.logService
                val state = model.state
                val selectedCount = state.selection.value
                EventLogger.log(
                    null, logService.pageName(), null, null, EventName.CLICK, "delete_checkbox", null, null, null,
                    androidx.activity.b_2.v(PropertyKey.product_count, selectedCount), null, null, 15309
                )
                // A LinkedHashSet keeps the product uuids in cart order and drops any uuid listed
                // by more than one item.
                val uuids = LinkedHashSet<String>()
                for (item in model.cartItems()) {
                    uuids.addAll(item.productUuids())
                }
                // Computed before removeProducts runs, so it still names the checked items that
                // held products at the moment of the click.
                val checkedIds = model.cartItems()
                    .filter { it.isChecked && it.productUuids().isNotEmpty() }
                    .map { it.id }
                // The products leave the local model and the summary is refreshed before the
                // delete request is sent, not after it returns.
                model.removeProducts(kotlin.collections.a_2.Q0(uuids))
                model.updateSummary()
                ObservableUtils.reset(state.allChecked)
                (model.useCases.deleteCartProducts as DeleteCartProductsUseCase)
                    .execute(UuidsRequest(uuids), ResponseHandler(model, 0, checkedIds))
                return Unit
            }
            1 -> {
                val activity = target as ProductDetailActivity
                activity.viewModel.uiState.isOverlayVisible.update(false)
                return Unit
            }
            2 -> {
                val fragment = target as CouponFragment
                val couponTypeAlerts = fragment.viewModel.couponTypeAlerts
                // With no alerts there is nothing to show, so no dialog is built.
                if (couponTypeAlerts.isEmpty()) return Unit

                // A fragment that is no longer attached has no context, and the branch ends
                // without showing anything.
                val context = fragment.context ?: return Unit
                val composeView = ComposeView(context).apply {
                    layoutParams =
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The composition is disposed when the view leaves the window, so closing the
                    // dialog releases it.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    setContent(
                        ComposableLambdaImpl(339872324, CouponTypeAlertContent(couponTypeAlerts, 0), true)
                    )
                }

                CommonDialog(
                    context,
                    false,
                    null,
                    fragment.getString(R.string.coupon_type_info_title),
                    null,
                    0,
                    composeView,
                    null,
                    fragment.getString(R.string.id_000_ok1),
                    null,
                    null,
                    null,
                    CouponDialogAction(0),
                    458038
                ).apply {
                    window?.decorView?.run {
                        // The dialog window sits outside the fragment's view tree, so the
                        // ComposeView needs a lifecycle owner set on the decor view to compose.
                        ViewTreeUtils.setLifecycleOwner(this, fragment.viewLifecycleOwner)
                        this.setViewTreeSavedStateRegistryOwner(fragment)
                    }
                    // The width is applied after show(), once the window is in use.
                    show()
                    window?.setLayout(
                        (fragment.resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(context, 24) * 2),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return Unit
            }
            3 -> {
                (target as ScreenController).handle()
                return Unit
            }
            4 -> {
                val activity = target as PointActivity
                return PointLoadMoreListener(activity)
            }
            5 -> {
                val lifecycle = ((target as OrderListLogService).lifecycleOwner as LifecycleOwner).lifecycle
                val builder = LogContext.Builder()
                builder.pageName(PageName.order_list)
                builder.section = Section.ad_order_based_recommend
                val logContext = builder.setEventName(EventName.IMPRESSION).build()
                return ImpressionLogger(lifecycle, logContext)
            }
            6 -> {
                val model = target as CartViewModel
                // The click is logged with the counts and total price from before the toggle.
                model.logService.logSelectAllClick(false, model.checkedCount(), model.totalCount(), model.state.totalPrice.value)
                model.toggleAllChecked()
                return Unit
            }
            // 7: (dropped, decision e) compose animation-core's own coroutine-context lambda (shrunk e_2.h over a scope owner), merged in by R8.
            // A missing referrer extra gives an empty string, never null.
            8 -> return (target as BundleDiscountActivity).getIntent().getStringExtra("intent_key_referrer_page") ?: ""
            9 -> {
                val lifecycle = ((target as ItemListLogService).owner as LifecycleOwner).lifecycle
                return ImpressionLogger(lifecycle, ItemListLogService.createLogContext(""))
            }
            10 -> {
                val activity = target as GiftCardRecommendationActivity
                return activity.checkoutTrackerFactory.create(activity)
            }
            11 -> {
                val fragment = target as MainFragment
                // Tab events are observed with the fragment as lifecycle owner, so the observer
                // ends when the fragment is destroyed.
                fragment.viewModel.tabEvent.observe(fragment, EventDispatcher2(1, fragment))
                // If no tab is selected, indexOfFirst gives -1, which is replaced by the first
                // page.
                val index = fragment.tabs.indexOfFirst { it.isSelected }.takeIf { it > -1 } ?: 0
                fragment.binding.viewPager.currentItem = index
                return Unit
            }
            // 12: (dropped, decision e) compose-foundation's clickable node click lambda (protected AbstractClickableNode.onClick), merged in by R8.
            // 13: (dropped, decision e) compose-foundation's MagnifierNode update lambda (internal), merged in by R8.
            // 14: (dropped, decision e) compose-foundation ScrollState's canScrollForward lambda (value < maxValue), merged in by R8.
            15 -> {
                (target as Invalidator).invalidate()
                return Unit
            }
            // kinds 16 and 17 dropped (lead's decision e): compose's own lambdas, merged in by R8 - 16 material3's AnchoredDraggableState
            // target-value lambda (internal), 17 ui-text MultiParagraphIntrinsics' maxIntrinsicWidth lazy (internal).
            18 -> {
                (target as ProductDetailPanel).isVisible.update(false)
                return Unit
            }
            19 -> return (target as BaseScreenFragment<*>).getResources().displayMetrics.widthPixels
            // A missing type extra gives an empty string, never null.
            20 -> return (target as AdRecommendationListActivity).getIntent().getStringExtra("adRecommendationType") ?: ""
            21 -> {
                (target as ActionHandler).perform()
                return Unit
            }
            // Null when the fragment has no arguments or the key is absent.
            22 -> return (target as FavoriteFilterBottomSheetFragment).arguments?.getParcelable<FilterIntentModel>("filter_intent_model")
            // This one may return null when the extra is absent.
            23 -> return (target as LanteVikApplyCompleteActivity).getIntent().getStringExtra("extra_consent_notice_message")
            24 -> {
                val extras = (target as SurveyActivity).getIntent().extras
                // A missing or wrongly typed extra falls back to SurveyType.USER_GROUP.
                val surveyType = extras?.get("current_survey_type") as? SurveyType
                return surveyType ?: SurveyType.USER_GROUP
            }
            25 -> {
                val activity = target as AnniversaryFriendsActivity
                return Balloon.Builder(activity).apply {
                    setLayout(R.layout.layout_anniversary_friends_tooltip)
                    setBackgroundColorResource(R.color.color_333)
                    n(ViewGroup.LayoutParams.WRAP_CONTENT)
                    m(6)
                    setCornerRadius(4f)
                    setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    w = 0f
                    setArrowDrawableResource(R.drawable.rectangle_solid_fff6cc_arrow_up)
                    setArrowOrientation(ArrowOrientation.TOP)
                    e(12)
                    P = P
                    setDismissWhenTouchOutside(true)
                }.build()
            }
            // Defaults to true when the intent does not carry the flag.
            26 -> return (target as SmsAuthActivity).getIntent().getBooleanExtra("use_phone_number_hint", true)
            27 -> {
                val model = target as ProductDetailViewModel
                return ProductTabPagerAdapter(model.tabs, model)
            }
            28 -> {
                (target as ShortsPlayerActivity).finish()
                return Unit
            }
            else -> {
                ((target as DescriptionWebViewItemViewHolder).binding as WebContentBinding).toolbar.setFlagA(false)
                return Unit
            }
        }
    }
}
