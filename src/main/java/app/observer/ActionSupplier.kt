package app.observer

import android.app.Activity
import giftlog.GiftCardListLogger
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import animation.AnimationState
import app.databinding.LayoutTooltipSearchChatbotBinding
import app.giftcard.ui.GiftCardListFragment
import app.product.impression.HomeTemplateLogger
import app.ui.main.EventBottomSheetDialog
import favorite.product.list2.FavoriteProductFragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import org.json.JSONObject
import app.model.createTooltipBalloon

/**
 * One Function0 standing in for many small lambdas: kind picks the branch and owner is cast to the
 * type that branch expects. A kind paired with the wrong owner fails with ClassCastException at
 * invoke time, not at construction.
 */
class ActionSupplier(
    val kind: Int,
    val owner: Any?
) : Function0<Any?> {
    /**
     * Every branch returns a value; branches that only act return Unit so the result type stays
     * Any? for all kinds.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = owner as ProductDetailActivity
                return activity.getColor(R.color.transparent)
            }
            // kind 1 (no branch): androidx.lifecycle's shrunk r0_2.c(d1_2) (a served library's own lambda), merged in by R8.
            // kind 2 (no branch): compose-ui node internals; its only builder, the compose-foundation copy CoreTextFieldSemanticsElement, is built by nothing.
            3 -> {
                (owner as AnimationState).isRunning = false
                return Unit
            }
            // kind 4 (no branch; nothing builds it): an ItemListAdapter.DiffCallback.
            5 -> {
                val activity = owner as SolveViaDetailActivity
                return activity.getColor(R.color.gray_scale01)
            }
            // kind 6 (no branch; nothing builds it): an ItemViewModel event.
            // kind 7 (no branch; nothing builds it): an app.dialog.CustomDialog.
            8 -> {
                val activity = owner as RefundAccountChangeActivity
                val json = JSONObject()
                json.put("ohinfo_cause", activity.state)
                json.put("ohinfo_causemessage", activity.orderState)
                val raw = json.toString()
                return raw
            }
            9 -> {
                val activity = owner as ReceiptDetailActivity
                val url = activity.intent.extras?.getString("KEY_URL")
                return url ?: ""
            }
            10 -> {
                val activity = owner as Activity
                return activity.intent.getIntExtra("selected_option_count", 0)
            }
            11 -> {
                val activity = owner as ReviewDetailActivity
                val uuid = activity.intent.getStringExtra("review_uuid")
                return uuid ?: ""
            }
            // kind 12 (no branch): compose-foundation gestures' internal request supplier (shrunk f_2.a_2), merged in by R8.
            // kind 13 (no branch; nothing builds it): a detail screen's login-required action.
            14 -> {
                val fragment = owner as SignInMainFragment
                return fragment.trackerFactory.create(fragment)
            }
            15 -> {
                val activity = owner as OrderCancelResultActivity
                return activity.argsFactory.create(activity)
            }
            16 -> {
                val fragment = owner as FavoriteProductFragment
                val context = fragment.context
                // A detached fragment has no context, so the height is 0 instead of a crash.
                // Example: 2400 px tall screen gives 1200.
                val height = if (context == null) null else context.resources.displayMetrics.heightPixels
                return (height ?: 0) / 2
            }
            17 -> {
                val logger = owner as HomeTemplateLogger
                return logger.createSectionTracker(TemplateType.CONTINUOUS_CONTENTS)
            }
            // kind 18 (no branch; nothing builds it): AnniversaryFriendsActivity's log service.
            // kind 19 (no branch; nothing builds it): PritaNixListActivity's infinite scroll listener.
            20 -> {
                val fragment = owner as HomeRecommendFragment
                val context = fragment.context
                // Same half-screen rule as kind 16: no context gives 0, a 1920 px screen gives
                // 960.
                val height = if (context == null) null else context.resources.displayMetrics.heightPixels
                return (height ?: 0) / 2
            }
            // kind 21 (no branch; nothing builds it): a loyalty stamp item.
            // kind 22 (no branch; nothing builds it): UserInfoActivity's user info factory.
            23 -> {
                val activity = owner as ReviewListActivity
                val balloon = activity.createTooltipBalloon(
                    activity
                )
                return balloon
            }
            24 -> {
                val page = owner as GiftCardListFragment
                // The filter is refreshed before the reload so the reload works from the refreshed
                // filter.
                (page.filter as GiftCardListLogger).refresh()
                page.viewModel.reload()
                return Unit
            }
            25 -> {
                val activity = owner as UpSellProductListActivity
                val target = activity.intent.getStringExtra("artist_uuid")
                return target ?: ""
            }
            26 -> {
                val dialog = owner as EventBottomSheetDialog
                // Dismiss is guarded so a dialog already gone is not dismissed again.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                return Unit
            }
            27 -> {
                val activity = owner as SearchActivity
                val ref = LayoutInflater.from(activity)
                val binding = DataBindingUtil.inflate<LayoutTooltipSearchChatbotBinding>(
                    ref,
                    R.layout.layout_tooltip_search_chatbot,
                    null,
                    false,
                    null
                )
                return binding
            }
            28 -> {
                val activity = owner as PushSchemeActivity
                // Unlike the other extras here, a missing CRM_ID returns null, not "".
                return activity.intent.getStringExtra("CRM_ID")
            }
            else -> {
                // Every kind not listed above, including negative or out-of-range values, lands
                // here and casts owner to SelvaZaActivity.
                val activity = owner as SelvaZaActivity
                val target = activity.intent.getStringExtra("key_target_id")
                return target ?: ""
            }
        }
    }
}
