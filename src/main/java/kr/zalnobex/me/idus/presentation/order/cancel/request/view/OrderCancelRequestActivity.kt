package kr.zalnobex.me.idus.presentation.order.cancel.request.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import order.cancel.OrderCancelRequestViewModel
import ordercancelrequestlog.OrderCancelRequestLogger
import app.util3.hideKeyboard
import factory.createViewModelFactory

/** The extra the cancel selection screen puts the order number under. */
private const val KEY_ORDER = "KEY_ORDER_NUMBER"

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

    val reasonAdapter = ProductFeatureLayoutItem()
    val imageAdapter = CardLayoutItem()

    @Inject
    lateinit var loggerFactory: OrderCancelRequestLogger.Factory

    @Inject
    lateinit var viewModelFactory: OrderCancelRequestViewModel.Factory

    private var selectedCount = 0

    private val logger: OrderCancelRequestLogger by lazy { loggerFactory.create() }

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
}
