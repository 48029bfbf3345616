/*
 * Screen for the details of a gift card the user has sent. It builds its view model from an
 * injected factory, passing a log service and the order id from the launching intent. It then
 * inflates a data-bound layout tied to that view model and attaches the price list and notice list
 * adapters. It observes the view model's event and state streams, and only then requests the
 * detail.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.view

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import pricelist.ItemAdapter
import pricelist.ItemListObserver
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.log.SentGiftCardDetailLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.viewmodel.SentGiftCardDetailViewModel
import bindings.ActivitySentGiftCardDetailBinding
import notice.DetailAdapter
import baseactivity.BaseActivity
import viewmodelfactory.Providers

class SentGiftCardDetailActivity : BaseActivity() {

    @Inject
    lateinit var logServiceFactory: SentGiftCardDetailLogService.Listener

    @Inject
    lateinit var viewModelFactory: SentGiftCardDetailViewModel.Factory

    /**
     * Reading `binding` also creates `viewModel` the first time, because the layout variable is
     * assigned here; the first read is in `onCreate`.
     */
    private val binding: ActivitySentGiftCardDetailBinding by lazy {
        ActivitySentGiftCardDetailBinding.inflate(layoutInflater)
            .also { it.viewModel = viewModel }
    }

    /**
     * Becomes an empty string if the intent carries no order id, so later requests go out with ""
     * rather than failing here.
     */
    private val orderId: String by lazy { intent.getStringExtra("gift_card_sent_order_id").orEmpty() }
    /**
     * Depends on `orderId`, and `viewModel` in turn depends on this, so the lazy chain resolves
     * intent, then log service, then view model.
     */
    private val logService: SentGiftCardDetailLogService by lazy { logServiceFactory.create(this, orderId) }

    /**
     * The view model is stored by `ViewModelProvider`, so the factory runs only when none exists
     * for this activity yet.
     */
    val viewModel: SentGiftCardDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.factoryOf(viewModelFactory.create(logService, orderId)))
            .get(SentGiftCardDetailViewModel::class.java)
    }

    private val itemAdapter: ItemAdapter = ItemAdapter()
    private val detailAdapter: DetailAdapter = DetailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `root` is read from `binding`, which triggers the lazy inflation and view model setup
        // before the content view is set.
        binding.run {
            setContentView(root)
            includePriceList.rvList.adapter = itemAdapter
            includeNoticeList.rvList.adapter = detailAdapter
        }

        // Both observers are registered before `loadDetail()`, so the `Loaded` state and later
        // events are delivered to this activity.
        viewModel.apply {
            output.event.observe(this@SentGiftCardDetailActivity, DetailObserver(this@SentGiftCardDetailActivity))
            output.state.observe(this@SentGiftCardDetailActivity, ItemListObserver(this@SentGiftCardDetailActivity))
            loadDetail()
        }
    }

    companion object {
        const val cancelDialogId: Int = 0
    }
}
