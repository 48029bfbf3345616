package kr.zalnobex.me.idus.presentation.cart.alternative.view

import cart.alternative.list.PritaNixAdapter
import cart.alternative.list.AlternativeSpanSizeLookup
import app.product.alternative.PritaNixViewModel
import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.dialog3.ErrorDialogs
import app.product.ui.ProductItemState
import app.badge3.BadgeItem
import app.cart.alternative.PritaNixItem
import app.result5.ArtistFollowAction
import app.util3.bind
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import sale.bus.EventBus
import app.event4.FavoriteStatusChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.databinding.ActivityPritaNixListBinding
import app.logging2.AppLog
import product.recommend2.InactiveRecommendViewModel
import app.swipe.EndlessScrollListener
import app.util3.addGridSpacing
import app.model.setThrottledClickListener
import factory.viewModelFactoryOf

/**
 * 상품의 대체상품을 보여주는 액티비티
 */
class PritaNixListActivity : BaseActivity() {
    /**
     * Read lazily because the intent is only available once the activity is attached; a missing
     * "productId" extra fails with IllegalArgumentException on first access.
     */
    val productId by lazy {
        intent.getStringExtra("productId")
            ?: throw IllegalArgumentException("productId expected")
    }
    val productSource by lazy {
        // The base product's status, which the log service tags every event with.
        intent.getStringExtra("base_product_status") ?: ""
    }
    private val arguments by lazy {
        listViewModelFactoryHolder.create(this, productId, productSource)
    }
    /**
     * Resolved through the activity's viewModelStore, so the same instance survives configuration
     * changes; NONE is enough because it is only touched on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(productId, arguments)),
            defaultViewModelCreationExtras,
        )[PritaNixViewModel::class]
    }
    /**
     * Subscribed at construction, before onCreate, so events can arrive early; the handler forces
     * the lazy viewModel, which needs the injected factories to be set by then.
     */
    private val favoriteProduct = EventBus.observe<FavoriteStatusChanged>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { event: FavoriteStatusChanged ->
                viewModel.favoriteStatusChanged(event.uuid, event.isFavorite)
            },
            AppLog::e,
        )

    @Inject
    lateinit var viewModelFactory: PritaNixViewModel.Factory

    @Inject
    lateinit var listViewModelFactoryHolder: InactiveRecommendViewModel.Factory

    val adapter = PritaNixAdapter()
    private val scrollThreshold by lazy { resources.getDimensionPixelSize(R.dimen.overlay_appbar_inset_top) }

    lateinit var binding: ActivityPritaNixListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPritaNixListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PritaNixListActivity
            state = viewModel

            fabScrollToTop.setThrottledClickListener {
                recyclerView.smoothScrollToPosition(0)
            }
        }

        setContentView(binding.root)

        val recyclerView = binding.recyclerView

        recyclerView.adapter = adapter
        // The tracker is given the list before attach so it observes the same RecyclerView the
        // adapter was just bound to.
        arguments.tracker.recyclerView = recyclerView
        arguments.tracker.attach(recyclerView, null)

        recyclerView.addOnScrollListener(scrollListener)
        // Spacing is keyed by the PRODUCT ordinal, so reordering PritaNixViewType
        // changes which rows get grid spacing.
        recyclerView.addGridSpacing(PritaNixViewType.PRODUCT.ordinal)

        (recyclerView.layoutManager as GridLayoutManager).apply {
            spanSizeLookup = AlternativeSpanSizeLookup(this@PritaNixListActivity, this)
        }

        // Observers are registered after initialize and before reset, so the list and status
        // emitted by reset are delivered to them.
        viewModel.initialize()
        // Read with content, not consumed: the log service observes the same stream.
        viewModel.entityEvents.stateEvent.observe(this) { event -> handleState(event.content) }
        binding.networkStatus = viewModel.networkStatus.get()
        statusCallback = viewModel.networkStatus.bind { status -> binding.networkStatus = status }
        viewModel.loadingState.observable.addOnPropertyChangedCallback(loadingCallback)
        viewModel.reset()
    }

    /** The states the view model posts: errors, and the guest's wishlist tap. */
    private fun handleState(state: Any?) {
        when (state) {
            is ArtistFollowAction -> ErrorDialogs.showError(this, state)
            else -> Unit
        }
    }

    /** Removed in onDestroy: the view model outlives this activity across configuration changes. */
    private var statusCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * A page load ends by clearing the loading flag before its callback fills the products, so the
     * list is shown once that callback has returned.
     */
    private val loadingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (!viewModel.loadingState.observable.get()) {
                binding.recyclerView.post {
                    // The view model's product rows are bare ProductItemStates; the list's row type for them is
                    // BadgeItem (a PritaNixItem); the retry row is already one.
                    adapter.clearItems()
                    adapter.addItems(viewModel.products.map { row -> row as? PritaNixItem ?: BadgeItem(row as ProductItemState) })
                }
            }
        }
    }

    override fun onDestroy() {
        statusCallback?.let { viewModel.networkStatus.removeOnPropertyChangedCallback(it) }
        viewModel.loadingState.observable.removeOnPropertyChangedCallback(loadingCallback)
        favoriteProduct.dispose()
        super.onDestroy()
    }

    private val scrollListener by lazy {
        // The argument 5 is passed as the load-more threshold to EndlessScrollListener.
        object : EndlessScrollListener(5) {

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                // With a threshold of, for example, 120 px, scrolling up at offset 300 shows the
                // button, while any downward scroll hides it.
                val scrollY = view.computeVerticalScrollOffset()
                // Show the scroll-to-top button only while scrolling up past the threshold
                (viewModel.loadingState.third as ObservableBoolean).set(scrollY > scrollThreshold && dy < 0)
            }

            override fun onLoadMore() {
                val viewModel = viewModel
                // Pages are requested only while more remain (the view model moves page past the
                // last loaded one only then); the loading flag drops repeated triggers until the
                // current request finishes.
                if (viewModel.page > viewModel.lastPageLoaded) {
                    if (viewModel.loadingState.observable.get()) {
                        return
                    }
                    viewModel.loadingState.observable.set(true)
                    viewModel.loadProducts()
                }
            }
        }
    }
}

/**
 * A wishlist change made elsewhere: the listed product with [uuid], if any, shows [isFavorite].
 */
private fun PritaNixViewModel.favoriteStatusChanged(uuid: String, isFavorite: Boolean) {
    products.filterIsInstance<ProductItemState>()
        .firstOrNull { it.productResponse.uuid == uuid }
        ?.isSelectedObservable?.set(isFavorite)
}
