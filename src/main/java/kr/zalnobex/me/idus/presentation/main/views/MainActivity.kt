/*
 * Hosts the main screen, where a bottom bar picks a MenuViewType and that type's fragment is shown
 * in the fragment container. Fragments are kept per type under the type's name as tag: the current
 * primary navigation fragment is detached, and the target is reattached or newly added.
 * mainViewModel.menuViewType is the shared state: routing, back handling and showCurrentFragment
 * all read it, so it must be set before a page is shown. navigateToTab turns link bundles (service
 * "product" or "class") into page changes, and applyMenuState then adjusts the toolbar, footer and
 * badges. onCreate wires bindings, listeners, observers and the AppNavigator callbacks, which
 * onDestroy clears again.
 */
package kr.zalnobex.me.idus.presentation.main.views

import kr.jalveren.iduscommon.manager.LoginChangeObserver as observeLoginState
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import user.session.UserSession as ClientEnvironment
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity as LandingpageActivity
import kr.zalnobex.me.idus.presentation.main.model.MenuViewType
import kr.zalnobex.me.idus.v2.classes.views.ClassesMainFragment
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import main.MainViewModel
import kr.zalnobex.me.idus.scheme.AppNavigator
import org.greenrobot.eventbus.EventBus
import app.util3.setVisible as visibleOrGone
import app.util3.addChangeCallback
import pq.BottomNavSelectListener
import pq.MainEventObserver
import pq.MainStateObserver
import app.binding2.MainBinding as ActivityMainBinding
import base.BaseActivity
import wj.CacheUtils
import dagger.android.AndroidInjection as DependencyInjector
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import z.TabReselectListener
import app.base.BaseApplication
import app.listener.DispatchingListener as LandingResultHandler
import j7.LoginResultHandler
import home.survey.SurveyViewModel as SharedMainViewModel
import app.ui.main.EventViewModel
import app.ui.main.AppBarStateEventListener
import app.home.action.SurveyEvent as MainEvent
import nq.MainActionEvent
import app.logging2.AppLog as ErrorLogger
import app.prefs.PreferenceStore as AppPreferences
import u.DelayedTask
import app.ui.main.EventBottomSheetDialog as PopupHelper
import ui.event.ScreenEffect

class MainActivity : BaseActivity() {

    /**
     * Set in onCreate; every method here that uses the layout must run after that.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var mainViewModel: MainViewModel

    /**
     * Alert badge inflated into the my-info bottom item in onCreate; it stays null if no such item
     * view is found.
     */
    var badgeMyInfo: ImageView? = null
    /**
     * New badge for the favorite bottom item; it is made visible when it is created.
     */
    private var badgeFavorite: ImageView? = null
    private var popupHelper: PopupHelper? = null

    /**
     * Holds a routed bundle only while one AppNavigator.mainScreen call runs navigateToTab; it is
     * null again afterwards.
     */
    private var pendingBundle: Bundle? = null
    var lastBackPressTime = 0L

    /**
     * Compared by equality in applyMenuState's when, because it is a val rather than a constant.
     */
    private val homeMenuId: Int = MenuViewType.HOME.id

