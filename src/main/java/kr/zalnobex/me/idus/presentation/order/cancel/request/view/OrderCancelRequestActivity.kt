package kr.zalnobex.me.idus.presentation.order.cancel.request.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import product.detail.adapter.CardLayoutItem
import product.detail.adapter.ProductFeatureLayoutItem
import base.BaseActivity
import app.binding2.CheckoutFormBinding
import app.ui.spacing.VerticalSpacingDecoration
import app.ui.magazine.dpToPx
import javax.inject.Inject
import keyboard.KeyboardVisibilityObserver
import kotlin.LazyThreadSafetyMode
import checkoutform.CheckoutFormViewModel as OrderCancelRequestViewModel // the screen VM (order.cancel.OrderCancelRequestViewModel is the page's logger, below)
import order.cancel.OrderCancelRequestViewModel as OrderCancelRequestLogger // this page's log observer (order_cancel_request VIEW/RESUME)
import app.util3.hideKeyboard
import factory.createViewModelFactory
import android.transition.TransitionManager
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.util3.ConsumableEvent
import ordercancel.OrderCancelEvent
import androidx.appcompat.app.AlertDialog
import keyboard.showKeyboard
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity

/** The extra the cancel selection screen puts the order number under. */
private const val KEY_ORDER = "KEY_ORDER_NUMBER"

/** The extra the cancel selection screen puts the selected order item uuids under (its only list extra). */
private const val KEY_SELECTED_REASON = "KEY_ORDER_ITEM_UUID_LIST"

class OrderCancelRequestActivity : BaseActivity() {

    lateinit var binding: CheckoutFormBinding

    /**
     * Throws if the intent carries no order number; callers must always supply KEY_ORDER.
     */
    val orderNumber: String by lazy { intent.getStringExtra(KEY_ORDER)!! }
    /**
     * A missing reason list is treated as empty rather than failing.
     */
    private val selectedReasons: List<String> by lazy { intent.getStringArrayListExtra(KEY_SELECTED_REASON).orEmpty() }
    /**
     * Registered at construction, since result launchers must be registered before the activity is
     * started; the callback reads viewModel lazily.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onImagesPicked(result)
        }

    val reasonAdapter = ProductFeatureLayoutItem(3) // layout_order_cancel_request_product_item, the adapter's order-cancel-request kind
    val imageAdapter = CardLayoutItem(5) // layout_order_cancel_price_item, the adapter's order-cancel kind

    @Inject
    lateinit var loggerFactory: OrderCancelRequestLogger.Factory

    @Inject
    lateinit var viewModelFactory: OrderCancelRequestViewModel.Factory

    private var selectedCount = 0

    private val logger: OrderCancelRequestLogger by lazy { loggerFactory.create(this) }

    val viewModel: OrderCancelRequestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(logger))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[OrderCancelRequestViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CheckoutFormBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        viewModel.onViewCreated()

        with(binding) {
            itemList.run {
                adapter = reasonAdapter
                // Adds 12dp of vertical space between reason rows.
                addItemDecoration(VerticalSpacingDecoration(context.dpToPx(12), 0))
            }

            extraList.adapter = imageAdapter
        }

        /* Observing message ui events from viewModel. */
        viewModel.status.uiEvent.observe(this) { event -> handleUiEvent(event) }
        viewModel.status.uiState().observe(this) { state -> handleUiState(state) }
        viewModel.status.actionEvent.observe(this) { event -> handleActionEvent(event) }

        // Forwards keyboard show and hide to the view model, which can then adjust the layout.
        KeyboardVisibilityObserver(binding.root).observe { isVisible ->
            viewModel.onKeyboardVisibilityChanged(isVisible)
        }

        /* Setup data */
        viewModel.initialize(orderNumber, selectedReasons)
    }

    /**
     * Hides the keyboard first, then marks the reason input cleared and unchanged.
     */
    fun resetReasonInput() {
        binding.inputField.hideKeyboard()
        viewModel.reasonInput.isCleared.set(true)
        viewModel.reasonInput.changed.set(false)
    }

    /** One-shot rows and layout changes of the view model (status.uiEvent). */
    private fun handleUiEvent(value: Any?) {
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        handleUiState(content)
    }

    /**
     * The screen's states.
     */
    private fun handleUiState(state: Any?) {
        val event = state as? BaseState ?: return
        when (event) {
            is OrderCancelEvent.AnimateLayout -> TransitionManager.beginDelayedTransition(binding.formContainer) // contentLayout: the form container
            is OrderCancelEvent.ShowReasons -> reasonAdapter.addItems(event.reasons)
            is OrderCancelEvent.ShowImages -> imageAdapter.addItems(event.images)
            is OrderCancelEvent.Finish -> {
                setResult(event.resultCode)
                finish()
            }
            is OrderCancelEvent.ShowReasonChoice -> showReasonChoice()
            is OrderCancelEvent.ShowReasonInput -> binding.inputField.run {
                isVisible = true
                requestFocus()
                showKeyboard()
            }
            is OrderCancelEvent.ReasonInputDone -> {
                // The input's text becomes the detail reason (the row under the reason), then the input is reset.
                viewModel.state.priceText.set(binding.inputField.text?.toString().orEmpty())
                resetReasonInput()
                // The input closes with its done button (the emptied text hides the button's row).
                binding.inputField.text = null
                binding.inputField.isVisible = false
            }
            is OrderCancelEvent.ShowResult -> resultLauncher.launch(
                // The cancel result sends the cancel (POST v1/order/cancel) and shows its outcome.
                Intent(this, OrderCancelResultActivity::class.java)
                    .putExtra("KEY_ORDER_NUMBER", orderNumber)
                    .putStringArrayListExtra("KEY_ORDER_ITEM_UUID_LIST", ArrayList(selectedReasons))
                    .putExtra("KEY_CANCEL_REASON", event.reason)
                    .putExtra("KEY_CANCEL_DETAIL_REASON", event.detailReason)
            )
            else -> {}
        }
    }

    /** The reason picked last in the reason choice (none yet: -1). */
    var selectedReasonIndex = -1

    /**
     * The reason choice: the five reasons, the last pick
     * checked; a pick becomes the state's reason (the reason row) and closes the choice.
     */
    private fun showReasonChoice() {
        val reasons = listOf(
            getString(R.string.id_127_OrderCancleMsg1), getString(R.string.id_128_OrderCancleMsg2),
            getString(R.string.id_129_OrderCancleMsg3), getString(R.string.id_130_OrderCancleMsg4),
            getString(R.string.id_131_OrderCancleMsg5)
        )
        AlertDialog.Builder(this, R.style.SingleChoiceDialog)
            .setTitle(getString(R.string.reason_selection))
            .setSingleChoiceItems(reasons.toTypedArray(), selectedReasonIndex) { dialog, which ->
                selectedReasonIndex = which
                viewModel.state.subtitleText.set(reasons[which])
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /** This screen's error dialog. */
    private fun handleActionEvent(value: Any?) {
        val consumableEvent = value as ConsumableEvent<*>? ?: return
        val content = consumableEvent.getContentIfNotHandled() ?: return
        val event = content as ArtistFollowAction
        ErrorDialogs.showError(this, event)
    }
}
