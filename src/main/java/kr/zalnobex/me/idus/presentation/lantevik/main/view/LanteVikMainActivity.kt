/*
 * Hosts two trial campaign tabs on one screen, the available-campaign page and the my-activity
 * page, inside a compose view that view binding supplies. Three view models are built lazily from
 * injected factories in the activity's view model store, and the two tab view models receive
 * parameters made from per-tab tracker holders. onCreate applies the launch extras for tab and
 * filter, starts the view models, and sends their loading state to the shared spinner and their
 * one-off events to handleEvent. Only after that does it set the compose content, where the first
 * visit to each tab, seen through the main view model's tab flow, triggers that tab's first load.
 */
package kr.zalnobex.me.idus.presentation.lantevik.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import campaign.ui.MyActivityRoute
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.lantevik.available.compose.AvailableTrialScreen
import kr.zalnobex.me.idus.presentation.lantevik.main.compose.LanteVikMainScreen
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import availabletrial.AvailableTrialViewModel
import availabletrialevent.AvailableTrialEvent
import base.BaseActivity
import busevent.NavigationEvent
import com.google.android.gms.internal.measurement.k4_2
import databinding.ActivityTrialCampaignMainBinding
import app.dialog3.CommonDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab
import kr.zalnobex.me.idus.presentation.lantevik.myactivity.model.MyTrialActivityFilterType
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import lantevik.myactivity.viewmodel.TrialActivityViewModel
import mytrialactivityevent.MyTrialActivityEvent
import sale.bus.EventBus
import tracking.TrackerHolder
import tracking.TrackerObserver
import app.talk.lantevik.LanteVikListPresenter
import app.evreza.LanteVikMainViewModel
import trial.tracking.LanteVikTracker
import uievent.UiEvent
import factory.viewModelFactoryOf

/**
 * 체험단 탭 (신청 가능한 체험단 / 내 활동 체험단)
 */
class LanteVikMainActivity : BaseActivity() {

    /**
     * Filled by injection. The lazy view model and params properties below read these, so none of
     * them may be read before injection has run.
     */
    @Inject lateinit var viewModelFactory: LanteVikMainViewModel.LanteVikMainViewModelFactory
    @Inject lateinit var availableTrialViewModelFactory: AvailableTrialViewModel.Factory
    @Inject lateinit var myTrialActivityViewModelFactory: TrialActivityViewModel.Factory
    @Inject lateinit var campaignListViewModelFactory: LanteVikListPresenter.LanteVikListPresenterFactory
    @Inject lateinit var myTrialActivityArgsFactory: LanteVikTracker.Factory

