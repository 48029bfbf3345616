package searchresult2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import sale.bus.EventBus as RxBus
import com.google.android.gms.internal.measurement.k4_2
import com.skydoves.balloon.Balloon
import livedata.SingleLiveEvent
import app.util3.orFalse
import app.util3.postAction
import app.binding2.MainListBinding
import events.AppBarExpandEvent
import app.event4.FavoriteStatusChanged
import events.LoginEvent
import filterevent.FilterEvent
import app.impression.ViewBindListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import productholder.ProductViewHolder
import app.ui.filter.QuickFilterListAdapter
import filterquery.parseQuery
import app.callbacks2.ProductListLoader as SearchRepository
import search.result.adapter2.SearchResultAdapter
import resultevent.SearchResultEvent
import app.bookmark.SearchResultViewModel
import app.bookmark.SearchResponseHandler
import app.swipe.EndlessScrollListener
import searchnavigation.SearchNavigationAction
import searchshared.SearchNavigationViewModel
import app.search2.SearchSharedViewModel as SearchViewModel
import app.viewholder.factory.ViewHolderFactory
import sortevent.QuickFilterEvent
import sortevent.SortEvent
import sortaction.SortAction
import app.filter.presenter.SortSharedViewModel
import sortquery.SortMapper
import search.result.SearchResultTracker
import uistate.BaseState
import app.search.state.SearchResultAction
import ui.search.SearchScreenEvent
import app.search.state.KeywordAction
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import factory.createViewModelFactory as createFactory

class SearchResultFragment : BaseFragment() {

    lateinit var binding: MainListBinding

    lateinit var viewModelFactory: SearchResultViewModel.Factory

    lateinit var trackerFactory: SearchResultTracker.Factory

    val searchResultAdapter = SearchResultAdapter()
    val relatedWordAdapter = ViewHolderFactory(5)
    val quickFilterAdapter = QuickFilterListAdapter()
    /**
     * Read lazily because requireContext throws before the fragment is attached.
     */
    val screenWidth by lazy { requireContext().resources.displayMetrics.widthPixels }

    /**
     * Registered at construction, since activity result launchers must be registered before the
     * fragment is created; a RESULT_OK return reloads the list without the popup.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) reloadResults(false)
            }

    /**
     * These bus subscriptions start when the fragment object is built and live until onDestroy, so
     * they outlive each view and can fire while binding is not set.
     */
    val eventDisposable: Disposable = SearchEventHandler(this, 1).let { handler ->
        RxBus.listen(AppBarExpandEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handler.invoke(it) }
    }

    val searchDisposable: Disposable = RxBus.listen(FavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchResultAdapter.notifyDataSetChanged() }

