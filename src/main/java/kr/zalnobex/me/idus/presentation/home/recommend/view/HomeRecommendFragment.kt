/*
 * Shows the home recommendation list as a two-column grid whose rows come from HomeFeedViewModel;
 * the view is built on the first onCreateView and kept in binding, so later calls return the same
 * root. Items, scroll requests, snackbars, timers and survey launches arrive as ViewModelEvents
 * from this view model, the activity-scoped SurveyViewModel and SaleHomeEvents, and all of them
 * pass through handleActionEvent. Clicks on row items come through entityEvents.uiEvent and open
 * product, web, scheme or list screens. EventBus subscriptions made at construction feed
 * refreshes, section picks, banner links and favourite changes into the view model until onDestroy
 * disposes them, while onResume does the first load once and then rechecks the rows that can go
 * stale.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.binding2.CardListBinding3
import busevent.OnBannerClick
import busevent.FavoriteChangedEvent as OnFavoriteChanged
import busevent.OnRefreshHome
import app.event4.OnRefreshRecentlyViewedProduct
import busevent.OnSectionSelected
import com.google.android.gms.internal.measurement.k4_2
import app.ui.magazine.dpToPx
import sale.bus.EventBus
import app.model.setThrottledLambdaClickListener as throttledLambdaClickListener
import factory.viewModelFactoryOf
import home.survey.SurveyViewModel
import app.product.impression.HomeTemplateLogger
import app.product.impression.ImpressionTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.dispatch7.HomeSmoothScroller
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.main.BannerType
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity
import kr.zalnobex.me.idus.presentation.recommendation.ad.enums.AdRecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity.AdRecommendationLauncher
import android.content.Intent
import kr.zalnobex.me.idus.domain.product.recent.LastViewedProduct
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import app.logging2.AppLog
import app.home.action.SurveyEvent
import app.home.action.HomeAction
import app.home.action.ImpressionLoggers
import app.dispatch7.GridSpacingItemDecoration
import app.dispatch7.HomeRecommendAdapter
import app.dispatch7.ProgressCountdownTimer
import app.feed.home.HomeFeedViewModel
import app.feed.home.execute
import app.feed.home.SaleHomeEvents
import app.swipe.EndlessScrollListener
import home.mapper.SectionItem
import app.ui.snackbar.CustomSnackbar
import app.util3.setVisible
import vmevent.ViewModelEvent
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity

/**
 * templateLoggerFactory and viewModelFactory are lateinit and must be set before templateLogger or
 * homeViewModel is first read, because both lazies call them.
 */
class HomeRecommendFragment : BaseFragment() {

    lateinit var templateLoggerFactory: HomeTemplateLogger.Factory

    lateinit var viewModelFactory: HomeFeedViewModel.Factory

    /**
     * Assigned once in onCreateView and reused for every later view, so handleActionEvent and the
     * observers may only run after that first call.
     */
    lateinit var binding: CardListBinding3

    var hasBackground = false

    /**
     * Set by SurveyEvent.ItemClicked; RecommendScrollListener clears it as soon as the list moves
     * vertically.
     */
    var pendingSection: SectionItem? = null

    /**
     * Holds the coroutine started by pendingScrollTo; any vertical scroll cancels and nulls it, so
     * a user scroll wins over the programmatic one.
     */
    private var scrollJob: Job? = null

    /**
     * At most one timer runs: IdChanged cancels the previous timer before starting a new one, and
     * onDestroy cancels the last.
     */
    private var countDownTimer: ProgressCountdownTimer? = null

    val templateLogger: HomeTemplateLogger by lazy { templateLoggerFactory.create(this) }