    /**
     * ViewModelProvider returns the instance already in viewModelStore for this class when one
     * exists and only asks the factory when none is stored. NONE skips locking, since the property
     * is read from onCreate and composition on the main thread.
     */
    val lanteVikMainViewModel: LanteVikMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create()),
            defaultViewModelCreationExtras,
        )[LanteVikMainViewModel::class]
    }

    /**
     * The argument list is evaluated before the store lookup, so the first read also evaluates
     * availableTrialParams, which ties the presenter to trialTabTracker.
     */
    private val availableTrialViewModel: AvailableTrialViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(availableTrialViewModelFactory.create(availableTrialParams)),
            defaultViewModelCreationExtras,
        )[AvailableTrialViewModel::class]
    }

    /**
     * Same pattern as above, with params built from myTrialTabTracker.
     */
    val myTrialActivityViewModel: TrialActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(myTrialActivityViewModelFactory.create(myTrialActivityParams)),
            defaultViewModelCreationExtras,
        )[TrialActivityViewModel::class]
    }

    private lateinit var binding: ActivityTrialCampaignMainBinding

    /**
     * A TrackerObserver wrapping each holder is added to the activity lifecycle as the activity is
     * constructed, before onCreate runs.
     */
    internal val trialTabTracker = TrackerHolder().also { lifecycle.addObserver(TrackerObserver(it)) }
    val myTrialTabTracker = TrackerHolder().also { lifecycle.addObserver(TrackerObserver(it)) }

    /**
     * The compose pager receives this map as its per-tab lifecycle owners, so each page is paired
     * with the holder its view model's params were built from.
     */
    private val trackerByTab = mapOf(
        LanteVikMainTab.TRIAL_CAMPAIGN to trialTabTracker,
        LanteVikMainTab.MY_TRIAL_CAMPAIGN to myTrialTabTracker,
    )

    /**
     * Holds the EventBus subscription so onDestroy can end it.
     */
    private val busDisposables = CompositeDisposable()

    /**
     * Default (synchronized) lazy. It is evaluated on the first read of availableTrialViewModel,
     * whose lazy block passes it to the injected factory.
     */
    private val availableTrialParams: LanteVikListPresenter by lazy {
        campaignListViewModelFactory.create(trialTabTracker)
    }

    private val myTrialActivityParams: LanteVikTracker by lazy {
        myTrialActivityArgsFactory.create(myTrialTabTracker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrialCampaignMainBinding.inflate(layoutInflater)
            .apply {
                // Lets LiveData used by the layout's binding expressions be observed with this
                // activity's lifecycle.
                lifecycleOwner = this@LanteVikMainActivity
                viewModel = lanteVikMainViewModel
            }
        setContentView(binding.root)

        // Initialize Tab Selection
        val tab = intent.getStringExtra(Launcher.EXTRA_TAB)
        // Only "myactivity" picks the my-activity tab. Any other string falls back to
        // TRIAL_CAMPAIGN, and a missing extra leaves the view model's tab as it is.
        if (tab != null) {
            val selectedTab = when (tab) {
                Launcher.TAB_MY_ACTIVITY_TRIAL -> LanteVikMainTab.MY_TRIAL_CAMPAIGN
                else -> LanteVikMainTab.TRIAL_CAMPAIGN
            }
            lanteVikMainViewModel.selectTab(selectedTab)
        }

        // Initialize Filter
        val filter = intent.getStringExtra(Launcher.EXTRA_FILTER)
        if (filter != null) {
            val filterType = MyTrialActivityFilterType.fromValue(filter)
            // A null from fromValue is ignored, and the setter runs only when the filter actually
            // differs from the current one.
            if (filterType != null && myTrialActivityViewModel.selectedFilter != filterType) {
                myTrialActivityViewModel.selectedFilter = filterType
            }
        }

        // ViewModel 초기화 이벤트들 발생
        lanteVikMainViewModel.observeEvents()
        // These are the first reads of the lazy properties, so each view model is created here or
        // fetched from the store.
        availableTrialViewModel.load()
        myTrialActivityViewModel.observeEvents()

        // Both tab view models drive the same spinner, so whichever source emits last decides
        // whether it is shown.
        availableTrialViewModel.status.state.observe(this) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
        availableTrialViewModel.status.event.observe(this) { event -> handleEvent(event) }
        myTrialActivityViewModel.loading.asLiveData().observe(this) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
        // singleEvent hands each event over once. The cast lets these events share handleEvent
        // with the available-trial events.
        myTrialActivityViewModel.viewEvents.singleEvent.observe(this) { event -> handleEvent(event as UiEvent) }

        k4_2.takePendingTarget(this) { targetUri -> DeepLinkHandler.openUri(this, targetUri) }
        // Every NavigationEvent on the bus switches to the my-activity tab, whatever its content.
        // observeOn moves the switch onto the main thread.
        EventBus.observe(NavigationEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { lanteVikMainViewModel.selectTab(LanteVikMainTab.MY_TRIAL_CAMPAIGN) }
            .addTo(busDisposables)
        // Runs last, so the tab and filter taken from the intent are already set when the first
        // composition reads them.
        setupComposeView()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so the bus stops calling into the view model once
        // teardown begins.
        busDisposables.dispose()
        super.onDestroy()
    }

    private fun setupComposeView() {
        binding.composeView.apply {
            // The composition is torn down when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val selectedTab = lanteVikMainViewModel.tab.collectAsState()
                // 탭이 처음 선택될 때 해당 탭의 데이터를 불러옴
                LaunchedEffect(selectedTab.value) {
                    when (selectedTab.value) {
                        LanteVikMainTab.TRIAL_CAMPAIGN -> {
                            val viewModel = availableTrialViewModel
                            // isTabVisited lives on the view model, so this load runs once per
                            // view model instance. Picking the tab again reruns the effect but
                            // skips the load.
                            if (!viewModel.isTabVisited) {
                                viewModel.isTabVisited = true
                                viewModel.loadCampaigns()
                            }
                        }

                        LanteVikMainTab.MY_TRIAL_CAMPAIGN -> {
                            val viewModel = myTrialActivityViewModel
                            if (!viewModel.isTabVisited) {
                                viewModel.isTabVisited = true
                                // The flag is set even when this check fails. For example, if
                                // enabled is false on the first visit, later visits also skip the
                                // load, because the flag is already true.
                                if (viewModel.enabled.value && !viewModel.isLoading) {
                                    // The filter's string value is passed, or null when no filter
                                    // is selected.
                                    viewModel.loadList(null, viewModel.selectedFilter?.value, false)
                                }
                            }
                        }
                    }
                }
                LanteVikMainContent(trackerByTab = trackerByTab)
            }
        }
    }

    /**
     * The tab row and pager of the two tabs in the app theme: each tab's page runs under its own
     * lifecycle owner from [trackerByTab] (so its log tracker sees only that page's lifecycle), and a
     * tab picked or swiped to becomes the main view model's tab.
     */
    @Composable
    private fun LanteVikMainContent(trackerByTab: Map<LanteVikMainTab, TrackerHolder>) {
        // The delegated read recomposes this composable on every tab change, keeping the tab row
        // and pager in step with selectTab calls from anywhere.
        val currentTab by lanteVikMainViewModel.tab.collectAsState()
        AppTheme {
            LanteVikMainScreen(
                currentTab = currentTab,
                onSelectTab = { tab -> lanteVikMainViewModel.selectTab(tab) },
                tabLifecycleOwners = trackerByTab,
                lanteVikContent = { AvailableTrialScreen(viewModel = availableTrialViewModel) },
                myLanteVikContent = { MyActivityRoute(viewModel = myTrialActivityViewModel) },
            )
        }
    }

    /**
     * Turns one-off events from both tab view models into navigation. Events whose type matches no
     * branch below cause no action.
     */
    fun handleEvent(event: UiEvent) {
        when (event) {
            is AvailableTrialEvent.ApplyCampaign -> {
                startActivity(
                    Intent(this, LanteVikApplyActivity::class.java).apply {
                        putExtra("campaign_id", event.campaignId)
                    }
                )
            }

            is AvailableTrialEvent.ShowFeedEventList -> {
                // The feed list is not started here. Its intent rides along as an extra on the
                // MainActivity intent, together with the community tab's scheme type.
                val followUpIntent = Intent(this, FeedEventListActivity::class.java)
                startActivity(
                    Intent(this, MainActivity::class.java).apply {
                        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task:
                        // activities above it are closed and it receives this intent instead of a
                        // new copy being created.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("extra_product_tab_type", MainFragment.MainTabType.COMMUNITY.schemeType)
                        putExtra("extra_follow_up_intent", followUpIntent)
                    }
                )
                // Finishing here removes this screen even when no MainActivity was in the task for
                // CLEAR_TOP to clear above.
                finish()
            }

            is MyTrialActivityEvent.ShowProductDetail -> {
                // An empty uuid shows an OK-only dialog whose action does nothing, instead of
                // opening a product page.
                if (event.productUuid.isNotEmpty()) {
                    ProductDetailActivity.Navigator.start(this, event.productUuid)
                } else {
                    CommonDialog(
                        context = this,
                        contentBody = getString(R.string.trial_campaign_product_not_found),
                        fifthLabel = getString(R.string.id_000_ok1),
                        thirdAction = {},
                        showFirstFlag = true,
                    ).show()
                }
            }

            is MyTrialActivityEvent.ApplyCampaign -> {
                startActivity(
                    Intent(this, LanteVikApplyActivity::class.java).apply {
                        putExtra("campaign_id", null as String?)
                    }
                )
            }

            is MyTrialActivityEvent.OpenScheme -> DeepLinkHandler.openUri(this, event.uri)

            is MyTrialActivityEvent.ShowLanteVikTab -> {
                // Going through the main view model means the LaunchedEffect runs the available
                // tab's first load if it has not run yet.
                lanteVikMainViewModel.selectTab(LanteVikMainTab.TRIAL_CAMPAIGN)
            }

            is MyTrialActivityEvent.ShowLogIn -> {
                startActivity(
                    Intent(this, LogInActivity::class.java).apply {
                        putExtra("key_invite_code", null as String?)
                    }
                )
            }
        }
    }

    /**
     * A named companion, so callers can write either LanteVikMainActivity.start or Launcher.start.
     * The extra keys stay private, while the tab value is public for callers.
     */
    companion object Launcher {
        const val TAB_MY_ACTIVITY_TRIAL = "myactivity"
        private const val EXTRA_TAB = "extra_tab"
        private const val EXTRA_FILTER = "extra_filter"

        /**
         * @param tab 시작 탭 지정: "myactivity" = 내 체험활동 탭
         * @param filter 초기 필터
         */
        fun start(context: Context, tab: String? = null, filter: String? = null) {
            context.startActivity(
                Intent(context, LanteVikMainActivity::class.java).apply {
                    // Null arguments add no extra, which onCreate reads as absent, so the tab and
                    // filter are left unchanged.
                    tab?.let { putExtra(EXTRA_TAB, it) }
                    filter?.let { putExtra(EXTRA_FILTER, it) }
                }
            )
        }
    }
}
