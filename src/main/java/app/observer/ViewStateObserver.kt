package app.observer

import android.content.Intent
import androidx.lifecycle.Observer
import artist.ArtistMainLauncher
import app.util3.ConsumableEvent as Event
import common.handleCommonEvent
import discovery.ui.DiscoveryFragment
import discovery.DiscoveryEvent
import common.CommonEvent
import app.result5.UiEvent
import viewevent.ViewEvent
import app.survey.ui2.SurveyUserGroupFragment
import findemail.FindEmailAction
import mellador.MellaDorEvent
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
import kr.zalnobex.me.idus.scheme.SchemeRouter
import landing.LandingEvent
import ui.event.ScreenAction
import productcard.ProductCardEvent
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import uievent.UiEventHandler
import solvevia.SolveViaEvent

/**
 * Observer shared by many screens; [kind] selects which screen [owner] is and how its events are handled.
 */
class ViewStateObserver(val kind: Int, val owner: Any?) : Observer<Any?> {
    /**
     * The value of kind fixes both the runtime type of owner and the event type carried by state.
     * A mismatched pair fails with a ClassCastException at the first cast, so the code that
     * registers this observer must pass the matching owner for each kind.
     */
    override fun onChanged(state: Any?) {
        when (kind) {
            // Kind 0 (ProductDetailActivity's event handler) dropped (decision h): nothing builds kind 0; openProductWithLog/commentLauncher/couponBottomSheet/priceAdapter/tooltipBalloon/... and RecommendationEvent/ReplyEvent/CouponLinkEvent/BundleDiscountBannerEvent are in no version.
            // Common events are handled against the bottom sheet's context. requireContext throws
            // if the sheet is no longer attached.
            1 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent((owner as PurchaseOptionBottomSheet).requireContext(), this)
                }
            }
            2 -> {
                val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
                val owner = owner as LandingPageActivity
                with(owner) {
                    when (nonNullState) {
                        is LandingEvent.Open -> {
                            SchemeRouter.route(
                                    this,
                                    nonNullState.uri,
                            )
                            // The landing page finishes right after routing, so it does not stay
                            // in the back stack.
                            finish()
                        }
                        is LandingEvent.Close -> {
                            finish()
                        }
                    }
                }
            }
            // Kind 3 (input.InputBottomSheet's keyboard on InputEvent.ShowKeyboard) dropped (decision h): the sheet exists in no version, and nothing builds kind 3.
            // Kind 4 (PrineLorDetailActivity story events) dropped (decision h): nothing builds kind 4; closeStory/currentStory/storyState/toastPresenter/ShowFollow/ArtistFollowDialog are in no version.
            // Kind 5 (MainActivity's old offer events) dropped (decision h): nothing builds kind 5; OfferClick/currentOffer are in no version.
            6 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as SolveViaListActivity
                with(owner) {
                    when (nonNullState) {
                        is SolveViaEvent.ArticleClick -> {
                            val id = nonNullState.articleId
                            startActivity(
                                    Intent(this, SolveViaDetailActivity::class.java).apply {
                                        putExtra("id", id)
                                    }
                            )
                        }
                        is SolveViaEvent.ArtistClick -> {
                            ArtistMainLauncher.launchArtistMain(this, nonNullState.artistUuid, ArtistMainTabs.PRODUCT)
                        }
                    }
                }
            }
            // Kind 7 (PaymentCardListActivity card events) dropped (decision h): nothing builds kind 7; ShowCards/ShowMessage/ShowError/toastPresenter are in no version.
            8 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent(owner as ReceivedGiftDetailActivity, this)
                }
            }
            // Kind 9 (SmsAuthActivity auth events, handleSmsAuthState) dropped (decision h): nothing builds kind 9; isValidNumber/smsCodeRetriever/requestAuthCode/verifyAuthCode/etAuthCode are in no version.
            10 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent(owner as LanteVikApplyResultActivity, this)
                }
            }
            11 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent((owner as HomeRecommendFragment).requireContext(), this)
                }
            }
            12 -> {
                (state as Event<UiEvent>?)?.getContentIfNotHandled()?.run {
                    (owner as UiEventHandler).handle(this)
                }
            }
            13 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as FindEmailFragment
                if (nonNullState is FindEmailAction.SupportClick) {
                    // If the fragment is detached its context is null and the click is ignored.
                    owner.context?.apply {
                        FenvaTroActivity.Launcher.start(
                                this,
                                "v2/_embed/app/channel-talk",
                        )
                    }
                }
            }
            // Kind 14 (OrderCancelSelectionActivity reload) dropped (decision h): nothing builds kind 14; OrderCancelEvent.Reload/orderUuid/loadItems are in no version.
            // Kind 15 (ArtistSponsorActivity payment events) dropped (decision h): nothing builds kind 15; sponsorAdapter/StartPayment/paymentLauncher/paymentDialog are in no version.
            16 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as RecommendationListSchemeActivity
                with(owner) {
                    when (nonNullState) {
                        is ProductCardEvent.Click -> {
                            ProductDetailActivity.start(
                                    this,
                                    nonNullState.card.productUuid,
                            )
                        }
                    }
                }
            }
            17 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent((owner as MireTecActivity), this)
                }
            }
            18 -> {
                (state as Event<UiEvent>?)?.getContentIfNotHandled()?.run {
                    (owner as SurveyUserGroupFragment).handleEvent(this)
                }
            }
            // Kind 19 (productfeed.ProductFeedFragment's ProductFeedEvent handler, handleListState) dropped (decision h): the fragment exists in no version, and nothing builds kind 19.
            20 -> handleRankState(state = state)
            // Kind 21 (ReceivedGiftCardDetailActivity products, handleGiftCardDetailState) dropped (decision h): nothing builds kind 21; ShowProducts/productAdapter/pointDialog/showMessage are in no version.
            22 -> handleSentGiftState(state = state)
            else -> {
                (state as Event<Any>?)?.getContentIfNotHandled()?.run {
                    // Every unlisted kind is treated as the discovery main screen. Only
                    // TabSelected events act there, and others are consumed with no effect.
                    if (this is ScreenAction.TabSelected) {
                        tabType?.let { (owner as DiscoveryFragment).viewModel.onEntityUpdated(DiscoveryEvent.TabChanged(it)) }
                    }
                }
            }
        }
    }


    private fun handleRankState(state: Any?) {
        val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
        // Ranks replace the adapter contents entirely; they are never appended.
        val rankAdapter = (owner as FriendInviteRankActivity).adapter
        if (nonNullState is MellaDorEvent.ShowRanks) {
            rankAdapter.clearItems()
            rankAdapter.addItems(nonNullState.ranks)
        }
    }


    private fun handleSentGiftState(state: Any?) {
        (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
            handleCommonEvent(owner as PrilaRenActivity, this)
        }
    }
}
