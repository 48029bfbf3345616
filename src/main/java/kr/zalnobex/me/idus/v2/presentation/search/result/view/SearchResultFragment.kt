/*
 * Hosts the search result screen. It inflates a data-bound layout and wires a grid result list, a
 * related-word list and a spell-check list to their adapters. handleEvent applies result, filter
 * and refresh events to those adapters and to the view model's visibility flags. A search goes
 * through search(), which stores the word and sort condition in the activity-scoped shared view
 * model, resets the scroll position and starts a load; refreshSearchResults repeats the load
 * without changing the word. Three event-bus subscriptions live from construction until J()
 * disposes them, and one of them feeds the isVip flag that onResume reads.
 */
package kr.zalnobex.me.idus.v2.presentation.search.result.view

import util.ActivityUtils
import a1.FilterItemMapper
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ap.toTop
import com.google.android.gms.internal.ads.h4
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import dy.QuickFilterEvent
import dy.SortFilterEvent
import ey.SortFilterMapper
import app.filter.presenter.SortSharedViewModel
import factory.viewModelFactoryOf
import app.swipe.EndlessScrollListener
import hy.SpellCheckAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import km0.SearchResultSharedViewModel
import km0.SharedFilterViewModel
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.SortBottomSheetFragment
import kr.zalnobex.me.idus.v2.presentation.search.result.log.SearchResultLogService
import kr.zalnobex.me.idus.v2.presentation.search.result.viewmodel.SearchResultViewModel
import ok.SearchResultEntityAction
import base.BaseFragment
import listevent.ListEvent
import qm.getScreenSize
import rk.LogAdapterType
import so.FragmentSearchResultBinding
import sale.bus.EventBus as RxBus
import searchresultevent.SearchResultEvent
import yj.AppBarToTopEvent
import yj.FavoriteChangedEvent
import yj.VipStatusEvent
import ym0.AppBarOffsetListener
import decoration.GridSpacingItemDecoration
import ym0.ItemsObserver
import ym0.SearchResultEventObserver
import searchresult2.SearchResultSpanSizeLookup
import ym0.SearchResultStateObserver
import ym0.SharedSearchEventObserver
import ym0.SortEventObserver
import zm0.RelatedWordAdapter
import search.result.adapter2.SearchResultAdapter

class SearchResultFragment : BaseFragment() {

    private lateinit var binding: FragmentSearchResultBinding
    /**
     * Updated only by VipStatusEvent from the bus; while it is true, every onResume reloads the
     * results.
     */
    private var isVip = false

    @Inject
    lateinit var viewModelFactory: SearchResultViewModel.Factory

    @Inject
    lateinit var logServiceFactory: SearchResultLogService.Factory

