/*
 * Shows the detail of a received gift card whose id comes from an intent extra. A log service
 * built for that id tracks list impressions against the scroll view. The view model is built from
 * the log service and the id, and it drives the layout through data binding. Loaded events fill
 * the recommendation list, failed accepts show a snackbar, and a ShowPoint view event opens the
 * point screen. onCreate wires all of this before it asks the view model to load the data.
 */
package kr.zalnobex.me.idus.presentation.giftcard.detail.received.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.recommend4.RecommendItemType as DelegationListAdapter
import base.BaseActivity
import app.binding2.OrderDetailBinding7
import app.dialog3.CommonDialog
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.log.ReceivedGiftCardDetailLogService as GiftCardDetailScreen
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModel as OrderDetailItem2
import app.ui.snackbar.CustomSnackbar
import factory.createViewModelFactory
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.AppConst
import receivedevent.ReceivedGiftCardDetailEvent
import android.content.Intent
import giftcard.GiftCardEvent
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity

class ReceivedGiftCardDetailActivity : BaseActivity() {

    private val binding by lazy {
        OrderDetailBinding7.inflate(layoutInflater)
    }

    lateinit var commonDialog: CommonDialog

    @Inject
    lateinit var detailViewModelFactory: GiftCardDetailScreen.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: OrderDetailItem2.Factory

    private val detailViewModelLazy = lazy {
        detailViewModelFactory.create(this, giftCardId)
    }

    /**
     * A missing extra throws on the first read, which happens in onCreate when the view model is
     * built, so the screen cannot open without an id.
     */
    private val giftCardId: String by lazy {
        intent.getStringExtra(AppConst.ReArchitecture.EXTRA_ORDERED_GIFT_CARD_DETAIL_GIFT_CARD_ID) ?: throw RuntimeException("cannot find gift card detail arguments")
    }

    /**
     * The first read pulls in the log service and the id; ViewModelProvider runs the factory only
     * when no view model of this type exists for the activity yet.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(detailViewModelLazy.value, giftCardId))).get<OrderDetailItem2>()
    }

    private val viewModel by viewModelLazy

    private val adapter = DelegationListAdapter(4)

    /**
     * Each call builds a new snackbar on the root view and passes statusText along with the
     * message.
     */
    private fun showSnackbar(message: String) =
        CustomSnackbar(binding.root, message, binding.statusText).show()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.item = viewModel // the binding (GiftCardReceiveBinding) shows the view model's card, status and notice

        binding.priceView.list.adapter = adapter

        // The logger is anchored and attached before loadData runs, so the list is already watched
        // when the first rows arrive.
        detailViewModelLazy.value.listImpressionLogger.value.anchorView = binding.scrollView
        detailViewModelLazy.value.listImpressionLogger.value.attach(binding.priceView.list, null)

        viewModel.state.event.observe(this, ::renderViewEvent)
        viewModel.viewEvents.event().observe(this) {
            // The accepted card's button (GiftCardReceiveBinding) sends ShowPoint: the gift card point screen.
            if (it.getContentIfNotHandled() is GiftCardEvent.ShowPoint) startActivity(Intent(this, DorveZoActivity::class.java))
        }

        viewModel.state.result.observe(this) {
        }

        viewModel.loadData()
    }

    /** The recommended rows of a load go into the list; a refused accept shows its message lines in the snackbar. */
    private fun renderViewEvent(event: ReceivedGiftCardDetailEvent) {
        when (event) {
            is ReceivedGiftCardDetailEvent.Loaded -> {
                // Clearing first makes each Loaded event replace the rows instead of appending to
                // them.
                adapter.clearItems()
                adapter.addItems(event.items)
            }
            is ReceivedGiftCardDetailEvent.AcceptFailed -> showSnackbar(event.message)
            // Accepted: the view model reloads the card and navigates itself; ShowError carries no text to show.
            else -> Unit
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
