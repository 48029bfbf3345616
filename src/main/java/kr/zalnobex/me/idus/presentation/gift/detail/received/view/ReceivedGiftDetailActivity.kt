/*
 * Shows the detail of a received gift. It inflates a data-bound layout, hosts a Compose screen fed
 * by the view model's message card flow, and loads the order named by the "order_number" extra.
 * The view model is built lazily from an injected factory that is given a tracker, and the tracker
 * is itself created from the gift id, so the first read of viewModel resolves giftId, detailParams
 * and viewModel in that order. Both @Inject factories must therefore be set before viewModel is
 * first read. Two result launchers reload the order when another activity returns: one only on
 * RESULT_OK, the other on any result.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.received.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.ProductDetailBinding
import javax.inject.Inject
import app.gift.detail.GiftGivenDetailTracker
import factory.createViewModelFactory
import app.gift.received.ReceivedGiftDetailViewModel
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.gift.detail.compose.GiftDetailScreen

class ReceivedGiftDetailActivity : BaseActivity() {

    lateinit var binding: ProductDetailBinding

    /**
     * A missing extra becomes an empty string rather than null, so the tracker and loadOrderDetail
     * always get a non-null id.
     */
    val giftId: String by lazy {
        intent.getStringExtra("order_number").orEmpty()
    }

    @Inject
    lateinit var viewModelFactory: ReceivedGiftDetailViewModel.Factory

    @Inject
    lateinit var detailFactory: GiftGivenDetailTracker.Factory

    private val detailParams: GiftGivenDetailTracker by lazy {
        // The screen's tracker for this order (the injector's GiftGivenDetailTracker.Factory; TaggedAction's else kind).
        detailFactory.create(this, giftId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProductDetailBinding.inflate(layoutInflater)
        binding.apply {
            lifecycleOwner = this@ReceivedGiftDetailActivity
            // This first read of viewModel triggers the lazy chain: tracker, then view model
            // factory, then ViewModelProvider.
            viewModel = this@ReceivedGiftDetailActivity.viewModel
        }
        setContentView(binding.root)

        // The message card compose view draws the gift: its message card and the gifted products.
        binding.firstCompose.setContent { GiftDetailScreen(viewModelFlow = viewModel.messageCard) }

        viewModel.apply {
            // initialize runs before the inquiry observer is attached and before the order load
            // starts.
            initialize()

            // A product's inquiry button opens the message room with its artist.
            inquiryEvent.observe(this@ReceivedGiftDetailActivity) { event ->
                event.getContentIfNotHandled()?.let { MessageListActivity.start(this@ReceivedGiftDetailActivity, it, null) }
            }

            // Initial load; the launchers below call the same method to refresh after a returning
            // activity.
            loadOrderDetail(giftId)
        }
    }

    /**
     * NONE skips synchronization, so this must only be read on the main thread. ViewModelProvider
     * hands back the same instance across configuration changes for this activity.
     */
    val viewModel: ReceivedGiftDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(detailParams))
        )[ReceivedGiftDetailViewModel::class.java]
    }


    /**
     * Result launchers are registered as property initializers because registration must happen
     * before the activity is started.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any code other than RESULT_OK leaves the current detail untouched.
        when (it.resultCode) {
            RESULT_OK -> viewModel.loadOrderDetail(giftId)
        }
    }


    /**
     * Unlike launcher, this reloads for every result code, including a cancel.
     */
    val secondLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.loadOrderDetail(giftId)
    }


}
