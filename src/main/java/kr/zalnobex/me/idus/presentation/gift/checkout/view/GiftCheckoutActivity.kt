/*
 * Runs the gift checkout screen by building a GiftCheckoutViewModel from intent extras and
 * injected factories, binding it to the layout and turning its one-shot events into list updates
 * or a payment launch. Data flows from loadData into events: ShowSummaryItems fills the gift card
 * list, ShowNotices fills the payment list, and StartPayment opens the payment web screen through
 * fourthResultLauncher. A successful payment result calls loadData again, so the screen refreshes
 * through the same event path.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import cardadapter.GiftCardAdapter
import app.giftcheckout.log.GiftCheckoutTracker
import giftcheckout.GiftCheckoutArgs
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import giftcheckout.GiftCheckoutEvent
import kr.zalnobex.me.idus.presentation.gift.checkout.viewmodel.GiftCheckoutViewModel
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import databinding.ActivityGiftCheckoutBinding
import app.model.AppVersionUtils
import factory.createViewModelFactory
import javax.inject.Inject
import app.marker.Marker
import app.cart2.OrderLogInfo
import app.viewholder.ItemViewHolderFactory

class GiftCheckoutActivity : BaseActivity(), Marker {

    @Inject lateinit var viewModelFactory: GiftCheckoutViewModel.Factory

    @Inject lateinit var stringFactory: GiftCheckoutTracker.Factory

    // The created view model is wrapped into a factory for the activity's ViewModelStore
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips locking, which holds while viewModel is read only on the main thread, as in
        // onCreate and the launcher callback; the first read, in onCreate, also initializes args,
        // organization and source.
        ViewModelProvider(
            this,
            createViewModelFactory(
                viewModelFactory.create(args, organization, AppVersionUtils.getVersionName(this), source)
            )
        ).get(GiftCheckoutViewModel::class.java)
    }

    private val args by lazy {
        // The cart puts the v2 GiftOrderInfo under "orderInfo"; its temporary cart, items, artist coupons and idus coupon seed the args.
        (intent.getParcelableExtra<Parcelable>("orderInfo") as? GiftOrderInfo).let { GiftCheckoutArgs(it?.tempCartId, it?.productCartUuids, it?.artistCouponList, couponId = it?.idusCoupon?.couponId?.toString(), couponUserId = it?.idusCoupon?.couponUserId?.toString()) }
    }
    /**
     * as? yields null when the extra is missing or of another type, and that null is passed on to
     * the factory.
     */
    private val organization by lazy { intent.getParcelableExtra<Parcelable>("log_Info") as? OrderLogInfo }
    /**
     * Created with this activity and handed to the view model factory as its last argument.
     */
    private val source by lazy { stringFactory.create(this) }

    lateinit var binding: ActivityGiftCheckoutBinding

    private val giftCardAdapter = GiftCardAdapter()

    val paymentAdapter = ItemViewHolderFactory(5)

    /**
     * Launchers must be registered before the activity is started, which is why they are field
     * initializers; a canceled result is ignored.
     * Returns from payment; a successful result reloads the whole checkout.
     */
    private val fourthResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.loadData()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets LiveData expressions in the layout update; assigning item is
        // the first read of viewModel.
        binding = ActivityGiftCheckoutBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@GiftCheckoutActivity
            this.item = viewModel
        }
        setContentView(binding.root)
        viewModel.onStart()

        // Both adapters are attached once here and afterwards only cleared and refilled by events.
        binding.addressView.giftCardList.adapter = giftCardAdapter
        binding.recyclerView.adapter = paymentAdapter

        // A null content, or any event type not listed, falls to the else branch and is ignored.
        viewModel.viewEvents.event().observe(this) { consumable ->
            when (val event = consumable.getContentIfNotHandled()) {
                is GiftCheckoutEvent.ShowSummaryItems -> {
                    giftCardAdapter.clearItems()
                    // Null entries are dropped before the list is replaced.
                    giftCardAdapter.addItems(event.items.filterNotNull())
                }
                is GiftCheckoutEvent.ShowNotices -> {
                    paymentAdapter.clearItems()
                    paymentAdapter.addItems(event.notices.filterNotNull())
                }
                // Payment runs through the launcher so that its result can trigger a reload.
                is GiftCheckoutEvent.StartPayment -> PaymentWebActivity.startPaymentWebActivity(
                    this, fourthResultLauncher, event.analyticsInfo.orderNumber, event.url,
                    isGift = true, analyticsInfo = event.analyticsInfo, logInfo = event.logInfo,
                )
                else -> Unit
            }
        }

        // Called after the observer is registered so the first load's events are handled.
        viewModel.loadData()
    }

}