    /**
     * NONE skips locking; the first access fetches or creates the activity-scoped instance.
     */
    val sharedViewModel: SharedMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(SharedMainViewModel::class.java)
    }

    val eventViewModel: EventViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(EventViewModel::class.java)
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginResultHandler(7, this))

    /**
     * Shared by openSearch and the landing page opened in onCreate, so both results go to the same
     * handler.
     */
    private val landingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LandingResultHandler(10, this))


    /**
     * Filled by the injection at the start of onCreate and used there to build mainViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** Publishes the app bar's expanded or collapsed state to the tabs; attached in onCreate. */
    @Inject
    lateinit var appBarStateHolder: AppBarStateEventListener


    /**
     * Example: service "class", type "offline", while not on CLASSES: the first class check fails
     * because the type is set, and the second shows the CLASS page. Type "online" shows
     * ONLINE_CLASS, and a missing type shows CLASSES with the online tab.
     */
    fun navigateToTab(menuId: Int, bundle: Bundle?) {
        // A product link only posts the category event and does not return, so it still falls
        // through to selecting menuId below.
        if (bundle?.getString("service") == "product") {
            val type = bundle.getString("type")
            // Without a type no category event is posted; subcategory may be null.
            if (type != null) {
                val subType = bundle.getString("subcategory")
                mainViewModel.categoryEvent.value = MainActionEvent.Product(type, subType)
            }
        }
        // The classes page (service "class" without a home type, or any class link while it shows) holds both homes
        // as tabs; the classes event names the tab to show: the offline home for type "offline", else the online one.
        if (bundle?.getString("service") == "class" &&
            (bundle.getString("type").isNullOrEmpty() || mainViewModel.menuViewType == MenuViewType.CLASSES)) {
            if (mainViewModel.menuViewType != MenuViewType.CLASSES) showMenuPage(MenuViewType.CLASSES, bundle)
            mainViewModel.classesEvent.value = if (bundle.getString("type") == "offline")
                ClassesMainFragment.BaseTabViewPagerFragments.OFFLINE_CLASS else ClassesMainFragment.BaseTabViewPagerFragments.ONLINE_CLASS
            return
        }
        // The classes (service "class": type "online" the online home, otherwise the offline home) have no
        // bottom tab: their page is shown in the tab container, and the tab still marked selected leads back.
        if (bundle?.getString("service") == "class" && bundle.getString("type") != "online") {
            showMenuPage(MenuViewType.CLASS, bundle)
            return
        }
        if (bundle?.getString("service") == "class") {
            showMenuPage(MenuViewType.ONLINE_CLASS, bundle)
            return
        }
        // A classes page is showing while the bar still marks menuId as selected, so the page is
        // switched directly instead of through the bar. Example: CLASS page with home still
        // marked, home requested: the HOME page is shown.
        if ((mainViewModel.menuViewType == MenuViewType.CLASS || mainViewModel.menuViewType == MenuViewType.ONLINE_CLASS ||
            mainViewModel.menuViewType == MenuViewType.CLASSES) &&
            binding.bottomNav.selectedItemId == menuId) {
            // If no MenuViewType has this id, nothing is shown.
            MenuViewType.values().firstOrNull { it.id == menuId }?.let { showMenuPage(it, bundle) }
            return
        }
        // Otherwise the bottom bar's selection listener performs the switch.
        binding.bottomNav.selectedItemId = menuId
    }

    /**
     * Order matters: showCurrentFragment looks up the fragment by menuViewType's name, so the type
     * is set first, and the toolbar state follows for the type's id.
     */
    private fun showMenuPage(menuViewType: MenuViewType, bundle: Bundle?) {
        mainViewModel.menuViewType = menuViewType
        showCurrentFragment(bundle)
        applyMenuState(menuViewType.id)
    }

    /**
     * Every call first resets the toolbar to no-scroll, so only the home branch lets it scroll
     * away. An id that matches no branch keeps that reset and leaves all visibilities unchanged,
     * but still gets the badge update and the delayed task.
     */
    fun applyMenuState(menuId: Int) {

        val params = binding.toolbar.let { appbar ->
            (appbar.layoutParams as AppBarLayout.LayoutParams).also {
                // The same params object is reassigned so the view applies the changed flags.
                it.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                appbar.layoutParams = it
            }
        }

        when (menuId) {
            homeMenuId -> {
                // Home: the toolbar scrolls off, comes back on any downward scroll, and snaps
                // fully open or closed.
                params.scrollFlags =
                    (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)

                // Reassigned again so the new flags take effect.
                binding.toolbar.layoutParams = params
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.toolbarContainer.visibility = View.VISIBLE
                binding.navFooter.root.visibility = View.VISIBLE

                updateSearchHint()
                mainViewModel.resetBadges()
            }
            R.id.menu_community -> {
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    // The action bar title is taken from the selected bottom menu item.
                    title = binding.bottomNav.menu.findItem(menuId).title
                }
                binding.toolbarContainer.visibility = View.GONE
                binding.navFooter.root.visibility = View.GONE

                mainViewModel.resetBadges()
            }
            R.id.menu_category -> {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)

                binding.toolbarContainer.visibility = View.VISIBLE
                binding.navFooter.root.visibility = View.GONE

                updateSearchHint()
                mainViewModel.resetBadges()
            }
            R.id.menu_favorite -> {
                // Favorite and my-info hide contentLayout along with the toolbar container and
                // footer.
                binding.contentLayout.visibility = View.GONE

                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    title = binding.bottomNav.menu.findItem(menuId).title
                }

                mainViewModel.resetBadges()
                binding.toolbarContainer.visibility = View.GONE
                binding.navFooter.root.visibility = View.GONE
            }
            R.id.menu_my_info -> {
                binding.contentLayout.visibility = View.GONE

                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    title = binding.bottomNav.menu.findItem(menuId).title
                }

                // My info raises the three refresh flags instead of resetting badges as the other
                // branches do.
                val badgeState = mainViewModel.badgeState
                badgeState.refreshHeader.set(true)
                badgeState.refreshContent.set(true)
                badgeState.refreshBadge.set(true)

                binding.toolbarContainer.visibility = View.GONE
                binding.navFooter.root.visibility = View.GONE
            }
        }
        mainViewModel.updateBadges()
        // Posted to the coordinator's message queue, so the task runs on the UI thread after the
        // work already queued there, including the layout pass.
        binding.coordinator.post(DelayedTask(3, this))

    }

    /**
     * Shows the fragment for mainViewModel.menuViewType. Fragments are detached rather than
     * removed, so each type keeps one instance under its tag and keeps its view state for when it
     * is reattached. Nothing happens once the activity is destroyed.
     */
    fun showCurrentFragment(bundle: Bundle?) {
        if(isDestroyed) return
        val fm = supportFragmentManager

        (fm.primaryNavigationFragment)?.let { fragment ->
            //fragment가 null이 아니다면, 이전 프래그먼트가 남아있다는 뜻이다.
            //이전 프래그먼트가 남아있지만 새로운 프래그먼트를 보여줘야 하는
            //상황이라면 이전 프래그먼트를 정리해 줘야한다.
            bundle?.let {
                // The outgoing fragment also receives the new bundle as its arguments.
                fragment.arguments = bundle
            }
            //분리에 대한 트랜젝션을 얻는다.
            val transaction = fm.beginTransaction()
            //트랜젝션 객체에 분리할 fragment의 정보를 넘겨준다.
            transaction.detach(fragment)
            //현재 작업한 transaction를 반영한다.
            //commit이 반영되면 이전에 보여주던 fragment는 분리 된다.
            transaction.commit()
        }

        //type에 지정 되어있는 fragment 이름으로 등록된 프래그먼트 객체를 조회한다.
        val fragment = fm.findFragmentByTag(mainViewModel.menuViewType.name)

        // An instance already tagged for this type is reattached with the new arguments.
        if (fragment != null) {

            bundle?.let {
                fragment.arguments = bundle
            }

            //전환을 얻고.
            val transaction = fm.beginTransaction()

            //attach를 시킨다.
            transaction.attach(fragment)

            // Marking it as primary navigation fragment is what lets the next call find it through
            // primaryNavigationFragment and detach it.
            transaction.setPrimaryNavigationFragment(fragment)

            // Lets the FragmentManager reorder and merge operations within the transaction.
            transaction.setReorderingAllowed(true)

            //이것을 다시 commit해 준다.
            transaction.commit()

        } else {
            //해당 인스탄스 생성
            val newInstance = mainViewModel.menuViewType.fragmentClass.newInstance()

            bundle?.let {
                newInstance.arguments = bundle
            }

            //fragment 이름
            val fragmentTag = mainViewModel.menuViewType.name

            //전환 시작
            val transaction = fm.beginTransaction()

            //전환할 대상의 정보를 넘겨준다.
            //1 : 2 : 3 containerid : fragmentinstant : name
            transaction.add(R.id.fragment_container, newInstance, fragmentTag)

            transaction.setPrimaryNavigationFragment(newInstance)

            transaction.setReorderingAllowed(true)

            // commit only schedules the transaction, so findFragmentByTag sees the new fragment
            // only after it has run.
            transaction.commit()
        }
    }

    /**
     * Opens search: a placeholder keyword goes straight to its results, none opens the search home.
     * It is started for a result on the landing launcher, whose handler closes the app after the
     * search screen switched servers (result 4444).
     */
    fun openSearch(keyword: String?) {
        // An empty string is not null, so it still goes to the results screen as a keyword.
        if (keyword == null) {
            SearchActivity.launch(landingLauncher, this)
        } else {
            SearchActivity.launch(landingLauncher, this, keyword, KeywordChannel.placeholder)
        }
    }

    /**
     * When title holds a value, the hint shows it, and an empty value shows the placeholder
     * string. A null title leaves the hint unchanged.
     */
    private fun updateSearchHint() {
        mainViewModel.title.get()?.let { popularQuery ->
            binding.badgeText.hint = popularQuery.let {
                if (it.isNullOrEmpty()) getString(R.string.idCl_SearchMain_Placeholder) else it
            }
        }
    }


    /**
     * An open end drawer is closed first. Otherwise the home page posts Exit and any other page
     * posts GoHome(HOME); the event observers carry out the action.
     */
    override fun onBackPressed() {
        when {
            binding.drawer.isDrawerOpen(GravityCompat.END) -> {
                binding.drawer.closeDrawer(GravityCompat.END)
            }
            else -> {
                mainViewModel.run {
                    postEvent(when(menuViewType == MenuViewType.HOME) {
                        true -> MainActionEvent.Exit
                        else -> MainActionEvent.GoHome(MenuViewType.HOME)
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so the injected fields exist before fragments are
        // restored.
        DependencyInjector.inject(this)
        super.onCreate(savedInstanceState)

        (applicationContext as BaseApplication).isMainActive = true

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)
        setContentView(binding.root)
        // Must exist before showCurrentFragment, which reads menuViewType from it.
        mainViewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        binding.run {
            lifecycleOwner = this@MainActivity
            setMainViewModel(this@MainActivity.mainViewModel)
            setNavViewModel(this@MainActivity.sharedViewModel)

            // Locked closed, so swiping cannot open the drawer; only code can.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        // With a null bundle this shows the page for the view model's current type, reusing a
        // restored fragment with that tag if there is one.
        showCurrentFragment(null)

        delegate.setSupportActionBar(binding.toolbar)
        binding.appBar.addOnOffsetChangedListener(appBarStateHolder)

        binding.bottomNav.run {
            // The listener gets both the activity and the bar itself.
            setOnItemSelectedListener(BottomNavSelectListener(this@MainActivity,this))

            setOnItemReselectedListener(TabReselectListener(5, this@MainActivity))

            //하단 탭의 내 정보, 좋아요 아이템에 알림 배지를 붙인다.
            for (menuView in children) {
                if (menuView is BottomNavigationMenuView) {
                    for (itemView in menuView.children) {
                        if (itemView is BottomNavigationItemView) {
                            when(itemView.id) {
                                R.id.menu_my_info -> {
                                    // Inflated against the item view without attaching, so it gets
                                    // the item's layout params, and is then added explicitly.
                                    badgeMyInfo = LayoutInflater.from(this@MainActivity).inflate(R.layout.layout_notification_alert_badge, itemView, false) as ImageView
                                    itemView.addView(badgeMyInfo)
                                }
                                R.id.menu_favorite -> {
                                    badgeFavorite = LayoutInflater.from(this@MainActivity).inflate(R.layout.layout_notification_new_badge, itemView, false).apply { visibleOrGone(true) } as ImageView
                                    itemView.addView(badgeFavorite)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Applies the home toolbar state whichever page showCurrentFragment has shown.
        applyMenuState(homeMenuId)

        // Both observers are lifecycle-bound, so events are delivered only while this activity is
        // started.
        mainViewModel.viewEvents.observe(this, MainEventObserver(this))
        mainViewModel.viewActions.observe(this, MainStateObserver(this))

        // On each login change, badges, the screen data and the recovery message are reloaded.
        observeLoginState(this) {
            mainViewModel.updateBadges()
            mainViewModel.refresh()
            mainViewModel.loadInActiveRecoveryMessage()
        }

        // Only true sends the user to the home tab; false is ignored.
        mainViewModel.goToWorksEvent.observe(this) { goWork ->
            if (goWork) {
                navigateToTab(homeMenuId, null)
            }
        }

        mainViewModel.title.addChangeCallback {
            updateSearchHint()
        }

        // Only an explicit true shows the survey; null or false is ignored.
        mainViewModel.surveyInfoLiveData.observe(this) { info ->
            if (info.isShowSurvey == true) {
                sharedViewModel.postEvent(MainEvent.SurveyLoaded(info))
            }
        }

        // Forwarded to eventViewModel, whose observer below opens the event sheet.
        mainViewModel.removedItem.observe(this) { item ->
            eventViewModel.postEvent(MainEvent.EventReceived(item))
        }

        // The record handed on shows in the event bottom sheet.
        eventViewModel.viewEvents.observe(this) { event ->
            (event.getContentIfNotHandled() as? MainEvent.EventReceived)?.let { popupHelper = PopupHelper(this, it.event).apply { show() } }
        }

        // The event sheet's button (EventOpened) opens the event's link.
        mainViewModel.entityEvents.uiEvent.observe(this) { event ->
            (event.getContentIfNotHandled() as? ScreenEffect.EventOpened)?.let { DeepLinkHandler.openUri(this, it.event.linkUrl) }
        }

        // launchWhenResumed delays the navigation until this activity is resumed, so a link that
        // arrives in the background runs after the user returns.
        AppNavigator.mainScreen = { tabId, bundle ->
            lifecycleScope.launchWhenResumed {
                pendingBundle = bundle
                navigateToTab(tabId, pendingBundle)
                pendingBundle = null
            }
        }

        // Only the PROFILE domain is handled, by fetching that user's info; other domains do
        // nothing.
        AppNavigator.tabNavigator = { uuid, domain ->
            when (domain) {
                Scheme.PROFILE.name -> mainViewModel.fetchArtistUserInfo(uuid)
            }
        }

        //FB 분석자료용 메시지
        try {
            // An analytics failure is only logged and does not stop creation.
            FirebaseAnalytics.getInstance(applicationContext).logEvent("mainpage", null)
        } catch (e : Exception) {
            ErrorLogger.logException(e)
        }

        //강제 랜딩 스키마가 있으면 실행하고, 없으면 조건에 따라 랜딩페이지를 띄운다.
        try {
            val clientEnvironment = AppPreferences(this)
            val prefs = clientEnvironment.preferences
            try {
                prefs.getInt("IDCR_VDC2", 0)
            } catch (e : Exception) {
            }
            try {
                prefs.getInt("IDCR_iVDC2", 0)
            } catch (e : Exception) {
            }
            // First-landing flag, cleared below once the landing page is launched.
            val isFirstLand = clientEnvironment.getBoolean("IDCR_bDF2", false)
            try {
                prefs.getLong("IDCR_lLLT2", 0L)
            } catch (e : Exception) {
            }
            clientEnvironment.getString("IDCE_sLUL2", "")
            clientEnvironment.getString("IDCE_sUSD2", "")
            val isSignUp = clientEnvironment.getBoolean("IDCE_sIVU2", false)
            clientEnvironment.getBoolean("IDCE_sNNV2", false)
            val alreadySubscribe = clientEnvironment.getBoolean("IDCE_sNNV2", false)

            val savedSchemeUrl: String? = clientEnvironment.getString("FORCE_LANDING_SCHEME", null)
            // Forced landing needs a non-empty saved link and no stored user info. Example: link
            // saved but a user is stored, so this is false and the landing check runs, while the
            // link stays saved.
            val isForceLanding = if (!savedSchemeUrl.isNullOrEmpty()) {
                ClientEnvironment.Store.getUserInfo() == null
            } else {
                false
            }

            if (isForceLanding) {
                // Opened, then cleared, so the forced link runs only once.
                DeepLinkHandler.open(this, savedSchemeUrl)
                clientEnvironment.putString("FORCE_LANDING_SCHEME", null)
            } else if (isFirstLand && isSignUp && !alreadySubscribe) {
                clientEnvironment.putBoolean("IDCR_bDF2", false)
                landingLauncher.launch(Intent(this, LandingpageActivity::class.java))
            }
        } catch (e : Exception) {
            ErrorLogger.logException(e)
        }

        mainViewModel.run {
            refresh()
            loadInActiveRecoveryMessage()
        }
        // Runs after the AppNavigator callbacks are set, so a queued link can reach navigateToTab.
        DeepLinkHandler.dispatchPending(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        EventBus.clearCaches()

        // 460L keeps the product in Long: 460 × 1024 × 1024 = 482,344,960 bytes; a larger cache
        // directory is cleared.
        val cacheSize = CacheUtils.getDirectorySize(cacheDir)
        if (cacheSize > 460L * 1024 * 1024) {
            CacheUtils.clearCache(applicationContext, null)
        }
        (applicationContext as BaseApplication).isMainActive = false
        // The tab callbacks hold this activity; links arriving later must not reach a destroyed one.
        AppNavigator.mainScreen = null
        AppNavigator.tabNavigator = null

        // super.onDestroy runs last, after the app-wide state above is cleared.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The two blocks exclude each other: with no pending action, an impression is logged on
        // every resume while a record exists.
        mainViewModel.userEventRecord?.let {
            if (it.listener == null) {
                KinesisLogger.log(
                    pageName = PageName.home,
                    section = Section.bottomsheet,
                    eventName = EventName.IMPRESSION,
                    objectName = it.eventId.toString(),
                    objectType = ObjectType.offer_id,
                    stringProps = mapOf(PropertyKey.offer_type to it.eventType.name)
                )
            }
        }

        //resume 시점에 mainViewModel.currentItem를 확인 후, 액션이 대기 중인 경우 처리
        mainViewModel.userEventRecord?.let { item ->
            item.listener?.let { pendingAction ->
                // Action이 대기 중이면 실행하고 플래그 초기화
                item.listener = null
                // The action is cleared before it runs, so it cannot run again if it triggers
                // another resume.
                pendingAction.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The unread status is refetched on every start.
        mainViewModel.fetchMyInfoUnreadStatus()
    }

    override fun onNewIntent(intent: Intent) {
        // With SINGLE_TOP, an existing main screen gets the new intent here instead of being
        // recreated.
        super.onNewIntent(intent)
        //백그라운드에서 스키마 실행에 대한 처리를 대응하는 함수
        DeepLinkHandler.dispatchPending(this)
    }

    /** Opens the main screen on the home tab with the given top tab of the home screen selected. */
    object Launcher {
        /**
         * CLEAR_TOP with SINGLE_TOP brings an existing instance forward. The bundle is passed
         * through mainScreen, which is null while no main screen has registered it, and then the
         * call is skipped. Example: a product bundle posts the category event, then the home tab
         * is selected.
         */
        fun start(context: Context, tabType: MainFragment.MainTabType, subTab: String?) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
            val bundle = Bundle().apply {
                putString("service", "product")
                putString("type", tabType.schemeType)
                putString("subcategory", subTab)
            }
            AppNavigator.mainScreen?.invoke(MenuViewType.HOME.id, bundle)
        }
    }

    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun getBottomNavigationType(item: MenuItem): BottomNavigationType {
            // Maps bottom menu ids to navigation types; any other id gives NONE.
            return when (item.itemId) {
                R.id.menu_category -> BottomNavigationType.CATEGORY
                R.id.menu_community -> BottomNavigationType.COMMUNITY
                R.id.menu_favorite -> BottomNavigationType.FAVORITE
                R.id.menu_main -> BottomNavigationType.MAIN
                R.id.menu_my_info -> BottomNavigationType.MY_INFO
                else -> BottomNavigationType.NONE
            }
        }
    }
}
