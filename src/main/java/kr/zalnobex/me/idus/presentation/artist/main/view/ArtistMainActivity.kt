/*
 * Shows one artist's page as a tab strip over a view pager, driven by ArtistMainViewModel. The
 * start() helper packs the launch extras. The lazy fields read the artist uuid and start tab from
 * those extras and build the view model from them. onCreate binds the layout, loads the artist,
 * fetches the affiliate code and observes three view model streams. Each UI model with menus
 * rebuilds the tabs and may show a loyalty tooltip that a timer hides later. The resume, pause and
 * destroy callbacks start, stop and tear down the header's rolling job, the timers and the tooltip
 * scroll listener.
 */
package kr.zalnobex.me.idus.presentation.artist.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import artistevent.ArtistMainEffect
import base.BaseActivity
import kr.zalnobex.me.idus.R
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.TabbedPagerBinding
import com.google.android.material.tabs.TabLayout
import dratevia.PageChangeListener
import dratevia.TabsPagerAdapter
import factory.viewModelFactoryOf
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.artist.quickprofile.DrateViaMenu
import kr.zalnobex.me.idus.presentation.product.detail.view.AffiliateCouponBottomSheet
import user.session.UserSession
import timer.CountDownTimerCompat
import app.artist.tracking.ArtistProfileTracker
import presentation.artist.main.ArtistMainViewModel
import app.observer.StateObserver

class ArtistMainActivity : BaseActivity() {

    /**
     * An empty string when the extra is absent; loadArtist and the tracker both receive this
     * value.
     */
    val artistUuid: String by lazy {
        intent?.extras?.getString(KEY_ARTIST_UUID).orEmpty()
    }

    /**
     * Matches the enum name stored by start(); a missing or unknown name falls back to the first
     * entry, so "LOYALTY" gives ArtistMainTabs.LOYALTY and "foo" gives entries.first().
     */
    private val startTab: ArtistMainTabs by lazy {
        intent?.extras?.getString(KEY_START_TAB_TYPE)
            ?.let { name -> ArtistMainTabs.entries.firstOrNull { it.name == name } }
            ?: ArtistMainTabs.entries.first()
    }
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var query: String

    /**
     * Built on first access, which happens inside the mainViewModel initializer, so menuBuilder
     * must already be assigned by then.
     */
    private val menuParams: ArtistProfileTracker by lazy {
        menuBuilder.create(this, artistUuid)
    }
    lateinit var menuBuilder: ArtistProfileTracker.Factory

