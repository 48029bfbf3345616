/*
 * Runs the refund request screen for one order. The InfoOrderSummary in the intent is required: it
 * keys the refund tracker by order uuid and builds the view model. The view model's data stream
 * fills the list, and each emission fully replaces the items. A RefundCompleteAction, or RESULT_OK
 * from an activity started through resultHandler, returns RESULT_OK with the original intent and
 * closes the screen. The refund cause is picked from a single-choice dialog and handed back to the
 * view model.
 */
package kr.zalnobex.me.idus.presentation.order.refund.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kr.zalnobex.me.idus.R
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.args.IntentExtras
import base.BaseActivity
import app.binding2.SearchBinding2
import app.binding2.SearchBinding2Impl
import app.ui.spacing.VerticalSpacingDecoration
import app.ui.magazine.dpToPx
import home.discovery.DiscoveryAdapterFactory
import factory.viewModelFactoryOf
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.refund.viewmodel.OrderRefundViewModel as OrderChangeViewModel
import refund.RefundCompleteAction
import order.refund.OrderRefundViewModel as OrderRefundTracker

class OrderRefundActivity : BaseActivity() {
    lateinit var binding: SearchBinding2

    @Inject lateinit var orderRefundTrackerFactory: OrderRefundTracker.Factory

    @Inject lateinit var viewModelFactory: OrderChangeViewModel.Factory

    private val summary by lazy {
        // The !! makes a missing extra throw NullPointerException on first access, which is inside
        // onCreate through viewModel.
        intent.getParcelableExtra<InfoOrderSummary>(IntentExtras.ORDER_INFO_SUMMARY_DATA)!!
    }

    private val refundTracker by lazy {
        // A null orderUuid becomes an empty string, so the tracker is still created.
        orderRefundTrackerFactory.create(this, summary.orderUuid.orEmpty())
    }

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(summary, refundTracker)),
            defaultViewModelCreationExtras,
        )[OrderChangeViewModel::class]
    }

    /**
     * Registering in a field initializer happens before the activity is started, as the result API
     * requires. Result codes other than RESULT_OK are ignored.
     */
    private val resultHandler =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultCallback ->
            when (resultCallback.resultCode) {
                RESULT_OK -> {
                    // The activity's own starting intent is returned as the result data.
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

    private val adapter = DiscoveryAdapterFactory(5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchBinding2Impl.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderRefundActivity
            item = viewModel
        }.also {
            binding = it
        }
        setContentView(binding.root)

        binding.resultList.also {
            it.adapter = adapter
            // Puts 12dp, converted to pixels, of vertical spacing between list items.
            it.addItemDecoration(VerticalSpacingDecoration(it.context.dpToPx(12), 0))
        }

        viewModel.stateHolder.data.observe(
            this,
            { views ->
                (binding.resultList.adapter as DiscoveryAdapterFactory).run { clearItems(); addItems(views) }
            },
        )
        viewModel.stateHolder.events().observe(
            this,
            { action ->
                when (action) {
                    is RefundCompleteAction -> {
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    else -> { }
                }
            },
        )

        // The refund cause (the request's selected reason) is chosen from the causes the refund information lists.
        findViewById<TextView>(R.id.refund_reason_choice)?.setOnClickListener { chooseRefundCause(it as TextView) }

        // Called after the observers are attached, so the first data and events it produces reach
        // this screen.
        viewModel.onInit()
    }

    private fun chooseRefundCause(view: TextView) {
        val causes = viewModel.refundCauses.toTypedArray()
        AlertDialog.Builder(this, R.style.SingleChoiceDialog)
            .setTitle(getString(R.string.reason_selection))
            .setSingleChoiceItems(causes, causes.indexOf(viewModel.state.reasonPrimary.get())) { dialog, which ->
                view.text = causes[which]
                // The TextView is updated before the view model is told. The dialog then closes
                // right away, so one tap both selects and confirms.
                viewModel.onRefundCauseChosen(causes[which])
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
