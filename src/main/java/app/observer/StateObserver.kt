package app.observer

import android.content.Intent
import android.view.Gravity
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer


import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import android.app.Activity
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity

import app.artist.main.ArtistMainEvent
import sale.bus.EventBus
import app.event4.GoToWorksFragment
import app.category.recent.DismissClickListener
import androidx.core.content.ContextCompat
import app.detail.event.DetailEvent
import app.dialog3.CommonDialog
import common.handleCommonEvent
import checkout.ui.DialogClickListener
import app.result5.BaseState
import common.CommonEvent
import event.UiEvent
import account.find.model.MessageBase
import giftcard.SentCardEvent
import giftcarddetail.SentGiftCardEvent
import app.state.ViewState
import app.coupon.sent.SentCouponFragment
import app.share2.ShareAction
import app.feed.event2.FeedEvent
import signout.SignOutEvent
import app.survey.ui2.SurveyUserGroupFragment
import surveyevent.SurveyParentEvent
import app.util3.ConsumableEvent
import extensions.orDefault
import app.model.ToastPresenter

/**
 * Common Observer class handling component state changes.
 * Some is currently Activity, fragment and viewmodel-related observer integrated.
 **/
@Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class StateObserver(
    val caseType: Int,
    val target: Any
) : Observer<Any?> {
    /**
     * Each caseType is tied to one target type, and target is cast without a check. A mismatched
     * pair throws ClassCastException on the first event. Most branches read the event through
     * getContentIfNotHandled, so each event is handled at most once even if the observer is
     * attached again.
     */
    override fun onChanged(o: Any?) {
        // caseType selects the screen whose one-shot events this observer handles.
        when (caseType) {
            0 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as ProductDetailActivity).apply {
                        when (output) {
                            // ShowFilterSheet: not handled (the event carries a MessageAction, no filter).
                            is DetailEvent.MoveToLogin -> {
                                val intent = Intent(this, LogInActivity::class.java)
                                // The invite code extra is put explicitly as null.
                                intent.putExtra("key_invite_code", null as String?)
                                startActivity(intent)
                            }
                            // ShowMessage: not handled (the event carries only a body).
                            // ShowAdPayload: not handled (no artist-follow sheet).
                            is DetailEvent.Dismiss -> {
                                finish()
                            }
                            // SelectPurchaseOption: handled by navigation.ProductDetailNavigator (the screen's view-event stream): the sheet opens for the type through startPurchase.
                            is DetailEvent.ProductItemsLoaded -> {
                                this.submitItems(output.priviLiaViewModels)
                            }
                            // ProductListLoaded: not handled (the activity keeps no saved scroll position).
                            // SetEnabled: not handled (the activity has no fixed toolbar or its scroll listeners).
                            is DetailEvent.ShowToast -> {
                                ToastPresenter(this, this).apply {
                                    showToast(output.message) // the event's text is its message
                                }
                            }

                            // CouponEvent.ShowVoucher: not handled (the user info holds no bearerToken to test).
                            // ShowDelayedShareTooltipMessage: not handled (the activity has no handleActionEvent coroutine to start).

                            // ProductLoaded: not handled (the activity has no tab layout, purchase events or impression adapter).
                            is DetailEvent.SelectTab -> {
                                productDetailViewModel.tabViewModel.selectedPosition.set(output.tabIndex)
                            }
                            // ToggleFlag: not handled (the event carries no enabled flag).
                            // ShowEmptyCommentDialog: not handled (the event carries no item view model).
                            // EventInfoLoaded: not handled (the layout has no catch-event view).
                            // EventVerified: not handled (no catch-event view model).
                            // EventRewardReceived: not handled (no full-image dialog).
                            // CreateLoyaltyWelcomeMessage: not handled (the view model holds no loyalty info).
                            // WriteCommentSucceed: not handled (the activity has no onCommentPosted).
                            // ScrollToCommentSection: not handled (the activity has no scrollToSection).
                            is DetailEvent.FailedWriteComment -> {
                                CommonDialog(
                                    this,
                                    cancelable = false,
                                    contentBody = getString(R.string.idEr_App_Failure),
                                    showFirstFlag = true,
                                    fifthLabel = getString(R.string.id_000_ok1),
                                    showSecondFlag = false
                                ).show()
                            }
                            // ResultMessageReceived: not handled (ResultMessage has no title).
                            // LoadedActivityMission: not handled (the activity has no mission scroll listener).
                        }
                    }
                }
            }
            // 1: not handled; nothing builds it (PurchaseOptionBottomSheet's purchase-event handler).
            // 2: not handled; nothing builds it (LandingPageActivity's close handler).
            // 3: not handled; nothing builds it (ContentFragment's common-event handler).
            4 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as PrineLorDetailActivity, output)
                }
            }
            5 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as SentGiftCardDetailActivity).apply {
                        when (output) {
                            is SentCardEvent.OpenProduct -> ProductDetailActivity.start(this, output.productUuid)
                            // SentGiftCardEvent.ShareGift: not handled (no Kakao share helper).
                            is SentGiftCardEvent.CancelGiftOrder -> {
                                val textClose: String = getString(R.string.gift_order_cancel_header_title)
                                val textDescription = getString(R.string.gift_card_cancel_message)
                                val okButtonLabel = getString(R.string.cancel_order)
                                val cancelButtonLabel = getString(R.string.id_003_close1)
                                CommonDialog(
                                        this,
                                        contentTitle = textClose,
                                        contentBody = textDescription,
                                        showFirstFlag = true,
                                        fifthLabel = okButtonLabel,
                                        fourthLabel = cancelButtonLabel,
                                        thirdAction = { cancelSentGiftCard(this@apply); Unit }
                                ).run {
                                    // Showing a dialog on a destroyed activity would fail, so the
                                    // dialog is skipped then.
                                    if (!this@apply.isDestroyed)
                                        show()
                                }
                            }
                            is SentCardEvent.ShowError -> {
                                CommonDialog(
                                        this,
                                        contentBody = output.message,
                                        gravity = Gravity.CENTER,
                                        showFirstFlag = true,
                                        fifthLabel = getString(R.string.id_000_ok1),
                                        drawable = ContextCompat.getDrawable(this, R.drawable.selector_ids_rectangle_button_primary),
                                        textColor = resources.getColor(R.color.white, null)
                                ).show()
                            }
                        }
                    }
                }
            }
            // 6: not handled; nothing builds it (ArtistFollowCouponDialog's story-event handler).
            // 7: not handled; nothing builds it (SolveViaListActivity's list handler; the screen handles SolveViaEvent itself).
            8 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as Activity, output) // OrderRefundActivity
                }
            }
            9 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as SmsAuthActivity, output)
                }
            }
            10 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as Activity).apply { // ShortsPlayerActivity
                        when (output) {
                            is FeedEvent.Idle -> {
                                val intent = Intent(this, LogInActivity::class.java)
                                intent.putExtra("key_invite_code", null as String?)
                                startActivity(intent)
                            }
                            // FeedEvent.ErrorEvent/HashTagEvent/MessageEvent: not handled (the events carry no message, follow info or keyword).
                        }
                    }
                }
            }
            11 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent((target as SentCouponFragment).requireContext(), output)
                }
            }
            12 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as SignOutActivity).apply {
                        when (output) {
                            is SignOutEvent.Reset ->{
                                AlertDialog.Builder(this).run {
                                    setMessage(R.string.idCl_SignOutDialog1Desc)
                                    // The account is gone: OK closes the screen with result 111 (as app.response.DialogChoiceListener's
                                    // SignOutActivity case does).
                                    setPositiveButton(R.string.id_000_ok1) { _, _ ->
                                        setResult(111)
                                        finish()
                                    }
                                    create()
                                    show()
                                }
                            }
                            is SignOutEvent.Text ->{
                                AlertDialog.Builder(this).run {
                                    setMessage(output.message)
                                    setPositiveButton(R.string.id_000_ok1, DismissClickListener(1))
                                    create()
                                    show()
                                }
                            }
                            is SignOutEvent.Initial -> {
                                AlertDialog.Builder(this).run {
                                    setMessage(R.string.idCl_SignOutDialogDesc)
                                    setPositiveButton(R.string.idCl_SignOutDialogOK,
                                                      DialogClickListener(3, this@apply))
                                    setNegativeButton(R.string.idCl_SignOutDialogCancle,
                                                      DismissClickListener(2))
                                    create()
                                    show()
                                }
                            }
                        }
                    }
                }
            }
            // 13: not handled; nothing builds it (SignUpFragment's SMS-auth launch).
            // The when matches on value, so the order of these branches does not matter.
            // 20: handled by FriendInviteRankActivity.onCommonEvent, which the activity observes itself.
            19 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as SurveyUserGroupFragment).apply {
                        when (output) {
                            is SurveyParentEvent.MovePrevious -> navigate(MoveType.PREVIOUS)
                            is SurveyParentEvent.MoveNext -> navigate(MoveType.NEXT)
                            // The step buttons' clicks (ActionButtonBinding6): Loading is next, Failed previous.
                            is ViewState.Loading -> navigate(MoveType.NEXT)
                            is ViewState.Failed -> navigate(MoveType.PREVIOUS)
                        }
                    }
                }
            }
            18 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as RecommendationListSchemeActivity).apply {
                        val infoAdapter = adapter
                        when (output) {
                            // The screen shows its items itself.
                            is ViewState.Loading -> {
                                Intent(this, LogInActivity::class.java).apply {
                                    putExtra("key_invite_code", null as String?)
                                }.also { startActivity(it) }
                            }
                        }
                    }
                }
            }
            17 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as ArtistSponsorActivity, output)
                }
            }
            16 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as CommonEvent
                    handleCommonEvent(target as OrderCancelSelectionActivity, output)
                }
            }
            15 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as UiEvent
                    (target as ArtistMainActivity).apply {
                        when (output) {
                            is ArtistMainEvent.HomeClick -> {
                                // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the
                                // front and closes the activities above it. The bus event then
                                // asks it to switch to the works fragment.
                                startActivity(Intent(this, MainActivity::class.java)
                                                  .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                                EventBus.post(GoToWorksFragment())
                            }
                            is ArtistMainEvent.CartClick -> {
                                CartActivity.CartNavigator.startDefault(this)
                            }
                            is ArtistMainEvent.SupportClick -> {
                                // The artist's sponsor page, titled with the loaded artist's name (the page's title).
                                val intent = Intent(this, ArtistSponsorActivity::class.java).apply {
                                    putExtra("artistUuid", artistUuid)
                                    putExtra("artistName", mainViewModel.state.title.get())
                                }
                                startActivity(intent)
                            }
                            is ArtistMainEvent.MessageClick -> {
                                MessageListActivity.start(this, artistUuid, null)
                            }
                            is ShareAction.Requested2 -> {
                                val shareEvent = output.shareEvent
                                val intent = Intent(this, ShareSnsActivity::class.java)
                                intent.putExtra("intent_key_share_event", shareEvent)
                                startActivity(intent)
                            }
                            // ArtistMainEvent.NoticeClick: not handled (the main view model holds no header view model).
                        }
                    }
                }
            }
            14 -> {
                (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
                    val output = _output as BaseState
                    (target as FindEmailFragment).apply {
                        when (output) {
                            is MessageBase.TextMessage -> {
                                showMessage(output.text)
                            }
                            is MessageBase.TaggedMessage -> {
                                showMessage(output.text.orDefault(getString(R.string.idEr_Default_Error)))
                            }
                        }
                    }
                }
            }
            // else: not handled; nothing builds it (GiftRecommendActivity's filter/product handler).
        }
    }
}

// The OK action of the sent gift card's cancel dialog: SentGiftCardDetailViewModel.cancelOrder() (the cancel
// request on the view model's use case and disposables).
private fun cancelSentGiftCard(captured: Any?): Any? {
    (captured as SentGiftCardDetailActivity).viewModel.cancelOrder()
    return Unit
}
