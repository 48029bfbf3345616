/*
 * Shows the detail of one sent gift card. The order id comes from an intent extra and keys both a
 * log service, built by the injected listener, and the view model. onCreate sets up the two
 * recycler adapters, subscribes to state updates and then asks for the load. The lateinit
 * factories must already be set when onCreate first reads viewModel, because the lazy chain
 * cardId, detailArgs, viewModel calls them.
 */
package kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view

import android.os.Bundle
import base.BaseActivity
import databinding.ActivityDetailScrollableBinding
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.log.SentGiftCardDetailLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.viewmodel.SentGiftCardDetailViewModel
import javax.inject.Inject
import product.detail.adapter.MiscLayoutItem as DetailMiscAdapter
import app.recommend4.RecommendItemType as RecommendLayoutAdapter
import viewmodelext.stateViewModels
import detailstate.SentGiftCardDetailState

class SentGiftCardDetailActivity : BaseActivity() {

    @Inject
    lateinit var detailFactory: SentGiftCardDetailLogService.Listener

    @Inject
    lateinit var viewModelFactory: SentGiftCardDetailViewModel.Factory

    val binding: ActivityDetailScrollableBinding by lazy {
        ActivityDetailScrollableBinding.inflate(layoutInflater)
    }

    /**
     * Evaluated on first access, from the viewModel creation in onCreate; a missing extra throws
     * IllegalStateException there.
     */
    val cardId: String by lazy { checkNotNull(intent.getStringExtra("gift_card_sent_order_id")) }
    private val detailArgs: SentGiftCardDetailLogService by lazy { detailFactory.create(cardId) }
    val viewModel: SentGiftCardDetailViewModel by stateViewModels { viewModelFactory.create(detailArgs, cardId) }
    private val topAdapter = DetailMiscAdapter(2)
    private val bottomAdapter = RecommendLayoutAdapter(4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.thirdBinding.recyclerView.adapter = topAdapter
        binding.fourthBinding.recyclerView.adapter = bottomAdapter

        // Registered before loadDetail, so the state that the load produces reaches handleState.
        viewModel.stateUpdates.observe(this, ::handleState)

        viewModel.loadDetail()
    }

    /** A loaded detail fills the payment rows (top) and the recommended rows (bottom). */
    private fun handleState(state: Any) {
        if (state is SentGiftCardDetailState.Loaded) {
            // The header detail is read from the view model, not from the Loaded state.
            binding.setDetail(viewModel.detail.get())
            // Each Loaded state replaces the rows rather than appending, so a second load doesn't
            // duplicate them.
            topAdapter.clearItems()
            topAdapter.addItems(state.priceList)
            bottomAdapter.clearItems()
            bottomAdapter.addItems(state.noticeList)
        }
    }
}
