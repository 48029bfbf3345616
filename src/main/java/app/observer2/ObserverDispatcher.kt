package app.observer2

import accountquestion.QuestionEvent
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import android.content.Context
import common.handleCommonEvent
import app.follow.artist.FollowArtistFragment
import followevents.FollowEvent
import app.favorite3.FollowArtistItem
import gift.list.ui.GiftListFragment
import giftlistevents.GiftListEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.scheme.AppNavigator
import app.dispatch2.ActionRunnable
import app.filter.listener.SortBottomSheet
import common.CommonEvent
import app.result5.UiEvent
import app.result5.BaseState
import action.ViewAction
import surveyevent.SurveyParentEvent
import app.state.ViewState
import app.survey2.SurveyFragment
import trialcompleteevents.ApplyCompleteEvent
import app.lantevik.event.LanteVikEvent
import app.lantevik.apply.ApplyAction
import app.product.ui.ProductEvent

/**
 * Routes one observed value to a screen-specific handler chosen by `type`; `target` must be the
 * screen type that the matching branch casts to, or the cast throws ClassCastException. Any `type`
 * outside 0..28 falls through to the else branch and is ignored (DorveZoActivity's events are
 * handled by DorveZoActivity.handleEvent).
 */
class ObserverDispatcher(val type: Int, val target: Any) : Observer<Any?> {
    /**
     * Most branches unwrap a ConsumableEvent, so each event is handled at most once even if the
     * LiveData redelivers it, for example after a configuration change. A null value or an
     * already-consumed event does nothing.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as Context, event) // BundleDiscountActivity (nothing builds kind 0; handleCommonEvent takes a Context)
                }
            }
            // kind 1: handled by MyCouponFragment.onSharedEvent
            // kind 2: handled by SurveyKeywordFragment.onSurveyParentEvent
            // Kind 3 (CheckoutActivity's coupon/payment actions): not handled; nothing builds it.
            // Kind 4 (a feed list's story and tag-product events): not handled; nothing builds it.
            5 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as GiftListFragment) {
                    when (event) {
                        is GiftListEvent.OpenScheme -> {
                            // With a null context, which means the fragment is detached, the
                            // scheme and URL events are dropped silently.
                            context?.let { DeepLinkHandler.openUri(it, event.url) }
                        }
                        is GiftListEvent.OpenUrl -> {
                            context?.let { DeepLinkHandler.openUri(it, event.url) }
                        }
                        is GiftListEvent.OpenDetail -> {
                            val orderNumber = event.orderNumber
                            // Received gifts open their detail through an explicit intent carrying
                            // "order_number"; every other list type goes to the sent-gift detail.
                            if (event.listType == GiftListType.RECEIVED) {
                                requireContext().let {
                                    it.startActivity(
                                        Intent(
                                            it,
                                            ReceivedGiftDetailActivity::class.java
                                        ).putExtra("order_number", orderNumber)
                                    )
                                }
                            } else {
                                requireContext().let { context ->
                                    PrilaRenActivity.Launcher.start(context, orderNumber)
                                }
                            }
                        }
                        is GiftListEvent.OpenProduct -> {
                            val productUuid = event.productUuid
                            requireContext().let { context ->
                                ProductDetailActivity.start(
                                    context,
                                    productUuid,
                                    null,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null
                                )
                            }
                        }
                        is GiftListEvent.ShowRecommend -> {
                            requireContext().let { context ->
                                context.startActivity(
                                    Intent(
                                        context,
                                        MainActivity::class.java
                                    ).apply {
                                        // CLEAR_TOP with SINGLE_TOP reuses an existing
                                        // MainActivity and drops the activities above it instead
                                        // of stacking a new main screen.
                                        flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    }
                                )
                                // The menu is switched only if a selector is registered; otherwise
                                // MainActivity is brought forward without changing tabs.
                                AppNavigator.mainScreen?.invoke(R.id.menu_gift_recommend, null)
                            }
                        }
                    }
                }
            }
            // Kind 6 (FavoriteFilterBottomSheetFragment's filter confirm): not handled; nothing builds it.
            // Kind 7 (SearchHomeFragment's search home events): handled by SearchHomeFragment.onSearchHomeEvent.
            8 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as LanteVikApplyCompleteActivity) {
                    when (event) {
                        is ApplyCompleteEvent.ShowMyActivity -> {
                            startActivity(
                                Intent(
                                    this,
                                    LanteVikMainActivity::class.java
                                ).apply {
                                    // "myactivity" selects the tab that LanteVikMainActivity
                                    // opens on; ShowMain starts the same activity without that
                                    // extra.
                                    putExtra("extra_tab", "myactivity")
                                }
                            )
                        }
                        is ApplyAction.ViewProduct -> {
                            // The recruiting card's click (RecruitingItem.navigateToProduct).
                            if (event.productUuid.isNotEmpty()) ProductDetailActivity.start(this, event.productUuid)
                        }
                        is ApplyCompleteEvent.ShowMain -> {
                            startActivity(
                                Intent(
                                    this,
                                    LanteVikMainActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
            // Kind 9 (ZalnoTraFragment's list actions): not handled; nothing builds it.
            // Kind 10 (SurveyActivity's cancel dialog): not handled; nothing builds it.
            // Kind 11 (DPlusJoinBottomSheet's view actions): handled by DPlusJoinBottomSheet.onViewAction.
            12 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as Context, event) // AnniversaryFriendsActivity (nothing builds kind 12; handleCommonEvent takes a Context)
                }
            }
            13 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as Context, event) // UserInfoActivity (nothing builds kind 13; handleCommonEvent takes a Context)
                }
            }
            // Kind 14 (SignInFragment's actions): not handled; nothing builds it.
            15 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as UpSellProductListActivity) {
                    when (event) {
                        is ProductEvent.ShowDetails -> {
                            val product = event.item.productResponse
                            val link = product.uuid
                            ProductDetailActivity.start(
                                this,
                                link,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }
            // Kind 16 (SearchActivity's search effects): not handled; nothing builds it.
            17 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as PaymentCardRegisterActivity, event)
                }
            }
            18 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as SurveyFragment) {
                    when (event) {
                        is SurveyParentEvent.MovePrevious -> moveTo(MoveType.PREVIOUS)
                        is SurveyParentEvent.MoveNext -> moveTo(MoveType.NEXT)
                        // The step buttons' clicks (ActionButtonBinding6): Loading is next, Failed previous.
                        is ViewState.Loading -> moveTo(MoveType.NEXT)
                        is ViewState.Failed -> moveTo(MoveType.PREVIOUS)
                    }
                }
            }
            // Kind 19 (ExhibitionDetailActivity's actions): not handled; nothing builds it.
            // Kind 20 (OrderCancelInfoActivity's cancel events): not handled; nothing builds it.
            // Kind 21 (NotificationListActivity's list events): not handled; nothing builds it.
            // Kind 22 (PaymentWebActivity's payment events): not handled; nothing builds it.
            23 -> {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    val event = it as CommonEvent
                    handleCommonEvent(target as LogInActivity, event)
                }
            }
            // Kind 24 (HomeBannerListActivity's banner click): not handled; nothing builds it.
            25 -> {
                val consumable = t as ConsumableEvent<*>?
                with(target as SortBottomSheet) {
                    val event =
                        consumable?.getContentIfNotHandled() as CommonEvent?
                            ?: return
                    // The sheet is dismissed before the common event is handled, with the context
                    // taken while the fragment is still attached.
                    dismiss()
                    handleCommonEvent(requireContext(), event)
                }
            }
            26 -> {
                // Built by CommentListActivity only: the comment list's view events, such as a row's delete
                // button.
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { state ->
                    (target as CommentListActivity).handleEvent(state as UiEvent)
                }
            }
            27 -> {
                val event = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                with(target as CheckMyAccountQuestionFragment) {
                    // The only event handled here is OpenFenvaTro, matched by equality; it
                    // opens the embedded channel-talk path.
                    if (event == QuestionEvent.OpenFenvaTro) {
                        context?.let {
                            FenvaTroActivity.Launcher.start(
                                it,
                                "v2/_embed/app/channel-talk"
                            )
                        }
                    }
                }
            }
            28 -> {
                handleFollowState(t)
            }
            // Kind else (DorveZoActivity's events): handled by DorveZoActivity.handleEvent, which its events observer names.
            else -> Unit
        }
    }

    /**
     * Handles type 28. Update only replaces the items; Reload also resets the decoration and
     * scrolls to the top before replacing them.
     */
    private fun handleFollowState(t: Any?) {
        val state = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return

        with(target as FollowArtistFragment) {
            val adapter = this.adapter
            when (state) {
                is FollowEvent.Update -> {
                    adapter.clearItems()
                    adapter.addItems(state.items as List<FollowArtistItem>)
                }
                is FollowEvent.Reload -> {
                    // A headerPosition of -1 makes the decoration forget the recommend header it
                    // tracked before the list is rebuilt.
                    followDecoration.headerPosition = -1
                    binding.list.scrollToPosition(0)
                    // Posted so that it runs after the scroll to position 0 has been applied.
                    binding.list.post(ActionRunnable(16, this))

                    adapter.clearItems()
                    adapter.addItems(state.items as List<FollowArtistItem>)
                }
            }
        }
    }
}
