/*
 * Runs an exhibition's product grid and reads its setup from the intent extras. Events posted by
 * ExhibitionDetailViewModel and by the shared SortSharedViewModel all go to the companion's
 * handleEvent, which updates the adapter, opens screens, shows toasts and toggles the keyword bar.
 * Two scroll listeners on the same list share the activity's state: LoadMoreListener pages and
 * HeaderScrollListener moves the chip group through headerTranslation and updateHeaderOffset.
 * Sorting runs from openSort through the shared view model's SortAction.Apply into search, which
 * resets scrolling and paging before it reloads. The EventBus subscriptions are created with the
 * activity and disposed in onDestroy.
 */
package kr.zalnobex.me.idus.presentation.exhibition.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.event4.FavoriteStatusChanged
import app.event4.OnCouponStateChanged
import com.google.android.gms.internal.measurement.k4_2
import app.model.IntentLauncher
import app.model.ToastPresenter
import factory.viewModelFactoryOf
import app.binding2.ExhibitionDetailBinding
import app.exhibition.detail3.ExhibitionDetailAdapter
import app.exhibition.detail3.ExhibitionDetailSpanSizeLookup
import viral.detail.event.UiEvents // the screen's event class (its list/link/text/login members are the ones read here)
import app.util3.addGridSpacing
import app.util3.getInverted
import app.util3.isScrolledPastHalfScreenUp
import app.util3.setInvisible
import app.util3.setVisible
import app.util3.toBooleanOrFalse
import app.filter2.FilterState
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import app.exhibition.detail.ranking.ExhibitionDetailRankingModel as ExhibitionDetailItem // the load-more row the view model holds as rankingModel
import app.url.buildQuery
import app.ui.filter.QuickFilterListAdapter
import sale.bus.EventBus
import app.swipe.EndlessScrollListener
import app.filter.presenter.SortSharedViewModel
import filterevent.FilterUiEvent // QuickFilterUpdated: the view model's rebuilt quick filter row
import sortaction.SortAction as ArtistSearchAction // Apply: the shared sort and filter selection was confirmed
import app.state2.ShowroomTracker
import viewevent.ViewEvent
import app.exhibition.detail4.ExhibitionDetailViewModel
import app.product.ui.ProductEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.collect.DialogUtils
import app.filter.listener.FilterIntentModel
import app.filter.listener.SortBottomSheet

class ExhibitionDetailActivity : BaseActivity() {
    /**
     * Falls back to 0 when the "id" extra is missing.
     */
    val exhibitionId by lazy { intent.getIntExtra("id", 0) }
    /**
     * When the extra is missing, or was stored as null by start or startWithLauncher, Bundle
     * returns the default of -1.
     */
    private val keywordId by lazy {
        intent.getIntExtra(
            "keywordId",
            -1
        )
    }
    private val query by lazy { intent.getStringExtra("query") }
    /**
     * Stays nullable here. The factory and the tracker get it through orEmpty(), but openSort
     * passes it on unchanged.
     */
    private val deepLinkUri by lazy { intent.getStringExtra("deepLinkUri") }