    val loginDisposable: Disposable = RxBus.listen(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { view != null }
            .subscribe { reloadResults(false) }

    val informationBalloon: Balloon by lazy {
        Balloon.Builder(requireContext()).setLifecycleOwner(this).build()
    }

    /**
     * Shared with the activity, so sibling fragments see the same search state; NONE is enough
     * because it is only read on the main thread.
     */
    val searchViewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    val navigationViewModel: SearchNavigationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SearchNavigationViewModel::class.java)
    }

    /**
     * Scoped to this fragment but built from the activity-scoped search and sort view models plus
     * the tracker.
     */
    val viewModel: SearchResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createFactory(viewModelFactory.create(searchViewModel, sortViewModel, tracker))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras).get(SearchResultViewModel::class.java)
    }

    val tracker: SearchResultTracker by lazy { trackerFactory.create(searchViewModel, this) }

    val extraDisposables by lazy { CompositeDisposable() }

    val sortViewModel: SortSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SortSharedViewModel::class.java)
    }

    val scrollThreshold: Int by lazy { resources.getDimensionPixelOffset(R.dimen.search_result_header_height) }

    /**
     * The argument 5 is handed to EndlessScrollListener and is not read anywhere in this file.
     */
    val scrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val offset = recyclerView.computeVerticalScrollOffset()
            // The top button shows only once the list is past the header height and the user is
            // scrolling up or holding still.
            val isScrolled = offset > scrollThreshold && dy <= 0
            viewModel.filterSection.isEnabled.set(isScrolled)
            refreshVisibleHolders()

            // let product holders on screen know they are visible
            (binding.secondaryList.layoutManager as? LinearLayoutManager)?.let {
                // Both positions are NO_POSITION when nothing is laid out, so the range then
                // covers only -1 and the lookup finds no holder.
                for (position in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                    (binding.secondaryList.findViewHolderForAdapterPosition(position) as? ProductViewHolder)?.onProductAppearAction()
                }
            }
        }

        override fun onLoadMore() {
            viewModel.run {
                val requestDisposables = compositeDisposable
                val currentPagination = pagination
                // Loads the next page only when a page is known and the server total exceeds the
                // loaded count; missing values count as 0, so nothing is requested.
                if (currentPagination != null && (currentPagination.totalSize ?: 0) > (currentPagination.currentPage ?: 0)) {
                    // Clearing first drops any request still running, so two pages can't be
                    // appended at once.
                    requestDisposables.clear()
                    filterSection.isLoading.set(true)
                    requestDisposables.clear()
                    (searchUseCase.repository as SearchRepository).load(buildProductListRequest(), requestDisposables) { appendResult(it) }
                }
            }
        }
    }

    fun handleEvent(event: BaseState) {
        when (event) {
            is SearchResultAction.ResultList -> {
                // Replaces the whole list rather than appending; later pages arrive through
                // appendResult instead.
                searchResultAdapter.clearItems()
                searchResultAdapter.addItems(event.list)
                navigationViewModel.dispatch(SearchNavigationAction.ResultLoaded)
            }
            is SearchResultAction.Instance -> {
                LogInActivity.Starter.start(requireContext(), null)
            }
            is SearchScreenEvent.Dismissed -> {
                reloadResults(false)
            }
            is QuickFilterEvent.Loaded -> {
                val data = event.data
                if (data != null) {
                    quickFilterAdapter.submitList(data.list)
                    viewModel.productState.isQuickFilterVisible.set(true)
                } else {
                    viewModel.productState.isQuickFilterVisible.set(false)
                }
            }
            is SearchResultAction.RelatedKeywords -> {
                relatedWordAdapter.clearItems()
                relatedWordAdapter.addItems(event.relatedKeywords)
                binding.primaryList.postAction {
                    // Posted so the related word list has laid out its new items before
                    // impressions are counted.
                    tracker.bannerLazy.value.submit(event.relatedKeywords)
                }
                // Related product impressions are reset whenever the related words change.
                tracker.relatedProductImpression.value.submit(emptyList())
            }
            is SortEvent.SortChanged -> {
                // The sort is copied into the shared search state before reloading, because the
                // request parameters are built from it.
                val sort = SortMapper.toQuery(sortViewModel.selectedSort)
                searchViewModel.sort = sort
                searchViewModel.sortDirection = sortViewModel.sortDirection
                viewModel.loadRelatedWords()
                // Reattaches any tracker left without a list before the reload.
                setupImpressionTrackers()
                reloadResults(false)
            }
            is SortAction.Apply -> {
                // The sort sheet's choice: its log service wrote the chosen sort into the shared selection, which holds
                // the result's filters ([openSort]); it becomes the result's filters and the list loads again.
                viewModel.selectedFilters.clear()
                viewModel.selectedFilters.addAll(sortViewModel.selectedFilters)
                handleEvent(SortEvent.SortChanged)
                // This reload's answer rebuilds the quick filter row, so its sort chip names the sort in use.
                viewModel.filterSection.isRefreshing.set(false)
            }
            is app.search.event.SearchEffect.ShowCategoryList -> if (isResumed) {
                // The search screen's submit while the results show (ResultDispatcher2 kind 17, written out here): the
                // keyword it stored is searched from the top, without the earlier search's filters and related keywords.
                // (A new results page gets the submit's effect as it starts, after its first load: not again.)
                viewModel.selectedFilters.clear()
                viewModel.loadRelatedWords()
                binding.appBar.setExpanded(true)
                reloadResults(false)
            }
            is SearchResultEvent.ShowHeader -> {
                val isCategorySearch = searchViewModel.isCategorySearch.orFalse()
                binding.composeView.setContent {
                    SearchResultHeader(
                            isCategorySearch = isCategorySearch,
                            event = event,
                            onProductClick = ::openProductDetail
                    )
                }
            }
        }
    }

    /**
     * The first result page of the current query: the filters are restored from the shared search state, then the
     * search loader's page goes to [setResult].
     */
    private fun SearchResultViewModel.loadSearchResult() {
        restoreFilterState()
        (searchUseCase.repository as SearchRepository).load(buildProductListRequest(), compositeDisposable) {
            setResult(it, false)
        }
    }

    /** A further page: the search response handler (kind 0) adds its rows; with its flag set the header and related words stay. */
    private fun SearchResultViewModel.appendResult(result: Any?) {
        SearchResponseHandler(0, this, true).invoke(result)
    }

    /** A reloaded first page: the search response handler (kind 0) builds the list, [needReloadPopup] as its flag. */
    private fun SearchResultViewModel.setResult(result: Any?, needReloadPopup: Boolean) {
        SearchResponseHandler(0, this, needReloadPopup).invoke(result)
    }

    fun refreshVisibleHolders() {
        (binding.secondaryList.layoutManager as? LinearLayoutManager)?.let {
            for (position in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                (binding.secondaryList.findViewHolderForAdapterPosition(position) as? ViewBindListener)?.onViewBound(binding.secondaryList)
            }
        }
    }

    /**
     * Each tracker is bound only once; the null checks keep repeated calls from attaching the same
     * listener twice.
     */
    fun setupImpressionTrackers() {
        tracker.recyclerView = binding.secondaryList
        if (tracker.keywordRepository.recyclerView == null) {
            tracker.keywordRepository.recyclerView = binding.secondaryList
            tracker.keywordRepository.attach(binding.secondaryList, null)
        }
        if (tracker.bannerLazy.value.recyclerView == null) {
            tracker.bannerLazy.value.recyclerView = binding.primaryList
            tracker.bannerLazy.value.attach(binding.primaryList, null)
        }
        if (tracker.productImpression.value.recyclerView == null) {
            tracker.productImpression.value.recyclerView = binding.secondaryList
        }
        if (tracker.relatedProductImpression.value.recyclerView == null) {
            tracker.relatedProductImpression.value.recyclerView = binding.secondaryList
        }
        if (tracker.filterLazy.value.recyclerView == null) {
            tracker.filterLazy.value.recyclerView = binding.secondaryList
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        binding = MainListBinding.inflate(layoutInflater, null, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setItem(viewModel)
        }
        // Run here so trackers are bound before the first results arrive in onViewCreated.
        setupImpressionTrackers()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the mode 0 handler, which reloads the list on each signal it receives.
        // Its owner is the fragment, so it is registered once here, not with each new view.
        k4_2.z(this, SearchEventHandler(this, 0))
    }

    override fun onDestroy() {
        loginDisposable.dispose()
        searchDisposable.dispose()
        eventDisposable.dispose()
        // Reset only when the fragment itself is destroyed, so a page view is tracked once per
        // fragment instance, not once per resume.
        hasResumed = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        refreshVisibleHolders()
        if (!hasResumed) {
            tracker.trackView()
            hasResumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result grid is the binding's secondary list (shown while the result is not empty), the related
        // keywords its primary list (shown while there are some).
        binding.secondaryList.run {
            adapter = searchResultAdapter
            addOnScrollListener(scrollListener)

            // item decoration
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            // Falls back to 0 spacing when the fragment is not attached to an activity.
            val horizontalSpace = activity?.resources?.getDimensionPixelOffset(R.dimen.product_horizontal_space) ?: 0
            val verticalSpace = activity?.resources?.getDimensionPixelOffset(R.dimen.product_vertical_space) ?: 0
            addItemDecoration(GridItemDecoration(spanCount, horizontalSpace, verticalSpace))

            // span size
            val gridLayoutManager = layoutManager as GridLayoutManager
            // Must be set before items are laid out, otherwise every item takes one span.
            gridLayoutManager.spanSizeLookup = SearchResultSpanSizeLookup(this, gridLayoutManager)
        }

        binding.bannerView.recyclerView.adapter = quickFilterAdapter
        binding.primaryList.adapter = relatedWordAdapter

        binding.layoutHeader.layoutInformation.let { informationBinding ->
            informationBinding.btnInformation.setOnClickListener(InformationClickListener(this@SearchResultFragment, informationBinding))
        }

        // load search result list
        viewModel.loadSearchResult()

        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { event -> (event.getContentIfNotHandled() as? BaseState)?.let { handleEvent(it) } }
        // The view models' event streams (decision b): the result and search view models publish on viewEvents, the
        // shared sort view model on its action container.
        viewModel.viewEvents.event().observe(viewLifecycleOwner) { (it.getContentIfNotHandled() as? BaseState)?.let { event -> handleEvent(event) } }
        sortViewModel.container.events().observe(viewLifecycleOwner) { handleEvent(it) }
        viewModel.viewEvents.singleEvent.observe(viewLifecycleOwner) { (it as? BaseState)?.let { event -> handleEvent(event) } }
        searchViewModel.viewEvents.event().observe(viewLifecycleOwner) { (it.getContentIfNotHandled() as? BaseState)?.let { event -> handleEvent(event) } }
        // A product card's tap (ProductEvent.ShowDetails, updated on the result view model) opens the product's detail
        // with the search keyword; the event stays for the log service.
        viewModel.entityEvents.uiEvent.observe(viewLifecycleOwner) { event ->
            (event.content as? app.product.ui.ProductEvent.ShowDetails)?.let { openProductDetail(it.item.productResponse.uuid) }
            // A related keyword's tap (KeywordAction.RelatedKeywordClick of its ClickableTagBinding) searches that keyword.
            (event.content as? KeywordAction.RelatedKeywordClick)?.let { searchRelatedKeyword(it.keyword) }
            // The quick filter row's LANDING chip (QuickFilterItem.onClick) opens the filter screen, its sort chip (type SORT)
            // the sort sheet.
            (event.content as? filter.state.FilterEvent.ListItemClick)?.let { if (it.item.type == "SORT") openSort() else openFilter() }
        }
    }

    /**
     * The filter screen's answer (result code 300): its query replaces the result's filters (the sort in use stays) and
     * the list loads again from the top.
     */
    val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 300) {
                val sort = viewModel.selectedFilters.filter { it.first == "sort" }
                viewModel.selectedFilters.clear()
                viewModel.selectedFilters.addAll(result.data?.getStringExtra("query_string").orEmpty().parseQuery())
                viewModel.selectedFilters.addAll(sort)
                // The reload's answer adds its related keywords: the old ones go first, as the sort's reload does.
                viewModel.loadRelatedWords()
                reloadResults(false)
            }
        }

    /** The sort sheet, which shares the sort state ([sortViewModel], the activity's) with this screen. */
    private val sortBottomSheet by lazy { app.filter.listener.SortBottomSheet() }

    /**
     * Opens the sort sheet for the searched word with the result's filters as the shared selection; the chosen sort comes
     * back as SortAction.Apply on the shared view model.
     */
    fun openSort() {
        sortViewModel.filterIntent.value = app.filter.listener.FilterIntentModel(from = "SEARCH", searchWord = searchViewModel.searchTextField.get(),
            keywordChannel = searchViewModel.keywordChannel.name, section = "SORT")
        sortViewModel.setSelectedQuery(app.url.buildQuery(viewModel.selectedFilters))
        app.collect.DialogUtils.showSafely(sortBottomSheet, parentFragmentManager, "SORT_BOTTOM_SHEET_FRAGMENT")
    }

    /** Opens the filter screen for the searched word with the result's current filters. */
    fun openFilter() {
        val model = app.filter.listener.FilterIntentModel(from = "SEARCH", searchWord = searchViewModel.searchTextField.get(), section = null)
        kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity.Starter.start(
            filterLauncher, model, app.url.buildQuery(viewModel.selectedFilters), requireContext()
        )
    }

    /**
     * A related keyword becomes the search: the shared search state is reset to the user channel, then takes the keyword
     * with the relate channel and no earlier selection; the new search keeps no filter of the old one, drops the old
     * related keywords and reloads the list from the top with the app bar expanded.
     */
    fun searchRelatedKeyword(keyword: String) {
        searchViewModel.searchTextField.set("")
        searchViewModel.keywordChannel = KeywordChannel.user
        searchViewModel.selectedKeyword = null
        searchViewModel.selectedKeywordId = null
        searchViewModel.selectedReference = null
        searchViewModel.searchTextField.set(keyword)
        searchViewModel.keywordChannel = KeywordChannel.relate
        viewModel.selectedFilters.clear()
        viewModel.loadRelatedWords()
        binding.appBar.setExpanded(true)
        reloadResults(false)
    }

    fun openProductDetail(productId: String) {
        context?.let {
            ProductDetailActivity.Navigator.start(it, productId, searchViewModel.searchTextField.get(), searchViewModel.keywordChannel)
        }
    }

    fun reloadResults(needReloadPopup: Boolean) {
        // Jumps to the top first so the refreshed first page is what the user sees.
        binding.secondaryList.scrollToPosition(0)

        viewModel.run {
            filterSection.isRefreshing.set(true)
            // Clearing the pagination stops onLoadMore from requesting a page of the old query
            // while this reload runs.
            pagination = null
            items.clear()
            val requestDisposables = compositeDisposable
            // Cancels any page load still running so its results can't mix into the new list.
            requestDisposables.clear()
            (searchUseCase.repository as SearchRepository).load(buildProductListRequest(), requestDisposables) {
                setResult(it, needReloadPopup)
            }
        }

        // Posted so visibility is checked after the list has laid out its new position.
        binding.secondaryList.postAction {
            refreshVisibleHolders()
        }
    }
}