    /**
     * Fragment-scoped view model built with the shared survey view model, the banner auto-scroll
     * handler and the impression loggers. NONE mode means it must be read on the main thread only.
     * The first read needs the activity, since sharedViewModel calls requireActivity.
     */
    val homeViewModel: HomeFeedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(sharedViewModel, bannerAutoScrollHandler, templateTrackers, templateLogger)
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[HomeFeedViewModel::class.java]
    }

    /**
     * 2000 dp converted to pixels, read by scrollToTopListener; lazy because requireContext only
     * works once the fragment is attached.
     */
    private val scrollThresholdLazy = lazy { requireContext().dpToPx(2000) }

    /**
     * Scoped to the activity, so it is shared with the activity's other users; its isRefreshing
     * flag gates SurveyEvent.Refresh.
     */
    private val sharedViewModel: SurveyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SurveyViewModel::class.java]
    }

    private val sharedUiViewModel: SaleHomeEvents by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SaleHomeEvents::class.java]
    }

    /**
     * On the first resume refresh() is called and then, unless needsReload is set, a Refresh event
     * is also sent; this flag makes the first Refresh that reaches handleActionEvent skip the
     * per-row refetches.
     */
    private var skipFirstSync = true

    /** Set on the first resume, which logs the screen view and starts the first load. */
    private var isDataLoaded = false

    /**
     * Column count written into layoutConfig.offset; spanSizeLookup hard-codes the same 2 for
     * full-width rows.
     */
    private val columnCountLazy = lazy { 2 }

    /**
     * Created with the fragment, not with the view, so it keeps its items when the view is
     * recreated.
     */
    private val listAdapter = HomeRecommendAdapter()

    /**
     * Built at construction from the fragment's own lifecycleScope and lifecycle, then handed to
     * the view model factory.
     */
    private val bannerAutoScrollHandler = BannerAutoScrollHandler(lifecycleScope, lifecycle)

    /**
     * One optional logger per event kind; onCreateView anchors each non-null one to
     * binding.container.
     */
    val templateTrackers: ImpressionLoggers by lazy { templateLogger.createImpressionLoggers() }

    /**
     * Receives the adapter, page name and page source from InitImpression, plus the RecyclerView
     * and container from onCreateView. Reading it also creates homeViewModel.
     */
    private val impressionTracker: ImpressionTracker by lazy { ImpressionTracker(lifecycle, homeViewModel) }

    /**
     * Registered as a field so registration happens before the fragment is created. A RESULT_OK
     * from the survey screen launched by SurveyLoaded refreshes the whole list; other results are
     * ignored.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            homeViewModel.refresh()
        }
    }

    /**
     * These subscriptions start when the fragment is constructed and last until onDestroy, so
     * events are handled even while the fragment is stopped or has no view; each one is delivered
     * on the main thread.
     */
    private val refreshSubscription: Disposable = EventBus.listen(OnRefreshHome::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { homeViewModel.refresh() }

    private val sectionSubscription: Disposable = EventBus.listen(OnSectionSelected::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { homeViewModel.onSectionSelected(it) }

    private val bannerSubscription: Disposable = EventBus.listen(OnBannerClick::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { openWebViewClient(it.link) }

    /**
     * Only sets the flag; the reload happens in the next onResume.
     */
    private val productSubscription: Disposable = EventBus.listen(OnRefreshRecentlyViewedProduct::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { homeViewModel.needsReload = true }

    private val favoriteSubscription: Disposable = EventBus.listen(OnFavoriteChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { homeViewModel.onFavoriteChanged(it) }

    /**
     * Shows the scroll-to-top button once the offset passes the threshold. For example, 2000 dp at
     * density 3 is 6000 px, so the button appears from an offset of 6001 px. GridLayoutManager
     * extends LinearLayoutManager, so the grid passes the cast.
     */
    private val scrollToTopListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->

                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                val threshold = scrollThresholdLazy.value.toString().toInt()

                binding.fabScrollToTop.setVisible(scrollOffset > threshold)
            }
        }
    }

    private val recommendScrollListener by lazy { RecommendScrollListener() }

    /**
     * Feed products and feed content take one of the two columns, and every other view type spans
     * both. Any exception from getItemViewType, such as one for a position past the list, falls
     * back to one column.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return try {
                when (listAdapter.getItemViewType(position)) {
                    HomeRecommendListViewType.FEED_PRODUCT.ordinal,
                    HomeRecommendListViewType.FEED_CONTENT.ordinal -> 1
                    else -> 2
                }
            } catch (e: Exception) {
                1
            }
        }
    }

    /**
     * Single dispatcher for events from homeViewModel, sharedViewModel and sharedUiViewModel;
     * event types not listed here are ignored.
     */
    fun handleActionEvent(event: ViewModelEvent) {
        when (event) {
            is SurveyEvent.ItemsUpdated -> {
                val items = event.items.toList()
                // Submits a copy, so later changes to the event's collection do not reach the
                // adapter. Decorations are invalidated once the diff is applied, so spacing is
                // recomputed for rows that moved.
                listAdapter.submitItems(items) {
                    binding.rvHome.invalidateItemDecorations()
                }
                recommendScrollListener.reset()
            }
            is SurveyEvent.ItemClicked -> {
                pendingSection = event.item
            }
            is SurveyEvent.IdChanged -> {
                countDownTimer?.cancel()
                // The id is taken as seconds; for example, id 30 gives a 30000 ms timer.
                val timer = ProgressCountdownTimer(this, event.id * 1000L)
                countDownTimer = timer
                timer.start()
            }
            is SurveyEvent.InitImpression -> {
                val tracker = impressionTracker
                tracker.adapter = listAdapter
                tracker.pageName = event.templateId
                tracker.pageSource = event.segmentId
                // Reset to -1, before any valid adapter position, for the new page.
                tracker.lastVisiblePosition = -1
            }
            is SurveyEvent.AttachTracker -> {
                event.tracker.anchorView = binding.container
            }
            is SurveyEvent.ScrollToTemplate -> {
                // launchWhenStarted suspends while the fragment is below STARTED, so a request
                // made while stopped runs when the fragment returns.
                lifecycleScope.launchWhenStarted {
                    binding.rvHome.smoothScrollToPosition(event.position)
                }
            }
            is SurveyEvent.Dismissed -> {
                LogInActivity.start(requireContext(), null)
            }
            is SurveyEvent.ShowSnackbar -> {
                lifecycleScope.launchWhenStarted {
                    CustomSnackbar(binding.root, event.message).show()
                }
            }
            is SurveyEvent.Refresh -> {
                // The first refresh request and those arriving while the main screen refreshes are skipped
                if (skipFirstSync || sharedViewModel.isRefreshing.get()) {
                    // The flag is cleared on either skip path. After the first skipped event, only
                    // events arriving during a main-screen refresh are skipped.
                    skipFirstSync = false
                    return
                }

                val recentViewModel = homeViewModel
                // Each block iterates over a snapshot copy of sections, so a fetch that changes
                // the list does not disturb the loop; every section of the matching type is
                // refetched.
                for (section in recentViewModel.sections.toList()) {
                    if (section.template.type == TemplateType.RECENT_RECOMMEND) {
                        section.template.let { recentViewModel.fetchRecentRecommend(it, false) }
                    }
                }

                val sessionViewModel = homeViewModel
                for (section in sessionViewModel.sections.toList()) {
                    if (section.template.type == TemplateType.AD_SESSION_BASED_RECOMMEND) {
                        section.template.let { sessionViewModel.fetchAdSessionBasedRecommend(it, false) }
                    }
                }

                val newProductViewModel = homeViewModel
                for (section in newProductViewModel.sections.toList()) {
                    if (section.template.type == TemplateType.AD_NEWPRODUCT_RECOMMEND) {
                        section.template.let { newProductViewModel.fetchAdNewProductRecommend(it, false) }
                    }
                }

                val favoriteViewModel = homeViewModel
                for (section in favoriteViewModel.sections.toList()) {
                    if (section.template.type == TemplateType.FAVORITE) {
                        section.template.let { favoriteViewModel.fetchFavorite(it, false) }
                    }
                }

                val statusViewModel = homeViewModel
                // Recent keywords are reloaded on every handled Refresh; the result goes to
                // onUserStatusLoaded, and the subscription is held in the view model's
                // compositeDisposable.
                statusViewModel.useCases.getRecentlyKeywords.execute(statusViewModel.compositeDisposable) {
                    statusViewModel.onUserStatusLoaded(it)
                }

                val undiscoveredViewModel = homeViewModel
                for (section in undiscoveredViewModel.sections.toList()) {
                    if (section.template.type == TemplateType.AD_UNDISCOVERED_RECOMMEND) {
                        section.template.let { undiscoveredViewModel.fetchAdUndiscoveredRecommend(it, false) }
                    }
                }

                val highlightViewModel = homeViewModel
                for (section in highlightViewModel.sections.toList()) {
                    if (section.template.type == TemplateType.HIGHLIGHT) {
                        section.template.let { highlightViewModel.fetchHighlight(it, false) }
                    }
                }
            }
            is SurveyEvent.ShowEndedExhibition -> {
                CustomSnackbar(binding.root, getString(R.string.ended_exhibition_alert)).show()
            }
            // The main screen posts the survey to show (MainActivity's surveyInfoLiveData); the survey opens at its
            // current step, with the saved user group and categories for the later steps.
            is SurveyEvent.SurveyLoaded -> lifecycleScope.launchWhenResumed {
                val info = event.surveyInfo
                // Waits for resume before starting the survey, then launches it through
                // intentLauncher so that RESULT_OK refreshes the list. Extras are added only when
                // the saved result has them, and null category ids are dropped.
                intentLauncher.launch(
                    Intent(requireContext(), SurveyActivity::class.java).apply {
                        putExtra(SurveyType::class.simpleName, info.surveyType)
                        info.surveyResult?.userGroupId?.let { putExtra("user_group_id", it) }
                        info.surveyResult?.categoryIds?.let { ids -> putIntegerArrayListExtra("category_ids", ArrayList(ids.filterNotNull())) }
                    }
                )
            }
        }
    }

    /**
     * Does nothing unless there is both an attached activity and a non-null id; searchType is not
     * passed on, and every caller in this class passes null for both search values.
     */
    fun openProductDetail(productId: String?, searchType: String?, searchQuery: String?) {
        activity?.let { activity ->
            productId?.let {
                ProductDetailActivity.start(
                    context = activity,
                    productUuid = productId,
                    searchWord = searchQuery
                )
            }
        }
    }

    /**
     * Does nothing when the fragment has no context or the url is null.
     */
    fun openWebViewClient(url: String?) {
        context?.let { context ->
            url?.let { WebViewClientActivity.Navigator.start(context, it) }
        }
    }

    /**
     * On repeat calls the kept binding is returned immediately, so everything below, including
     * observers and listeners, is set up only on the first call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (this::binding.isInitialized) {
            return binding.root
        }

        CardListBinding3.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = this@HomeRecommendFragment
            // The impression scroll listener is removed before it is added, so it is never
            // registered twice on rvHome.
            setListState(homeViewModel)
            val impressionListener = impressionTracker.scrollListener
            rvHome.removeOnScrollListener(impressionListener)
            rvHome.addOnScrollListener(impressionListener)
            impressionTracker.recyclerView = rvHome
            binding = this
        }

        // Runs once, with the first view only, because later calls return early.
        homeViewModel.initialize()

        homeViewModel.layoutConfig.offset = columnCountLazy.value

        binding.apply {
            val view = rvHome

            (view.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup

            // 32 dp of spacing between cells; without a context the decoration gets 0.
            val dp = view.context?.let {
                it.dpToPx(32)
            }

            val spacingItemDecoration = GridSpacingItemDecoration(dp ?: 0)

            view.addItemDecoration(spacingItemDecoration)

            impressionTracker.containerView = view
            view.addOnScrollListener(recommendScrollListener)

            fabScrollToTop.throttledLambdaClickListener {
                rvHome.smoothScrollToPosition(0)
            }
        }

        // Observed with the fragment as owner rather than viewLifecycleOwner, so the observers
        // live until the fragment is destroyed, matching the kept binding. String content becomes
        // a snackbar, a ViewModelEvent goes to handleActionEvent, and already-handled content is
        // skipped.
        homeViewModel.viewActions.observe(this) { action ->
            when (val message = action.getContentIfNotHandled()) { is String -> CustomSnackbar(binding.root, message).show(); is ViewModelEvent -> handleActionEvent(message) }
        }
        // Values on the singleEvent streams that are not ViewModelEvents are dropped.
        homeViewModel.viewEvents.singleEvent.observe(this) { (it as? ViewModelEvent)?.let(::handleActionEvent) }
        // Errors are only logged, using the pair's first element.
        homeViewModel.errorEvents.observe(this) { it.getContentIfNotHandled()?.let { error -> AppLog.e(error.first) } }
        sharedViewModel.viewEvents.singleEvent.observe(this) { (it as? ViewModelEvent)?.let(::handleActionEvent) }
        sharedUiViewModel.viewEvents.singleEvent.observe(this) { (it as? ViewModelEvent)?.let(::handleActionEvent) }
        // The rows' clicks (the items hold the view model as their listener) arrive on its uiEvent stream, which the
        // template logger also reads, so the content is read without consuming it: a feed card and a product of the
        // favourites row open their product.
        homeViewModel.entityEvents.uiEvent.observe(this) {
            when (val click = it?.content) {
                is HomeAction.ContentAction.ProductTagAction -> openProductDetail(click.product.uuid, null, null)
                // A product of the related row after a feed card opens its product; its heart sends ProductSaveAction, the like toggle.
                is HomeAction.ContentAction.ProductLinkAction -> openProductDetail(click.product.productUuid, null, null)
                is HomeAction.ProductAction -> openProductDetail(click.productUuid, null, null)
                // A product card of the recommendation rows (ad session, new products) opens its product; their hearts
                // send TemplateAction, the view model's like toggle.
                is HomeAction.ProductCartAction -> openProductDetail(click.productUuid, null, null)
                is HomeAction.ProductOptionAction -> openProductDetail(click.productUuid, null, null)
                // A product card of the gift survey gateway opens its product.
                is HomeAction.ViralAction.DralaZaDetailAction -> openProductDetail(click.productUuid, null, null)
                // The gift survey gateway's see-all (its header's image) goes to the scheme router.
                is HomeAction.ViralAction.ViralBannerAction -> context?.let { DeepLinkHandler.openUri(it, click.url) }
                // A banner of the app's link type goes to the scheme router, any other opens its target in the web view.
                is HomeAction.BannerClickAction ->
                    if (click.type == BannerType.SCHEME) context?.let { DeepLinkHandler.openUri(it, click.url) } else openWebViewClient(click.url)
                // The banner row's page count (logged as the banners' "see all") opens the banner list.
                is HomeAction.EmptyAction -> context?.let { startActivity(Intent(it, HomeBannerListActivity::class.java)) }
                // A shortcut (QuadAction: id, set id, title, landing scheme) goes to the scheme router.
                is HomeAction.QuadAction -> context?.let { DeepLinkHandler.openUri(it, click.fourth.orEmpty()) }
                // The ad session row's "see all" (its footer's More, ToggleAction of the row's position) opens the ad session list.
                is HomeAction.ToggleAction -> context?.let { AdRecommendationLauncher.start(it, AdRecommendationType.SESSION.name) }
                else -> Unit
            }
        }

        k4_2.z(this) {
            binding.rvHome.scrollToPosition(0)
        }

        with(binding.rvHome) {
            adapter = listAdapter

            // rvHome now carries three scroll listeners: the impression listener,
            // recommendScrollListener and scrollToTopListener.
            addOnScrollListener(scrollToTopListener)
        }

        // Each logger that exists is anchored to the same container view as the impression
        // tracker.
        templateTrackers.exposureLogger?.anchorView = binding.container
        templateTrackers.clickLogger?.anchorView = binding.container
        templateTrackers.viewLogger?.anchorView = binding.container
        templateTrackers.scrollLogger?.anchorView = binding.container
        templateTrackers.refreshLogger?.anchorView = binding.container
        templateTrackers.bannerLogger?.anchorView = binding.container
        templateTrackers.sectionLogger?.anchorView = binding.container
        templateTrackers.footerLogger?.anchorView = binding.container
        templateTrackers.headerLogger?.anchorView = binding.container
        templateTrackers.tabLogger?.anchorView = binding.container
        templateTrackers.promotionLogger?.anchorView = binding.container
        templateTrackers.couponLogger?.anchorView = binding.container
        templateTrackers.searchLogger?.anchorView = binding.container

        return binding.root
    }

    /**
     * The EventBus subscriptions made at construction end only here, so they outlive any view that
     * was destroyed earlier.
     */
    override fun onDestroy() {
        super.onDestroy()

        countDownTimer?.cancel()
        countDownTimer = null

        refreshSubscription.dispose()
        sectionSubscription.dispose()
        bannerSubscription.dispose()
        productSubscription.dispose()
        favoriteSubscription.dispose()
    }

    /**
     * Runs on every resume; only the first one logs the screen view and does the full refresh, and
     * the checks below run each time.
     */
    override fun onResume() {
        super.onResume()

        if (!isDataLoaded) {
            templateLogger.logScreenView()
            homeViewModel.refresh()
            isDataLoaded = true
        }

        // Reads the last viewed product as JSON from the store's preferences. A missing key leaves
        // the image null, and a parse failure is logged and also leaves it null.
        val productViewModel = homeViewModel
        val store = productViewModel.lastViewedProductStore
        val json = store.preference.getString("pref_key_last_viewed_product", null)
        val product: LastViewedProduct? = if (json != null) {
            try {
                store.adapter.fromJson(json)
            } catch (e: Exception) {
                AppLog.e(e)
                null
            }
        } else {
            null
        }
        productViewModel.uiState.lastViewedProductImage.set(product?.imageUrl)

        val refreshViewModel = homeViewModel
        // A pending full reload, such as the one flagged when OnRefreshRecentlyViewedProduct
        // arrives, replaces the Refresh event and shows the refreshing state; the flag is cleared
        // after the refresh call.
        if (refreshViewModel.needsReload) {
            refreshViewModel.uiState.isRefreshing.set(true)
            refreshViewModel.refresh()
            refreshViewModel.needsReload = false
        } else {
            refreshViewModel.sendEvent(SurveyEvent.Refresh)
        }

        // Recently purchased products are reloaded once they are older than three minutes
        val purchaseViewModel = homeViewModel
        // A value of 0 means the rows were never loaded, so nothing is fetched. Integer seconds
        // must exceed 180: loaded 200000 ms ago gives 200 and refetches, while 180999 ms gives 180
        // and does not.
        if (purchaseViewModel.recentlyPurchaseLoadedAt != 0L &&
            (System.currentTimeMillis() - purchaseViewModel.recentlyPurchaseLoadedAt) / 1000 > 180L
        ) {
            for (section in purchaseViewModel.sections.toList()) {
                if (section.template.type == TemplateType.RECENTLY_PURCHASE_PRODUCT) {
                    section.template.let { purchaseViewModel.fetchRecentlyPurchaseProduct(it, false) }
                }
            }
        }

        val anniversaryViewModel = homeViewModel
        // The flag is cleared before fetching, so one resume refetches every anniversary section
        // once, and later resumes do nothing until the flag is set again.
        if (anniversaryViewModel.needsAnniversaryRefresh) {
            anniversaryViewModel.needsAnniversaryRefresh = false
            for (section in anniversaryViewModel.sections.toList()) {
                if (section.template.type == TemplateType.ANNIVERSARY) {
                    section.template.let { anniversaryViewModel.fetchAnniversary(it) }
                }
            }
        }

        val feedViewModel = homeViewModel
        val feedState = feedViewModel.feedState
        // The related-products status is refetched only for a selected feed product, and the
        // result is applied to that state and product.
        if (feedState != null) {
            val feedProduct = feedState.selectedProduct
            if (feedProduct != null) {
                feedViewModel.useCases.getRelatedFeedProduct.execute(
                    productUuid = feedProduct.uuid.orEmpty(),
                    compositeDisposable = feedViewModel.compositeDisposable
                ) { result ->
                    feedViewModel.onProductStatusLoaded(feedState, feedProduct, result)
                }
            }
        }
    }

    /**
     * Scrolls the list slowly (HomeSmoothScroller) to [section], the section picked while the list
     * was loading (pendingSection; HomeRecommendScrollRunnable posts this after a layout pass). The
     * job is kept in scrollJob, so a scroll by the user cancels it; a section no longer in the list
     * is not scrolled to.
     */
    fun pendingScrollTo(section: SectionItem) {
        scrollJob = lifecycleScope.launch {
            val position = listAdapter.differ.currentList.indexOf(section)
            if (position >= 0) {
                val scroller = HomeSmoothScroller(this@HomeRecommendFragment, requireContext())
                scroller.targetPosition = position
                binding.rvHome.layoutManager?.startSmoothScroll(scroller)
            }
        }
    }

    /**
     * binding is always set by onCreateView before this runs, so listAdapter is reattached on
     * every view creation, including the first, where it is already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::binding.isInitialized) {
            binding.rvHome.adapter = listAdapter
        }
    }

    /**
     * Extends EndlessScrollListener with VISIBLE_THRESHOLD; a vertical scroll drops any pending
     * section scroll, and onLoadMore asks for the next feed page.
     */
    inner class RecommendScrollListener : EndlessScrollListener(VISIBLE_THRESHOLD) {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Horizontal-only movement and layout passes that report dy 0 keep the pending section
            // and its scroll job.
            if (dy != 0) {
                pendingSection = null
                scrollJob?.cancel()
                scrollJob = null
            }
        }

        override fun onLoadMore() {
            val viewModel = homeViewModel
            val state = viewModel.feedState
            // Loads only when a feed exists, has a cursor for the next page and no load is
            // running. The index passed is that of the first CONTINUOUS_CONTENTS section, or -1 if
            // there is none.
            if (state != null && state.cursor != null && !viewModel.uiState.isLoadingMore.get()) {
                viewModel.loadFeed(viewModel.sections.indexOfFirst { it.template.type == TemplateType.CONTINUOUS_CONTENTS })
            }
        }
    }
}

/**
 * Threshold handed to EndlessScrollListener by RecommendScrollListener.
 */
private const val VISIBLE_THRESHOLD = 8
