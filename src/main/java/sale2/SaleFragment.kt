/*
 * Hosts the sale screen as Compose content inside a data-binding layout, with a SaleViewModel
 * scoped to the fragment. The view model is built through a factory chain: args creates the log
 * model, and viewModelFactory wraps it. One-shot events arrive on the view model's stateEvent
 * LiveData and are dispatched by handleEffect to navigation, sort or filter screens. Each uiState
 * emission invalidates the binding. A discount timer is cancelled in onPause and restarted in
 * onResume if time remains. Sorting uses a bottom sheet that shares an activity-scoped
 * SortSharedViewModel. Filtering starts FilterActivity, whose result returns to
 * viewModel.applyFilterResult.
 */
package sale2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.binding2.ComposeBinding5 as FragmentHomeSaleBinding
import app.collect.DialogUtils
import app.discount.log.DiscountLogViewModel
import app.filter.listener.FilterIntentModel
import app.filter.listener.SortBottomSheet
import app.filter.presenter.SortSharedViewModel
import app.sale.event.SaleAction
import app.state.BaseState
import app.url.buildQuery
import app.url.parseQuery
import factory.ViewModelFactories
import com.google.android.gms.internal.measurement.k4_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.sale.SaleDiscountCategoryFilterType
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnitType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

class SaleFragment : BaseFragment() {

    /**
     * Must be assigned before viewModel is first read, which is in onCreateView. Otherwise the
     * lazy initializers throw UninitializedPropertyAccessException.
     */
    lateinit var args: DiscountLogViewModel.Factory

    lateinit var viewModelFactory: SaleViewModel.Factory

    lateinit var binding: FragmentHomeSaleBinding

    /**
     * Creates the log model once, with this fragment passed to create, on first access.
     */
    val argsLazy = lazy { args.create(this) }

    /**
     * Unsynchronized lazy: it is read from fragment callbacks on the main thread. The factory is
     * used only if the provider has no SaleViewModel stored for this fragment yet.
     */
    val viewModel: SaleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(viewModelFactory.create(argsLazy.value))
        )[SaleViewModel::class.java]
    }

    /**
     * Scoped to the activity so that the sort bottom sheet, a separate fragment, sees the same
     * filter intent and query.
     */
    val sortViewModel: SortSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SortSharedViewModel::class.java]
    }

    /**
     * One sheet instance per fragment, shown again on each sort request.
     */
    val sortBottomSheet: SortBottomSheet by lazy {
        SortBottomSheet()
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as the result API requires.
     */
    val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.applyFilterResult(it)
        }

    fun handleEffect(event: BaseState) {
        when (event) {
            is SaleAction.MoveToLogin -> LogInActivity.start(requireContext(), null)
            is SaleAction.ShowMore -> {
                val model = viewModel
                val unitType = event.unitType
                // For PERSONALIZED_DISCOUNT or a null unit type, the category is left unchanged
                // but products still reload. For example, TODAY_DISCOUNT selects "TODAY_DISCOUNT",
                // and any other listed type besides INSTANT_DISCOUNT selects "ALL".
                if (unitType != null && unitType != SaleTemplateUnitType.PERSONALIZED_DISCOUNT) {
                    val type = when (unitType) {
                        SaleTemplateUnitType.TODAY_DISCOUNT -> SaleDiscountCategoryFilterType.TODAY_DISCOUNT
                        SaleTemplateUnitType.INSTANT_DISCOUNT -> SaleDiscountCategoryFilterType.INSTANT_DISCOUNT
                        else -> SaleDiscountCategoryFilterType.ALL
                    }
                    model.selectCategory(type.name)
                }
                model.loadProducts()
            }
            is SaleAction.MoveToFavorite -> AppNavigator.mainScreen?.invoke(R.id.menu_favorite, null)
            is SaleAction.MoveToCart -> context?.let { CartActivity.CartNavigator.startDefault(it) }
            is SaleAction.OpenLink -> context?.let { DeepLinkHandler.open(it, event.link) }
            is SaleAction.ShowSort -> showSortOrFilter("SORT")
            is SaleAction.ShowFilter -> showSortOrFilter(event.mode)
            is SaleAction.MoveToProductDetail -> MoveToProductDetailExt(event.productUuid)
            // No sort-applied event reaches this handler: the shared sort VM (SortSharedViewModel) has no event channel.
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeSaleBinding.inflate(layoutInflater).also {
            // Setting the lifecycle owner lets LiveData-backed binding expressions update while
            // the fragment is active.
            it.lifecycleOwner = this
            it.setModel(viewModel)
        }
        with(binding.composeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Sale(viewModel = viewModel)
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the screen is not visible. onResume decides whether to start
        // it again.
        viewModel.timerJob?.cancel(null)
    }

    override fun onResume() {
        super.onResume()

        // Any exception from refreshing the timer view state is swallowed, so resume continues to
        // the restart check.
        runCatching {
            viewModel.updateTimerViewState()
        }

        val model = viewModel
        // Time since the timer started, in nanoseconds. With 10s remaining and 4s elapsed, 6s is
        // left and the timer restarts; at 12s elapsed it stays stopped.
        val elapsedNanos = System.nanoTime() - model.timerStartedNanos
        if (model.remainingNanos - elapsedNanos > 0L) {
            model.startTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeEvents()
        // getContentIfNotHandled lets each event be handled once, even when the observer is
        // re-registered after view recreation. Contents that are not BaseState are ignored.
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { event ->
            (event?.getContentIfNotHandled() as? BaseState)?.let { handleEffect(it) }
        }
        // Tied to the view lifecycle scope, so collection stops when the view is destroyed. Each
        // emission re-evaluates all binding expressions.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { binding.invalidateAll() }
        }

        k4_2.z(this) {
            viewModel.loadProducts()
        }
    }

    fun MoveToProductDetailExt(id: String) {
        ProductDetailActivity.start(requireContext(), id)
    }

    fun showSortOrFilter(mode: String) {
        val filterIntent = FilterIntentModel(
            "DISCOUNT",
            section = mode,
            discountFilterType = viewModel.categoryType
        )
        if (mode == "SORT") {
            // Does nothing if the fragment is not attached to an activity.
            val activity = activity ?: return
            // The shared view model is filled before the sheet is shown, so the sheet opens with
            // the current filter intent and selected query.
            sortViewModel.filterIntent.value = filterIntent
            sortViewModel.setSelectedQuery(buildQuery(viewModel.selectedFilters))
            DialogUtils.showSafely(
                sortBottomSheet,
                activity.supportFragmentManager,
                "SORT_BOTTOM_SHEET_FRAGMENT"
            )
        } else {
            // Any mode other than "SORT" opens the full filter screen. Its result comes back
            // through filterLauncher.
            val context = context ?: return
            FilterActivity.Starter.start(
                filterLauncher, filterIntent,
                buildQuery(viewModel.selectedFilters), context
            )
        }
    }
}
