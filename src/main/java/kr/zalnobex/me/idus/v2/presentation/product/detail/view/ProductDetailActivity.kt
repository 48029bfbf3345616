/*
 * Shows the detail screen for one product, identified by a UUID passed in the launching Intent.
 * The companion builds that Intent with optional search, channel, buy-only, affiliate, model type
 * and survey extras, and the lazy properties read them back. The UUID, search word, channel and
 * affiliate code then feed the injected log service and view model factories. onCreate inflates
 * the binding, wires back handling, touch, observers and views, then resets state and requests the
 * detail; onResume refreshes and may request it again. View model events go to helper observer
 * classes that receive this activity and call back into its public methods, such as
 * submitDetailItems, the header colour switches and the image launcher.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.w1_2
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import base.BaseActivity
import callback.ImagesResultCallback
import callback.OptionResultCallback
import callback.ReportResultCallback
import com.google.android.gms.internal.ads.h4_2
import com.google.android.gms.internal.ads.lh0_2
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import databinding.ActivityProductDetailBinding
import decoration.HorizontalSpaceDecoration
import detailadapter.BottomAdapter
import detailadapter.HeaderAdapter
import detailadapter.OptionAdapter
import dismiss.Dismissible
import insets.InsetsUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import item.DetailItem
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import kr.jalveren.iduscommon.data.user.UserInfo
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.common.coupon.download.view.DownloadableCouponBottomSheet
import kr.zalnobex.me.idus.v2.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.v2.presentation.product.detail.log.ProductDetailLogService
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.view.adapter.ProductDetailAdapter
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.RecommendBottomSheetSharedViewModel
import kr.zalnobex.me.idus.v2.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import listener.CommonEventObserver
import listener.MessageEventObserver
import listener.PageSelectedListener
import listener.ProductDetailTouchListener
import listener.RecommendEventObserver
import listener.ScrollLayoutListener
import log.L
import login.LoginStateObserver
import related.RelatedProductAdapter
import review.ProductReviewItem
import reviewitem.ReviewItem
import sale.bus.EventBus as RxBus
import rxbusevent.RxBusEvent
import shared.SharedViewModel
import tabbinding.LayoutSubTitleTabItemBinding
import timer.CountdownTimer
import user.UserSession
import util.DisplayUtils
import util.ProductDetailTask
import vmfactory.ViewModelFactories

class ProductDetailActivity : BaseActivity() {

    /**
     * Holds the extra keys shared by getIntent and the lazy readers below; openReport also reuses
     * KEY_PRODUCT_UUID for the report screen's Intent.
     */
    companion object Navigator {
        private const val KEY_PRODUCT_UUID = "key_product_uuid"
        private const val KEY_SEARCH_WORD = "key_search_word"
        private const val KEY_KEYWORD_CHANNEL = "key_keyword_channel"
        private const val KEY_IS_BUY_ONLY = "key_is_buy_only"
        private const val KEY_AFFILIATE_CODE = "affiliate_code"
        private const val KEY_MODEL_TYPE = "model_type"
        private const val KEY_IS_SURVEY = "is_survey"
        /**
         * Compared with the session user's uuid in onResume and openReport, where a match counts
         * the same as having no uuid at all.
         */
        private const val MOCK_USER_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"

        /**
         * Fire-and-forget start with no result; only productUuid is required, and every other
         * extra defaults to null or false.
         */
        fun startWithDefaults(
            context: Context,
            productUuid: String,
            searchWord: String? = null,
            keywordChannel: KeywordChannel? = null,
            isBuyOnly: Boolean = false,
            affiliateCode: String? = null,
            modelType: String? = null,
            isSurvey: String? = null
        ) {
            context.startActivity(
                getIntent(
                    context = context,
                    productUuid = productUuid,
                    searchWord = searchWord,
                    keywordChannel = keywordChannel,
                    isBuyOnly = isBuyOnly,
                    affiliateCode = affiliateCode,
                    modelType = modelType,
                    isSurvey = isSurvey
                )
            )
        }

        /**
         * Goes through a launcher the caller registered, so the caller gets the result; only the
         * UUID is set, so the other extras read back as null, false or the empty fallback.
         */
        fun launchFromLauncher(launcher: ActivityResultLauncher<Intent>, context: Context, productUuid: String) {
            launcher.launch(
                getIntent(
                    context = context,
                    productUuid = productUuid
                )
            )
        }

        /**
         * Null extras are still put under their keys, so readers see null; keywordChannel is read
         * back with getSerializable and a safe cast.
         */
        fun getIntent(
            context: Context,
            productUuid: String,
            searchWord: String? = null,
            keywordChannel: KeywordChannel? = null,
            isBuyOnly: Boolean = false,
            affiliateCode: String? = null,
            modelType: String? = null,
            isSurvey: String? = null
        ) = Intent(context, ProductDetailActivity::class.java)
            .putExtra(KEY_PRODUCT_UUID, productUuid)
            .putExtra(KEY_SEARCH_WORD, searchWord)
            .putExtra(KEY_KEYWORD_CHANNEL, keywordChannel)
            .putExtra(KEY_IS_BUY_ONLY, isBuyOnly)
            .putExtra(KEY_AFFILIATE_CODE, affiliateCode)
            .putExtra(KEY_MODEL_TYPE, modelType)
            .putExtra(KEY_IS_SURVEY, isSurvey)
    }

    /**
     * Assigned at the start of onCreate; onDestroy and every view helper use it, so none of them
     * may run before onCreate.
     */
    lateinit var binding: ActivityProductDetailBinding

    @Inject
    lateinit var logServiceFactory: ProductDetailLogService.Factory

    @Inject
    lateinit var viewModelFactory: ProductDetailViewModel.Factory

    @Inject
    lateinit var recommendBottomSheetViewModelFactory: RecommendBottomSheetSharedViewModel.Factory

    /**
     * Falls back to an empty string when extras or the key are missing, so the view model and log
     * service always get a non-null UUID.
     */
    val productUuid by lazy {
        intent.extras?.getString(KEY_PRODUCT_UUID) ?: ""
    }

    val searchWord by lazy {
        intent.extras?.getString(KEY_SEARCH_WORD) ?: ""
    }

    /**
     * The safe cast gives null both when the key is absent and when the stored value is not a
     * KeywordChannel.
     */
    val keywordChannel by lazy {
        intent.extras?.getSerializable(KEY_KEYWORD_CHANNEL) as? KeywordChannel
    }

    /**
     * getBoolean already returns false for a missing key; the elvis only covers absent extras.
     */
    val isBuyOnly by lazy {
        intent.extras?.getBoolean(KEY_IS_BUY_ONLY) ?: false
    }

    /**
     * Unlike productUuid and searchWord, this and isSurvey stay nullable with no empty-string
     * fallback.
     */
    val modelType by lazy {
        intent?.getStringExtra(KEY_MODEL_TYPE)
    }

    val isSurvey by lazy {
        intent?.getStringExtra(KEY_IS_SURVEY)
    }

    /**
     * Built on first access, which happens inside the viewModel initializer, so the injected
     * factory must be set before viewModel is first touched; affiliateCode is read once at that
     * moment.
     */
    val logService by lazy {
        logServiceFactory.create(productUuid, searchWord, keywordChannel, affiliateCode, this)
    }

    /**
     * NONE skips locking, so first access must come from a single thread, here the main thread.
     * ViewModelProvider returns the stored instance after a configuration change, so the factory
     * only runs when none exists yet.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(viewModelFactory.create(productUuid, logService))
        )[ProductDetailViewModel::class.java]
    }

    val recommendViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(recommendBottomSheetViewModelFactory.create(productUuid))
        )[RecommendBottomSheetSharedViewModel::class.java]
    }

    /**
     * Uses the default factory, so SharedViewModel is built without arguments.
     */
    val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[SharedViewModel::class.java]
    }

    /**
     * Null until assigned elsewhere; the back callback checks this one before the secondary one.
     */
    var primaryPurchaseOptionFragment: PurchaseOptionFragment? = null

    var secondaryPurchaseOptionFragment: PurchaseOptionFragment? = null

    var couponBottomSheet: DownloadableCouponBottomSheet? = null

    val relatedAdapter = RelatedProductAdapter()
    val headerAdapter = HeaderAdapter()
    val productAdapter = ProductDetailAdapter()

    val optionAdapter = OptionAdapter()
    val bottomAdapter = BottomAdapter()

    var detailDecoration: ProductDetailDecoration? = null

    val colorTransparent by lazy { ContextCompat.getColor(this, R.color.transparent) }
    val colorWhite by lazy { ContextCompat.getColor(this, R.color.white) }
    val colorBlack by lazy { ContextCompat.getColor(this, R.color.gray_scale01) }

    val navBackIcon by lazy { ContextCompat.getDrawable(this@ProductDetailActivity, R.drawable.ic_back_white) }

    /**
     * Collects subscriptions from moveToArtistHome and is disposed in onDestroy; after that,
     * RxJava disposes anything added straight away.
     */
    val disposables = CompositeDisposable()

    /**
     * Subscribed while the activity is being constructed and kept separate from disposables. On
     * each like change it finds the review section, matches reviews by id and sets their
     * observable fields, so bound rows update without resubmitting the list. An error is passed to
     * L::e and ends the subscription.
     */
    val likeReviewDisposable: Disposable = RxBus.listen(RxBusEvent.LikeReviewChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { event ->
                val productReview = viewModel.detailItems.find(DetailViewType.PRODUCT_REVIEW) as? ProductReviewItem
                productReview?.reviews?.forEach { item ->
                    val review = item as? ReviewItem
                    // Entries that are not ReviewItem are skipped; if several reviews share the
                    // id, all of them are updated.
                    if (review != null && review.review.id == event.reviewId) {
                        review.isLiked.set(event.isLiked)
                        review.likeCount.set(event.likeCount)
                    }
                }
            },
            L::e
        )

    /**
     * Three seconds after start it hides the share tooltip; onDestroy cancels it.
     */
    val shareTooltipTimer by lazy {
        CountdownTimer(
            seconds = 3L,
            onFinish = {
                viewModel.uiState.isShareTooltipVisible.set(false)
            }
        )
    }

    val scrollLayoutListener by lazy { ScrollLayoutListener(this) }

    /**
     * A single tap runs the same logic as the system back button: hide whichever option fragment
     * is visible, otherwise finish.
     */
    val scroll = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onBackPressedCallback.handleOnBackPressed()
            return super.onSingleTapUp(e)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    var gestureDetector: GestureDetectorCompat? = null

    var lastScrollY: Int = -1
    var baseOffset: Int = 0
    /**
     * Status bar height, set by the insets callback in initView and added by contentOffset.
     */
    var insetTop: Int = 0
    var isFixedHeader = false

    /**
     * Built on the first access. With outside-touch dismissal off, it closes only through its
     * close icon, dismissOverlays, or the library's handling of the lifecycle owner.
     */
    val fastDeliveryBalloon by lazy {
        Balloon.Builder(this).apply {
            setLayout(R.layout.layout_toast_balloon)
            setArrowSize(10)
            setArrowPosition(0.5f)
            setArrowOrientation(ArrowOrientation.RIGHT)
            setBackgroundColorResource(R.color.color_cd000000)
            setCornerRadius(4f)
            setMarginRight(4)
            setDismissWhenTouchOutside(false)
            e(R.color.color_cd000000)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(this@ProductDetailActivity)
        }.build().also { balloon ->
            balloon.getContentView().findViewById<ImageView>(R.id.iv_cancel).setOnClickListener { balloon.dismiss() }
        }
    }

    /**
     * Unlike fastDeliveryBalloon, this one also closes on an outside touch, and its arrow is
     * aligned to the anchor view.
     */
    val attributeReportBalloon by lazy {
        Balloon.Builder(this).apply {
            setMarginRight(16)
            k()
            setAlpha(1f)
            setLayout(R.layout.layout_tooltip_attribute_report)
            setArrowSize(15)
            i()
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBackgroundColorResource(R.color.transparent)
            setArrowDrawableResource(R.drawable.rectangle_solid_fff6cc_arrow_up)
            e(R.color.color_fff6cc)
            setCornerRadius(4f)
            setDismissWhenTouchOutside(true)
            setArrowOrientation(ArrowOrientation.TOP)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(this@ProductDetailActivity)
        }.build().also { balloon ->
            balloon.getContentView().findViewById<AppCompatImageView>(R.id.iv_tooltip_close).setOnClickListener { balloon.dismiss() }
        }
    }

    /**
     * Registered in a property initializer, which runs at construction, before the activity
     * reaches STARTED, as registerForActivityResult requires.
     */
    val reportLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReportResultCallback(7, this))

    val imagesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagesResultCallback(8, this))

    val optionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OptionResultCallback(10, this))

    /**
     * Enabled from creation. The visibility checks run in order, so with both option fragments
     * visible only the primary one is hidden per press; hiding goes through each fragment's view
     * model.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                primaryPurchaseOptionFragment?.isVisible == true -> primaryPurchaseOptionFragment?.viewModel?.changeVisibility(false)
                secondaryPurchaseOptionFragment?.isVisible == true -> secondaryPurchaseOptionFragment?.viewModel?.changeVisibility(false)
                else -> finish()
            }
        }
    }

    val resumeCallback = ProductDetailTask(12, this)

    /**
     * A getter rather than a lazy, so it reads the current intent on every access.
     */
    val affiliateCode: String
        get() = intent.extras?.getString(KEY_AFFILIATE_CODE) ?: ""

    // The inset height is skipped while the tab header is fixed
    val contentOffset get() = if (isFixedHeader) baseOffset else baseOffset + insetTop

    val blackColor get() = colorBlack

    val whiteColor get() = colorWhite

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting viewModel on the binding forces the viewModel and logService lazies here; the
        // lifecycle owner lets LiveData in the layout update the views.
        binding = ActivityProductDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ProductDetailActivity
            viewModel = this@ProductDetailActivity.viewModel
        }
        setContentView(binding.root)

        gestureDetector = GestureDetectorCompat(this, scroll)

        // Registered with this activity as owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        binding.recyclerView.setOnTouchListener(ProductDetailTouchListener(this))
        // Observers are attached and views built before the first requestProductDetail, and
        // initView creates one tab per entry of viewModel.tabs.
        viewModel.initialize()
        initObserver()
        lh0_2.I(this)
        initView()

        // The same reset-then-request pair runs again whenever the login state changes.
        viewModel.resetState()
        viewModel.requestProductDetail(affiliateCode)

        // The related and artist-items sections each get an impression logger tied to this
        // lifecycle, with binding.scrollView as its target view, and each is handed to the view
        // model.
        val relatedLogger = logService.createListImpressionLogger(lifecycle, Section.relative_recommend, productUuid)
        relatedLogger.targetView = binding.scrollView
        viewModel.relatedImpressionLogger.set(relatedLogger)

        val artistLogger = logService.createListImpressionLogger(lifecycle, Section.artist_moreitems, productUuid)
        artistLogger.targetView = binding.scrollView
        viewModel.artistImpressionLogger.set(artistLogger)

        logService.impressionLogger.targetView = binding.scrollView
    }

    /**
     * Tears down in order the review subscription, the collected subscriptions, the share timer
     * and the layout listener added in initView.
     */
    override fun onDestroy() {
        super.onDestroy()

        likeReviewDisposable.dispose()

        disposables.dispose()

        shareTooltipTimer.cancel()

        with(binding) {
            stickyTabScrollView.viewTreeObserver.removeOnGlobalLayoutListener(scrollLayoutListener)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one right after onCreate.
        viewModel.refresh()

        val info: UserInfo? = UserSession.getInstance().getUserInfo()
        // Any exception while reading the uuid counts as no user, the same as an empty uuid or the
        // mock uuid.
        val isInfoNull = try {
            info?.uuid.isNullOrEmpty() || MOCK_USER_UUID == info?.uuid
        } catch (e: Exception) {
            true
        }

        // Reloads only with no real user and needsReload set. The flag is cleared first, so a
        // guest returning with needsReload true gets one request and later resumes do not repeat
        // it.
        if (isInfoNull && viewModel.uiState.needsReload.get()) {
            viewModel.uiState.needsReload.set(false)
            viewModel.requestProductDetail(affiliateCode)
        }
    }

    /**
     * Each event stream goes to its own observer class, each receiving this activity. A login
     * change, whatever its Boolean value, triggers a full reset and reload.
     */
    private fun initObserver() {
        viewModel.events.actionEvent.observe(this, ActionEventObserver(this))
        viewModel.events.commonEvent().observe(this, CommonEventObserver(this))
        viewModel.events.messageEvent.observe(this, MessageEventObserver(this))
        recommendViewModel.events.commonEvent().observe(this, RecommendEventObserver(this))
        LoginStateObserver.observe(this) { _: Boolean ->
            viewModel.resetState()
            viewModel.requestProductDetail(affiliateCode)
        }
    }

    private fun initView() {
        val stickyTabScrollView = binding.stickyTabScrollView
        val tlProductInfo = binding.tlProductInfo
        stickyTabScrollView.viewTreeObserver.addOnGlobalLayoutListener(scrollLayoutListener)
        stickyTabScrollView.setTabHeader(tlProductInfo)
        // While the tab header is stuck, the toolbar shows the product name, or an empty string
        // without a header; the free listener clears it again.
        stickyTabScrollView.setStickListener {
            binding.toolbarLayout.toolbar.title = viewModel.productHeader.get()?.productName ?: ""
        }
        // Runs only when the new position differs from the selected tab. It then marks each custom
        // tab selected or not; with three tabs and position 2, tabs 0 and 1 get false and tab 2
        // gets true. A tab whose binding lookup fails is skipped.
        stickyTabScrollView.setOnTabSelectedListener { position: Int ->
            if (tlProductInfo.selectedTabPosition != position) {
                viewModel.tabs.forEachIndexed { index, _ ->
                    val tab = tlProductInfo.getTabAt(index)
                    if (tab != null) {
                        val tabBinding = try {
                            tab.customView?.let { DataBindingUtil.getBinding<LayoutSubTitleTabItemBinding>(it) }
                        } catch (e: Exception) {
                            null
                        }
                        tabBinding?.setIsSelected(index == position)
                    }
                }
            }
        }
        stickyTabScrollView.setFreeListener {
            binding.toolbarLayout.toolbar.title = null
        }

        // Adds one custom tab per viewModel.tabs entry with an empty subtitle and unselected
        // state, so the indices match the selection loop above.
        viewModel.tabs.forEach { productTab ->
            val title = productTab.tabType.title
            val newTab = tlProductInfo.newTab()
            val tabBinding = LayoutSubTitleTabItemBinding.inflate(LayoutInflater.from(tlProductInfo.context)).apply {
                setTabName(title)
                setSubTitle("")
                setIsSelected(false)
            }
            newTab.customView = tabBinding.root
            tlProductInfo.addTab(newTab)
        }

        binding.layoutHeader.rvHeader.apply {
            setHasFixedSize(true)
            adapter = headerAdapter
        }
        binding.layoutRelated.rvRelated.apply {
            setHasFixedSize(true)
            adapter = relatedAdapter
            // Adds 18dp of horizontal spacing, converted to pixels, between related items.
            addItemDecoration(HorizontalSpaceDecoration(DisplayUtils.dpToPx(this@ProductDetailActivity, 18), 0))
        }
        binding.productRecyclerView.adapter = productAdapter
        binding.imagePager.setOnPageSelectedListener(PageSelectedListener(this))
        binding.toolbarLayout.toolbar.navigationIcon = navBackIcon
        binding.layoutOption.rvOption.adapter = optionAdapter
        binding.layoutBottom.rvBottom.adapter = bottomAdapter

        // Adds a bottom margin for the navigation bar and stores the status bar height for
        // contentOffset; padding the gradient keeps the toolbar content below the status bar.
        InsetsUtils.applyInsets(binding.root) { statusBarHeight: Int, navigationBarHeight: Int ->
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = navigationBarHeight
            }
            insetTop = statusBarHeight
            binding.toolbarLayout.gradientView.setPadding(0, statusBarHeight, 0, 0)
        }

        binding.stickyTabScrollView.shadowView?.visibility = View.GONE
    }

    private fun handleActionEvent() {
        lifecycleScope.launch {
            // withResumed suspends until the lifecycle is at least RESUMED, then shows the tooltip
            // and starts the three-second hide timer.
            lifecycle.withResumed {
                viewModel.uiState.isShareTooltipVisible.set(true)

                shareTooltipTimer.start()
            }
        }
    }

    /**
     * Shows loading when delay is subscribed. On an emission, unless the view model marks the move
     * cancelled, it opens artist home at the tab's index, clears every collected subscription
     * including this one, and hides loading. An error just hides loading.
     */
    fun moveToArtistHome(artistUuid: String, startTab: ArtistMainTabs, delay: Observable<Long>) {
        disposables.add(
            delay
                .doOnSubscribe { viewModel.showLoading() }
                .subscribe(
                    {
                        if (!viewModel.isArtistHomeMoveCancelled) {
                            ArtistMainActivity.start(this, artistUuid, startTab.tabIndex, false, null)
                            disposables.clear()
                            viewModel.hideLoading()
                        }
                    },
                    { viewModel.hideLoading() }
                )
        )
    }

    /**
     * Closes the fast delivery balloon if showing, then calls dismiss on every detail item that
     * implements Dismissible.
     */
    fun dismissOverlays() {
        if (fastDeliveryBalloon.isShowing) {
            fastDeliveryBalloon.dismiss()
        }
        viewModel.detailItems.items.filterIsInstance<Dismissible>().map { it.dismiss() }
    }

    /**
     * Passes the start index and image array under key_index and key_images; the result goes to
     * ImagesResultCallback.
     */
    fun openImageDetail(index: Int, items: Array<String>) {
        imagesLauncher.launch(
            Intent(this@ProductDetailActivity, ImagesDetailActivity::class.java)
                .putExtra("key_index", index)
                .putExtra("key_images", items)
        )
    }

    /**
     * Uses the same no-user check as onResume; without a real user it calls h4_2.k(this) and
     * returns instead of opening the report screen.
     */
    fun openReport(url: String?) {
        val info: UserInfo? = UserSession.getInstance().getUserInfo()
        val isInfoNull = try {
            info?.uuid.isNullOrEmpty() || MOCK_USER_UUID == info?.uuid
        } catch (e: Exception) {
            true
        }

        if (isInfoNull) {
            h4_2.k(this)
            return
        }

        startActivity(
            Intent(this, ProductReportActivity::class.java)
                .putExtra(KEY_PRODUCT_UUID, productUuid)
                .putExtra("key_report_center_url", url)
        )
    }

    /**
     * Submits a fresh mutable copy of the items, then posts a task to the product list so it runs
     * after the current message queue.
     */
    fun submitDetailItems(items: List<DetailItem>) {
        productAdapter.submitList(items.toMutableList())
        binding.productRecyclerView.post(w1_2(4, this))
    }

    /**
     * For the header over the image: white icon tints, a transparent-to-black gradient and a
     * hidden divider.
     */
    fun applyTransparentHeader() = with(binding) {
        with(toolbarLayout) {
            backIcon.setColorFilter(whiteColor)
            shareIcon.setColorFilter(whiteColor)
            cartIcon.setColorFilter(whiteColor)
            toolbar.navigationIcon?.setTint(whiteColor)
            gradientView.setBackgroundResource(R.drawable.gradient_transparent_to_black)
        }

        headerDivider.visibility = View.GONE
    }

    /**
     * The reverse of applyTransparentHeader: dark tints from gray_scale01, a solid white
     * background and a visible divider.
     */
    fun applyOpaqueHeader() = with(binding) {
        with(toolbarLayout) {
            backIcon.setColorFilter(blackColor)
            shareIcon.setColorFilter(blackColor)
            cartIcon.setColorFilter(blackColor)
            toolbar.navigationIcon?.setTint(blackColor)
            gradientView.setBackgroundColor(whiteColor)
        }

        headerDivider.visibility = View.VISIBLE
    }
}
