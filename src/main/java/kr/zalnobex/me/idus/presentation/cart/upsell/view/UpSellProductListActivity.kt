package kr.zalnobex.me.idus.presentation.cart.upsell.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import sale.bus.EventBus
import app.util3.addGridSpacing
import app.binding2.CollapsingListBinding
import app.event4.FavoriteStatusChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import app.logging2.AppLog
import app.swipe.EndlessScrollListener
import artist.productbundle.log.ArtistProductBundleLogger
import app.context.UpSellAdapter
import factory.createViewModelFactory
import app.model.setThrottledClickListener
import app.artist.product2.ArtistProductListViewModel
import artist.productbundle.ArtistProductBundleState
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

internal open class UpSellProductListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: CollapsingListBinding

    /**
     * Read from the launching intent on first use, under the keys the screen's other readers use
     * (ActionSupplier 25, ItemProvider 7, LazyActionFunction 9, ActionDispatcher 2, ScreenActionLambda 4);
     * a missing text becomes "", a missing or non-positive free-shipping price null.
     */
    private val artistUuid: String by lazy {
        intent.getStringExtra("artist_uuid") ?: ""
    }

    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val nudgingMessage: CharSequence by lazy {
        intent.getCharSequenceExtra("nudging_message") ?: ""
    }

    private val upsellType: String? by lazy {
        intent.getStringExtra("up_sell_type")
    }

    private val freeShippingPrice: Int? by lazy {
        intent.getIntExtra("free_shipping_price", 0).takeIf { it > 0 }
    }

    @Inject lateinit var productListFactory: ArtistProductBundleLogger.Factory

    /**
     * Built lazily so the injected factory is set before it is first used.
     */
    private val paramsArg: ArtistProductBundleLogger by lazy {
        productListFactory.create(artistUuid, freeShippingPrice, upsellType, this)
    }

    @Inject lateinit var viewModelFactory: ArtistProductListViewModel.Factory

    /**
     * Created lazily on first access without locking, so it must only be touched from the main
     * thread; onCreate reads it first via the binding.
     */
    val viewModel: ArtistProductListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(artistUuid, title, nudgingMessage, paramsArg))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[ArtistProductListViewModel::class]
    }

    /**
     * Subscribed as soon as the activity object is constructed, before onCreate; disposed in
     * onDestroy so the subscription does not outlive the activity.
     */
    private val favoriteProduct = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { viewModel.onFavoriteChanged(it) },
            AppLog::e
        )

    // Named adapter: UpSellSpanSizeLookup reads activity.adapter.
    val adapter = UpSellAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollapsingListBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.fab.setThrottledClickListener({ binding.listView.smoothScrollToPosition(DEFAULT_INDEX) })
        setContentView(binding.root)
        initRecyclerView()
        // resetAndReload runs after the observers attach, so events from the reload reach them (the view model holds
        // no loadInitial).
        observeViewModel()
        viewModel.resetAndReload()
    }

    private fun initRecyclerView() {
        binding.listView.apply {
            adapter = this@UpSellProductListActivity.adapter
            // The tracker keeps a reference to this list view and attaches to it so item
            // impressions can be logged.
            this@UpSellProductListActivity.paramsArg.tracker.run {
                recyclerView = this@apply
                attach(this@apply, null)
            }
            addOnScrollListener(scrollListener)
            // Spacing is keyed to the PRODUCT ordinal, so it depends on the enum order staying as
            // declared.
            addGridSpacing(UpSellProductViewType.PRODUCT.ordinal)
            // Assumes the layout already sets a GridLayoutManager; any other manager makes this
            // cast throw.
            val manager = layoutManager as GridLayoutManager
            // The load-more row takes the full width of the grid
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (this@UpSellProductListActivity.adapter.getItemViewType(position) == UpSellProductViewType.LOAD_MORE.ordinal) {
                        // Spanning every column puts the load-more row on its own line, e.g. 2 of
                        // 2 columns.
                        manager.spanCount
                    } else {
                        1
                    }
            }
        }
    }

    private fun observeViewModel() {
        // The view model posts RequireLogin on stateEvent (a guest's heart tap); its network status is the binding's
        // networkStatus field; it posts no screen actions or toasts (those observers are gone).
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            val state = event.getContentIfNotHandled()
            if (state == ArtistProductBundleState.RequireLogin) LogInActivity.start(this, null)
            // The artist's products (the view model's rows) go to the list.
            if (state is ArtistProductBundleState.Loaded) {
                adapter.clearItems()
                @Suppress("UNCHECKED_CAST")
                adapter.addItems(state.items as List<app.ui.list2.ViewTypedItem<UpSellProductViewType>>)
            }
        }
        // A product row's tap (ProductEvent.ShowDetails on the view model's uiEvent) opens that product, whose option
        // sheet adds it to the cart.
        viewModel.entityEvents.uiEvent.observe(this) { event ->
            val content = event.getContentIfNotHandled()
            if (content is app.product.ui.ProductEvent.ShowDetails) {
                kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity.start(this, content.item.productResponse.uuid)
            }
        }
    }

    override fun onDestroy() {
        // Dispose before super so no favourite event reaches a view model of a destroyed activity.
        favoriteProduct.dispose()
        super.onDestroy()
    }

    private val scrollThreshold: Int by lazy {
        binding.root.context.resources.getDimensionPixelSize(R.dimen.list_fab_scroll_threshold)
    }

    private val scrollListener by lazy {
        ScrollListener(this)
    }

    internal class ScrollListener(
        private val activity: UpSellProductListActivity
    ) : EndlessScrollListener(5) {

        // Shows the scroll-to-top button while scrolling up past the threshold
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val offset = recyclerView.computeVerticalScrollOffset()
            // Shown only when scrolled farther than the threshold and moving up, since dy is
            // negative when scrolling up.
            val show = offset > activity.scrollThreshold && dy < 0
            activity.viewModel.observables.fabVisible.set(show)
        }

        override fun onLoadMore() {
            activity.viewModel.run {
                // Only pages below selectedIndex are requested; hasMore set to true acts as an
                // in-flight guard against repeat requests.
                if (selectedIndex > page) {
                    if (hasMore) {
                        return
                    }
                    page += 1
                    hasMore = true
                    requestProductList()
                }
            }
        }
    }
}
