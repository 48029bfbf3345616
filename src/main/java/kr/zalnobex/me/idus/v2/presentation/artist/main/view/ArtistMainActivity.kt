/*
 * Shows an artist's page as a tab strip over a view pager, driven by a view model built lazily
 * from injected factories and the launch intent's extras. The companion's startActivity writes
 * those extras. onCreate binds the layout, passes the artist uuid and affiliate code to the view
 * model and attaches observers to its streams. onResume and the coupon result callback resend
 * those inputs, and a lazily made timer hides the share tooltip again.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.main.view

import a1.observeCouponResultMessage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.material.tabs.TabLayout
import gk.Providers
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.v2.presentation.artist.main.log.ArtistMainLogService
import kr.zalnobex.me.idus.v2.presentation.artist.main.viewmodel.ArtistMainViewModel
import kr.zalnobex.me.idus.v2.presentation.product.detail.view.ProductDetailLauncher
import so.ArtistMainBinding
import tj.UserSession
import vf.BaseActivity
import y8.orFalse
import zr.ActionObserver
import zr.ArtistIdObserver
import zr.ArtistMainPagerAdapter
import zr.EventObserver
import zr.StateObserver
import zr.TabSelectionListener
import ap.ShareTooltipTimer

class ArtistMainActivity : BaseActivity() {
    var selectedId: Long? = null

    @Inject
    lateinit var viewModelFactory: ArtistMainViewModel.Marker

    @Inject
    lateinit var logServiceFactory: ArtistMainLogService.ArtistMainLogMarker

    @Inject
    lateinit var productDetailLauncher: ProductDetailLauncher

    private lateinit var binding: ArtistMainBinding

    private val tabs = ArtistMainTabs.values()

    private val artistUuid by lazy { intent.extras?.getString(KEY_ARTIST_UUID).orEmpty() }
    /**
     * When extras exist but lack the key, Bundle.getInt yields 0, so -1 only appears when the
     * intent carries no extras at all.
     */
    private val tabIndex by lazy { intent.extras?.getInt(KEY_TAB_INDEX) ?: -1 }
    private val deepLinkUri by lazy { intent.extras?.getString(KEY_DEEP_LINK_URI) }
    private val isAllCoupon by lazy {
        intent.extras
            ?.getBoolean(KEY_IS_ALL_COUPON)
            .orFalse()
    }
    private val couponList by lazy {
        intent.extras?.getStringArray(KEY_COUPON_LIST).orEmpty().toList()
    }
    private lateinit var query: String
    private val logService by lazy {
        // fails early when the factory has not been injected
        logServiceFactory
        ArtistMainLogService(this, artistUuid)
    }
    /**
     * Built on first access, which is the binding setup in onCreate; that also builds logService
     * and reads artistUuid. NONE skips locking, so only the main thread may touch it.
     */
    private val viewModel: ArtistMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(
                ArtistMainViewModel(
                    logService,
                    viewModelFactory.getArtistApi(),
                    viewModelFactory.getProductApi()
                )
            )
        ).get(ArtistMainViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        query = intent.extras?.getString(KEY_QUERY).orEmpty()

        binding =
            ArtistMainBinding.inflate(layoutInflater).apply {
                lifecycleOwner = this@ArtistMainActivity
                viewModel = this@ArtistMainActivity.viewModel
            }
        setContentView(binding.root)

        viewModel.apply {
            initArtistData()
            setArtistUuid(artistUuid)
            setAffiliateCode(intent.extras?.getString(KEY_AFFILIATE_CODE).orEmpty())
            action.observe(this@ArtistMainActivity, ActionObserver(this@ArtistMainActivity))
            state.observe(this@ArtistMainActivity, StateObserver(this@ArtistMainActivity))
            event.observe(this@ArtistMainActivity, EventObserver(this@ArtistMainActivity))
        }
        viewModel.artistId.observe(this, ArtistIdObserver(this))
        // Runs after a coupon result message and resends the uuid and affiliate code from the
        // launch intent, repeating the calls made in onCreate.
        observeCouponResultMessage {
            viewModel.setArtistUuid(artistUuid)
            viewModel.setAffiliateCode(
                intent.extras?.getString(KEY_AFFILIATE_CODE).orEmpty()
            )
        }
        val adapter = ArtistMainPagerAdapter(this, supportFragmentManager)
        binding.tabLayout.apply {
            addOnTabSelectedListener(TabSelectionListener(this@ArtistMainActivity))

            // Tabs are added in enum declaration order, so tab position i shows the title of
            // ArtistMainTabs.values()[i]; position 2, for example, reads the PRODUCT title.
            tabs.forEach {
                addTab(
                    newTab().apply { text = getString(it.titleResId) }
                )
            }
        }
        binding.viewPager.apply {
            this.adapter = adapter
            requestDisallowInterceptTouchEvent(true)
            // Keeps the tab indicator in step when the page changes by swipe.
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
            // ViewPager clamps an out-of-range item, so -1 from a missing extras bundle shows page
            // 0, while the view model receives the value as read.
            currentItem = tabIndex
            viewModel.tabIndex(tabIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shareTooltipTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A user counts as a guest when there is no session uuid, when it is empty, or when it
        // equals the fixed uuid below.
        val uuid = UserSession.get().userInfo?.uuid
        val isGuestUser = if (uuid != null) {
            try {
                uuid.isEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
            } catch (e: Exception) {
                true
            }
        } else {
            true
        }
        // The flag is cleared before the affiliate code is resent, so later resumes skip this
        // until the view model sets isRefreshNeeded again; signed-in users never resend here.
        if (isGuestUser && viewModel.isRefreshNeeded) {
            viewModel.setRefreshNeeded(false)
            viewModel.setAffiliateCode(
                intent.extras?.getString(KEY_AFFILIATE_CODE).orEmpty()
            )
        }
    }

    /**
     * withResumed waits until the lifecycle reaches RESUMED and then runs the block; if the
     * activity is destroyed first, the coroutine is cancelled and the tooltip never shows.
     */
    fun isNeedToShowShareTooltip() {
        lifecycleScope.launch {
            lifecycle.withResumed {
                viewModel.showShareTooltip(show = true)
                shareTooltipTimer.start()
            }
        }
    }

    /**
     * Created on first use; onDestroy cancels it so the hiding callback stops after the activity
     * is gone.
     */
    private val shareTooltipTimer by lazy {
        ShareTooltipTimer(
            period = 3L,
            onComplete = { viewModel.showShareTooltip(show = false) }
        )
    }

    companion object {
        private const val KEY_ARTIST_UUID = "key_artist_uuid"
        private const val KEY_TAB_INDEX = "key_tab_index"
        private const val KEY_IS_ALL_COUPON = "key_is_all_coupon"
        private const val KEY_COUPON_LIST = "key_coupon_list"
        private const val KEY_DEEP_LINK_URI = "key_deep_link_uri"
        private const val KEY_AFFILIATE_CODE = "affiliate_code"
        private const val KEY_QUERY = "key_query"

        internal const val NO_VALUE = 0

        /**
         * Every extra is written, even null ones, which the readers turn into empty or false
         * values. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top, and lazy values are
         * computed once per instance, so a reused one keeps its first launch's values.
         */
        fun startActivity(
            context: Context,
            artistUuid: String,
            tabIndex: Int = 0,
            isAllCoupon: Boolean = false,
            couponList: Array<String>? = null,
            deepLinkUri: String? = null,
            affiliateCode: String? = null,
            query: String? = null
        ) {
            Intent(context, ArtistMainActivity::class.java)
                .apply {
                    putExtra(KEY_ARTIST_UUID, artistUuid)
                    putExtra(KEY_TAB_INDEX, tabIndex)
                    putExtra(KEY_IS_ALL_COUPON, isAllCoupon)
                    putExtra(KEY_COUPON_LIST, couponList)
                    putExtra(KEY_DEEP_LINK_URI, deepLinkUri)
                    putExtra(KEY_AFFILIATE_CODE, affiliateCode)
                    putExtra(KEY_QUERY, query)
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                .also(context::startActivity)
        }
    }
}
