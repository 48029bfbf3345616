package kr.zalnobex.me.idus.presentation.order.cancel.result.view

import android.os.Bundle
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityOrderCancelResultBinding
import javax.inject.Inject
import cancelresult.OrderCancelResultAdapter
import app.lifecycle.factory.OrderCancelResultArgs
import order.cancel2.OrderCancelResultViewModel
import factory.createViewModelFactory
import app.event4.GoToWorksFragment
import app.result5.UiEvent
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import ordercancelresult.OrderCancelResultEvent
import sale.bus.EventBus
import app.ui.list2.ViewTypedItem

class OrderCancelResultActivity : BaseActivity() {

    lateinit var binding: ActivityOrderCancelResultBinding

    @Inject
    lateinit var argsFactory: OrderCancelResultArgs.OrderCancelResultArgsFactory

    @Inject
    lateinit var viewModelFactory: OrderCancelResultViewModel.OrderCancelResultViewModelFactory

    val args: OrderCancelResultArgs by lazy { argsFactory.create(this) }

    /**
     * Built on first access, after injection has filled the factories; reading it before
     * onCreate's injection would fail on the lateinit fields.
     */
    val orderCancelResultViewModel: OrderCancelResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(args))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[OrderCancelResultViewModel::class]
    }
    /**
     * The cancel request the selection screen hands over (its launcher writes these keys). Missing
     * extras fall back to empty values instead of null, so requestCancel always receives non-null
     * arguments.
     */
    val orderNumber: String by lazy { intent.getStringExtra("KEY_ORDER_NUMBER").orEmpty() }
    val orderItemUuidList: List<String> by lazy { intent.getStringArrayListExtra("KEY_ORDER_ITEM_UUID_LIST").orEmpty() }
    val cancelReason: String by lazy { intent.getStringExtra("KEY_CANCEL_REASON").orEmpty() }
    val cancelDetailReason: String by lazy { intent.getStringExtra("KEY_CANCEL_DETAIL_REASON").orEmpty() }

    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // RESULT_FIRST_USER tells the selection screen to finish too, so back from this screen
            // closes the whole cancel flow rather than returning to the selection list.
            setResult(RESULT_FIRST_USER)
            finish()
        }
    }

    val adapter = OrderCancelResultAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = ActivityOrderCancelResultBinding.inflate(layoutInflater)
        inflated.activity = this
        inflated.vm = orderCancelResultViewModel
        binding = inflated
        setContentView(inflated.root)

        orderCancelResultViewModel.initialize()
        binding.list.adapter = adapter

        orderCancelResultViewModel.entityEvents.uiEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { handleEvent(it) }
        }

        // The request is sent after the observer is attached, so any event the view model posts in
        // response is delivered to it.
        orderCancelResultViewModel.requestCancel(orderNumber, cancelReason, cancelDetailReason, orderItemUuidList)

        // Registered with this activity as owner, so the callback is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /** The result screen's buttons: home, close, or the same cancel request again. */
    private fun handleEvent(event: UiEvent) {
        when (event) {
            is OrderCancelResultEvent.GoHome -> {
                // CLEAR_TOP with SINGLE_TOP reuses an existing main screen; the bus event switches it
                // to its first tab.
                startActivity(
                    Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                )
                EventBus.post(GoToWorksFragment())
                finish()
            }
            is OrderCancelResultEvent.Close -> {
                setResult(RESULT_FIRST_USER)
                finish()
            }
            is OrderCancelResultEvent.Retry ->
                orderCancelResultViewModel.requestCancel(orderNumber, cancelReason, cancelDetailReason, orderItemUuidList)
            // The cancel's outcome (CallbackDispatcher kind 5): its rows replace the list.
            is OrderCancelResultEvent.ShowResult -> @Suppress("UNCHECKED_CAST")
                adapter.replaceItems(event.items as List<ViewTypedItem<OrderCancelResultListViewType>>)
            else -> Unit
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
