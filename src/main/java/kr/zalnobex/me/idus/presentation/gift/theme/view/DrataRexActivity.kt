/*
 * Shows a gift theme screen: a banner row of price filters above a product grid, for an occasion,
 * theme, optional target and price range taken from the intent. The view model is built with these
 * ids and with a log service as its tracker. That log service is also attached to the grid.
 * Scrolling drives paging and a scroll flag. Tap events, state changes and one-shot actions come
 * back through the view model's notifier and are turned into navigation, adapter updates or
 * rebinding.
 */
package kr.zalnobex.me.idus.presentation.gift.theme.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerAdapter
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.GiftThemeBinding
import app.util3.addGridSpacing
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import app.swipe.EndlessScrollListener
import themeadapter.HeaderListener
import themeadapter.ProductAdapter
import themeadapter.ProductSpanLookup
import kr.zalnobex.me.idus.presentation.gift.theme.viewmodel.DrataRexViewModel as GiftThemeViewModel
import app.zalnotra.ZalnoTraTracker
import factory.viewModelFactoryOf
import kr.zalnobex.me.idus.presentation.gift.theme.log.DrataRexLogService
import app.util3.ConsumableEvent
import dratarex.DrataRexEvent
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.scheme.SchemeRouter
import product.ProductEvent
import themeaction.ThemeAction
class DrataRexActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory: GiftThemeViewModel.Factory
    @Inject lateinit var listViewModelFactory: ZalnoTraTracker.Factory

    lateinit var binding: GiftThemeBinding

    /**
     * getLongExtra falls back to 0L, so this is never null, and a missing extra reads as occasion
     * 0.
     */
    val occasionId: Long? by lazy { intent.getLongExtra("INTENT_KEY_OCCASION_ID", 0L) }
    val themeId: String? by lazy { intent.getStringExtra("INTENT_KEY_THEME_ID") }
    val targetId: String? by lazy { intent.getStringExtra("INTENT_KEY_TARGET_ID") }
    /**
     * Price bounds are read back as Serializable, so an absent or null extra gives null here.
     */
    val priceGte: Long? by lazy { intent.getSerializableExtra("INTENT_KEY_PRICE_GTE") as? Long }
    val priceLte: Long? by lazy { intent.getSerializableExtra("INTENT_KEY_PRICE_LTE") as? Long }

    val productAdapter = ProductAdapter()

    val bannerAdapter = BannerAdapter(6)

    /**
     * Creating the view model first builds listViewModel, which is passed in as the tracker.
     */
    val viewModel: GiftThemeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(
                occasionId = occasionId,
                themeId = themeId,
                targetId = targetId,
                priceGte = priceGte,
                priceLte = priceLte,
                tracker = listViewModel
            )
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[GiftThemeViewModel::class]
    }

    val listViewModel: DrataRexLogService by lazy {
        // The gift theme log service, built over this screen with the ids it was opened with.
        DrataRexLogService(this, occasionId, themeId, targetId)
    }

    /**
     * The bottom bar height in pixels is used as the scroll offset past which the flag below can
     * turn true.
     */
    val scrollThreshold: Int by lazy {
        resources.getDimension(R.dimen.bottom_bar_height).toInt()
    }

    val scrollListener: EndlessScrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The flag is true only past the threshold while not scrolling down. For example, an
            // offset of 300 against a threshold of 168 with dy -10 gives true, but with dy 5 it
            // gives false.
            viewModel.onProductLoadMore(recyclerView.computeVerticalScrollOffset() > scrollThreshold && dy <= 0)
        }

        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    val headerListener: HeaderListener = HeaderListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GiftThemeBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@DrataRexActivity
                viewModel = this@DrataRexActivity.viewModel
            }
        setContentView(binding.root)
        // Called before the notifier observers below are attached and before refresh is requested.
        viewModel.observeEvents()

        binding.appBar.addOnOffsetChangedListener(headerListener)
        binding.recyclerOne.adapter = bannerAdapter
        binding.recyclerTwo.apply {
            adapter = productAdapter
            // The grid spacing is keyed by the ordinal of PRODUCT, so reordering
            // DrataRexListViewType changes which items are spaced.
            addGridSpacing(DrataRexListViewType.PRODUCT.ordinal)
            addOnScrollListener(scrollListener)
            // This cast relies on the grid layout manager coming from the layout, since none is
            // set here.
            val manager = layoutManager as GridLayoutManager
            manager.spanSizeLookup = ProductSpanLookup(this@DrataRexActivity, manager)
        }
        // Reading value creates the logger. The anchor view is set before the logger is attached
        // to the product grid.
        listViewModel.lazyLogger.value.anchorView = binding.root
        listViewModel.lazyLogger.value.attach(binding.recyclerTwo, null)

        viewModel.notifier.eventsLiveData().observe(this@DrataRexActivity) { event -> onStateEvent(event) }
        viewModel.notifier.state.observe(this@DrataRexActivity) { state -> onState(state) }
        k4_2.z(this@DrataRexActivity) { viewModel.onSide(it) }
        viewModel.notifier.singleEvents.observe(this@DrataRexActivity) { event -> onEvent(event) }
        // The list refresh, with loading shown, is requested before the theme detail fetch.
        viewModel.refresh(skipLoading = false)
        viewModel.fetchThemeDetail()
    }

    /**
     * The taps of the list's rows (the same wrapped events the log service takes; read here without taking them): a
     * product card opens the product, the banner its scheme.
     */
    private fun onStateEvent(event: Any) {
        // A ConsumableEvent is unwrapped through content, leaving it for other observers. Other
        // events are matched as they are, and unmatched ones are ignored.
        when (val content = (event as? ConsumableEvent<*>)?.content ?: event) {
            is ProductEvent.ProductClickEvent -> ProductDetailActivity.start(this, content.item.product.uuid)
            is DrataRexEvent.OpenLink -> SchemeRouter.route(this, content.url)
        }
    }

    /** A state the view model published (again): the screen binds its values anew. */
    private fun onState(state: Any) {
        // All bindings are re-evaluated, whatever the state's contents.
        binding.invalidateAll()
    }

    /** The view model's one-shot actions. */
    private fun onEvent(event: Any) {
        // Any action not listed here is ignored.
        when (event) {
            is ThemeAction.ItemsUpdated -> productAdapter.submit(event.items)
            is ThemeAction.PriceFiltersUpdated -> bannerAdapter.submit(event.filters)
            // A new price range starts the grid over from its top.
            is ThemeAction.ResetFilter -> binding.recyclerTwo.scrollToPosition(0)
            is ThemeAction.Login -> LogInActivity.start(this, null)
            is ThemeAction.ChatbotOpen -> binding.chatbotButton.setOnClickListener { SchemeRouter.route(this, event.scheme) }
        }
    }

    companion object ThemeLauncher {
        fun start(
            context: Context,
            occasionId: Long,
            themeId: String,
            targetId: String? = null,
            priceGte: Long? = null,
            priceLte: Long? = null
        ) {
            // Occasion and theme ids are required here, while the target and both price bounds may
            // be put as null.
            val intent = Intent(context, DrataRexActivity::class.java).apply {
                putExtra("INTENT_KEY_OCCASION_ID", occasionId)
                putExtra("INTENT_KEY_THEME_ID", themeId)
                putExtra("INTENT_KEY_TARGET_ID", targetId)
                putExtra("INTENT_KEY_PRICE_GTE", priceGte)
                putExtra("INTENT_KEY_PRICE_LTE", priceLte)
            }
            context.startActivity(intent)
        }
    }
}
