/*
 * A membership join bottom sheet that fills a DplusBottomSheetViewModel from the caller's
 * membership data and then reacts to that view model's streams. Dagger injects the factories in
 * onAttach. The view model and a cart log service are created lazily on first read, and the view
 * model receives the log service. onViewCreated copies membershipInfo into the view model, points
 * the log service at logInfo and starts observing view events, view actions and errors. Those
 * handlers expand the sheet, launch card registration, open links, post a joined event, notify
 * membershipInfo's listener and dismiss. The caller must set membershipInfo before the view is
 * created, and logInfo along with it.
 */
package app.ui.creditcard

import android.app.Dialog
import android.transition.TransitionManager
import action.ViewAction
import app.result5.UiEvent
import app.util3.ConsumableEvent
import busevents.MembershipJoinedEvent
import membershipstate.MembershipEvent
import sale.bus.EventBus
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.callback.ResultDispatcher
import app.databinding.FragmentDPlusJoinBottomSheetBinding
import app.dispatch.EventObserver
import app.dplus.bottomsheet.DplusBottomSheetViewModel
import analytics.KinesisEvent
import app.log.page.CartViewModel2
import payloads.KeyValuePair
import paymentevent.PaymentEvent
import app.payment.PromotionInfo
import factory.viewModelFactoryOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

/*
 * 결제 플러스 바로 가입 바텀시트
 */
class DPlusJoinBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; the ShowContent action reads it, so reading it before the view
     * exists throws.
     */
    lateinit var binding: FragmentDPlusJoinBottomSheetBinding

    /**
     * Created on first access, then shared by the view model factory and the page logging in
     * onViewCreated.
     */
    // The sheet's cart log service, as the v1 twin's logService.
    val logState: Lazy<Any?> = lazy { logStateFactory.create(this).apply { pageName = PageName.cart } }

    /**
     * Registered from a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires. A registered card's name comes back through
     * CallbackDispatcher kind 0 into the view model's queryFlow.
     */
    @Suppress("UNCHECKED_CAST")
    val cardLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(0, { viewModel }) as ActivityResultCallback<ActivityResult>
    )

    @Suppress("UNCHECKED_CAST")
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(24, this) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Built without locking on first read, which also creates logState; the log service is cast to
     * CartViewModel2 for the factory. The provider uses this fragment's viewModelStore, so the
     * same instance is returned for as long as that store lives.
     */
    val viewModel: DplusBottomSheetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(logState.value as CartViewModel2))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[DplusBottomSheetViewModel::class]
    }

    lateinit var viewModelFactory: DplusBottomSheetViewModel.Factory
    lateinit var logStateFactory: CartViewModel2.SummaryLogServiceFactory
    /**
     * If this is still unset in onViewCreated, the sheet dismisses itself instead of filling the
     * view model.
     */
    lateinit var membershipInfo: PromotionInfo // 화면노출에 사용하는 멤버십 정보
    /**
     * Read only when membershipInfo is set; its pageName and logLabel are cast to PageName and
     * LogLabel, and any other type throws.
     */
    lateinit var logInfo: KinesisEvent // 화면 로깅에 사용하는 정보

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both factories are set before anything reads
        // viewModel or logState.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL; only the theme changes.
        setStyle(0, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this@DPlusJoinBottomSheet, 0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setting detailState reads viewModel, so the view model exists by the time onViewCreated
        // runs. The lifecycle owner lets data-bound LiveData refresh the views.
        binding = FragmentDPlusJoinBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@DPlusJoinBottomSheet
            detailState = viewModel
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is filled only when the caller has supplied membership data.
        if (::membershipInfo.isInitialized) {
            val info = membershipInfo
            viewModel.apply {
                selectedOption.set(info)
                queryFlow.value = info.paymentOptions.firstOrNull()?.label.orEmpty() // cardName: the add-card row's name
                items.addAll(info.subscriptionBenefits.map { benefit -> KeyValuePair(benefit.title.toString(), benefit.secondLabel.toString(), this) })
                // Notices are cleared before they are added, so they replace any earlier list,
                // while items are appended.
                notices.clear()
                notices.addAll(info.noticeLinkInfos)
                updateState(0) // select(0): the VM's selected index (uiState)
                // onViewEvent has no branch for Close, so this event causes no action in this
                // sheet.
                sendEvent(PaymentEvent.Close)
            }

            (logState.value as CartViewModel2).pageName = logInfo.pageName as PageName
            (logState.value as CartViewModel2).logLabel = logInfo.logLabel as LogLabel
        } else {
            // dismiss does not return early: the view model is still initialized and observed
            // below.
            dismiss()
        }

        viewModel.initialize()

        // The view model's sendEvent and sendAction channels.
        viewModel.viewEvents.observe(this) { onViewEvent(it) }
        viewModel.viewActions.observe(this) { onViewAction(it) }
        // All three observers are bound to the fragment's own lifecycle, not to the view's.
        viewModel.errorEvents.observe(this, EventObserver(11, this)) // the error stream
    }

    // The view model's view actions.
    private fun onViewAction(t: Any?) {
        // Returns early when the event or its content is null; content that is not a ViewAction
        // throws.
        val action = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as ViewAction? ?: return
        when (action) {
            is MembershipEvent.Expand -> {
                // design_bottom_sheet is the Material bottom sheet container. Starting a delayed
                // transition on it animates the next layout change, such as the sheet growing.
                val sheet = dialog?.findViewById<View>(
                    R.id.design_bottom_sheet
                ) as? ViewGroup
                sheet?.let {
                    TransitionManager.beginDelayedTransition(it)
                }
            }
            is MembershipEvent.Joined -> {
                // The bus hears about the join first, then membershipInfo's listener, and only
                // then is the sheet dismissed.
                EventBus.post(
                    MembershipJoinedEvent
                )
                membershipInfo.eventListener.onEntityUpdated(MembershipEvent.Joined)
                dismiss()
            }
            is MembershipEvent.ShowContent -> {
                // The sheet's content (what ComposeLambdaHolder kind 6 draws), given as a
                // composable lambda.
                binding.composeView.setContent { creditCardList(viewModel) }
            }
            is MembershipEvent.OpenUrl -> {
                // A null url, or a null context after the fragment has detached, opens nothing.
                val url = action.url
                // The sheet holds no page title: the page opens under its own title.
                if (url != null) context?.let {
                    WebViewClientActivity.Navigator.start(it, url)
                }
            }
        }
    }

    // The view model's view events.
    private fun onViewEvent(value: Any?) {
        val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
        val fragment = this
        when (event) {
            is PaymentEvent.Confirm -> {
                // Once the fragment has detached, the context is null and no card registration is
                // launched.
                val context = fragment.context
                if (context != null) {
                    fragment.cardLauncher
                        .launch(Intent(context, PaymentCardRegisterActivity::class.java))
                }
            }
            is PaymentEvent.Message2 -> {
                fragment.context?.let {
                    // The event's value is handed over as the URI to open.
                    DeepLinkHandler.openUri(it, event.value)
                }
            }
            is PaymentEvent.Dismiss -> {
                // The listener is told before dismiss, while the fragment still holds
                // membershipInfo.
                fragment.membershipInfo.eventListener.onEntityUpdated(PaymentEvent.Dismiss)
                fragment.dismiss()
            }
        }
    }
}