    /**
     * Both factories must be assigned before onCreate first touches mainViewModel while binding
     * the layout.
     */
    lateinit var viewModelFactory: ArtistMainViewModel.Factory
    /**
     * NONE adds no locking around the first access. ViewModelProvider returns the instance already
     * held in this activity's viewModelStore and only calls the factory when none exists yet.
     */
    val mainViewModel: ArtistMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(startTab, menuParams))
        ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )[ArtistMainViewModel::class.java]
    }

    /**
     * Reads the same key as KEY_AFFILIATE_CODE and sends an empty string when it is absent;
     * onResume can call this again.
     */
    private fun fetchAffiliateCode() {
        mainViewModel.fetchAffiliateCode(intent.extras?.getString("affiliate_code").orEmpty())
    }

    var lastLoadedId: Long? = null

    var tabMenus: List<DrateViaMenu> = listOf()
    var visibleTabs: List<ArtistMainTabs> = listOf()
    val tabs = ArtistMainTabs.entries.toTypedArray()
    lateinit var binding: TabbedPagerBinding

    private var couponBottomSheet: AffiliateCouponBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        query = intent.extras?.getString(KEY_QUERY).orEmpty()

        binding = TabbedPagerBinding
            .inflate(layoutInflater)
            .also {
                // Setting the lifecycle owner lets the data binding observe LiveData in the
                // layout; without it those bindings would not update.
                it.lifecycleOwner = this
                it.setViewModel(mainViewModel)
            }
        setContentView(binding.root)

        binding.coordinatorLayout.tag =
            "artist_main_impression_parent_bound_view"

        mainViewModel.loadArtist(artistUuid)
        fetchAffiliateCode()

        /**
         * Observe main view model events
         */
        mainViewModel.entityEvents.stateEvent.observe(this) { event ->
            when (val content = event.getContentIfNotHandled()) {
                is ArtistMainActionEvent -> handleActionEvent(content)
                // The follow button of a followed artist asks before unfollowing.
                is ArtistMainEffect.ShowLogin -> android.app.AlertDialog.Builder(this)
                    .setMessage(R.string.artist_unfollow_confirm)
                    .setPositiveButton(android.R.string.ok) { _, _ -> content.onConfirm() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }

        mainViewModel.uiModel.observe(this) { handleUiModel(it) }
        // The page's taps (home, cart, support, message, share) go to StateObserver kind 15.
        mainViewModel.entityEvents.uiEvent.observe(this, StateObserver(15, this))

        k4_2.z(this) {
            finish()
        }
    }

    /**
     * Only ShowLoading does anything here. withResumed defers the work until the activity is
     * resumed. loadingTimer clears the loading flag again after 2000 ms.
     */
    fun handleActionEvent(event: ArtistMainActionEvent) {
        when (event) {
            is ArtistMainActionEvent.ShowLoading -> lifecycleScope.launch {
                withResumed {
                    mainViewModel.state.isLoadingEnabled.set(true)
                    loadingTimer.start()
                }
            }
            else -> Unit
        }
    }

    /**
     * A model with no menus leaves the current tabs untouched. visibleTabs keeps the menu order
     * and drops menus without a tab, so menus [LOYALTY, null, PRODUCT] give tabs [LOYALTY,
     * PRODUCT].
     */
    private fun handleUiModel(uiModel: ArtistMainUiModel) = with(uiModel) {
        if (menus.isNotEmpty()) {
            tabMenus = menus

            visibleTabs = tabMenus
                .filter { it.tab != null }
                .mapNotNull { menu ->
                    tabs.firstOrNull { it == menu.tab }
                }
            showTabs()

            if (hasLoyaltyCoupon(isLogin)) {
                showLoyaltyTabTooltip()
            }
        }
    }

    /**
     * One page a visible tab (TabsPagerAdapter) under a tab strip titled with the menus' names (else the tab's own
     * title); tabs and pages follow each other. The start tab is shown, else the product tab, else the first.
     */
    private fun showTabs() {
        binding.viewPager.adapter = TabsPagerAdapter(this, supportFragmentManager)
        // Keeps every visible page alive; coerceAtLeast(1) stops the limit from dropping to 0 when
        // no tab is visible.
        binding.viewPager.offscreenPageLimit = visibleTabs.size.coerceAtLeast(1)
        // Listeners and tabs are cleared before they are re-added, so repeated UI models neither
        // stack listeners nor duplicate tabs.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.viewPager.clearOnPageChangeListeners()
        binding.tabLayout.removeAllTabs()
        visibleTabs.forEach { tab ->
            val title = tabMenus.firstOrNull { it.tab == tab }?.name ?: getString(tab.titleResId)
            // Passing false adds the tab unselected; the single selection is made after the
            // listeners are attached.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title), false)
        }
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
        binding.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))
        // Example: with visibleTabs [LOYALTY, PRODUCT] and a selected tab that is not listed, the
        // first indexOf gives -1, so index becomes 1 (PRODUCT); with neither present it is 0.
        val index = visibleTabs.indexOf(mainViewModel.state.selectedTab.get()).takeIf { it >= 0 }
            ?: visibleTabs.indexOf(ArtistMainTabs.PRODUCT).takeIf { it >= 0 } ?: 0
        binding.tabLayout.getTabAt(index)?.select()
    }

    /**
     * False when the user is logged out, when there are no menus or when no menu has the LOYALTY
     * tab; otherwise the value is that menu's isNew flag.
     */
    private fun hasLoyaltyCoupon(isLogin: Boolean): Boolean {
        if (tabMenus.isNotEmpty() && isLogin) {
            return tabMenus.firstOrNull { it.tab == ArtistMainTabs.LOYALTY }?.isNew ?: false
        }
        return false
    }

    /**
     * withCreated runs the block once the activity is at least created. Posting the alignment
     * waits until the frame container's queue runs, after the pending layout. The tooltip is
     * hidden after 2500 ms.
     */
    fun showLoyaltyTabTooltip() {
        lifecycleScope.launch {
            withCreated {
                val index = visibleTabs.indexOf(ArtistMainTabs.LOYALTY)

                if (index >= 0) {
                    binding.frameContainer.post { scrollToTabTooltip(index) }
                    tooltipTimer.start()
                }
            }
        }
    }

    // Keeps the tooltip aligned with the loyalty tab while the tab strip scrolls
    private val scrollListener = View.OnScrollChangeListener { _, _, _, _, _ ->
        val index = visibleTabs.indexOf(ArtistMainTabs.LOYALTY)
        if (index >= 0) {
            alignTooltipToTab(index)
        }
    }

    /**
     * Each tick is ignored; only onFinish acts, hiding the tooltip frame.
     */
    private val tooltipTimer: CountDownTimerCompat by lazy {
        CountDownTimerCompat(
            millisInFuture = 2500L, countDownInterval = 1000L
        ) {
            onFinish = { binding.frameContainer.visibility = View.GONE }
        }
    }

    private val loadingTimer: CountDownTimerCompat by lazy {
        CountDownTimerCompat(
            millisInFuture = 2000L, countDownInterval = 1000L
        ) {
            onFinish = { mainViewModel.state.isLoadingEnabled.set(false) }
        }
    }

    /**
     * Cancelling both timers stops their onFinish from touching the binding or view model after
     * destroy. The scroll listener is detached, and the header's scope and rolling job are
     * cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingTimer.cancel()
        tooltipTimer.cancel()
        mainViewModel.state.isTooltipEnabled.set(false)
        binding.tabLayout.setOnScrollChangeListener(null)
        mainViewModel.quickProfileHeader.get()?.let {
            it.scope.cancel()
            it.rollingJob?.cancel()
        }
    }

    /**
     * The rolling job is cancelled and cleared on every pause; onResume calls startWelcomeRolling
     * again.
     */
    override fun onPause() {
        super.onPause()
        mainViewModel.quickProfileHeader.get()?.let {
            it.rollingJob?.cancel()
            it.rollingJob = null
        }
    }

    override fun onResume() {
        super.onResume()
        val userInfo = UserSession.getInstance().loadUserInfo()

        // True when no user id is available or it is the fixed default id
        val needsRefresh = userInfo?.uuid.run {
            var result: Boolean
            try {
                result = this.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(
                    this
                )
            } catch (e: Exception) {
                result = true
            }
            result
        }

        val tokenRefresh = mainViewModel.state.isTokenRefresh.get()
        // The affiliate code is fetched again only when both conditions hold. The flag is reset
        // first, so one token refresh leads to one refetch.
        if (needsRefresh && tokenRefresh) {
            mainViewModel.state.isTokenRefresh.set(false)
            fetchAffiliateCode()
        }
        mainViewModel.quickProfileHeader.get()?.startWelcomeRolling()
    }

    /**
     * Centers the tooltip frame and logo on a tab. Example: a tab at window x 300 with width 200
     * has center 400; a frame measuring 120 wide gets offset 400 − 60 = 340. The method returns
     * early when the tab does not exist.
     */
    fun alignTooltipToTab(position: Int) {
        val rootView =
            binding.tabLayout.getTabAt(position)?.view ?: return
        val location = IntArray(2)
        rootView.getLocationInWindow(location)
        val relativeX = location[0]
        val center = relativeX + rootView.width / 2
        // UNSPECIFIED specs let the frame report its natural width even while it is hidden.
        binding.frameContainer.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val offset = center.toFloat() - binding.frameContainer.measuredWidth / 2
        binding.frameContainer.translationX = offset
        binding.logoView.translationX = offset
    }

    /**
     * The tooltip is aligned before the listener is attached and before it is shown, so it never
     * appears at a stale position.
     */
    private fun scrollToTabTooltip(position: Int) {
        alignTooltipToTab(position)
        binding.tabLayout.setOnScrollChangeListener(scrollListener)
        mainViewModel.state.isTooltipEnabled.set(true)
    }

    companion object {

        private const val KEY_ARTIST_UUID = "key_artist_uuid"
        private const val KEY_START_TAB_TYPE = "key_start_tab_type"
        private const val KEY_DEEP_LINK_URI = "key_deep_link_uri"
        private const val KEY_IS_ALL_COUPON = "key_is_all_coupon"
        private const val KEY_COUPON_LIST = "key_coupon_list"
        private const val KEY_AFFILIATE_CODE = "affiliate_code"
        private const val KEY_QUERY = "key_query"

        fun start(
            context: Context,
            artistUuid: String,
            startTabType: ArtistMainTabs,
            isAllCoupon: Boolean,
            couponList: Array<String>?,
            deepLinkUrl: String?,
            affiliateCode: String?,
            query: String?
        ) {
            val intent = Intent(context, ArtistMainActivity::class.java).apply {
                putExtra(KEY_ARTIST_UUID, artistUuid)
                // Stored as the enum name, which the startTab initializer matches back against
                // ArtistMainTabs.entries.
                putExtra(KEY_START_TAB_TYPE, startTabType.name)
                putExtra(KEY_IS_ALL_COUPON, isAllCoupon)
                putExtra(KEY_COUPON_LIST, couponList)
                putExtra(KEY_DEEP_LINK_URI, deepLinkUrl)
                putExtra(KEY_AFFILIATE_CODE, affiliateCode)
                putExtra(KEY_QUERY, query)
            }
            context.startActivity(intent)
        }
    }

}
