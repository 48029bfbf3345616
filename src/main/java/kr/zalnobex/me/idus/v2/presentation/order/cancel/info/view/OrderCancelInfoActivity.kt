/*
 * Hosts the order-cancel information screen. It reads an InfoOrderSummary from the launching
 * intent, builds a log service and a view model from it, binds the view model to the inflated
 * layout and passes view events to OrderCancelInfoEventObserver. The lazy properties chain
 * together, so the first read of viewModel, during binding setup in onCreate, also resolves the
 * log service and the summary.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.info.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import binding.ActivityOrderCancelInfoBinding
import factory.ViewModelFactories
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import kr.zalnobex.me.idus.v2.presentation.order.cancel.info.log.OrderCancelInfoLogService
import kr.zalnobex.me.idus.v2.presentation.order.cancel.info.viewmodel.OrderCancelInfoViewModel
import kr.zalnobex.me.idus.v2.presentation.order.common.model.InfoOrderSummary

class OrderCancelInfoActivity : BaseActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    @Inject
    lateinit var viewModelFactory: OrderCancelInfoViewModel.Factory

    @Inject
    lateinit var logServiceFactory: OrderCancelInfoLogService.LogServiceFactory

    /**
     * This is null when the intent carries no summary under this key; the log service then gets an
     * empty UUID and the view model factory receives null.
     */
    private val infoOrderSummary: InfoOrderSummary? by lazy { intent.getParcelableExtra("KEY_ORDER_STATUS_INFO") }

    private val logService by lazy {
        // fails fast when the factory was not injected
        logServiceFactory
        OrderCancelInfoLogService(
            lifecycleOwner = this,
            orderUuid = infoOrderSummary?.orderUuid ?: ""
        )
    }
    /**
     * ViewModelProvider returns the view model already kept for this activity if one exists, so
     * the factory is only used when none is stored yet.
     */
    private val viewModel: OrderCancelInfoViewModel by lazy(NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.from(
                viewModelFactory.create(
                    logService = logService,
                    infoOrderSummary = infoOrderSummary
                )
            )
        ).get(OrderCancelInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityOrderCancelInfoBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderCancelInfoActivity
            viewModel = this@OrderCancelInfoActivity.viewModel
        }
        setContentView(binding.root)

        viewModel.eventHandler.viewEvent().observe(this@OrderCancelInfoActivity, OrderCancelInfoEventObserver(this))

        viewModel.initialize()
    }

}
