/*
 * Shows an artist's products in a grid under a search bar that slides away as the list scrolls,
 * loading more pages as the end nears. A per-fragment ArtistProductListViewModel feeds a
 * fragment-scoped ArtistProductViewModel. An activity-scoped SortSharedViewModel holds the
 * selected query and filters. States and actions from these sources all go through the static
 * handleState, which fills the adapters, reloads the list, applies filters or opens login.
 * resetList is the one path back to page 1, used after login, on empty results and on filter
 * changes.
 */
package app.fragment.lazy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.FilterItemMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_DUMMY_PRODUCT
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductViewType.ARTIST_PRODUCT
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import app.util3.addGridSpacing
import app.util3.hideKeyboard
import app.util3.isScrolledPastHalfScreenUp
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import filter.state.ArtistProductAction
import qb0.FilterSheetAction
import analytics.CognitoIdStore
import app.model.AnalyticsTracker
import app.url.buildQuery
import app.filter.presenter.SortSharedViewModel
import factory.createViewModelFactory
import app.artist.products.ArtistProductListViewModel
import app.ui.filter.QuickFilterListAdapter
import artist.state.ArtistListState
import sale.bus.EventBus
import app.result5.BaseState
import app.event4.FavoriteStatusChanged
import app.event4.OnRefreshVipStatus
import app.binding2.AbstractFabListBinding
import base.BaseFragment
import app.artist4.ArtistProductViewModel
import app.swipe.EndlessScrollListener
import app.product.ui.ProductEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import bundleevent.BundleEvent
import artistevent.ArtistEvent
import kr.zalnobex.me.idus.api.model.video.VideoListType
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity

/**
 * Bus subscriptions and the login launcher are set up at construction and last until onDestroy, so
 * they span every view this fragment creates; binding exists only from onCreateView on.
 */
class ArtistProductFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws, and the scroll, reset and toolbar
     * methods all go through it.
     */
    lateinit var binding: AbstractFabListBinding

    @Inject
    lateinit var listViewModelFactory: ArtistProductListViewModel.Factory

    @Inject
    lateinit var viewModelFactory: ArtistProductViewModel.Factory

    /**
     * Scoped to the activity, so every fragment of that activity shares the instance; NONE skips
     * the lazy lock, so it must be first read from one thread, as lifecycle callbacks are.
     */
    val artistViewModel: SortSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SortSharedViewModel::class]
    }
    /**
     * Built in init so the favourite-change handler can refresh it before any view exists; the
     * same instance is given to each new list view in onViewCreated.
     */
    internal val adapter: ProductAdapter
    val quickFilterAdapter: QuickFilterListAdapter
    /**
     * Empty string when the argument is missing; artistUuid below reads the same key, so both
     * always hold the same value.
     */
    val artistId: String by lazy { arguments?.getString(ARG_KEY_ARTIST_UUID).orEmpty() }
    /**
     * Read from the "couponList" and "isAllCoupon" arguments, giving an empty list and false when
     * absent, and used only by the view model factory.
     */
    private val filterList: List<String> by lazy { arguments?.getStringArrayList(ARG_KEY_FILTER_LIST).orEmpty() }
    private val flagEnabled: Boolean by lazy { arguments?.getBoolean(ARG_KEY_FLAG_ENABLE, false) ?: false }
    /**
     * Kept as Lazy objects rather than delegates, so listViewModel reads .value; each is null when
     * its argument is missing.
     */
    val headerLazy = lazy { arguments?.getString(ARG_KEY_HEADER_CATEGORY) }
    val footerLazy = lazy { arguments?.getString(ARG_KEY_FOOTER_CATEGORY) }

    /**
     * One listener per fragment, created on the first onViewCreated and reused by later views.
     */
    val scrollListener by lazy { ScrollListener(this) }
    private val artistUuid by lazy { arguments?.getString(ARG_KEY_ARTIST_UUID).orEmpty() }

    /**
     * Built on first use because requireContext throws until the fragment is attached.
     */
    val analyticsTracker by lazy { AnalyticsTracker(requireContext(), CognitoIdStore(requireContext())) }

    /**
     * Made by the injected factory, not a ViewModelProvider, so it lives exactly as long as this
     * fragment object; first access needs listViewModelFactory already injected.
     */
    val listViewModel: ArtistProductListViewModel by lazy {
        listViewModelFactory.create(this, artistUuid, headerLazy.value, footerLazy.value)
    }

    /**
     * Fragment-scoped; creating it also creates artistViewModel and listViewModel. Its first
     * access is setItem in onCreateView.
     */
    val viewModel: ArtistProductViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(
            viewModelFactory.create(artistViewModel, artistId, listViewModel, filterList, flagEnabled)
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[ArtistProductViewModel::class]
    }

    /**
     * Accumulated vertical scroll in pixels, kept by updateToolbarOffset between 0 and the search
     * bar height; the bar's slide is computed from it.
     */
    var scrollOffset = 0F

    // Set by onResume once the page view is logged (once per fragment instance).
    private var isPageViewLogged = false

    /**
     * Both disposables come from constructor subscriptions and are disposed only in onDestroy, so
     * the handlers also fire while no view exists.
     */
    private val sharedDisposable: Disposable

    private val stateDisposable: Disposable

    init {
        // Each VIP status refresh logs the list page view again, on the main thread.
        sharedDisposable = EventBus.observe(OnRefreshVipStatus::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { listViewModel.logView() }

        // Stable ids let RecyclerView match holders across notifyDataSetChanged; ProductAdapter
        // uses the position as the id.
        adapter = ProductAdapter().apply { setHasStableIds(true) }
        quickFilterAdapter = QuickFilterListAdapter()
        // A favourite change redraws every row, refreshing heart states without a refetch; an
        // error is printed and, per RxJava, ends the subscription.
        stateDisposable = EventBus.observe(FavoriteStatusChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.notifyDataSetChanged() }, { it.printStackTrace() })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the host adds the returned root.
        binding = AbstractFabListBinding.inflate(layoutInflater)
        binding.run {
            // Tying the binding to the view lifecycle lets LiveData in the layout update and stop
            // with the view.
            lifecycleOwner = viewLifecycleOwner
            setItem(viewModel)
        }
        return binding.root
    }

    override fun onDestroy() {
        if (!stateDisposable.isDisposed) stateDisposable.dispose()
        if (!sharedDisposable.isDisposed) sharedDisposable.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isPageViewLogged.not()) {
            listViewModel.logView()
            isPageViewLogged = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            header.run {
                // Key presses go to SearchActionListener; the icon sends the same IME action to
                // the field, so both paths share one handler.
                inputField.setOnEditorActionListener(SearchActionListener(this@ArtistProductFragment))
                searchIcon.setOnClickListener { inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
            }
            list.run {
                // Keeps six off-screen holders so short scrolls back reuse them without rebinding.
                setItemViewCacheSize(6)
                adapter = this@ArtistProductFragment.adapter
                addOnScrollListener(scrollListener)
                // Spacing applies to product and placeholder cards, named by enum ordinals because
                // those are the adapter's view type ints.
                addGridSpacing(
                    ARTIST_PRODUCT.ordinal,
                    ARTIST_DUMMY_PRODUCT.ordinal
                )
                (layoutManager as GridLayoutManager).run {
                    spanSizeLookup = ProductSpanSizeLookup(this@ArtistProductFragment, this)
                }
            }

            empty.run {
                // The empty view's row shows quick filters, filled when handleState receives
                // ArtistProductAction.Selected.
                recyclerView.adapter = quickFilterAdapter
            }

            // Anchored to the host's coordinator layout only when the host is ArtistMainActivity;
            // elsewhere the anchor is null.
            listViewModel.bundleTracker.value.anchorView =
                (activity as? ArtistMainActivity)?.binding?.coordinatorLayout
            listViewModel.bundleTracker.value.attach(list, null)
        }

        val impressionEvent = KinesisEvent.Builder().apply {
            pageName(PageName.artist_product_list)
            eventName(EventName.IMPRESSION)
            property(PropertyKey.artist_uuid, listViewModel.artistUuid)
        }.build()
        // The impression tracker follows the fragment lifecycle, not the view's, and every
        // impression it logs carries the page name, IMPRESSION and the list view model's artist
        // uuid.
        val impressionTracker = RecyclerImpressionTracker(lifecycle, impressionEvent)
        impressionTracker.anchorView = (activity as? ArtistMainActivity)?.binding?.coordinatorLayout
        viewModel.impressionLogger.set(impressionTracker)
        // Order matters: the initial query is the page's link query (value=<artist uuid>&...; empty when no link opened
        // it; the bare uuid would become a filter of its own), filters are fetched, then the view
        // model is initialised before observers and the first load.
        val pageQuery = (activity as? ArtistMainActivity)?.query.orEmpty()
        viewModel.applyFilterQuery(pageQuery)
        artistViewModel.setSelectedQuery(pageQuery)
        viewModel.initialize()
        // viewActions and errorEvents wrap one-shot events consumed when read, so a re-created
        // view does not replay them; stateUpdates hands every value to handleState.
        viewModel.viewActions.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { handleState(this, it as BaseState) } }
        viewModel.stateUpdates.observe(viewLifecycleOwner) { handleState(this@ArtistProductFragment, it as BaseState) }
        // Only the message of the pair's first element is shown.
        viewModel.errorEvents.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { showToast(it.first.message) } }
        // Events from the shared activity view model take the same handleState path as this view
        // model's states.
        artistViewModel.container.events().observe(viewLifecycleOwner) { handleState(this, it) }
        // Any filter item change reported through FilterItemMapper scrolls the list back to the
        // top.
        FilterItemMapper.listen(this) { scrollToTop() }
        // A product card's tap (ProductEvent.ShowDetails, posted by its item state) opens the product's detail; the
        // content is read without consuming it, as the page's trackers read the same stream.
        // A bundle card's tap: a bundle of one product opens that product, another the bundle discount screen. A clip
        // of the clips row opens the artist's clips in the shorts player on that clip.
        viewModel.entityEvents.uiEvent.observe(this) { event ->
            when (val content = event?.content) {
                is ProductEvent.ShowDetails -> ProductDetailActivity.start(requireContext(), content.item.data.uuid)
                is ArtistEvent.VideoClick ->
                    ShortsPlayerActivity.start(requireContext(), content.videoId, content.artistUuid, VideoListType.ARTIST)
                is BundleEvent.OpenProduct -> ProductDetailActivity.start(requireContext(), content.productUuid)
                is BundleEvent.OpenBundle ->
                    BundleDiscountActivity.Launcher.start(content.bundleId, PageName.artist_product_list.name, requireContext())
                else -> Unit
            }
        }
        // First page load, started only after every observer is attached so its first state is
        // delivered.
        viewModel.loadProducts()
    }

    /**
     * A property initializer runs at construction, meeting registerForActivityResult's need to be
     * called before the fragment is created; a successful login reloads from page 1.
     */
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) resetList()
        }

    /**
     * Restarts paging: the search word goes to the log service, page becomes 1, and
     * currentPosition becomes -1 so onLoadMore stays idle until currentPosition exceeds page
     * again. Items are then dropped and the first page loaded.
     */
    fun resetList() {
        scrollToTop()
        viewModel.run {
            logService.searchWord = searchText.get()
            page = 1
            currentPosition = -1
            items.clear()
            loadProducts()
            // Posted so the layout animation is scheduled after the current changes reach the
            // list.
            binding.list.post { binding.list.scheduleLayoutAnimation() }
            binding.header.inputField.hideKeyboard()
        }
    }

    // Slides the search bar up with the list, clamped to the bar's height.
    fun updateToolbarOffset(offset: Float) {
        // With a bar height of 120: offset 200 gives -120 and clamps scrollOffset to 120, so
        // scrolling back 30 gives 90 and the bar starts returning at once; offset 50 gives -50;
        // offset -10 gives 0 and resets scrollOffset to 0.
        val maxOffset = binding.header.container.height.toFloat()
        val clearArea = binding.header.clearArea
        val translationY = when {
            offset >= maxOffset -> {
                scrollOffset = maxOffset
                -maxOffset
            }
            offset > 0F -> {
                -offset
            }
            else -> {
                scrollOffset = 0F
                0F
            }
        }
        clearArea.translationY = translationY
    }

    /**
     * The jump reports no scroll distance, so the offset is reset and the bar shown directly.
     */
    fun scrollToTop() {
        binding.list.scrollToPosition(0)
        scrollOffset = 0F
        updateToolbarOffset(scrollOffset)
    }

    /**
     * The 5 is handed to EndlessScrollListener, which decides when onLoadMore is called.
     */
    class ScrollListener(private val fragment: ArtistProductFragment) : EndlessScrollListener(5) {
        override fun onLoadMore() {
            fragment.viewModel.run {
                // Loads the next page only while currentPosition exceeds page and no load is in
                // flight, the visible footer acting as that flag; page 2 with currentPosition 3
                // loads page 3, while 2, or -1 after resetList, loads nothing.
                if (currentPosition > page) {
                    if (flags.footerVisible.get().not()) {
                        page += 1
                        // Set before loadProducts so scroll callbacks arriving meanwhile do not
                        // request the same page twice.
                        flags.footerVisible.set(true)
                        loadProducts()
                    }
                }
            }
        }

        override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
            // The base class runs first so its load-more check sees every scroll.
            super.onScrolled(recycler, dx, dy)
            fragment.viewModel.flags.imageFilterFabVisible.set(recycler.isScrolledPastHalfScreenUp(dy))
            // dy is positive when moving toward later items, so the bar slides up as the list
            // advances.
            fragment.scrollOffset += dy
            fragment.updateToolbarOffset(fragment.scrollOffset)
        }
    }

    companion object {
        // Argument keys, the ones the v2 twin reads in the same order and types (artist uuid, coupon list, all-coupon flag,
        // deep link uri and affiliate code - FragmentLazyValue kind 0 reads "affiliateCode" itself).
        const val ARG_KEY_ARTIST_UUID = "artistUuid"
        const val ARG_KEY_FILTER_LIST = "couponList"
        const val ARG_KEY_FLAG_ENABLE = "isAllCoupon"
        const val ARG_KEY_HEADER_CATEGORY = "deepLinkUri"
        const val ARG_KEY_FOOTER_CATEGORY = "affiliateCode"

        /**
         * Kept static with the fragment passed in, so the fragment's binding and view model must
         * already exist; state types not listed are ignored.
         */
        fun handleState(psFragment: ArtistProductFragment, it: BaseState) {
            val adapter = psFragment.adapter

            when (it) {
                is ArtistListState.Loaded -> {
                    // Loaded replaces all rows: the view model's adapter item first, then the
                    // loaded items, then the list animates in.
                    adapter.clearItems()
                    adapter.addItem(psFragment.viewModel.adapter)
                    adapter.addItems(it.items)
                    psFragment.binding.list.post { psFragment.binding.list.scheduleLayoutAnimation() }
                }
                is ArtistListState.Empty -> psFragment.resetList()
                is ArtistListState.Loading -> psFragment.loginLauncher.launch(
                    Intent(psFragment.requireContext(), LogInActivity::class.java).apply {
                        // Loading opens login through loginLauncher; the null is cast so the
                        // String overload is chosen and the extra is present with a null value.
                        putExtra("key_invite_code", null as String?)
                    }
                )
                is ArtistProductAction.Selected -> it.item.apply { psFragment.quickFilterAdapter.submitList(list) }
                is FilterSheetAction.Apply -> psFragment.viewModel.run {
                    // Apply rebuilds the query from the shared selected filters, applies it, marks
                    // it pending and reloads from page 1.
                    val query = buildQuery(psFragment.artistViewModel.selectedFilters)
                    applyFilterQuery(query)
                    pending = true
                    psFragment.resetList()
                }
            }
        }
    }
}
