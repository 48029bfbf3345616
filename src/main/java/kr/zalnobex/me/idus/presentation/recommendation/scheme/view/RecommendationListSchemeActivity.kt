/*
 * Shows a grid of products recommended for one product, whose uuid comes from the launching
 * intent, with a load-more row that spans two columns. The activity handles layout, scrolling and
 * navigation, and the view model does the loading. onCreate binds the layout, wires the list,
 * attaches impression tracking, observes the view model's item states and tap events, and calls
 * refresh last. The productUuid, logService and viewModel lazies depend on one another, so the
 * first read of viewModel also builds the tracker from the injected factory.
 */
package kr.zalnobex.me.idus.presentation.recommendation.scheme.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.RecommendationSchemeBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel
import state.view.ViewState
import app.product.ui.ProductEvent
import schemelist.RecommendationListSchemeAdapter
import app.swipe.EndlessScrollListener
import app.product.recommend.ProductRecommendTracker
import app.util3.addGridSpacing
import app.util3.toBooleanOrFalse
import factory.viewModelFactoryOf

class RecommendationListSchemeActivity : BaseActivity() {

    companion object {
        /**
         * Position the view model uses for the header card and for impression logs that replace
         * the earlier set.
         */
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: RecommendationSchemeBinding

    @Inject
    lateinit var viewModelFactory: RecommendationListSchemeViewModel.Factory

    @Inject
    lateinit var listener: ProductRecommendTracker.Factory

    /**
     * Created with the activity so that spanSizeLookup can call it before onCreate runs.
     */
    val adapter =
        RecommendationListSchemeAdapter()

    /**
     * Read once from the "product_uuid" extra (the scheme handler's); a missing intent or extra gives an empty string
     * rather than null.
     */
    private val productUuid: String by lazy {
        intent?.getStringExtra("product_uuid").orEmpty()
    }

    /**
     * Built on first read, which is the binding's setViewModel call in onCreate. The injected
     * factories must already be set by then. The boolean extra falls back to false when the intent
     * or extra is missing.
     */
    val viewModel: RecommendationListSchemeViewModel
            by lazy(LazyThreadSafetyMode.NONE) {
                val factory = viewModelFactoryOf(
                    viewModelFactory.create(
                        productUuid,
                        intent?.getBooleanExtra("is_show_product_information", false).toBooleanOrFalse(),
                        logService
                    )
                )
                // Going through viewModelStore returns the existing instance while the store
                // lives, so the factory runs once for it.
                ViewModelProvider(
                    viewModelStore,
                    factory,
                    defaultViewModelCreationExtras
                )[RecommendationListSchemeViewModel::class.java]
            }

    /**
     * Tied to this activity and productUuid. The same instance goes to the view model and supplies
     * the impression observable used in onCreate.
     */
    private val logService: ProductRecommendTracker by lazy {
        listener.create(this, productUuid)
    }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Any exception from getItemViewType gives one span, so a bad position cannot stop
            // layout.
            return try {
                when (adapter.getItemViewType(position)) {
                    RecommendationListSchemeType.LOAD_MORE.ordinal -> 2
                    else -> 1
                }
            } catch (e: Exception) {
                1
            }
        }
    }

    /**
     * Read lazily because resources need the attached context.
     */
    private val scrollThreshold: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_94)
    }

    private val scrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val scrollY = recyclerView.computeVerticalScrollOffset()
            // The flag is true only past the threshold while scrolling up or not at all. With a
            // 300 px threshold, an offset of 500 and a dy of -10 give true, but a dy of 10 gives
            // false.
            viewModel.state.error.set(scrollY > scrollThreshold && dy <= 0)
            // The first scroll that finds the empty flag set clears it.
            if (viewModel.state.empty.get()) {
                viewModel.state.empty.set(false)
            }
        }

        // Called by the endless-scroll base class; the view model ignores it when there is no next
        // cursor.
        override fun onLoadMore() {
            viewModel.loadNextPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecommendationSchemeBinding
            .inflate(layoutInflater)
            .apply {
                // Lets LiveData-backed bindings follow this activity's lifecycle; the next line is
                // the first read of the lazy viewModel.
                lifecycleOwner = this@RecommendationListSchemeActivity
                setViewModel(this@RecommendationListSchemeActivity.viewModel)
            }
        setContentView(binding.root)

        binding.list.run {
            adapter = this@RecommendationListSchemeActivity.adapter
            addOnScrollListener(scrollListener)
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
            addGridSpacing(
                RecommendationListSchemeType.RECOMMENDATION_PRODUCT.ordinal
            )
        }

        // Impression tracking is anchored to the root view and observes the list's children.
        logService.impressionObservable.anchorView = binding.root
        logService.impressionObservable.attach(binding.list, null)

        // Starts event collection before the observers below are registered.
        viewModel.observeEvents()
        viewModel.entityEvents.stateEvent
            .observe(this) { val viewState = it.content
                // Only item lists reach the adapter; every other view state is ignored here.
                if (viewState is ViewState.ItemsState) {
                    adapter.submitList(viewState.items)
                }
            }

        viewModel.entityEvents.uiEvent
            .observe(this) { val event = it.getContentIfNotHandled()
                // A card's tap (ShowDetails) opens the product; the heart (ItemSelected) is the view model's favourite toggle.
                if (event is ProductEvent.ShowDetails) {
                    startActivity(
                        ProductDetailActivity.createIntent(this, event.item.productResponse.uuid, null, null, false, null, null, null)
                    )
                }
            }

        k4_2.z(this) {
            finish()
        }

        // Runs after both observers exist, so the first page's states reach this screen.
        viewModel.refresh()
    }
}