    private val searchResultAdapter = SearchResultAdapter()
    private val relatedWordAdapter = RelatedWordAdapter()
    private val spellCheckAdapter = SpellCheckAdapter()

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; results are routed to handleResult.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::handleResult)

    /**
     * Subscribed when the fragment is constructed and disposed in J(). Events with a null
     * targetScreen are dropped; any non-null target scrolls this app bar to the top, without
     * comparing that target to this screen.
     */
    private val appbarToTopEvent =
        RxBus.listen(AppBarToTopEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.targetScreen ?: return@subscribe
                binding.appbar.toTop()
            }

    private val vipStatusDisposable =
        RxBus.listen(VipStatusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                isVip = event.isVip
            }

    /**
     * For each loaded product whose clickData.productIndex equals the event's index, copies the
     * event's isFavorite into the item's observable flag, so a favorite toggled elsewhere is
     * reflected in this list.
     */
    private val productFavorite =
        RxBus.listen(FavoriteChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                viewModel.productItems
                    .filter { it.productItemData.clickData.productIndex == event.productIndex }
                    .map {
                        it.productItemData.isFavorite.set(event.isFavorite)
                    }
            }

    /**
     * Built on first access with requireContext(), so it must not be read before the fragment is
     * attached; it uses the highly-price tooltip layout, a top arrow orientation and a fade
     * animation.
     */
    private val highlyPriceFilterBalloon by lazy {
        val context = requireContext()
        Balloon.Builder(context).apply {
            setLayout(R.layout.layout_tooltip_highly_price_filter)
            d(15)
            i()
            h = ContextCompat.getColor(context, R.color.transparent)
            b(R.drawable.rectangle_solid_fff6cc_arrow_up)
            e(R.color.color_fff6cc)
            g(4.0f)
            setArrowOrientation(ArrowOrientation.TOP)
            h(true)
            setBalloonAnimation(BalloonAnimation.FADE)
        }.build()
    }

    /**
     * Activity-scoped, so other fragments of the same activity get the same instance; search()
     * writes the search word and sort condition here.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SearchResultSharedViewModel::class.java)
    }
    private val sharedFilterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SharedFilterViewModel::class.java)
    }
    /**
     * Fragment-scoped view model built from the injected factory. Creating it forces
     * sharedViewModel, sortViewModel and logService, so the first access needs an attached
     * activity.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(viewModelFactory.create(sharedViewModel, sortViewModel, logService))
        ).get(SearchResultViewModel::class.java)
    }
    /**
     * Shares sharedViewModel with viewModel and receives this fragment; its impression loggers are
     * attached to the lists in bindImpressionLoggers.
     */
    private val logService by lazy {
        logServiceFactory.create(sharedViewModel, this)
    }

    /**
     * A single sheet instance is reused for every tap on the sort button.
     */
    private val sortBottomSheetFragment by lazy { SortBottomSheetFragment() }
    private val sortViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SortSharedViewModel::class.java)
    }

    /**
     * Half the screen height in pixels, computed once. If context is null at the first read, the
     * cached value stays 0, and then any positive scroll offset passes the threshold.
     */
    private val visibleScrollToTopThreshold by lazy {
        (context?.getScreenSize()?.heightPixels ?: 0) / 2
    }

    /**
     * onLoadMore hands paging to viewModel.loadNextItems. onScrolled hides the bottom filter
     * whenever the scroll offset is back at 0.
     */
    private val scrollListener = object : EndlessScrollListener(5) {
        override fun onLoadMore() {
            viewModel.loadNextItems()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val position = recyclerView.computeVerticalScrollOffset()

            if (position == ZERO_POSITION) {
                viewModel.showBottomFilter(false)
            }

            viewModel.listState.run {
                // Example: with a 2000 px screen the threshold is 1000. An offset of 1500 with dy
                // -20 (moving up) shows the button, while the same offset with dy 20 hides it.
                showScrollUp.set(position > visibleScrollToTopThreshold && dy <= ZERO_POSITION)
            }

            // Re-sends impressions for rows that have scrolled into view.
            triggerVisibleImpressions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and binds viewModel, which creates it if
        // needed. binding must be assigned before bindImpressionLoggers runs, because that method
        // reads it.
        FragmentSearchResultBinding.inflate(layoutInflater)
            .run {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@SearchResultFragment.viewModel
                binding = this
            }

        bindImpressionLoggers()

        return binding.root
    }

    /**
     * Ends the three bus subscriptions created at construction and clears hasRun before delegating
     * to the base class.
     */
    override fun J() {
        productFavorite.dispose()
        vipStatusDisposable.dispose()
        appbarToTopEvent.dispose()
        hasRun = false
        super.J()
    }

    override fun onResume() {
        super.onResume()

        // Rows that are visible when the screen returns are logged again.
        triggerVisibleImpressions()

        if (isVip) {
            refreshSearchResults(false)
        }
        runOnce { logService.logView() }
    }

    override fun U(view: View) {
        // Lists and adapters are wired before observers are registered, so events arriving
        // afterwards find them in place.
        initSearchResult()
        initObserver(viewModel, sortViewModel)
    }

    /**
     * Starts a new search. The word and current sort condition go into the shared view model
     * first; then old results are cleared, the screen scrolls to the top, loggers are bound if
     * needed, and a reload starts with the given filter flag.
     */
    fun search(
        searchWord: String,
        filter: Boolean,
    ) {
        sharedViewModel.apply {
            this.searchWord = searchWord
            sortCondition = sortViewModel.selectedSortCondition
        }
        viewModel.clearSearchResult()
        scrollToTop()
        bindImpressionLoggers()
        refreshSearchResults(filter)
    }

    /**
     * Applies one entity action; action types not matched here are ignored.
     */
    fun handleEvent(event: SearchResultEntityAction) {
        when (event) {
            is SearchResultEvent.SearchResultsLoaded -> {
                // Suggest-word impressions are logged only when the list is non-null and
                // non-empty.
                val suggestWordList = event.searchData?.suggestWordList
                if (!suggestWordList.isNullOrEmpty()) {
                    logService.logSuggestKeywordImpression(suggestWordList)
                }

                // The related-word adapter is refilled from event.data, the same list that decides
                // whether results are shown. The layout request is posted so it runs after the new
                // items are in place.
                relatedWordAdapter.clearItems()
                relatedWordAdapter.addItems(event.data)
                binding.rvRelatedWord.post { binding.rvRelatedWord.requestLayout() }

                // Example: three items and no suggestions leave showSearchResult true and
                // showEmpty false, while three items with a suggestion end with showSearchResult
                // false and showEmpty true.
                viewModel.viewState.showSearchResult.set(event.data.isNotEmpty())
                viewModel.viewState.showEmpty.set(!viewModel.viewState.showSearchResult.get())

                // A spell-check suggestion replaces the result list
                if (!suggestWordList.isNullOrEmpty()) {
                    viewModel.viewState.showSearchResult.set(false)
                    viewModel.viewState.showEmpty.set(true)
                } else {
                    viewModel.viewState.showEmpty.set(false)
                }
            }
            is SearchResultEvent.ProductsUpdated -> {
                // Product updates replace the adapter's contents entirely rather than appending to
                // them.
                searchResultAdapter.clearItems()
                searchResultAdapter.addItems(event.data)
            }
            is SearchResultEvent.CloseKeyboard -> h4.k(context)
            is QuickFilterEvent.QuickFilterUpdated -> {
                // A null payload turns canScroll off. Otherwise the spell-check adapter is
                // refilled with the payload items and scrolling is allowed.
                when (val data = event.data) {
                    null -> viewModel.viewState.canScroll.set(false)
                    else -> {
                        spellCheckAdapter.clearItems()
                        spellCheckAdapter.addItems(data.items)
                        viewModel.viewState.canScroll.set(true)
                    }
                }
            }
            is SortFilterEvent.Refresh -> search(SortFilterMapper.toSearchWord(sortViewModel.sortFilterData), false)
            is ListEvent.Refresh -> refreshSearchResults(false)
        }
    }

    /**
     * Expects the layout to give rvSearch a GridLayoutManager; the casts throw otherwise. Spacing
     * is 8 dp and 16 dp converted to pixels, or 0 when the fragment has no activity.
     */
    private fun initSearchResult() = with(binding) {
        rvSearch.run {
            adapter = searchResultAdapter
            addOnScrollListener(scrollListener)
            addItemDecoration(
                GridSpacingItemDecoration(
                    (layoutManager as GridLayoutManager).spanCount,
                    activity?.let {
                        ActivityUtils.dpToIntPx(it, 8)
                    } ?: 0,
                    activity?.let {
                        ActivityUtils.dpToIntPx(it, 16)
                    } ?: 0
                )
            )
            (layoutManager as GridLayoutManager).also {
                it.spanSizeLookup = SearchResultSpanSizeLookup(this, it)
            }
        }

        spellCheckRelatedWord.recyclerView.adapter = spellCheckAdapter
        rvRelatedWord.adapter = relatedWordAdapter

        appbar.addOnOffsetChangedListener(AppBarOffsetListener(this@SearchResultFragment))

        sortFilterTab.sortFilter.run {
            sort.setOnClickListener {
                sortBottomSheetFragment.show(childFragmentManager, sortBottomSheetFragment.tag)
            }
        }
    }

    /**
     * initialize() runs before any observer is attached. Every observer uses the fragment, not its
     * view, as lifecycle owner and wraps this fragment; the FilterItemMapper hook reloads results
     * with the filter flag false.
     */
    private fun initObserver(
        viewModel: SearchResultViewModel,
        sortViewModel: SortSharedViewModel,
    ) = with(viewModel) {
        initialize()

        viewEvents.itemsLiveData.observe(
            this@SearchResultFragment,
            ItemsObserver(this@SearchResultFragment)
        )
        viewEvents.asLiveData().observe(
            this@SearchResultFragment,
            SearchResultEventObserver(this@SearchResultFragment)
        )
        sortViewModel.viewEvents.asLiveData().observe(
            this@SearchResultFragment,
            SortEventObserver(this@SearchResultFragment)
        )
        viewEvents.stateLiveData.observe(
            this@SearchResultFragment,
            SearchResultStateObserver(this@SearchResultFragment)
        )
        FilterItemMapper.observeRefresh(this@SearchResultFragment) {
            refreshSearchResults(false)
        }
        sharedViewModel.viewEvents.asLiveData().observe(
            this@SearchResultFragment,
            SharedSearchEventObserver(this@SearchResultFragment)
        )
    }

    /**
     * Resets the app bar, the spell-check list and its motion layout progress to their start,
     * before search() clears the old results.
     */
    private fun scrollToTop() {
        binding.run {
            appbar.toTop()
            spellCheckRelatedWord.recyclerView.f0(0)
            spellCheckRelatedWord.motionLayout.progress = 0f
        }
    }

    /**
     * Each logger is set up only while its listItemDecoration is null, so calls from onCreateView
     * and from every search bind each list once. The quick-filter logger only gets rvSearch
     * assigned and is not bound here.
     */
    private fun bindImpressionLoggers() {
        with(logService) {
            if (searchResultListImpressionLogger.listItemDecoration == null) {
                searchResultListImpressionLogger.listItemDecoration = binding.rvSearch
                searchResultListImpressionLogger.bind(
                    binding.rvSearch,
                    null
                )
            }

            if (relatedKeywordImpressionLogger.listItemDecoration == null) {
                relatedKeywordImpressionLogger.listItemDecoration = binding.rvRelatedWord
                relatedKeywordImpressionLogger.bind(binding.rvRelatedWord, null)
            }

            if (quickFilterImpressionLogger.listItemDecoration == null) {
                quickFilterImpressionLogger.listItemDecoration = binding.rvSearch
            }
        }
    }

    /**
     * Restarts paging from the first page: the cursor is dropped and the loaded items are cleared
     * before loadSearchResult runs. Impressions fire in a posted block, so they run after work
     * already queued on the main thread.
     */
    private fun refreshSearchResults(filter: Boolean) {
        binding.rvSearch.f0(0)
        viewModel.run {
            listState.isRefreshing.set(true)
            nextCursor = null
            loadedItems.clear()
            loadSearchResult(filter)
        }
        binding.rvSearch.post {
            triggerVisibleImpressions()
        }
    }

    /**
     * Works only for LinearLayoutManager and its subclasses, which include the grid used by
     * rvSearch; other managers yield null and nothing is sent. For each position in
     * lm.S0()..lm.U0(), whatever rvSearch.F(position) returns sends its impression if it is a
     * LogAdapterType. An empty range sends nothing.
     */
    fun triggerVisibleImpressions() {
        when (val lm =
            binding.rvSearch
                .layoutManager) {
            is LinearLayoutManager ->
                (lm.S0()..lm.U0())
            else -> null
        }?.forEach { position ->
            (
                    binding.rvSearch
                        .F(position) as? LogAdapterType
                    )?.sendImpressionLogger(
                binding.rvSearch
            )
        }
    }

    /**
     * Only RESULT_OK from a launched activity reloads the results; a cancel or any other code
     * leaves the screen unchanged.
     */
    private fun handleResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                refreshSearchResults(false)
            }
            Activity.RESULT_CANCELED -> {
                // no-op
            }
        }
    }

    companion object {
        /**
         * The scroll listener compares both the vertical scroll offset and dy against this value.
         */
        const val ZERO_POSITION = 0
    }
}
