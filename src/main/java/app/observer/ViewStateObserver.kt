/*
 * Passes each value posted to an observed LiveData to the screen that owns it. The constructor's
 * kind picks one branch in onChanged, and that branch casts owner to one fixed screen type and
 * casts the state to an event wrapper. Each branch takes the content out of the wrapper, and a
 * null result ends that branch with no effect. Most branches pass common events to
 * handleCommonEvent with a context taken from the owner, while others start activities, finish the
 * owner or set its result. SMS auth and sent-gift events go through the two private helpers, and
 * any kind not matched falls to the tab handling in else.
 */
package app.observer

import android.content.Context
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import analytics.sendLog
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.TaskExecutors
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import smsauth.SmsAuthEvent
import phone.auth.PhoneAuthAction
import auth.sms.actions.SmsAuthDialogClickListener
import androidx.lifecycle.Observer
import artist.ArtistMainLauncher
import app.util3.ConsumableEvent as Event
import common.handleCommonEvent
import discovery.ui.DiscoveryFragment
import discovery.DiscoveryEvent
import common.CommonEvent
import event.UiEvent
import viewevent.ViewEvent
import app.survey.ui2.SurveyUserGroupFragment
import findemail.FindEmailAction
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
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
     * The kind is fixed at construction, so one instance always takes the same branch. The owner
     * cast in a branch throws when the observer was built with a kind that does not match its
     * owner.
     */
    override fun onChanged(state: Any?) {
        when (kind) {
            // Kind 0 (ProductDetailActivity's event handler): not handled; nothing builds kind 0.
            // Common events are handled against the bottom sheet's context. requireContext throws
            // if the sheet is no longer attached.
            1 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    handleCommonEvent((owner as PurchaseOptionBottomSheet).requireContext(), this)
                }
            }
            2 -> {
                // The content is read as a ViewEvent. Only LandingEvent.Open and Close are acted
                // on, and any other event passes through the when with no effect.
                val nonNullState = (state as Event<ViewEvent>?)?.getContentIfNotHandled() ?: return
                // The local owner shadows the property with its cast type, so the with block below
                // calls this activity's own finish.
                val owner = owner as LandingPageActivity
                with(owner) {
                    when (nonNullState) {
                        is LandingEvent.Open -> {
                            // Routing runs before finish, so the uri is handed on while the
                            // activity is still alive. Finish then removes the landing page
                            // whichever screen the uri leads to.
                            SchemeRouter.route(
                                    this,
                                    nonNullState.uri,
                            )
                            finish()
                        }
                        is LandingEvent.Close -> {
                            finish()
                        }
                    }
                }
            }
            // Kind 3 (an input sheet's keyboard on InputEvent.ShowKeyboard): not handled; nothing builds kind 3.
            // Kind 4 (PrineLorDetailActivity's story events): not handled; nothing builds kind 4.
            // Kind 5 (MainActivity's offer events): not handled; nothing builds kind 5.
            6 -> {
                // The content is read untyped and matched against SolveViaEvent cases, and other
                // types fall through silently.
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as SolveViaListActivity
                with(owner) {
                    when (nonNullState) {
                        is SolveViaEvent.ArticleClick -> {
                            val id = nonNullState.articleId
                            // The detail screen receives the article id under the extra key "id",
                            // so it must read that same key.
                            startActivity(
                                    Intent(this, SolveViaDetailActivity::class.java).apply {
                                        putExtra("id", id)
                                    }
                            )
                        }
                        is SolveViaEvent.ArtistClick -> {
                            // An artist click opens the artist's main screen on its product tab,
                            // using the uuid carried by the event.
                            ArtistMainLauncher.launchArtistMain(this, nonNullState.artistUuid, ArtistMainTabs.PRODUCT)
                        }
                    }
                }
            }
            // Kind 7 (PaymentCardListActivity's card events): not handled; nothing builds kind 7.
            8 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    // The activity itself serves as the context here, unlike the fragment-owned
                    // kinds 1 and 11, which use requireContext.
                    handleCommonEvent(owner as ReceivedGiftDetailActivity, this)
                }
            }
            9 -> {
                // The helper does its own unwrapping and casting of both the state and the owner.
                handleSmsAuthState(state = state)
            }
            10 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    // Any Context owner is accepted here, so this kind is not tied to one screen
                    // type.
                    handleCommonEvent(owner as Context, this)
                }
            }
            11 -> {
                (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
                    // requireContext throws if the fragment is detached when the event arrives.
                    handleCommonEvent((owner as HomeRecommendFragment).requireContext(), this)
                }
            }
            // The owner does the whole dispatch through UiEventHandler.handle, and this branch
            // only unwraps the event.
            12 -> {
                (state as Event<UiEvent>?)?.getContentIfNotHandled()?.run {
                    (owner as UiEventHandler).handle(this)
                }
            }
            13 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as FindEmailFragment
                if (nonNullState is FindEmailAction.SupportClick) {
                    // context is null while the fragment is detached, so a support click then
                    // launches nothing instead of throwing.
                    owner.context?.apply {
                        // Opens the page at the given relative path through FenvaTroActivity's
                        // launcher.
                        FenvaTroActivity.Launcher.start(
                                this,
                                "v2/_embed/app/channel-talk",
                        )
                    }
                }
            }
            // Kind 14 (OrderCancelSelectionActivity's reload): not handled; nothing builds kind 14.
            // Kind 15 (ArtistSponsorActivity's payment events): not handled; nothing builds kind 15.
            16 -> {
                val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
                val owner = owner as RecommendationListSchemeActivity
                with(owner) {
                    // Only product card clicks are handled, and the product is opened by the uuid
                    // on the clicked card.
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
            // Any content type is forwarded, and the fragment decides which events it acts on.
            18 -> {
                (state as Event<Any>?)?.getContentIfNotHandled()?.run {
                    (owner as SurveyUserGroupFragment).handleEvent(this)
                }
            }
            // Kind 19 (a product feed's list state): not handled; nothing builds kind 19.
            // 20 (handleRankState): handled by FriendInviteRankActivity.onRankState, which the activity observes itself.
            // Kind 21 (ReceivedGiftCardDetailActivity's products): not handled; nothing builds kind 21.
            22 -> handleSentGiftState(state = state)
            else -> {
                (state as Event<Any>?)?.getContentIfNotHandled()?.run {
                    // Every kind without its own branch reaches this point, including the unbuilt
                    // ones listed above. owner is cast to DiscoveryFragment only when the content
                    // is a TabSelected with a non-null tabType, so other contents never touch
                    // owner.
                    if (this is ScreenAction.TabSelected) {
                        // The tab change is forwarded to the fragment's view model as a
                        // DiscoveryEvent.TabChanged.
                        tabType?.let { (owner as DiscoveryFragment).viewModel.onEntityUpdated(DiscoveryEvent.TabChanged(it)) }
                    }
                }
            }
        }
    }



    /**
     * Drives the SMS auth screen. Input steps are checked before they reach the view model, and
     * view model results end the activity with a result code that the caller tells apart. A found
     * member gets a dialog instead.
     */
    private fun handleSmsAuthState(state: Any?) {
        // The smsauth VM posts PhoneAuthAction steps (sendAction / onEntityAdded), which are no ViewEvent: read the content untyped.
        val nonNullState = (state as Event<Any>?)?.getContentIfNotHandled() ?: return
        val owner = owner as SmsAuthActivity
        with(owner) {
            when (nonNullState) {
                is PhoneAuthAction.PhoneNumberChanged -> { // the request button's step (PhoneAuthBinding click 1/2)
                    // A phone number with any non-digit character is rejected with a toast before
                    // the SMS retriever is started.
                    if (!SmsAuthActivity.isDigitsOnly(nonNullState.phoneNumber.orEmpty())) {
                        showToast(getString(R.string.idEr_wrongPhoneDesc3))
                        return
                    }
                    // The retriever is started first, and the code request waits until that task
                    // completes.
                    val task = SmsRetriever.getClient(this).startSmsRetriever()
                    // Both listeners make the same request, so the code is requested whether the
                    // retriever starts or fails.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                        viewModel.requestAuthCode(nonNullState.phoneNumber.orEmpty())
                    }
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                        viewModel.requestAuthCode(nonNullState.phoneNumber.orEmpty())
                    }
                }
                is PhoneAuthAction.TextReceived -> { // the verify button's step (PhoneAuthBinding click 3): text = phone, extra = code
                    val phoneNumber = nonNullState.text.orEmpty()
                    val authCode = nonNullState.extra.orEmpty()
                    // The code is checked before the phone number, so when both are wrong only the
                    // code message shows. For example, "123" fails the length test (3 <= 3), while
                    // "1234" passes it.
                    if (!SmsAuthActivity.isDigitsOnly(authCode) || authCode.length <= 3) {
                        showToast(getString(R.string.inCorrectAuthCode))
                        return
                    }
                    if (!SmsAuthActivity.isDigitsOnly(phoneNumber)) {
                        showToast(getString(R.string.idEr_wrongPhoneDesc3))
                        return
                    }
                    // Only input that passed both checks reaches verifyAuthCode.
                    viewModel.verifyAuthCode(phoneNumber, authCode)
                }
                PhoneAuthAction.Idle -> { // the VM's "code sent" step (CallbackDispatcher2 kind 1, once the timer starts)
                    // This step only shows a toast and moves focus, and nothing is sent to the
                    // view model.
                    showToast(getString(R.string.id_authRequestSucces))
                    binding.titleField.requestFocus()
                }
                is PhoneAuthAction.PhoneNumberEntered -> { // AuthTimer's time-out step; its one field carries the message
                    showToast(nonNullState.phoneNumber.orEmpty())
                }
                is SmsAuthEvent.Result.Certified -> { // the sign-up check's "number free" answer (SwitchLambda kind 10)
                    // Each result branch returns the number under "phone_number" and then
                    // finishes. Only the result code (9090, RESULT_OK, 3031 or 3030) separates the
                    // outcomes for the caller.
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_number", nonNullState.phoneNumber)
                    setResult(9090, resultIntent)
                    finish()
                }
                is SmsAuthEvent.Result.Verified -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_number", nonNullState.phoneNumber)
                    // The verified result also carries state, the screen's authType name and the
                    // message, so this caller gets more than the number.
                    resultIntent.putExtra("state", nonNullState.state)
                    resultIntent.putExtra("type", authType.name)
                    resultIntent.putExtra("message", nonNullState.message)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
                is SmsAuthEvent.Result.Registered -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_number", nonNullState.phoneNumber)
                    setResult(3031, resultIntent)
                    finish()
                }
                is SmsAuthEvent.Result.NotRegistered -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_number", nonNullState.phoneNumber)
                    setResult(3030, resultIntent)
                    finish()
                }
                is SmsAuthEvent.Result.MemberFound -> {
                    // setCancelable(false) keeps back presses and outside taps from dismissing the
                    // dialog, so it closes only through one of its two buttons.
                    AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
                        setMessage(nonNullState.message)
                        setCancelable(false)
                        // continueSignUp: auth/sms/actions/SmsAuthDialogClickListener (logs "join", returns 9090 with the number).
                        // The negative button only closes the dialog.
                        setPositiveButton(
                                resources.getString(R.string.sms_auth_continue_sign_up),
                                SmsAuthDialogClickListener(owner, PhoneAuthAction.PhoneAuthStep.CodeRequested(nonNullState.phoneNumber, nonNullState.message))
                        )
                        setNegativeButton(
                                resources.getString(R.string.id_350_login)
                        ) { _, _ -> }
                    }.show()
                    // The log is sent as soon as the dialog is shown, before any button is chosen,
                    // and is tagged with the view model's sign-up method name.
                    sendLog(
                            pageName = PageName.reauth,
                            section = Section.member_check_popup,
                            eventName = EventName.BG,
                            properties = mapOf(PropertyKey.login_type to viewModel.logService.signUpMethodName),
                    )
                }
            }
        }
    }


    /**
     * Used by kind 22. It unwraps a common event and handles it with the sent-gift activity as
     * context, the same pattern as kinds 8 and 17.
     */
    private fun handleSentGiftState(state: Any?) {
        (state as Event<CommonEvent>?)?.getContentIfNotHandled()?.run {
            handleCommonEvent(owner as PrilaRenActivity, this)
        }
    }
}