    @Inject
    lateinit var viewModelFactory: ExhibitionDetailViewModel.ViewModelFactory
    /**
     * Reading this also creates detailViewModel and showroomTracker, because the factory needs
     * both. ViewModelProvider keys the instance by class in this activity's store, so the factory
     * is used only when no instance is stored yet.
     */
    val exhibitionViewModel: ExhibitionDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(
                exhibitionId,
                detailViewModel,
                showroomTracker,
                keywordId,
                deepLinkUri.orEmpty()
            )
        )
        ViewModelProvider.create(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )[ExhibitionDetailViewModel::class]
    }
    /**
     * Built by the default factory in the same store as exhibitionViewModel. The view model's
     * factory receives this same instance, and handleEvent reads selectedFilters from it.
     */
    private val detailViewModel: SortSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.create(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SortSharedViewModel::class]
    }

    @Inject
    lateinit var showroomTrackerFactory: ShowroomTracker.Factory
    /**
     * Its logger is attached to the grid for impressions, and openSort reads its filterValue as
     * the current selection.
     */
    private val showroomTracker by lazy {
        showroomTrackerFactory.create(exhibitionId, deepLinkUri.orEmpty(), this)
    }

    val adapter = ExhibitionDetailAdapter()

    private val bannerAdapter = QuickFilterListAdapter()

    lateinit var binding: ExhibitionDetailBinding
    private val viewEventDisposable = EventBus.observe<FavoriteStatusChanged>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            exhibitionViewModel.onFavoriteChanged(event)
        }

    /**
     * Sum of the dy values scrolled while the keyword bar is shown. updateHeaderOffset clamps it
     * to the range from 0 up to the banner view's height.
     */
    private var headerTranslation = 0f

    private val loadMoreListener by lazy { LoadMoreListener(this) }
    private val headerScrollListener by lazy { HeaderScrollListener(this) }

    /**
     * Registered as a field initializer because registration has to happen before the activity is
     * started. Only RESULT_OK reloads the favorite coupon and the products; other result codes are
     * ignored.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    exhibitionViewModel.loadFavoriteCoupon()
                    exhibitionViewModel.loadProducts()
                }
            }
        }

    /**
     * Marks a pending reload. onResume performs it and then clears the flag. handleEvent posts
     * this event itself after a TextEvent toast.
     */
    private val stateDisposable = EventBus.observe<OnCouponStateChanged>()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            exhibitionViewModel.isInitialized = true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lifecycle owner is set so that LiveData-backed bindings update. setState hands the
        // view model to the layout.
        binding = ExhibitionDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ExhibitionDetailActivity
            setState(exhibitionViewModel)
        }
        setContentView(binding.root)

        // The recyclerView@ label lets the tracker's apply block pass the RecyclerView itself to
        // attach, not the tracker.
        binding.bannerList.apply recyclerView@{
            adapter = this@ExhibitionDetailActivity.adapter
            (showroomTracker.logger.value as RecyclerImpressionTracker).apply {
                anchorView = binding.layout
                attach(this@recyclerView, null)
            }
            addOnScrollListener(loadMoreListener)
            addOnScrollListener(headerScrollListener)
            // This assumes the layout gives bannerList a GridLayoutManager. The span lookup
            // decides how many spans each view type takes.
            with(layoutManager as GridLayoutManager) {
                spanSizeLookup = ExhibitionDetailSpanSizeLookup(
                    this@ExhibitionDetailActivity,
                    this
                )
            }
            // Spacing is keyed by the product row's ordinal, so the position of
            // EXHIBITION_DETAIL_PRODUCT in its enum matters.
            addGridSpacing(ExhibitionDetailViewType.EXHIBITION_DETAIL_PRODUCT.ordinal)
        }
        binding.sectionView.header.recyclerView.adapter = bannerAdapter

        exhibitionViewModel.apply {
            // Runs before the observers are attached and before the first loadProducts call at the
            // end of onCreate.
            initialize()
            // getContentIfNotHandled yields the content only once and null after that;
            // handleEvent's when ignores null. The state and single-event streams pass their
            // values directly.
            viewEvents.liveData.observe(this@ExhibitionDetailActivity) {
                handleEvent(this@ExhibitionDetailActivity, it.getContentIfNotHandled())
            }
            viewEvents.stateLiveData().observe(this@ExhibitionDetailActivity) {
                handleEvent(this@ExhibitionDetailActivity, it)
            }
            viewEvents.singleEvent.observe(this@ExhibitionDetailActivity) {
                handleEvent(this@ExhibitionDetailActivity, it)
            }
        }

        detailViewModel.apply {
            // The shared view model's events include SortAction.Apply, which is sent after the
            // sort sheet is confirmed.
            container.events().observe(this@ExhibitionDetailActivity) {
                handleEvent(this@ExhibitionDetailActivity, it)
            }
        }

        // A product card's tap (ProductEvent.ShowDetails) arrives on the view model's uiEvent stream, which the
        // tracker also reads, so the content is read without consuming it.
        exhibitionViewModel.entityEvents.uiEvent.observe(this) {
            (it?.content as? ProductEvent.ShowDetails)?.let { click -> ProductDetailActivity.start(this, click.item.data.uuid) }
            // The quick filter row's sort chip (QuickFilterItem of type SORT, a LANDING chip) opens the sort sheet.
            (it?.content as? filter.state.FilterEvent.ListItemClick)?.takeIf { click -> click.item.type == "SORT" }?.let { openSort() }
        }

        k4_2.z(this) { finish() }
        // The first load comes after every observer is attached, so the first ProductListEvent
        // reaches the adapter.
        exhibitionViewModel.loadProducts()
    }

    /**
     * Each subscription is disposed only if it is still active, and this happens before
     * super.onDestroy.
     */
    override fun onDestroy() {
        if (!viewEventDisposable.isDisposed) {
            viewEventDisposable.dispose()
        }
        if (!stateDisposable.isDisposed) {
            stateDisposable.dispose()
        }
        super.onDestroy()
    }

    /**
     * This also runs right after onCreate. The list is reloaded only when isInitialized has been
     * set, for example by OnCouponStateChanged, and clearing the flag makes it one reload per
     * event.
     */
    override fun onResume() {
        super.onResume()
        exhibitionViewModel.apply {
            if (isInitialized) {
                resetPaging()
                loadProducts()
                isInitialized = false
            }
        }
    }

    companion object {
        /**
         * The optional extras are put as null, so the lazy readers fall back: keywordId to -1, and
         * query and deepLinkUri to null.
         */
        fun start(context: Context, id: Int) {
            with(Intent(context, ExhibitionDetailActivity::class.java)) {
                putExtra("id", id)
                putExtra("keywordId", null as Serializable?)
                putExtra("query", null as String?)
                putExtra("deepLinkUri", null as String?)
                context.startActivity(this)
            }
        }

        /**
         * Uses the same extras as start, but launches through the caller's launcher so that the
         * caller gets the result.
         */
        fun startWithLauncher(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            id: Int
        ) {
            with(Intent(context, ExhibitionDetailActivity::class.java)) {
                putExtra("id", id)
                putExtra("keywordId", null as Serializable?)
                putExtra("query", null as String?)
                putExtra("deepLinkUri", null as String?)
                launcher.launch(this)
            }
        }

        /**
         * Lives in the companion and works on the activity passed in. Events of types not listed
         * here fall through the when without effect, and so does null.
         */
        private fun handleEvent(activity: ExhibitionDetailActivity, event: Any?) { // what the view models post (sendEvent(Any)): the stream values as they come
            with(activity) {
                when (event) {
                    is UiEvents.ProductListEvent -> {
                        // Replaces the whole list. Resetting the endless listener lets paging
                        // start over for the new list.
                        loadMoreListener.reset()
                        adapter.apply {
                            clearItems()
                            addItems(event.list)
                        }
                    }

                    is UiEvents.ItemUpdated -> {
                        with(adapter) {
                            val item = event.item
                            // Replaces the first row that has the same viewType. For example, an
                            // updated coupon row found at index 1 is swapped in at index 1 and
                            // only that one position is notified. If no row matches, nothing
                            // happens.
                            val index = items.indexOfFirst {
                                it.viewType == item.viewType
                            }
                            if (index != -1) {
                                items.removeAt(index)
                                items.add(index, item)
                                notifyItemRangeChanged(index, 1)
                            }
                        }
                    }

                    is UiEvents.UiEventDefault -> {
                        // Opens the login screen with a null invite code.
                        startActivity(
                            Intent(
                                this,
                                LogInActivity::class.java
                            ).apply {
                                putExtra("key_invite_code", null as String?)
                            }
                        )
                    }

                    is UiEvents.LinkEvent -> {
                        IntentLauncher.launch(this, event.link)
                    }

                    is UiEvents.TextEvent -> {
                        // The toast is followed by OnCouponStateChanged, which this activity's own
                        // subscription turns into a reload on the next onResume.
                        ToastPresenter(this, this).showToast(event.text)
                        EventBus.post(OnCouponStateChanged())
                    }

                    is FilterState.KeywordChanged -> {
                        // Swaps in the keyword bar list's adapter that comes with the event.
                        binding.bannerView.list.adapter = event.keywordAdapter
                    }

                    is FilterState.ToggleChanged -> {
                        // HeaderScrollListener sends checked as true only for a keyword list that
                        // is present and empty, and enabled as the current showKeywordBar value.
                        // The two branches use different helpers: setVisible(enabled) when checked
                        // is true, setInvisible(!enabled) when it is false.
                        binding.bannerView.apply {
                            when (event.checked) {
                                true -> {
                                    root.setVisible(event.enabled)
                                }

                                false -> {
                                    root.setInvisible(!event.enabled)
                                }
                            }
                        }
                    }

                    is FilterUiEvent.QuickFilterUpdated -> {
                        // A null quickFilters value leaves the quick filter row unchanged.
                        event.quickFilters?.let {
                            bannerAdapter.submitList(it.list)
                        }
                    }

                    is ArtistSearchAction.Apply -> {
                        // Builds the query string from the shared selection and restarts the list
                        // with it.
                        search(buildQuery(detailViewModel.selectedFilters))
                    }
                }
            }
        }
    }

    /**
     * The value 5 is passed to EndlessScrollListener, whose base logic decides when onLoadMore is
     * called.
     */
    class LoadMoreListener(private val activity: ExhibitionDetailActivity) :
        EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // super runs first so the endless-scroll check still happens; after that the scroll
            // direction state is updated.
            super.onScrolled(recyclerView, dx, dy)
            val hasScrolledPastHalf =
                recyclerView.isScrolledPastHalfScreenUp(dy)
            with(activity) {
                exhibitionViewModel.apply {
                    uiState.isScrolledUp.set(hasScrolledPastHalf)
                }
            }
        }

        override fun onLoadMore() {
            with(activity) {
                exhibitionViewModel.apply {
                    // A page is requested only while pages remain and no load is in flight. For
                    // example, with totalPages 3 and currentPage 2, currentPage becomes 3 and the
                    // next call fails the check. Setting isLoadMore before refresh keeps scroll
                    // callbacks that come in the meantime from requesting twice.
                    if (totalPages > currentPage && !listState.isLoadMore.get()) {
                        currentPage += 1
                        listState.isLoadMore.set(true)

                        // The row matched by the ExhibitionDetailItem type check is replaced in
                        // place, or appended when there is none, so only one such row is in the
                        // list.
                        val newRankingModel = rankingModel
                        val oldRankingIndex = items.indexOfFirst {
                        if (it is ExhibitionDetailItem) true else false
                        }
                        when (oldRankingIndex == -1) {
                            true -> items.add(newRankingModel)
                            else -> {
                                items.removeAt(oldRankingIndex)
                                items.add(oldRankingIndex, newRankingModel)
                            }
                        }
                        // Goes through handleEvent, which replaces the adapter's items and resets
                        // this listener.
                        emitEvent(UiEvents.ProductListEvent(items))

                        refresh()
                    }
                }
            }
        }
    }

    /** The sort sheet, which shares the sort state ([detailViewModel]) with this screen. */
    private val sortBottomSheet by lazy { SortBottomSheet() }

    /**
     * Opens the sort sheet for this exhibition with the screen's filters in use as the shared selection; the chosen sort
     * comes back as SortAction.Apply on the shared view model, which [search]es with the new selection.
     */
    fun openSort() {
        // Tells the sort sheet that it is sorting this showroom, from the SORT section, together
        // with the deep link.
        detailViewModel.filterIntent.value = FilterIntentModel("SHOWROOM", showroomId = exhibitionId, deepLinkUri = deepLinkUri, section = "SORT")
        // Preselects the tracker's current filter value, or an empty string when there is none.
        detailViewModel.setSelectedQuery(showroomTracker.filterValue.orEmpty())
        DialogUtils.showSafely(sortBottomSheet, supportFragmentManager, "SORT_BOTTOM_SHEET_FRAGMENT")
    }

    /**
     * Order matters here. The list is scrolled back, the query is applied and the refresh is
     * flagged. Then the header chip list and the motion layout return to their start, and paging
     * is reset before refresh, so the first page is loaded again.
     */
    fun search(query: String) {
        resetList()
        exhibitionViewModel.apply {
            applyQueryString(queryString = query)
            isRefresh = true
            binding.sectionView.header.apply {
                recyclerView.scrollToPosition(0)
                motionLayout.transitionToStart()
            }
            resetPaging()
            refresh()
        }
    }

    /**
     * Scrolls to the keyword row when keywords are present and to the filter row otherwise. post
     * delays the scroll until the queued layout pass is done. Resetting headerTranslation pulls
     * the chip group back to 0.
     */
    private fun resetList() {
        val index = with(exhibitionViewModel) {
            if (!filterModel.get()?.keywords.isNullOrEmpty()) indexOfViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_KEYWORD)
            else indexOfViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER)
        }
        binding.bannerList.apply {
            post { scrollToPosition(index) }
        }
        headerTranslation = 0f
        updateHeaderOffset(0f)
    }

    /**
     * Shows or hides the keyword bar and the back-to-top button from the first visible position,
     * then moves the chip group with the scroll.
     */
    class HeaderScrollListener(private val activity: ExhibitionDetailActivity) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lm = activity.binding.bannerList.layoutManager as? GridLayoutManager

            lm?.let { layoutManager ->
                with(activity) {
                    exhibitionViewModel.apply {
                        val firstVisiblePosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val keywordContentIndex =
                            if (!filterModel.get()?.keywords.isNullOrEmpty()) indexOfViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_KEYWORD)
                            else indexOfViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER)
                        // The bar counts as scrolled past once the first visible row reaches the
                        // keyword row, or the filter row when there are no keywords; this uses the
                        // same choice as resetList.
                        val isOverScrolled = firstVisiblePosition >= keywordContentIndex
                        with(viewState) {
                            // Back-to-top is shown only while more pages can load. The keyword bar
                            // is shown only when there are keywords.
                            showBackToTop.set(isOverScrolled && canLoadMore.get())
                            showKeywordBar.set(isOverScrolled && !filterModel.get()?.keywords.isNullOrEmpty())
                        }
                        // Sent on every scroll callback, so handleEvent updates the banner view's
                        // visibility continuously.
                        emitEvent(
                            FilterState.ToggleChanged(
                                enabled = viewState.showKeywordBar.get(),
                                checked = filterModel.get()?.keywords?.isEmpty().toBooleanOrFalse()
                            )
                        )
                    }
                }
            }
            // While the bar is shown, dy builds up (it is positive when scrolling toward the end).
            // When the bar is hidden, the offset is reset to 0.
            when (activity.exhibitionViewModel.viewState.showKeywordBar.get()) {
                true -> {
                    activity.headerTranslation += dy
                }

                false -> {
                    activity.headerTranslation = 0f
                }
            }
            activity.headerTranslation.let { activity.updateHeaderOffset(it) }
        }
    }

    /**
     * Clamps the offset and applies it as a negative translationY. With a banner height of 120, an
     * offset of 50 gives -50. An offset of 200 is clamped to 120 and gives -120. An offset of -30
     * or 0 resets headerTranslation to 0 and gives 0.
     */
    private fun updateHeaderOffset(dy: Float) {
        with(binding) {
            val upperLimit = bannerView.root.height.toFloat()
            val height =
                if (dy >= upperLimit) {
                    headerTranslation = upperLimit
                    -headerTranslation
                } else {
                    if (dy > 0) -dy else {
                        headerTranslation = 0f
                        headerTranslation
                    }
                }
            chipGroup.translationY = height
        }
    }
}
