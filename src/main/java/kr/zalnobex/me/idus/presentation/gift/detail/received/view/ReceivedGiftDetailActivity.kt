package kr.zalnobex.me.idus.presentation.gift.detail.received.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.ProductDetailBinding
import javax.inject.Inject
import recycler.Adapter
import app.gift.detail.GiftGivenDetailTracker
import factory.createViewModelFactory
import app.gift.received.ReceivedGiftDetailViewModel

class ReceivedGiftDetailActivity : BaseActivity() {

    lateinit var binding: ProductDetailBinding

    /**
     * A missing extra yields an empty id rather than null, so loadGiftDetail always receives a
     * non-null string.
     */
    val giftId: String by lazy {
        intent.getStringExtra(ConstantsRe.INTENT_GIFT_ID).orEmpty()
    }

    private val adapter = Adapter()

    @Inject
    lateinit var viewModelFactory: ReceivedGiftDetailViewModel.Factory

    @Inject
    lateinit var detailFactory: GiftGivenDetailTracker.Factory

    private val detailParams: GiftGivenDetailTracker by lazy {
        // Throws on first access if the params extra is absent; the view model factory reads it,
        // so the activity cannot start without it.
        intent.extras?.getParcelableCompat(ConstantsRe.INTENT_RECEIVED_GIFT_DETAIL_PARAMS)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProductDetailBinding.inflate(layoutInflater)
        binding.apply {
            lifecycleOwner = this@ReceivedGiftDetailActivity
            viewModel = this@ReceivedGiftDetailActivity.viewModel
        }
        setContentView(binding.root)

        with(binding) {
            loadingComposeView.setContent {
                ObserveContentLoadingState(this@ReceivedGiftDetailActivity.viewModel.contentLoadingState)
            }
            navigationComposeView.setContent {
                ObserveNavigationState(this@ReceivedGiftDetailActivity.viewModel.navigatorState)
            }
            eventComposeView.setContent {
                FullscreenEventListener(this@ReceivedGiftDetailActivity.viewModel.eventNotifier)
            }
            contentComposeView.setContent {
                ObserveViewState(this@ReceivedGiftDetailActivity.viewModel.viewState)
            }
        }

        binding.recyclerView.adapter = adapter

        // Observers are attached before loadGiftDetail so events emitted by the first load are not
        // missed.
        viewModel.apply {
            initialize()

            eventHolder.addressIntent.observe(this@ReceivedGiftDetailActivity) { intent ->
                launcher.launch(intent)
            }

            eventHolder.trackingIntent.observe(this@ReceivedGiftDetailActivity) { intent ->
                secondLauncher.launch(intent)
            }

            eventHolder.closeEvent.observe(this@ReceivedGiftDetailActivity) {
                finish()
            }

            loadGiftDetail(giftId)
        }
    }

    /**
     * Not thread-safe by design: only touched from the main thread, first in onCreate when binding
     * is set up, after the injected factories are available.
     */
    val viewModel: ReceivedGiftDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(detailParams))
        )[ReceivedGiftDetailViewModel::class.java]
    }


    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a successful result from the address screen reloads the detail; cancel leaves the
        // current state in place.
        when (it.resultCode) {
            RESULT_OK -> viewModel.loadGiftDetail(giftId)
        }
    }


    /**
     * Unlike the address launcher, this reloads on any result code, including cancel.
     */
    val secondLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.loadGiftDetail(giftId)
    }


}
