package kr.zalnobex.me.idus.presentation.order.detail.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import args.OrderDetailArgs
import base.BaseActivity
import databinding.ActivityOrderDetailBinding
import factory.createViewModelFactory
import order.detail.viewmodel.OrderDetailViewModel

import javax.inject.Inject

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity

/**
 * Hosts the order detail screen: a data-binding layout whose compose view renders
 * OrderDetailScreen, with results from child screens triggering a reload.
 */
class OrderDetailActivity : BaseActivity() {

    @Inject
    lateinit var argsFactory: OrderDetailArgs.Factory

    @Inject
    lateinit var viewModelFactory: OrderDetailViewModel.Factory

    /**
     * Missing extras or key yield an empty id rather than null, so the view model is always built
     * with a non-null orderId.
     */
    private val orderId: String by lazy { intent?.extras?.getString("orderId").orEmpty() }

    private val args: OrderDetailArgs by lazy { argsFactory.fromIntent(intent) }

    /**
     * Unsynchronized lazy is enough because it is only touched on the main thread; first access
     * must come after injection, since the factories are lateinit.
     */
    val viewModel: OrderDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this, viewModelFactory.create(orderId, args).createViewModelFactory()
        )[OrderDetailViewModel::class.java]
    }

    /**
     * Registered as field initializers because activity-result launchers must be registered before
     * the activity reaches STARTED.
     */
    private val refundExpectedPriceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.loadOrderDetail()
        }

    private val amountDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.loadOrderDetail()
        }

    private val commentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.loadOrderDetail()
        }

    private lateinit var binding: ActivityOrderDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderDetailBinding.inflate(layoutInflater).apply {
            setLifecycleOwner(this@OrderDetailActivity)
            setItem(viewModel)
        }

        setContentView(binding.root)

        binding.compose.setContent {
            OrderDetailScreen(viewModel)
        }

        // Impression tracking looks up this view by tag, so the string must match what that lookup
        // expects.
        binding.compose.tag = "order_detail_impression_parent_bound_view"
        viewModel.observeViewState()
        // Any toolbar event closes the screen; its payload is ignored.
        viewModel.events.toolbarEvents.observe(this) { finish() }
        viewModel.events.commentEvents().observe(this, ::onHandleComment)
        viewModel.events.singleEvents.observe(this, ::onSingleEvent)

        // Initial load happens after all observers are attached so the first results and events
        // are not missed.
        viewModel.loadOrderDetail()
    }

    override fun onResume() {
        super.onResume()
        // Reload once when the view model asked for a refresh while the screen was away
        if (!viewModel.needRefresh) return
        // Cleared before reloading so one refresh request triggers exactly one load.
        viewModel.needRefresh = false
        viewModel.loadOrderDetail()
    }

    private fun onHandleComment(intent: Intent) {
        commentLauncher.launch(intent)
    }

    /**
     * Events not listed here are deliberately ignored.
     */
    private fun onSingleEvent(event: OrderDetailSingleEvent) {
        when (event) {
            is OrderDetailSingleEvent.OpenRefundExpectedPrice -> {
                refundExpectedPriceLauncher.launch(event.intent)
            }
            is OrderDetailSingleEvent.OpenRefundAccountChange -> {
                openRefundAccountChange(event.order.isModify)
            }
            is OrderDetailSingleEvent.OpenAmountDetail -> {
                amountDetailLauncher.launch(event.intent)
            }
            else -> Unit
        }
    }

    private fun openRefundAccountChange(isModify: Boolean) {
        // Modify and first-time registration differ only in title; the bottom text is shared.
        val title = if (isModify) R.string.idCl_BnkDtlMdTtl1 else R.string.idCl_BnkDtlItTtl1
        val titleText = getString(title)
        val bottomText = getString(R.string.idCl_BnkDtlItBtl1)

        val intent = Intent(
            this@OrderDetailActivity,
            RefundAccountChangeActivity::class.java
        ).apply {
            putExtra("title", titleText)
            putExtra("bottom", bottomText)
            // Extras are put explicitly as null so the key exists with a null value for the
            // receiving screen.
            putExtra("KEY_INFO_ORDER_SUMMARY", null as Parcelable?)
            putExtra("oh_info_cause", null as String?)
            putExtra("oh_info_cause_message", null as String?)
            putExtra("oh_state", null as String?)
            putExtra("style", null as String?)
        }

        startActivity(intent)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    fun startRefundAccountChange(hasBankAccountInfo: Boolean) {
        // The title depends on whether bank details already exist; the bottom text is the same in
        // both cases.
        val title = getString(if (hasBankAccountInfo) R.string.idCl_BnkDtlMdTtl1 else R.string.idCl_BnkDtlItTtl1)
        val bottom = getString(R.string.idCl_BnkDtlItBtl1)
        val intent = Intent(this, RefundAccountChangeActivity::class.java).apply {
            putExtra("title", title)
            putExtra("bottom", bottom)
            // The order-summary and state extras are sent explicitly as null, so the receiving
            // screen gets null for them.
            putExtra("KEY_INFO_ORDER_SUMMARY", null as Parcelable?)
            putExtra("oh_info_cause", null as String?)
            putExtra("oh_info_cause_message", null as String?)
            putExtra("oh_state", null as String?)
            putExtra("style", null as String?)
        }
        startActivity(intent)
    }
}
