/*
 * Hosts a category home screen with three lists: shortcuts in the bottom list, category masters in
 * the middle list and category details in the top list. The view model and the tracker are created
 * lazily from injected factories, so neither may be touched before injection has run. onCreateView
 * inflates the binding, wires each list to its adapter, registers observers and starts the
 * shortcut load once per fragment instance. The view model then answers with view events that
 * refill the adapters. The top list's scroll listener feeds the scroll position back into the view
 * model's shortcut selection.
 */
package category

import analytics2.ProductCategoryTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.binding2.BaseListBinding4 as FragmentCategoryHomeBinding
import app.category.CategoryState
import app.category.detail.CategoryDetailAdapter
import app.categorymaster.CategoryMasterViewHolderFactory
import app.observer.EventObserver3
import app.shortcut.di.ShortcutViewModel
import app.ui.magazine.DimensionUtils
import app.ui.spacing.HorizontalSpacingDecoration
import factory.createViewModelFactory
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import product.recommend.RecommendItemFactory

class CategoryHomeFragment : BaseFragment() {

    lateinit var binding: FragmentCategoryHomeBinding

    /**
     * Built on first use from the injected factory; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    private val tracker: ProductCategoryTracker by lazy {
        logServiceFactory.create(this)
    }

    @Inject
    lateinit var logServiceFactory: ProductCategoryTracker.Factory

    /**
     * First access also creates the tracker, then gets a ShortcutViewModel from ViewModelProvider
     * scoped to this fragment; NONE skips locking, so access must stay on one thread.
     */
    val viewModel: ShortcutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModel = viewModelFactory.create(tracker)
        ViewModelProvider(this, viewModel.createViewModelFactory())[ShortcutViewModel::class]
    }

    @Inject
    lateinit var viewModelFactory: ShortcutViewModel.Factory

    /**
     * The adapters are fragment fields, so their items outlive a destroyed view and are attached
     * again to a recreated one.
     */
    private val categoryAdapter = RecommendItemFactory(0)

    private val productAdapter = CategoryMasterViewHolderFactory()

    private val bannerAdapter = CategoryDetailAdapter()

    /**
     * Evaluated once: if the fragment has no context at first access, the value stays null.
     */
    val scrollController: Lazy<ScrollController?> = lazy { context?.let { ScrollController(it) } }

    /** Set once the first shortcut load has started, so a recreated view does not load again. */
    private var isDataLoaded = false

    /** Set once the view event has been logged for this fragment instance. */
    private var isViewTracked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCategoryHomeBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // Lets bound LiveData follow the view's lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            listData = viewModel
        }

        with(binding) {
            with(bottomList) {
                adapter = categoryAdapter

                // Adds spacing only when no decoration is attached yet, so spacing is never
                // doubled.
                if (itemDecorationCount == 0) {
                    // 14 dp converted to pixels, used for both spacing arguments.
                    val spacing = DimensionUtils.dpToPx(
                        context,
                        14
                    )
                    addItemDecoration(
                        HorizontalSpacingDecoration(
                            spacing,
                            spacing
                        )
                    )
                }
            }

            with(middleList) {
                adapter = productAdapter
            }

            with(topList) {
                adapter = bannerAdapter

                // Passes the fragment, so the listener reads the view model on each scroll event.
                addOnScrollListener(CategoryScrollListener(this@CategoryHomeFragment, this))
            }
        }

        setObservers()

        if (!isDataLoaded) {
            viewModel.loadShortcuts()
            isDataLoaded = true
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (!isViewTracked) {
            tracker.logViewEvent()
            isViewTracked = true
        }
    }

    private fun setObservers() {
        viewModel.observeEvents()
        // Observed with the view lifecycle as owner, so observers are removed when the view is
        // destroyed.
        viewModel.entityEvents.uiEvent.observe(viewLifecycleOwner, EventObserver3(5, this))
        // The loaded shortcuts and categories come as view events; each list goes to its adapter.
        viewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            when (val state = event.getContentIfNotHandled()) {
                is CategoryState.ShortcutsLoaded -> {
                    // Old shortcuts are cleared before the new list is appended, so repeated loads
                    // do not pile up.
                    categoryAdapter.clearItems()
                    categoryAdapter.addItems(state.categoryShortcutList)
                }
                is CategoryState.CategoriesLoaded -> {
                    // Both lists come from one event, so the middle and top lists refresh
                    // together.
                    productAdapter.replaceItems(state.categoryMasterList)
                    bannerAdapter.replaceItems(state.categoryDetailList)
                }
            }
        }
    }
}
