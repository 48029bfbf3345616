/*
 * Screen for a received gift card's details. It reads the order id from the intent, wires a log
 * service and a view model to it, and binds them to the layout. The properties form a lazy chain:
 * the first read of binding builds viewModel, which builds logService, which reads orderId.
 * Because of this, the injected factories must already be set before binding is first touched in
 * onCreate. After the layout and the recommendation list are attached, the activity observes
 * dialog and toast events and then starts loading.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.view

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import base.BaseActivity

import databinding.ActivityReceivedGiftCardDetailBinding

import factory.Providers

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kr.jalveren.iduscommon.v2.ui.common.dialog.DialogFactory
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.log.ReceivedGiftCardDetailLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModel

import observer.DialogObserver
import observer.ToastObserver

import recommend.DetailAdapter

class ReceivedGiftCardDetailActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: ReceivedGiftCardDetailViewModel.Listener

    @Inject
    lateinit var logServiceFactory: ReceivedGiftCardDetailLogService.LogServiceFactory
    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * The binding's viewModel is assigned during inflation, so reading binding here is what first
     * creates the view model.
     */
    private val binding: ActivityReceivedGiftCardDetailBinding by lazy {
        ActivityReceivedGiftCardDetailBinding.inflate(
            layoutInflater
        ).apply {
            viewModel = this@ReceivedGiftCardDetailActivity.viewModel
        }
    }

    private val orderId: String by lazy {
        // A missing extra becomes an empty string, so the log service and view model always
        // receive a non-null id.
        intent.getStringExtra(
            "gift_card_received_order_id"
        ) ?: ""
    }

    private val recommendedAdapter: DetailAdapter = DetailAdapter()

    private val logService: ReceivedGiftCardDetailLogService
            by lazy { logServiceFactory.create(this, orderId) }

    /**
     * The lazy is unsynchronized, so it must only be read from one thread. Here that is the main
     * thread, through onCreate and the binding.
     */
    private val viewModel: ReceivedGiftCardDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(viewModelFactory.create(logService, orderId))
        )[ReceivedGiftCardDetailViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            setContentView(root)
            recommendProductInfo.recyclerView.adapter = recommendedAdapter
            // Reading value creates the impression logger. Its view holder config is assigned
            // before the logger is attached to the recommendation list.
            logService.listImpressionLogger.value.viewHolderConfig = simpleDetailViewHolderConfig
            logService.listImpressionLogger.value.attach(recommendProductInfo.recyclerView, null)
        }

        with(viewModel) {
            // 액션 바인딩
            uiEvents.dialog.observe(
                this@ReceivedGiftCardDetailActivity,
                DialogObserver(this@ReceivedGiftCardDetailActivity)
            )
            uiEvents.toast.observe(
                this@ReceivedGiftCardDetailActivity,
                ToastObserver(this@ReceivedGiftCardDetailActivity)
            )

            // Loading starts only after both observers are registered, so dialogs or toasts raised
            // during the load reach this activity.
            load()
        }
    }
}
