/*
 * Shows an artist's products in a grid with a search bar, a footer of quick filters and a sort
 * sheet whose state lives in an activity-scoped SortSharedViewModel. Arguments are read lazily,
 * and the view model is built from them plus the shared model and log service on first access,
 * which happens in onCreateView. onViewCreated wires the list, seeds the query, registers
 * observers and loads the first page. Searches, sort changes, refresh signals and a VIP resume all
 * go through reloadProducts, which resets paging and loads again.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.product.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import bus.EventBus
import busevent.FavoriteChangedEvent
import busevent.VipStatusEvent
import com.google.android.gms.internal.ads.h4_2
import contract.ProductDetailContract
import databinding.FragmentArtistProductV2Binding
import decoration.ProductGridDecoration
import dimension.dp
import factory.ViewModelFactories
import filter.FilterParams
import filterevent.FilterSortEvent
import filterevent.FilterUiEvent
import footer.ArtistProductFooterAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.recommendation.badge.ProductItemViewModel
import javax.inject.Inject
import keyboard.KeyboardUtils
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.v2.presentation.artist.product.log.ArtistProductLogService
import kr.zalnobex.me.idus.v2.presentation.artist.product.viewmodel.ArtistProductViewModel
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.SortBottomSheetFragment
import app.logging2.AppLog as ErrorLogger
import observer.FilterItemMapper
import productevent.ArtistProductEvent
import productlist.ArtistProductAdapter
import productlist.ProductCountObserver
import productlist.ProductErrorObserver
import productlist.ProductListObserver
import productlist.ProductSpanSizeLookup
import productlist.SearchEditorActionListener
import app.filter.presenter.SortSharedViewModel
import event.EntityAction
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType

class ArtistProductFragment : BaseFragment() {

    private lateinit var binding: FragmentArtistProductV2Binding

    @Inject
    lateinit var viewModelFactory: ArtistProductViewModel.ViewModelMarker

    @Inject
    lateinit var logServiceFactory: ArtistProductLogService.LogMarker

    /**
     * A missing argument becomes an empty string, so the factories never receive a null uuid.
     */
    private val artistUuid: String by lazy {
        arguments?.getString("artistUuid") ?: ""
    }

    /**
     * A missing key or a value that is not a List falls back to an empty list.
     */
    private val couponList: List<Any?> by lazy {
        (arguments?.get("couponList") as? List<Any?>) ?: emptyList()
    }

    private val isAllCoupon: Boolean by lazy {
        arguments?.getBoolean("isAllCoupon") ?: false
    }

    private val deepLinkUri: String? by lazy {
        arguments?.getString("deepLinkUri")
    }

    private val affiliateCode: String? by lazy {
        arguments?.getString("affiliateCode")
    }

    private val filterQuery: String by lazy {
        arguments?.getString("filterQuery") ?: ""
    }

    /**
     * Holds how far the sub-header is hidden, from 0 up to its height; updateHeaderTranslation
     * writes it and scrollToTop resets it.
     */
    private var toolbarOffset = 0f
    private var isVip = false

    /**
     * Subscribed when the fragment is constructed, before any view exists; delivery on the main
     * thread keeps isVip writes on the UI thread.
     */
    private val vipStatusDisposable: Disposable = EventBus.listen(VipStatusEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event -> isVip = event.isVip }

    /**
     * With stable ids the adapter must give each item a fixed id, which RecyclerView uses to match
     * views across updates.
     */
    private val adapter = ArtistProductAdapter().apply { setHasStableIds(true) }
    private val footerAdapter = ArtistProductFooterAdapter()

    /**
     * A favorite toggled elsewhere updates the matching product's observable flag in place, so its
     * row rebinds without a reload; unknown uuids are ignored and stream errors go to the logger.
     */
    private val favorite: Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            val item = viewModel.findProduct(event.productUuid)
            if (item != null) {
                (item as ProductItemViewModel).product.isFavorite.set(event.isFavorite)
            }
        }, { ErrorLogger.log(it) })

    private val endlessRecyclerOnScrollListener by lazy { EndlessScrollListener(this) }

    /**
     * Reads viewLifecycleOwner, so it must first be touched while the fragment has a view.
     */
    val logService: ArtistProductLogService by lazy {
        logServiceFactory.create(viewLifecycleOwner, artistUuid, deepLinkUri, affiliateCode)
    }

    /**
     * NONE skips locking, so this must only be read on the main thread; the provider reuses a
     * retained instance, so the factory runs only when none exists yet.
     */
    private val viewModel: ArtistProductViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(viewModelFactory.create(sharedViewModel, artistUuid, logService, couponList, isAllCoupon))
        ).get(ArtistProductViewModel::class.java)
    }

    private val sortBottomSheetFragment by lazy { SortBottomSheetFragment() }

    /**
     * Scoped to the activity so the sort sheet and this fragment share one filter state.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SortSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentArtistProductV2Binding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ArtistProductFragment.viewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // For VIP users each resume clears the query and reloads from page 1.
        if (isVip) {
            viewModel.applyFilterQuery("")
            reloadProducts()
        }
        doOnVisible { logService.logScreen() }
    }

    override fun onViewCreated(view: View) {
        binding.searchBar.apply {
            etSearch.setOnEditorActionListener(SearchEditorActionListener(this@ArtistProductFragment))
            // Clearing also runs an empty search, which reloads the unfiltered list.
            ivClear.setOnClickListener {
                etSearch.setText("")
                searchKeyword("")
            }
        }
        binding.rvProduct.apply {
            setItemViewCacheSize(6)
            adapter = this@ArtistProductFragment.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
            // Spacing is 8dp, or 0 without an activity; the empty and header ordinals are passed
            // in, so reordering ArtistProductViewType changes which rows these are.
            addItemDecoration(
                ProductGridDecoration(
                    (layoutManager as GridLayoutManager).spanCount,
                    activity?.dp(8) ?: 0,
                    ArtistProductViewType.ARTIST_PRODUCT_EMPTY.ordinal,
                    ArtistProductViewType.ARTIST_PRODUCT_HEADER.ordinal
                )
            )
            (layoutManager as GridLayoutManager).spanSizeLookup =
                ProductSpanSizeLookup(this@ArtistProductFragment, (layoutManager as GridLayoutManager))
        }

        binding.footer.rvSort.adapter = footerAdapter

        binding.apply {
            // Null when the host is not ArtistMainActivity.
            logService.impressionLogger.parentView = (activity as? ArtistMainActivity)?.binding?.container
            logService.impressionLogger.bind(rvProduct, null)
        }

        // Apply the filter query passed in the arguments
        viewModel.applyFilterQuery(filterQuery)

        // Seeds the shared model with the same argument query, so the sort sheet starts from what
        // the list shows.
        sharedViewModel.initialize(filterQuery)
        viewModel.prepare()

        with(viewModel.liveData) {
            // These observers use the fragment itself, not viewLifecycleOwner, as their lifecycle
            // owner.
            response.observe(this@ArtistProductFragment, ProductListObserver(this@ArtistProductFragment))
            productCount.observe(this@ArtistProductFragment, ProductCountObserver(this@ArtistProductFragment))
            error.observe(this@ArtistProductFragment, ProductErrorObserver(this@ArtistProductFragment))
        }

        sharedViewModel.liveData.viewEvent.observe(this, ::handleViewEvent)

        FilterItemMapper.observeRefresh(this) {
            reloadProducts()
        }

        // Runs last, after the argument query is applied and every observer is registered.
        viewModel.loadProducts()
    }

    override fun onDestroyView() {
        if (!favorite.isDisposed) favorite.dispose()
        if (!vipStatusDisposable.isDisposed) vipStatusDisposable.dispose()
        super.onDestroyView()
    }

    /**
     * Marks that a search happened and scrolls the quick-filter footer back to its start before
     * reloading.
     */
    fun searchKeyword(query: String) {
        viewModel.applyFilterQuery(query)
        viewModel.hasSearched = true
        binding.footer.apply {
            rvSort.scrollToPosition(0)
            ablFooterSort.s(0f)
        }
        reloadProducts()
    }

    /**
     * Resets paging to page 1, sets totalCount to -1 and clears the cached products before
     * loading, so results are not appended to the old list.
     */
    private fun reloadProducts() {
        scrollToTop()
        with(viewModel) {
            logService.searchKeyword = searchState.keyword
            page = 1
            totalCount = -1
            products.clear()
            loadProducts()
        }
        // Posted so it runs after the next layout, giving the endless listener a check with zero
        // scroll movement.
        binding.rvProduct.post {
            endlessRecyclerOnScrollListener.onScrolled(binding.rvProduct, 0, 0)
        }
        KeyboardUtils.hide(binding.searchBar.etSearch)
    }

    private fun scrollToTop() {
        binding.rvProduct.scrollToPosition(0)
        toolbarOffset = 0f
        updateHeaderTranslation(0f)
    }

    /**
     * With a header height of 120: offset 50 gives translationY -50 and leaves toolbarOffset as it
     * was; offset 150 stores 120 and gives -120; offset 0 or below resets both to 0.
     */
    fun updateHeaderTranslation(offset: Float) {
        binding.frameListSubHeader.apply {
            translationY = when {
                offset >= height.toFloat() -> {
                    toolbarOffset = height.toFloat()
                    -toolbarOffset
                }
                offset > 0f -> -offset
                else -> {
                    toolbarOffset = 0f
                    0f
                }
            }
        }
    }

    /**
     * A sort change becomes a query string and runs as a search; a quick-filter update replaces
     * the footer items and is skipped when its list is null.
     */
    private fun handleViewEvent(it: EntityAction) {
        when (it) {
            is FilterSortEvent.Changed -> searchKeyword(FilterParams.toQueryString(sharedViewModel.filterParams))
            is FilterUiEvent.QuickFilterUpdated -> it.quickFilters?.let { state ->
                footerAdapter.clearItems()
                footerAdapter.setItems(state.list)
            }
            is ArtistProductEvent.Items -> {
                // The list is replaced, not appended, and impression logging is posted until after
                // the new rows are laid out.
                adapter.clear()
                adapter.setImpressionHolder(viewModel.impressionHolder)
                adapter.addItems(it.list)
                binding.rvProduct.post {
                    viewModel.impressListImpressionEvent(binding.rvProduct, null)
                }
            }
            is ArtistProductEvent.Reload -> reloadProducts()
            is ArtistProductEvent.Error -> h4_2.k(activity)
        }
    }

    /**
     * Registered as a field initializer, which meets the rule that launchers be registered before
     * the fragment is created; only RESULT_OK refreshes the cart count.
     */
    private val activityResultLauncher = registerForActivityResult(ProductDetailContract()) {
        if (it == Activity.RESULT_OK) {
            viewModel.updateCartCount()
        }
    }
}
