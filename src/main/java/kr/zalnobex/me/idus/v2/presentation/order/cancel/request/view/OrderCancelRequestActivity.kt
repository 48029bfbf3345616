/*
 * Hosts the order-cancel request screen. It reads an order number and a list of item UUIDs from
 * the intent, wires up a view model and a log service, binds two RecyclerView adapters, and routes
 * the view model's message-bar, view and scroll events to their handlers. A keyboard listener
 * copies the view model's cancel reason back into the reason field when the keyboard hides.
 * onCreate must assign binding before anything calls clearEdittextFocus, and the view model is
 * initialized before load receives the order number and UUIDs.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.request.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import binding.ActivityOrderCancelRequestBinding
import callback.PointResultCallback
import contract.StartForResultContract
import decoration.BottomSpaceItemDecoration
import factory.ViewModelFactories
import javax.inject.Inject
import keyboard.KeyboardUtils
import kotlin.LazyThreadSafetyMode.NONE
import kr.jalveren.iduscommon.v2.ui.keyboard.KeyboardObserver
import kr.jalveren.iduscommon.v2.util.dp2px
import kr.zalnobex.me.idus.v2.presentation.order.cancel.request.log.OrderCancelRequestLogService
import kr.zalnobex.me.idus.v2.presentation.order.cancel.request.viewmodel.OrderCancelRequestViewModel
import ordercancelrequest.MessageBarCallback
import ordercancelrequest.OrderCancelRequestCheckableItemAdapter
import ordercancelrequest.OrderCancelRequestEventObserver
import ordercancelrequest.OrderCancelRequestFooterAdapter
import ordercancelrequest.ScrollViewEventHandler

class OrderCancelRequestActivity : BaseActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    @Inject
    lateinit var viewModelFactory: OrderCancelRequestViewModel.Factory

    @Inject
    lateinit var logServiceFactory: OrderCancelRequestLogService.LogServiceFactory

    private val orderNumber: String by lazy {
        // Falls back to an empty string when the extra is missing, so load always gets a non-null
        // number.
        intent.getStringExtra("KEY_ORDER_NUMBER") ?: ""
    }

    private val orderItemUuidList: List<String> by lazy {
        // A missing extra becomes an empty list rather than null.
        intent.getStringArrayListExtra("KEY_ORDER_ITEM_UUID_LIST") ?: emptyList()
    }

    private val logService by lazy {
        // fails fast when the factory was not injected
        logServiceFactory
        OrderCancelRequestLogService(this)
    }

    private val viewModel: OrderCancelRequestViewModel by lazy(NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.from(viewModelFactory.create(logService))
        ).get(OrderCancelRequestViewModel::class.java)
    }

    private lateinit var binding: ActivityOrderCancelRequestBinding

    var pendingState = ZERO_VALUE

    /**
     * Registration happens in a property initializer, so it runs during construction, before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartForResultContract(), PointResultCallback(6, this))

    private val itemAdapter = OrderCancelRequestCheckableItemAdapter()
    private val footerAdapter = OrderCancelRequestFooterAdapter()

    /**
     * Hides the soft keyboard for the reason field and marks the UI state as not editing, with the
     * keyboard hidden. It reads binding, so it may only run after onCreate has assigned it.
     */
    fun clearEdittextFocus() {
        KeyboardUtils.hideKeyboard(binding.edOrderCancelReason)
        viewModel.uiState.isKeyboardHidden.set(true)
        viewModel.uiState.isEditing.set(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderCancelRequestBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderCancelRequestActivity
            viewModel = this@OrderCancelRequestActivity.viewModel
        }

        setContentView(binding.root)

        viewModel.initialize()

        binding.rvItems.apply {
            adapter = itemAdapter
            // Adds 12dp, converted to pixels, of space below each item.
            addItemDecoration(BottomSpaceItemDecoration(context.dp2px(12f).toInt(), 0))
        }
        binding.rvFooter.adapter = footerAdapter

        viewModel.eventHandler.messageBarEvent.observe(this@OrderCancelRequestActivity, MessageBarCallback(this))
        viewModel.eventHandler.viewEvent().observe(this@OrderCancelRequestActivity, OrderCancelRequestEventObserver(this))
        viewModel.eventHandler.scrollEvent.observe(this@OrderCancelRequestActivity, ScrollViewEventHandler(this))

        KeyboardObserver(binding.root).apply {
            // A listener is only installed when the observer has none yet, so an existing one is
            // kept.
            if (onKeyboardChangedListener == null) {
                onKeyboardChangedListener = { isShown, _ ->
                    if (!isShown) {
                        binding.edOrderCancelReason.setText(viewModel.uiState.cancelReason.text)
                        // Moves the cursor to the end of the restored text; for example, a
                        // 20-character reason gives selection 20, and null text gives 0.
                        val textLength = binding.edOrderCancelReason.text?.length ?: ZERO_VALUE
                        binding.edOrderCancelReason.setSelection(textLength)
                        clearEdittextFocus()
                    }
                }
            }
        }

        viewModel.load(orderNumber, orderItemUuidList)
    }

}
