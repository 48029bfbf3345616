/*
 * A membership join bottom sheet that shows payment choices from a MembershipInfo and starts the
 * card selection and payment screens. The caller must assign membershipInfo and logInfo before the
 * view is created. onViewCreated copies them into the view model, or dismisses the sheet if
 * membershipInfo is missing. The view model's events start the two activity launchers, and their
 * results flow back: a chosen card name goes to setCard, and a successful payment posts events and
 * closes the sheet. Injection in onAttach must run before logService or viewModel is first read,
 * because both are built lazily from injected factories.
 */
package kr.zalnobex.me.idus.presentation.membership.join.bottomsheet.view

import app.model.ViewModelFactory as LoyaltyViewModelInitializer
import eventbus.EventBus
import paymentevent.PaymentSuccessEvent
import membershipstate.MembershipEvent
import membershipmodel.MembershipInfo
import membershipitem.DPlusJoinItem
import logservicefactory.LogServiceFactory
import loginfo.LogInfo
import app.dialog.ShowListener
import dplusjoinfactory.DPlusJoinViewModelFactory
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.membership.join.bottomsheet.viewmodel.DPlusJoinBottomSheetViewModel
import databinding.DPlusJoinBottomSheetBinding
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class DPlusJoinBottomSheetFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: DPlusJoinViewModelFactory

    @Inject
    lateinit var logServiceFactory: LogServiceFactory<PageName>

    /**
     * Built on first access from the injected factory, with pageName defaulting to cart.
     * onViewCreated overwrites pageName and logLabel from logInfo.
     */
    val logService by lazy {
        logServiceFactory.create(this).apply {
            pageName = PageName.cart
        }
    }

    // The view model is created eagerly and handed to the provider through a wrapping factory
    val viewModel: DPlusJoinBottomSheetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The injected factory receives logService here, so the view model and the fragment log
        // through the same service. The provider keeps the instance in this fragment's store, so a
        // later request for the same class returns the stored one.
        val factory = LoyaltyViewModelInitializer(viewModelFactory.create(logService))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[DPlusJoinBottomSheetViewModel::class]
    }

    /**
     * Assigned in onCreateView and read through data binding. Accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DPlusJoinBottomSheetBinding
    /**
     * Must be assigned by whoever shows the sheet before onViewCreated. When it is unset,
     * onViewCreated dismisses instead of populating.
     */
    lateinit var membershipInfo: MembershipInfo
    /**
     * Read only in the branch where membershipInfo is initialized, so it must be assigned together
     * with membershipInfo.
     */
    lateinit var logInfo: LogInfo

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the factories are ready before any lazy property that
        // uses them is touched.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog runs so the dialog is built with the bottom
        // sheet theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(ShowListener(this@DPlusJoinBottomSheetFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets LiveData used in the layout bindings update the views while
        // the fragment is active.
        binding = DPlusJoinBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@DPlusJoinBottomSheetFragment
            vm = viewModel
        }
        return binding.root
    }

    /**
     * The launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the fragment is started.
     */
    val cardSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A missing RESULT_CARD_NAME extra or a cancelled result leaves the current card
                // unchanged.
                it.data?.getStringExtra("RESULT_CARD_NAME")?.let { selectedCard ->
                    viewModel.setCard(cardName = selectedCard)
                }
            }
        }

    val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A missing extra counts as false. With RESULT_OK the sheet still dismisses
                // without posting any event, while a cancelled result keeps it open.
                val isSubscriptionSuccess =
                    it.data?.getBooleanExtra("KEY_PAYMENT_IS_SUCCESS", false) == true
                if (isSubscriptionSuccess) {
                    EventBus.schedule(PaymentSuccessEvent)
                    // Touches membershipInfo, so this relies on the same precondition as
                    // onViewCreated.
                    membershipInfo.resultEvent.send(MembershipEvent.CheckoutComplete)
                }
                dismiss()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::membershipInfo.isInitialized) {
            val info = membershipInfo
            viewModel.apply {
                membership.set(info)
                setCard(info.cardName)
                // Each item gets the view model as its third argument.
                radioItems.addAll(info.items.map { item -> DPlusJoinItem(item.label, item.value, this) })
                details.clear()
                details.addAll(info.details)
                // Index 0 makes the first payment option the default selection.
                selectRadioItemByIndex(0)
                sendEvent(MembershipEvent.Initialize)
            }
            // These casts throw ClassCastException if logInfo carries other label or page types.
            logService.pageName = logInfo.pageName as PageName
            logService.logLabel = logInfo.logLabel as LogLabel
        } else {
            dismiss()
        }

        // Runs in both branches, so load is still called after a dismiss has been requested.
        viewModel.load()

        // The view model emits intents. The fragment launches them here because only the fragment
        // holds the launchers.
        viewModel.events.cardSelectEvent.observe(this) { intent ->
            cardSelectLauncher.launch(intent)
        }

        viewModel.events.paymentEvent.observe(this) { intent ->
            paymentLauncher.launch(intent)
        }

        viewModel.events.onDismiss.observe(this) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
