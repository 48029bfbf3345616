package kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view

import android.os.Bundle
import base.BaseActivity
import databinding.ActivityDetailScrollableBinding
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.log.SentGiftCardDetailLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.viewmodel.SentGiftCardDetailViewModel
import javax.inject.Inject
import miscadapter.DetailMiscAdapter
import recommendadapter.RecommendLayoutAdapter
import viewmodelext.stateViewModels

class SentGiftCardDetailActivity : BaseActivity() {

    @Inject
    lateinit var detailFactory: SentGiftCardDetailLogService.Listener

    @Inject
    lateinit var viewModelFactory: SentGiftCardDetailViewModel.Factory

    val binding: ActivityDetailScrollableBinding by lazy {
        ActivityDetailScrollableBinding.inflate(layoutInflater)
    }

    /**
     * A missing card id extra throws IllegalStateException on first access, which happens when the
     * view model is first created.
     */
    val cardId: String by lazy { checkNotNull(intent.getStringExtra("gift_card_sent_order_id")) }
    private val detailArgs: SentGiftCardDetailLogService by lazy { detailFactory.create(cardId) }
    /**
     * The view model is built lazily, so both the args and the card id are read from the intent at
     * that moment rather than at construction.
     */
    val viewModel: SentGiftCardDetailViewModel by stateViewModels { viewModelFactory.create(detailArgs, cardId) }
    private val topAdapter = DetailMiscAdapter(2)
    private val bottomAdapter = RecommendLayoutAdapter(4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Adapters are attached before observing state, so the first state delivered already has
        // somewhere to render.
        binding.thirdBinding.recyclerView.adapter = topAdapter
        binding.fourthBinding.recyclerView.adapter = bottomAdapter

        viewModel.stateHolder.state.observe(this, ::handleState)
        viewModel.stateHolder.events().observe(this, ::handleEvent)

        // The load is triggered last, after both observers are registered, so no state or event
        // from it is missed.
        viewModel.loadDetail()
    }
}
