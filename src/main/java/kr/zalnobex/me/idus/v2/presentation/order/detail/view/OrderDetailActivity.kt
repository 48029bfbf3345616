/*
 * Hosts the order detail screen: it inflates the data binding, wires in a view model and a log
 * service that are built lazily from injected factories, and routes the view model's events to
 * observers. The lazy values form a chain, orderUuid into logService into viewModel, so none of
 * them may be read before injection has happened and the intent is set. Results from activities
 * launched through resultLauncher go to viewModel.confirm, but only when the result code is
 * RESULT_OK.
 */
package kr.zalnobex.me.idus.v2.presentation.order.detail.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import contract.StartForResultContract
import databinding.ActivityOrderDetailBinding
import factory.Providers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.detail.log.OrderDetailLogService
import kr.zalnobex.me.idus.v2.presentation.order.detail.viewmodel.OrderDetailViewModel
import kr.zalnobex.me.idus.v2.presentation.order.detail.viewmodel.ViewModelDependencies
import observer.SnackBarEventObserver
import observer.TextEditEventObserver

class OrderDetailActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: OrderDetailViewModel.ViewModelFactory

    @Inject
    lateinit var logServiceFactory: OrderDetailLogService.LogServiceFactory

    lateinit var binding: ActivityOrderDetailBinding

    /**
     * This is registered at construction because registration must happen before the activity is
     * started; any result other than RESULT_OK is dropped.
     */
    val resultLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(StartForResultContract()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.confirm(it.data)
            }
        }

    val orderUuid by lazy {
        // A missing intent or a missing "uuid" extra gives an empty string, which is passed as is
        // to the log service and the view model.
        intent?.getStringExtra("uuid") ?: ""
    }

    val logService by lazy {
        // fails early when the factory was not injected
        logServiceFactory
        OrderDetailLogService(this, orderUuid)
    }

    /**
     * NONE means the lazy is not synchronized, so it must be read from one thread only. The cast
     * to ViewModelDependencies throws if the injected factory does not implement that type.
     */
    val viewModel: OrderDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val dependencies = viewModelFactory as ViewModelDependencies
        val factory = Providers.of(
            OrderDetailViewModel(
                orderUuid,
                logService,
                dependencies.useCaseProvider.get(),
                dependencies.stringProvider.get()
            )
        )
        // ViewModelProvider scopes the instance to this activity and returns the stored
        // OrderDetailViewModel if one already exists.
        ViewModelProvider(this, factory).get(OrderDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        // Both variables are set before setContentView so the layout's binding expressions can
        // reach them.
        binding.activity = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // This runs after the binding is in place and before the observers are attached.
        viewModel.initialize()

        // Each observer is tied to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed.
        viewModel.eventProvider.textEditViewEvent.observe(this, TextEditEventObserver(this))

        viewModel.eventProvider.actionEvent.observe(this, ActionEventObserver(this))

        viewModel.eventProvider.snackBarViewEvent.observe(this, SnackBarEventObserver(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    fun startRefundAccountChange(hasBankAccountInfo: Boolean) {
        // hasBankAccountInfo only chooses between two title strings; the bottom text is the same
        // either way.
        val title = getString(if (hasBankAccountInfo) R.string.idCl_BnkDtlMdTtl1 else R.string.idCl_BnkDtlItTtl1)
        val bottom = getString(R.string.idCl_BnkDtlItBtl1)
        val intent = Intent(this, RefundAccountChangeActivity::class.java).apply {
            putExtra("title", title)
            putExtra("bottom", bottom)
            // The typed null casts pick the Parcelable and String overloads of putExtra; a plain
            // null would not compile, because the call would match more than one overload.
            putExtra("KEY_INFO_ORDER_SUMMARY", null as Parcelable?)
            putExtra("oh_info_cause", null as String?)
            putExtra("oh_info_cause_message", null as String?)
            putExtra("oh_state", null as String?)
            putExtra("style", null as String?)
        }
        // This uses startActivity rather than resultLauncher, so no result comes back to
        // viewModel.confirm from this screen.
        startActivity(intent)
    }

    companion object {
        const val INDEX_NONE = 0
    }
}
