/*
 * Shows the result of an order cancellation. It reads the order number, item UUIDs, reason and
 * detail from the launching intent, binds the layout to the view model and asks the view model to
 * load. The log service is created lazily with this activity as lifecycle owner and passed into
 * the view model factory, so the first viewModel access also creates it. Back press returns
 * RESULT_FIRST_USER to the caller.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.result.view

import base.BaseActivity
import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityOrderCancelResultBinding
import factories.createViewModelFactory
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.order.cancel.result.log.OrderCancelResultLogService
import kr.zalnobex.me.idus.v2.presentation.order.cancel.result.viewmodel.OrderCancelResultViewModel
import resultviews.ErrorObserver
import resultviews.EventObserver
import resultviews.FocusObserver
import resultviews.OrderCancelResultAdapter

class OrderCancelResultActivity : BaseActivity() {

    private val logService: OrderCancelResultLogService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * NONE skips locking, so this must only be read from one thread, as onCreate does.
     */
    private val viewModel: OrderCancelResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(logService)))
            .get(OrderCancelResultViewModel::class.java)
    }

    /**
     * Missing extras become an empty string or an empty list rather than null.
     */
    private val orderNumber: String by lazy {
        intent.getStringExtra("KEY_ORDER_NUMBER").orEmpty()
    }

    private val orderItemUuidList: List<String> by lazy {
        intent.getStringArrayListExtra("KEY_ORDER_ITEM_UUID_LIST").orEmpty()
    }

    private val cancelReason: String by lazy {
        intent.getStringExtra("KEY_CANCEL_REASON").orEmpty()
    }

    private val cancelDetailReason: String by lazy {
        intent.getStringExtra("KEY_CANCEL_DETAIL_REASON").orEmpty()
    }

    /**
     * Enabled from the start and registered in onCreate with this activity as owner, so it is
     * removed when the activity is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    private lateinit var binding: ActivityOrderCancelResultBinding

    private val adapter = OrderCancelResultAdapter()

    @Inject
    lateinit var viewModelFactory: OrderCancelResultViewModel.Factory

    @Inject
    lateinit var logServiceFactory: OrderCancelResultLogService.Factory

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderCancelResultBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderCancelResultActivity
            // Inside apply, viewModel refers to the binding's nullable property, which is why
            // this@ reaches the activity's and the next line uses ?.
            viewModel = this@OrderCancelResultActivity.viewModel
            setContentView(root)
            viewModel?.initialize()
            mainList.adapter = adapter
        }

        with(viewModel.observables) {
            errorLiveData.observe(this@OrderCancelResultActivity, ErrorObserver(this@OrderCancelResultActivity))
            focus.observe(this@OrderCancelResultActivity, FocusObserver(this@OrderCancelResultActivity))
            event.observe(this@OrderCancelResultActivity, EventObserver(this@OrderCancelResultActivity))
        }

        // Runs after initialize and after the three observers are attached.
        viewModel.load(orderNumber, cancelReason, cancelDetailReason, orderItemUuidList)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
}
