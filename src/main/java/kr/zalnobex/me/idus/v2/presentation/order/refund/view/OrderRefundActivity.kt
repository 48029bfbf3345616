/*
 * Hosts the refund screen. It reads the order summary from the launching intent and builds a log
 * service and a view model from injected factories. It then binds the view model to the inflated
 * layout and asks it to refresh its state. The lazy delegates set the build order: the view model
 * needs the log service, which needs the summary's uuid. When a child activity started through the
 * launcher returns OK, this screen also returns OK and closes.
 */
package kr.zalnobex.me.idus.v2.presentation.order.refund.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import base.BaseActivity
import javax.inject.Inject
import kr.zalnobex.me.idus.databinding.ActivityOrderRefundBinding
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.v2.presentation.order.refund.log.OrderRefundLogService
import kr.zalnobex.me.idus.v2.presentation.order.refund.viewmodel.OrderRefundViewModel
import lifecycle.viewModel

class OrderRefundActivity : BaseActivity() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    @Inject lateinit var viewModelFactory: OrderRefundViewModel.ViewModelFactory
    @Inject lateinit var logServiceFactory: OrderRefundLogService.LogServiceFactory

    /**
     * Null when the intent lacks the extra; the view model and log service both accept that.
     */
    private val infoOrderSummary: InfoOrderSummary? by lazy {
        intent.getParcelableExtra<InfoOrderSummary>("KEY_ORDER_STATUS_INFO")
    }

    /**
     * Falls back to an empty uuid when no summary arrived.
     */
    private val logService by lazy {
        logServiceFactory.create(this, infoOrderSummary?.orderUuid ?: "")
    }

    /**
     * The lambda runs when viewModel is first read, at the binding assignment, so both injected
     * factories must be set by then.
     */
    private val viewModel: OrderRefundViewModel by viewModel {
        viewModelFactory.create(logService, infoOrderSummary)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOrderRefundBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        viewModel.events.liveData().observe(this, Observer {
            when (it) {
            }
        })

        // Runs after binding, so the observable fields it sets reach the bound views.
        viewModel.refreshOrderState()
    }

    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the activity starts.
     */
    private val refundResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
