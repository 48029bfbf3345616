package kr.zalnobex.me.idus.presentation.order.cancel.result.view

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityOrderCancelResultBinding
import javax.inject.Inject
import cancelresult.OrderCancelResultAdapter
import app.lifecycle.factory.OrderCancelResultArgs
import order.cancel2.OrderCancelResultViewModel
import factory.createViewModelFactory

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
     * Missing extras fall back to empty values instead of null, so setArgs always receives
     * non-null arguments.
     */
    val orderNumber: String by lazy { intent.getStringExtra("orderNumber").orEmpty() }
    val items: List<Parcelable> by lazy { intent.getParcelableArrayListExtra<Parcelable>("productList").orEmpty() }
    val productName: String by lazy { intent.getStringExtra("productName").orEmpty() }
    val refundBank: String by lazy { intent.getStringExtra("refundBank").orEmpty() }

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

        orderCancelResultViewModel.events.viewState.observe(this) { result ->
            when (result.viewEvent) {
                is ViewEvent.Back -> {
                    // Same result code as the back callback, so a Back event from the view model
                    // also closes the selection screen behind this one.
                    setResult(RESULT_FIRST_USER)
                    finish()
                }
                else -> Unit
            }
        }
        orderCancelResultViewModel.events.actionEvent.observe(this) {
            when (it) {
                is Action.UpdateView -> {
                    adapter.updateItems(it.data)
                }
                else -> Unit
            }
        }
        orderCancelResultViewModel.events.jumpEvent.observe(this) { jump ->
            jump(this)
        }

        // Arguments are passed after the observers are attached, so any state or action the view
        // model emits in response is delivered to them.
        orderCancelResultViewModel.setArgs(
            orderNumber = orderNumber,
            items = items,
            productName = productName,
            refundBank = refundBank
        )

        // Registered with this activity as owner, so the callback is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
