/*
 * Shows cancel information for a single order, whose InfoOrderSummary arrives as an intent extra.
 * onCreate finishes at once when that extra is missing. Otherwise it binds the view model to the
 * layout and calls observeEvents. The summary feeds both the view model and the logger.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.info.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.OrderCancelDataBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import app.orderchange.OrderCancelViewModel
import app.args.IntentExtras
import ordercancelinfolog.OrderCancelInfoLogger
import factory.createViewModelFactory

class OrderCancelInfoActivity : BaseActivity() {

    /**
     * The Parcelable is read once, on first access, and is null when the extra is absent.
     */
    val orderSummary by lazy<InfoOrderSummary?> { intent.getParcelableExtra(IntentExtras.ORDER_INFO_SUMMARY_DATA) }

    @Inject
    lateinit var loggerFactory: OrderCancelInfoLogger.Factory

    @Inject
    lateinit var viewModelFactory: OrderCancelViewModel.Factory

    /**
     * The logger is read only by the viewModel initializer, which runs after the null check, so
     * the empty-string fallback is not reached from this class.
     */
    private val logger: OrderCancelInfoLogger by lazy { loggerFactory.create(this, orderSummary?.orderUuid ?: "") }

    val viewModel: OrderCancelViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The !! holds because onCreate returns before touching viewModel when orderSummary is
        // null.
        val factory = createViewModelFactory(viewModelFactory.create(orderSummary!!, logger))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[OrderCancelViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This check must come before any access to viewModel, whose initializer would throw on a
        // null summary.
        if (orderSummary == null) {
            finish()
            return
        }

        val binding = OrderCancelDataBinding.inflate(layoutInflater)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // The view model posts no ui state or message (it sets the bound cancelFlags in observeEvents),
        // so there is nothing to observe here.

        viewModel.observeEvents()
    }
}
