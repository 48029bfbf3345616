/*
 * Builds the "my information" page: it inflates a data-binding layout bound to
 * MyInfoMenuViewModel, attaches a pager adapter, a horizontal product card list and a Compose
 * bottom banner, and routes the view model's event streams to navigation. On every resume with a
 * session user, it recomputes each menu entry's new badge from preferences. It then starts Rx
 * loads for the user, popup events, sign-up benefit, recent products and ad banner on the io
 * scheduler, and hands each result to the view model's matching on...Loaded method on the main
 * thread. Guest status from isGuestUser decides which loads run and whether taps go to log-in
 * instead.
 */
package myinformation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.databinding.Observable
import coil.compose.AsyncImage
import app.autohide.AutoHideController
import base.BaseFragment
import app.binding2.WeldaTroBinding as FragmentMyInformationBinding
import app.ui.magazine.DimensionUtils
import mypage.tracking.MyPageEventHandler as MyInformationDependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.BuildConfig
import app.injection.IdusBaseApplication
import kr.zalnobex.me.idus.api.model.search.main.ProductUuidRequest
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.logging2.AppLog
import myinfo.adbanner.AdBannerAdapter as MyInfoMenuAdapter
import myinfo.menu.MyInfoMenuViewModel
import app.util3.setTrue
import product.detail.adapter.ProductListItemFactory as MyInfoMenuListAdapter
import login.LoginManager
import session.UserSession
import app.ui.spacing.HorizontalSpacingDecoration
import viewmodel.toFactory
import actions.Action
import actions.NavAction
import app.scheme.handler.NoticeSchemeHandler
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.developer.view.DeveloperModeActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity
import kr.zalnobex.me.idus.presentation.myinfo.main.view.CouponNavigation
import kr.zalnobex.me.idus.presentation.myinfo.main.view.DorveZoNavigation
import kr.zalnobex.me.idus.presentation.myinfo.main.view.MyReviewNavigation
import kr.zalnobex.me.idus.presentation.myinfo.main.view.OrderListNavigation
import kr.zalnobex.me.idus.presentation.myinfo.main.view.PointNavigation
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.scheme.Scheme
import myinfoevent.MyInfoEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.api.holder.ResultDispatcher
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity

class MyInformationFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyInformationBinding

    @Inject
    lateinit var presenterFactory: MyInformationDependencies.Factory

    @Inject
    lateinit var viewModelFactory: MyInfoMenuViewModel.Factory

    @Inject
    lateinit var loginManager: LoginManager

    /**
     * Read only for the developer flag passed to the view model factory.
     */
    private val buildFlavor: String by lazy {
        BuildConfig.FLAVOR
    }

    /**
     * Created once, on first use, from the injected factory with this fragment; the view model
     * receives this same instance.
     */
    private val dependencies: MyInformationDependencies by lazy {
        presenterFactory.create(this)
    }

    /**
     * NONE skips locking, so the first read must come from the main thread. Because the provider
     * uses this fragment's viewModelStore, later reads return the stored instance. The third
     * factory argument is true only off the PRODUCTION server with a flavor containing "dev" or
     * "alpha": flavor "alphaRelease" on a non-production server gives true, and any flavor on
     * PRODUCTION gives false.
     */
    val viewModel: MyInfoMenuViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(
                AutoHideController(),
                dependencies,
                IDusConfig.loadServer(requireContext()) != IDusConfig.Server.PRODUCTION &&
                    (buildFlavor.contains("dev") || buildFlavor.contains("alpha"))
            ).toFactory(),
            defaultViewModelCreationExtras
        )[MyInfoMenuViewModel::class.java]
    }

    /**
     * Attached to binding.pager in onViewCreated.
     */
    val adapter: MyInfoMenuAdapter = MyInfoMenuAdapter()
    /**
     * Card adapter for the recently viewed products, despite its name; it is emptied on each
     * resume and refilled by Action.ListAction.
     */
    val disposables: MyInfoMenuListAdapter = MyInfoMenuListAdapter(4)

    /**
     * Registered while the fragment is being constructed, because result launchers must be
     * registered before the fragment is created.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                // Only RESULT_OK rebuilds the menu; a cancelled log-in leaves it unchanged.
                viewModel.initMenuList()
            }
        }

    /**
     * The user info screen, opened from the profile header (NavAction.TitleAction); its result 11
     * logs out with a toast and 111 logs out (app.api.holder.ResultDispatcher kind 5).
     */
    val userInfoLauncher: ActivityResultLauncher<Intent> = ResultDispatcher(5, this).let { dispatcher ->
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { dispatcher.onActivityResult(it) }
    }

    /**
     * Inflates with the fragment's own layoutInflater, and the container is not used. Setting
     * viewLifecycleOwner stops bound LiveData from updating a destroyed view, and assigning item
     * here is the first read of viewModel when nothing has read it earlier.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyInformationBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
            item = viewModel
        }
        return binding.root
    }

    /**
     * Does nothing while the fragment is detached; a null url is passed on as an empty string.
     */
    fun openWebView(title: String?, url: String?) {
        context?.let {
            WebViewClientActivity.Navigator.start(it, url = url.orEmpty(), title = title)
        }
    }

    /**
     * Runs the whole refresh only when the session holds userInfo; without one, nothing is cleared
     * or reloaded.
     */
    override fun onResume() {
        super.onResume()

        if (UserSession.getInstance().userInfo != null) {
            val vm = viewModel
            // Clears the old cards first, so stale products are gone until the new list arrives.
            disposables.clearItems()
            val compositeDisposable = vm.disposables
            val state = vm.menuState
            val useCases = vm.useCaseGroup
            // From here on, loading holds guest status, and it alone decides the sign-up benefit
            // load below.
            state.loading.set(isGuestUser())

            val badgeManager = vm.myInfoMenuManager
            val preferences = badgeManager.preferenceStore
            // Badge shown only if the enable key is true (default false) and the new key is true
            // (default true); with enable set and the new key never written, the badge shows.
            vm.giftMenu.newBadge.set(
                preferences.getBoolean("enable_idus_gift_icon", false) &&
                    preferences.getBoolean("idus_gift_icon_new", true)
            )
            // Same rule, but newness is decided by hasUnseenBadge from a date key plus a new-flag key.
            vm.shareMenu.newBadge.set(
                preferences.getBoolean("enable_idus_share_icon", false) &&
                    badgeManager.hasUnseenBadge("date_idus_share_icon", "idus_share_icon_new")
            )
            vm.brireToMenu.newBadge.set(
                preferences.getBoolean("enable_idus_gift_point_icon", false) &&
                    badgeManager.hasUnseenBadge("date_idus_gift_point_icon", "idus_gift_point_icon_new")
            )
            vm.attendanceEventMenu.newBadge.set(
                preferences.getBoolean("enable_idus_attendance_event_icon", false) &&
                    badgeManager.hasUnseenBadge("date_idus_attendance_event_icon", "idus_attendance_event_new")
            )
            // Plain new flag, as for the gift entry.
            vm.artistCatMenu.newBadge.set(
                preferences.getBoolean("enable_idus_artist_cat_club_icon", false) &&
                    preferences.getBoolean("idus_artist_cat_club_icon_new", true)
            )
            vm.inviteFriendMenu.newBadge.set(
                preferences.getBoolean("enable_idus_referral_icon", false) &&
                    badgeManager.hasUnseenBadge("date_idus_referral_icon", "idus_referral_icon_new")
            )
            vm.noticeMenu.newBadge.set(
                preferences.getBoolean("enable_idus_notice_icon", false) &&
                    badgeManager.hasUnseenBadge("date_idus_notice_icon", "idus_notice_icon_new")
            )
            vm.eventMenu.newBadge.set(
                preferences.getBoolean("enable_idus_event_icon", false) &&
                    badgeManager.hasUnseenBadge("date_idus_event_icon", "idus_event_icon_new")
            )
            // Plain new flag, as for the gift entry.
            vm.giftCardMenu.newBadge.set(
                preferences.getBoolean("enable_idus_gift_card_icon", false) &&
                    preferences.getBoolean("idus_gift_card_icon_new", true)
            )
            vm.dplusMembershipMenu.newBadge.set(
                preferences.getBoolean("enable_dplus_membership", false) &&
                    badgeManager.hasUnseenBadge("date_dplus_membership_icon", "dplus_membership_icon_new")
            )
            // Plain new flag, as for the gift entry.
            vm.anniversaryMenu.newBadge.set(
                preferences.getBoolean("enable_anniversary", false) &&
                    preferences.getBoolean("anniversary_icon_new", true)
            )
            vm.freeTrialMenu.newBadge.set(
                preferences.getBoolean("enable_trial_campaign", false) &&
                    badgeManager.hasUnseenBadge("date_trial_campaign_icon", "trial_campaign_icon_new")
            )

            // Every subscription goes into the view model's disposables, so the view model owns
            // their lifetime, and a failure reaches the view model through doOnError as
            // Result.failure.
            val userUseCase = useCases.getMyInformationMenuUseCase
            compositeDisposable.add(
                userUseCase.repository.fetchMyUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { vm.onUserLoaded(Result.failure(it)) }
                    .subscribe { vm.onUserLoaded(Result.success(it)) }
            )

            val popupUseCase = useCases.getUserEventBannerUseCase
            compositeDisposable.add(
                popupUseCase.repository.getMyPageNudgingEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { vm.onPopupLoaded(Result.failure(it)) }
                    .subscribe { vm.onPopupLoaded(Result.success(it)) }
            )

            // True only for guests, because of the assignment above.
            if (state.loading.get()) {
                val signUpBenefitUseCase = useCases.getSignUpBenefitUseCase
                compositeDisposable.add(
                    signUpBenefitUseCase.repository.getNewUserImages()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { vm.onSignUpBenefitLoaded(Result.failure(it)) }
                        .subscribe { vm.onSignUpBenefitLoaded(Result.success(it)) }
                )
            }
            // Empties the view model's menu items and sets enabled to true.
            vm.menuItems.clear()
            setTrue(state.enabled)

            val recentProductUseCase = useCases.getRecentlyViewedProductUseCase
            val productApi = recentProductUseCase.apis
            // Guests send the product uuids stored on the device; signed-in users get their list
            // from the server. In both cases null items become an empty list.
            val recentProducts = if (isGuestUser()) {
                val productUuids = recentProductUseCase.recentlyViewedProductManager.loadRecentProductUuids()
                productApi.getGuestRecentlyViewedProducts(ProductUuidRequest(productUuids)).map { it.items.orEmpty() }
            } else {
                productApi.getRecentlyViewedProducts().map { it.items.orEmpty() }
            }
            compositeDisposable.add(
                recentProducts
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { vm.onRecentProductsLoaded(Result.failure(it)) }
                    .subscribe { vm.onRecentProductsLoaded(Result.success(it)) }
            )

            // Guests get a null adBanner, so BottomBannerComp draws nothing.
            if (isGuestUser()) {
                vm.adBanner.set(null)
            } else {
                val adBannerUseCase = useCases.getAdvertiseBannerUseCase
                val userInfo = UserSession.getInstance().userInfo
                // A null email is sent as an empty string, while a null uuid is passed through.
                vm.disposables.add(
                    adBannerUseCase.api.getBannerInfo(userInfo?.email ?: "", userInfo?.uuid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { vm.onAdBannerLoaded(Result.failure(it)) }
                        .subscribe { vm.onAdBannerLoaded(Result.success(it)) }
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setTag("my_information_impression_parent_bound_view")
        binding.pager.adapter = adapter
        val recyclerView = binding.banner.itemList
        recyclerView.adapter = disposables
        // Item gap of 8dp and edge gap of 16dp, converted for the screen density; at density 2.0
        // they become 16px and 32px.
        val itemSpacing = DimensionUtils.dpToPx(recyclerView.context, 8)
        val edgeSpacing = DimensionUtils.dpToPx(recyclerView.context, 16)
        recyclerView.addItemDecoration(HorizontalSpacingDecoration(itemSpacing, edgeSpacing))
        binding.composeView.setContent {
            BottomBannerComp()
        }
        // initMenuList runs before the observers are attached; every observer uses this fragment
        // as its lifecycle owner.
        with(viewModel) {
            initMenuList()
            // Each emitted string is opened as a deep link.
            events.eventsLiveData.observe(this@MyInformationFragment) { openScheme(it) }
            // Each pair is taken as title first, then url.
            events.observableEvents().observe(this@MyInformationFragment) { openWebView(it.first, it.second) }
            // Any emission logs the user out, whatever its value.
            events.singleEvents.observe(this@MyInformationFragment) { logout() }
            // Each emission carries a block that runs only for signed-in users.
            events.loginEvents.observe(this@MyInformationFragment) { requireLogin(it) }
            // Menu taps (onMenuClick) and the recently viewed header come as view events; the
            // entries whose badge branch decides (gift, gift card, invite, notice, event, guests)
            // as actions.
            viewEvents.singleEvent.observe(this@MyInformationFragment) { onMenuEvent(it) }
            // getContentIfNotHandled returns the content once, so an action already handled is not
            // run again when observed again.
            viewActions.observe(this@MyInformationFragment) { it?.getContentIfNotHandled()?.let { action -> onMenuAction(action) } }
            // The guest header's log-in tap (CartItemBinding3) adds Action.ClickTarget as an entity.
            entityEvents.stateEvent.observe(this@MyInformationFragment) { it?.getContentIfNotHandled()?.let { state -> onMenuAction(state) } }
            loadWeldaTro()
        }
    }

    /**
     * The steps run in order: log out, clear the session user, clear the analytics user id,
     * terminate the application object, then finishAffinity closes every activity of this task.
     * Any exception, such as requireActivity on a detached fragment or a different application
     * class, is logged and stops the remaining steps, but earlier steps stay done.
     */
    fun logout() {
        try {
            loginManager.logOut(null)
            UserSession.getInstance().userInfo = null
            AppLog.setUserId(null)

            val activity = requireActivity()
            (activity.applicationContext as IdusBaseApplication).onTerminate()
            activity.finishAffinity()
        } catch (exception: Exception) {
            AppLog.logError(exception)
        }
    }

    /**
     * Guests are sent to log-in without a result launcher, so the block never runs for them and
     * the menu is not rebuilt afterwards.
     */
    fun requireLogin(action: () -> Unit) {
        if (isGuestUser()) {
            LogInActivity.start(requireContext(), null)
            return
        }
        action.invoke()
    }

    /**
     * requireContext throws IllegalStateException if the fragment is detached.
     */
    fun openScheme(url: String?) {
        DeepLinkHandler.openUri(requireContext(), url)
    }

    /**
     * Opens the screen of a tapped menu entry. Order, reviews, points, gift card points and coupons
     * need a signed-in user; configurable entries open their stored link.
     */
    fun onMenuEvent(event: Any?) {
        // Ignored while detached; the when is a statement, so unmatched events do nothing.
        val context = context ?: return
        when (event) {
            is NavAction.OrderListAction -> requireLogin(OrderListNavigation(this))
            is MyInfoEvent.ReviewClick -> requireLogin(MyReviewNavigation(this))
            is NavAction.Point -> requireLogin(PointNavigation(this))
            is NavAction.DorveZoAction -> requireLogin(DorveZoNavigation(this))
            is NavAction.CouponAction -> requireLogin(CouponNavigation(this))
            is NavAction.ShareIcon -> openScheme(event.scheme)
            is NavAction.AttendanceEventIcon -> openScheme(viewModel.attendanceEventMenu.scheme)
            is NavAction.ArtistCatClubIcon -> openScheme(viewModel.artistCatMenu.scheme)
            is NavAction.DplusMembershipIcon -> openScheme(event.scheme)
            is NavAction.BrireToIcon -> {
                // The extra tells BrireToActivity to open in send mode.
                val intent = Intent(context, BrireToActivity::class.java)
                intent.putExtra("gift_point_type", BrireToType.SEND)
                context.startActivity(intent)
            }
            is NavAction.BackAction -> AnniversaryListActivity.start(context, false)
            is NavAction.LanteVikIcon -> LanteVikMainActivity.start(context, null, null)
            is MyInfoEvent.FaqClick -> startActivity(Intent(context, FaqCsWebViewActivity::class.java))
            is NavAction.HomeAction -> startActivity(Intent(context, AboutIDusActivity::class.java))
            is MyInfoEvent.DeveloperClick -> context.startActivity(Intent(context, DeveloperModeActivity::class.java))
            is MyInfoEvent.RecentlyViewedClick -> RecentlyViewedProductListActivity.RecentlyViewedLauncher.start(context)
            // The profile block (MembershipBannerBinding2): the header opens the user info screen,
            // the membership button its link.
            is NavAction.TitleAction -> userInfoLauncher.launch(Intent(context, UserInfoActivity::class.java))
            is NavAction.UrlAction -> openScheme(event.url)
            is NavAction.ViewAction.ProductViewAction -> ProductDetailActivity.start(context, event.productUuid)
        }
    }

    /**
     * The view model's actions (and the entities it adds): ClickTarget sends a guest to log in; the others open the screen
     * of the entry whose badge the view model has just handled, or a banner's link.
     */
    fun onMenuAction(action: Any) {
        // Ignored while detached; unmatched actions do nothing.
        val context = context ?: return
        when (action) {
            // Through loginLauncher, so the menu is rebuilt when the log-in succeeds.
            is Action.ClickTarget -> loginLauncher.launch(Intent(context, LogInActivity::class.java))
            is Action.GiftAction -> context.startActivity(Intent(context, GiftListActivity::class.java))
            is Action.GiftCardAction -> context.startActivity(Intent(context, GiftCardListActivity::class.java))
            is Action.ReferralAction -> context.startActivity(Intent(context, FriendInviteActivity::class.java))
            is Action.NoticeAction -> NoticeSchemeHandler().handle(context, Scheme.NOTICE.get(Scheme.NOTICE.path, emptyMap()))
            // The app's own event link (Scheme.EVENT), through the scheme router as any event link.
            is Action.EventAction -> openScheme(Scheme.EVENT.path)
            is Action.SchemeAction -> openScheme(action.scheme)
            // The recently viewed products as cards (MyInfoMenuViewModel.onRecentProductsLoaded).
            is Action.ListAction -> {
                // Replaces the cards instead of appending; null items give an empty list.
                disposables.clearItems()
                disposables.addItems(action.items.orEmpty())
            }
        }
    }

    /**
     * The advertisement banner at the bottom of the screen: the first banner of the view model's
     * adBanner on its background colour; a tap opens the banner's target. Nothing is shown while
     * there is no banner (guests, empty or failed loads).
     */
    @Composable
    fun BottomBannerComp() {
        // Seeded with the banner present at first composition and kept across recompositions.
        var bannerItem by remember { mutableStateOf(viewModel.adBanner.get()) }
        // Keyed on viewModel, so the callback is added once and removed when the composable
        // leaves, which detaches it from the observable. Any property change re-reads the banner
        // and triggers a recomposition.
        DisposableEffect(viewModel) {
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    bannerItem = viewModel.adBanner.get()
                }
            }
            viewModel.adBanner.addOnPropertyChangedCallback(callback)
            onDispose { viewModel.adBanner.removeOnPropertyChangedCallback(callback) }
        }
        // Returns before emitting anything when there is no banner object or its item list is
        // empty.
        val banner = bannerItem?.items?.firstOrNull() ?: return
        // A null colour gives a transparent background; otherwise parseColor reads strings such as
        // "#FF0000" (red) or "#80FF0000" (half-transparent red).
        val background = banner.adBgColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Transparent
        AsyncImage(
            model = banner.bannerUrl,
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .background(background)
                .clickable { openScheme(banner.target) },
        )
    }
}

// A missing, empty or guest user id counts as a guest.
private fun isGuestUser(): Boolean {
    // Reads the session singleton on every call, so the answer follows the latest log-in or
    // log-out.
    val userId = UserSession.getInstance().userInfo?.userId
    return try {
        // A non-empty id counts as a guest only when it equals this fixed id, so null gives true
        // and "" gives true.
        if (userId != null && "" != userId) {
            "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
        } else {
            true
        }
    } catch (exception: Exception) {
        // Any exception also counts as a guest.
        true
    }
}
