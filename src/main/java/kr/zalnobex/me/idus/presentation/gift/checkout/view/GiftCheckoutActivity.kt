package kr.zalnobex.me.idus.presentation.gift.checkout.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import cardadapter.GiftCardAdapter
import checkoutsource.GiftCheckoutSource
import checkoutviewmodel.EventHandler
import databinding.ActivityGiftCheckoutBinding
import app.model.AppVersionUtils
import factory.createViewModelFactory
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import javax.inject.Inject
import app.marker.Marker
import app.cart2.OrderLogInfo
import app.viewholder.ItemViewHolderFactory

class GiftCheckoutActivity : BaseActivity(), Marker {

    @Inject lateinit var viewModelFactory: EventHandler.Factory

    @Inject lateinit var stringFactory: GiftCheckoutSource.Factory

    // The created view model is wrapped into a factory for the activity's ViewModelStore
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(
                viewModelFactory.create(args, organization, AppVersionUtils.getVersionName(this), source)
            )
        ).get(EventHandler::class.java)
    }

    private val args by lazy { GiftOrderInfo.from(intent) }
    private val organization by lazy { OrderLogInfo.from(intent) }
    private val source by lazy { stringFactory.create(this) }

    lateinit var binding: ActivityGiftCheckoutBinding

    private val giftCardAdapter = GiftCardAdapter()

    val paymentAdapter = ItemViewHolderFactory(5)

    /**
     * Launchers must be registered before the activity is started, which is why they are field
     * initializers; a canceled result is ignored in each.
     */
    private val firstResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onAddressSelected(result.data)
            }
        }

    private val secondResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onReceiverAddressSelected(result.data)
            }
        }

    private val thirdResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onPaymentMethodSelected(result.data)
            }
        }

    /**
     * Returns from payment; a successful result reloads the whole checkout.
     */
    private val fourthResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.load()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner lets LiveData in the layout update the views.
        binding = ActivityGiftCheckoutBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@GiftCheckoutActivity
            this.item = viewModel
        }
        setContentView(binding.root)
        // Runs before the observers below are attached and before load.
        viewModel.initialize()

        binding.addressView.giftCardList.adapter = giftCardAdapter
        binding.recyclerView.adapter = paymentAdapter

        viewModel.events.intentEvent
            .observe(this) { intent ->
                startActivity(intent)
            }

        // Payment intents go through the launcher so their result can trigger a reload, unlike
        // plain intent events.
        viewModel.events
            .paymentEvent()
            .observe(this) { intent ->
                fourthResultLauncher.launch(intent)
            }

        viewModel.events.finishEvent
            .observe(this) {
                finish()
            }

        // Loads last, after every observer is attached, so no event emitted by the load is missed.
        viewModel.load()
    }

}
