/*
 * Builds the product detail screen from one RecyclerView whose rows the adapter holds, wiring
 * scroll listeners that recolour the toolbar, pace a scroll timer, show a sticky tab bar and keep
 * its selected tab in step with the rows under it. View models are created lazily from intent
 * extras and injected factories, and their view-event streams are routed to the navigator from
 * onCreate. Scroll-derived geometry such as headerHeight and isHeaderCollapsed is shared by
 * getTopOffset, scrollToViewType and refreshScrollState, so a change to the offset math affects
 * all three. onDestroy tears down the bus subscription, polling, timers and listeners that the
 * earlier callbacks set up.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import busevent.LikeReviewChangedEvent
import colors.ColorUtil
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.material.tabs.TabLayout
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel
import app.ui.productdetail.CommentInputViewHolder
import app.ui.productdetail.CommentContainerItemViewModel as ProductCommentItem
import common.doOnApplyWindowInsets
import app.util3.hideKeyboard
import common.isVisibleOnScreen
import couponmodel.DownloadableCouponViewModel
import app.binding2.ProductDetailBinding9 as ActivityProductDetailBinding
import app.binding2.FormBinding
import product.detail.adapter.ProductDetailAdapter
import util.ActivityUtils as DisplayUtil
import eventbanner.EventBannerController as EventBanner
import app.productimages.ProductImagesItem
import app.productimages.ProductImagesViewHolder
import listitem.ImpressionViewHolder
import app.product.description.ProductDescriptionItem as ProductInfoItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import detailtype.DetailViewItem as ProductDetailItem
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.common.coupon.download.view.DownloadableCouponBottomSheet as CouponDownloadBottomSheet
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import logging.AppLogger
import navigation.ProductDetailNavigator
import app.productlog.ProductDetailLogPresenter as ProductDetailPresenter
import app.product.review.ReviewContainerItemViewModel as ProductReviewItem
import sale.bus.EventBus as RxBus
import scroll.ScrollObserver
import app.observer.EventObserver3
import session.UserSession
import app.productdetail.handler.ProductOrderStateViewModel as ProductDetailSharedViewModel
import app.productdetail.handler.ProductDetailViewModel2 as RecommendBottomSheetViewModel
import sheetevent.SheetEvent
import systembar.SystemBars
import timer.Timer as IntervalTimer
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView
import factory.ViewModelFactories

/**
 * 상품 상세 Activity.
 */
class ProductDetailActivity : BaseActivity() {
    /**
     * Falls back to an empty string when the extra is missing, so every consumer (presenter, view
     * model factories) must tolerate a blank uuid; read once on first access and cached for the
     * activity's life.
     */
    val productUuid: String by lazy { intent.getStringExtra("key_product_uuid") ?: "" }
    val searchWord: String? by lazy { intent.getStringExtra("key_search_word") }
    val keywordChannel: KeywordChannel? by lazy {
        intent.getSerializableExtra("key_keyword_channel") as? KeywordChannel
    }
    /**
     * Read only by startProductDetail, which passes the same buy-only flag on to the next product
     * page it opens.
     */
    private val buyOnly: Lazy<Boolean> = lazy {
        intent.getBooleanExtra("key_is_buy_only", false)
    }

    /**
     * Must be injected before sectionPresenterLazy or productDetailViewModel is first touched;
     * reading this lateinit field earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterFactory: ProductDetailPresenter.Factory

    /**
     * Created on first access with the intent's uuid, search word (empty when absent), keyword
     * channel and affiliate code; the same instance is then shared by the view model factory and
     * both section trackers built in onCreate.
     */
    val sectionPresenterLazy: Lazy<ProductDetailPresenter> = lazy {
        presenterFactory.create(productUuid, searchWord.orEmpty(), keywordChannel, getAffiliateCode(), this)
    }

    @Inject
    lateinit var viewModelFactory: ProductDetailViewModel.Factory

    /**
     * Building this view model pulls in getSectionPresenter() and sharedViewModel, so its first
     * access also creates the presenter; in onCreate that first access is binding.setViewModel.
     */
    val productDetailViewModel: ProductDetailViewModel by viewModels {
        ViewModelFactories.of(viewModelFactory.create(productUuid, getSectionPresenter(), sharedViewModel))
    }

    @Inject
    lateinit var recommendBottomSheetViewModelFactory: RecommendBottomSheetViewModel.Factory

    val recommendBottomSheetViewModel: RecommendBottomSheetViewModel by viewModels {
        ViewModelFactories.of(recommendBottomSheetViewModelFactory.create(productUuid))
    }

    @Inject
    lateinit var pdpNavigator: ProductDetailNavigator

    val commentViewModel: CommentViewModel by viewModels()
    val sharedViewModel: ProductDetailSharedViewModel by viewModels()

    lateinit var binding: ActivityProductDetailBinding

    /**
     * Its items list is the source for every position lookup below (tab, images, comment input),
     * so those lookups only see rows after submitItems has run.
     */
    val adapter = ProductDetailAdapter()

    private val initialBarColor by lazy {
        ContextCompat.getColor(this, R.color.transparent)
    }
    // White, as the v2 twin's header: the icons over the image and the bar once scrolled (a transparent colour would
    // leave the scrolled bar see-through and tint the back arrow away).
    val transparentColor by lazy {
        ContextCompat.getColor(this, R.color.white)
    }
    val opaqueColor by lazy {
        ContextCompat.getColor(this, R.color.black)
    }
    private val navigationIcon by lazy {
        ContextCompat.getDrawable(this, R.drawable.ic_page_arrow_left_white)
    }

    lateinit var couponDownloadSheet: CouponDownloadBottomSheet
    lateinit var affiliateCouponSheet: AffiliateCouponBottomSheet

    /**
     * Holds only the polling subscription from openArtistMain; cleared before each new poll, after
     * it fires, and in onDestroy.
     */
    val scrollDisposables = CompositeDisposable()

    /**
     * Subscribed as soon as the activity is constructed and disposed in onDestroy; each
     * LikeReviewChangedEvent reloads the product on the main thread, and errors go to AppLogger
     * instead of crashing.
     */
    private val likeReviewChanged: Disposable =
        RxBus.listen(LikeReviewChangedEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ productDetailViewModel.loadProduct() }, AppLogger::e)

    private val debounceTimer: Lazy<IntervalTimer> = lazy { IntervalTimer(null) }

    /**
     * True between a scroll burst that moved at least 10px and the 100ms quiet period that pauses
     * the timer again.
     */
    private var scrollThresholdReached: Boolean = false
    private var scrollJob: Job? = null
    /**
     * Sum of dy since the timer was last paused, in pixels; reset to 0 whenever the threshold is
     * crossed and on every event after that.
     */
    private var accumulatedScrollY: Int = 0

    // 스크롤이 이어지는 동안 스크롤 타이머를 진행시키고, 멈추면 일시정지한다.
    val scrollTimerListener = object : RecyclerView.OnScrollListener() {
        // Example: dy values 4, 4, 3 give a total of 11, which reaches the threshold and resumes
        // the timer; each later event restarts the 100ms job, so the timer pauses only after 100ms
        // with no scroll event.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!productDetailViewModel.isScrollTimerEnabled) return
            accumulatedScrollY += dy
            if (!scrollThresholdReached) {
                // Small jitters below 10px, in either direction because of abs, never start the
                // timer.
                if (abs(accumulatedScrollY) < 10) return
                accumulatedScrollY = 0
                scrollThresholdReached = true
                productDetailViewModel.resumeScrollTimer()
            } else {
                accumulatedScrollY = 0
            }
            // Cancelling the previous job before launching a new one leaves a single pending
            // pause, which works as a debounce.
            scrollJob?.cancel()
            scrollJob = lifecycleScope.launch {
                delay(100L)
                if (scrollThresholdReached) {
                    scrollThresholdReached = false
                    productDetailViewModel.pauseScrollTimer()
                }
            }
        }
    }

    var lastTabPosition: Int = -1

    val stickyTabHeight by lazy { DisplayUtil.dpToPx(this, 40) }

    /**
     * Set from the window's top inset in onCreate and used as the base of getTopOffset.
     */
    var headerHeight: Int = 0
    var tabHeight: Int = 0
    var isHeaderCollapsed: Boolean = false

    var eventBanner: EventBanner? = null

    /**
     * Chosen once on the first scroll event and then kept for the activity's lifetime.
     */
    private var selectedViewType: DetailViewType? = null

    val eventBannerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (selectedViewType == null) {
                // 가중치에 따라 이벤트 정보를 불러올 기준 뷰 타입을 무작위로 고른다.
                val viewTypes = listOf(
                    DetailViewType.PRODUCT_TAB,
                    DetailViewType.PRODUCT_EXPANDABLE_PROVISION,
                    DetailViewType.PRODUCT_REVIEW,
                    DetailViewType.PRODUCT_KEYWORD,
                    DetailViewType.PRODUCT_OTHERS
                )
                // Cumulative bounds are 0.05, 0.29, 0.53, 0.77 and 1.00; a random value of 0.3 is
                // above 0.29 and at most 0.53, so PRODUCT_REVIEW is picked.
                val weights = listOf(0.05, 0.24, 0.24, 0.24, 0.23)
                val randomValue = Random.nextDouble()
                var cumulativeWeight = 0.0
                // Defaulting to the last type covers a random value just above the summed weights
                // when floating-point rounding leaves the total slightly under 1.0.
                var pickedType = viewTypes.last()
                for (index in viewTypes.indices) {
                    cumulativeWeight += weights[index]
                    if (randomValue <= cumulativeWeight) {
                        pickedType = viewTypes[index]
                        break
                    }
                }
                selectedViewType = pickedType
            }
            // The visible-range lookups below need a LinearLayoutManager; any other layout manager
            // ends the check here.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // Both positions are NO_POSITION (-1) when no item is fully visible, and the range
            // check then skips the loop; a first position greater than the last returns early.
            if (firstPosition > lastPosition) return
            for (position in firstPosition..lastPosition) {
                // Rows without a bound holder count as view type 0. The first fully visible row
                // whose view type is at or past the chosen type's ordinal ends the scan, whether
                // or not the listener is removed.
                val itemViewType = recyclerView.findViewHolderForAdapterPosition(position)?.itemViewType ?: 0
                if (itemViewType >= (selectedViewType?.ordinal ?: 0)) {
                    val banner = eventBanner
                    if (banner != null && !banner.container.isVisibleOnScreen()) {
                        binding.rvProductInfo.removeOnScrollListener(this)
                        // No event-info request is sent: the view model holds no event repository.
                    }
                    return
                }
            }
        }
    }

    /**
     * All three result launchers react the same way: any RESULT_OK from the launched screen
     * reloads the product.
     */
    val reviewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) productDetailViewModel.loadProduct()
        }

    private val imagesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) productDetailViewModel.loadProduct()
        }

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) productDetailViewModel.loadProduct()
        }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                // The option and comment sheets are dialogs and take back themselves while shown.
                else -> {
                    finish()
                }
            }
        }
    }

    val toolbarScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                clearCommentInputFocus()
            }
        }

        // Runs the shared scroll bookkeeping first, then recolours the toolbar from the list's
        // absolute scroll offset.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            refreshScrollState()
            val scrollOffset = binding.rvProductInfo.computeVerticalScrollOffset()
            if (scrollOffset == 0) {
                showTransparentToolbar()
                return
            }
            // At exactly 256 this branch is not taken, so the blend below runs with a fraction of
            // 1.0.
            if (scrollOffset > 256) {
                showOpaqueToolbar()
                return
            }
            // Example: an offset of 128 gives 0.5, so the background sits halfway between
            // initialBarColor and transparentColor and the icons halfway between transparentColor
            // and opaqueColor.
            val fraction = scrollOffset.toFloat() / 256
            val backgroundColor = ColorUtil.blend(fraction, initialBarColor, transparentColor)
            val iconColor = ColorUtil.blend(fraction, transparentColor, opaqueColor)
            binding.layoutToolbar.let { toolbar ->
                toolbar.shareIcon.setColorFilter(iconColor)
                toolbar.cartIcon.setColorFilter(iconColor)
                toolbar.moreIcon.setColorFilter(iconColor)
                toolbar.toolbar.navigationIcon?.setTint(iconColor)
            }
            binding.layoutToolbar.root.setBackgroundColor(backgroundColor)
            binding.vTopLine.visibility = View.GONE
        }
    }

    val scrollStateListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                clearCommentInputFocus()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            refreshScrollState()
        }
    }

    /**
     * Set just before refreshScrollState selects a tab in code, and consumed by the next select or
     * reselect callback, so a tab change driven by scroll position is not sent back to the view
     * model's selectTab.
     */
    private var isTabSelectingProgrammatically: Boolean = false

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (isTabSelectingProgrammatically) {
                isTabSelectingProgrammatically = false
                return
            }
            productDetailViewModel.tabViewModel.selectTab(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        // User taps reach selectTab with the tab index; indexes 0, 1 and 2 match the mapping
        // refreshScrollState uses for info, review and comment rows.
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (isTabSelectingProgrammatically) {
                isTabSelectingProgrammatically = false
                return
            }
            productDetailViewModel.tabViewModel.selectTab(tab.position)
        }
    }

    /**
     * Returns an empty string when there are no extras or no affiliate code; the same value feeds
     * the presenter and both loadAffiliateInfo calls.
     */
    fun getAffiliateCode(): String {
        return intent.extras?.getString("affiliate_code") ?: ""
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedBinding = ActivityProductDetailBinding.inflate(layoutInflater)
        inflatedBinding.lifecycleOwner = this
        // This is the first touch of productDetailViewModel, so the section presenter is created
        // here too, before the view model is initialized.
        inflatedBinding.setViewModel(productDetailViewModel)
        binding = inflatedBinding
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The view model is initialized before any observer is attached and before loadProduct
        // runs further down.
        productDetailViewModel.initialize()
        // Each view model publishes its events, navigations and rebuilt rows (UpdateDetailItems) on its one view-event stream.
        productDetailViewModel.viewEvents.event().observe(this) { pdpNavigator.onActionEvent(this, it) }
        // The screen's own actions (the coupon row's tap opens the coupon download sheet): app.observer.EventObserver3 kind 0,
        // which takes the stream's DetailAction events (the stream carries the view model's other events too).
        val detailActionObserver = EventObserver3(0, this)
        productDetailViewModel.viewEvents.event().observe(this) {
            if (it.content is app.detail.event.DetailAction) detailActionObserver.onChanged(it)
        }
        recommendBottomSheetViewModel.viewEvents.event().observe(this) { pdpNavigator.onActionEvent(this, it) }
        sharedViewModel.viewEvents.event().observe(this) { pdpNavigator.onActionEvent(this, it) }
        // Whenever the callback reports the keyboard as hidden, focus is taken off the comment
        // input row.
        k4_2.z(this) { isKeyboardShown ->
            if (!isKeyboardShown) clearCommentInputFocus()
        }
        SystemBars.applyTransparentStatusBar(this)
        binding.rvProductInfo.adapter = adapter
        // The toolbar turns opaque as the list scrolls, so the rows pass under it rather than under its bare icons.
        binding.rvProductInfo.addOnScrollListener(toolbarScrollListener)
        binding.rvProductInfo.addOnScrollListener(scrollTimerListener)
        binding.layoutToolbar.toolbar.navigationIcon = navigationIcon
        // The toolbar's share icon shares this product: its pending bindings (the navigation toolbar's own icon setup)
        // run first, then the icon opens the share popup with the product the view model loaded.
        binding.executePendingBindings()
        binding.layoutToolbar.shareIcon.setOnClickListener { pdpNavigator.openShare(this) }
        // Only the top inset is kept; it becomes headerHeight, the base of every top-offset
        // calculation.
        binding.root.doOnApplyWindowInsets { insets ->
            headerHeight = insets.top
        }
        // The product load and the affiliate load both start during onCreate; onResume reloads
        // only when needsReload is set.
        productDetailViewModel.loadProduct()
        productDetailViewModel.loadAffiliateInfo(getAffiliateCode())
        // Each section tracker uses vBound as its anchor and is handed to the view model; the
        // presenter's own relative-recommend presenter is given the same anchor below.
        ProductDetailPresenter.createSectionPresenter(getSectionPresenter(), lifecycle, Section.relative_recommend, productUuid)
            .apply { anchorView = binding.vBound }
            .let {
                productDetailViewModel.relativeRecommendTracker.set(it)
            }
        ProductDetailPresenter.createSectionPresenter(getSectionPresenter(), lifecycle, Section.artist_moreitems, productUuid)
            .apply { anchorView = binding.vBound }
            .let {
                productDetailViewModel.artistMoreItemsTracker.set(it)
            }
        getSectionPresenter().relativeRecommendPresenter.value.anchorView = binding.vBound
    }

    /**
     * Stops everything started during the activity's life: the bus subscription, the artist-page
     * polling, the debounce timer, the event banner, all scroll listeners, and both the view
     * model's and the activity's scroll-timer jobs, which are set to null afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        likeReviewChanged.dispose()
        scrollDisposables.clear()
        debounceTimer.value.cancel()
        eventBanner?.dismiss()
        binding.rvProductInfo.clearOnScrollListeners()
        productDetailViewModel.scrollTimerJob?.cancel()
        productDetailViewModel.scrollTimerJob = null
        scrollJob?.cancel()
        scrollJob = null
    }

    override fun onPause() {
        super.onPause()
        productDetailViewModel.pauseScrollTimer()
    }

    override fun onResume() {
        super.onResume()
        val viewModel = productDetailViewModel
        // The flag is cleared after loadProduct is called, so each request to reload leads to one
        // load on the next resume.
        if (viewModel.needsReload) {
            viewModel.loadProduct()
            viewModel.needsReload = false
        }
        viewModel.onResume()
        val userUuid = UserSession.getInstance().userInfo?.uuid
        // 로그인하지 않은 사용자면 제휴 정보를 다시 불러온다.
        val isGuest = try {
            // A null or empty uuid counts as a guest; a non-empty uuid counts as a guest only when
            // it equals the fixed uuid string; any exception during the check also yields guest.
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        // Both conditions must hold, and the flag is reset before the reload, so affiliate info
        // reloads once per request.
        if (isGuest && productDetailViewModel.uiState.needsLoginReload.get()) {
            productDetailViewModel.uiState.needsLoginReload.set(false)
            productDetailViewModel.loadAffiliateInfo(getAffiliateCode())
        }
        refreshVisibleItems()
    }

    fun getSectionPresenter(): ProductDetailPresenter {
        return sectionPresenterLazy.value
    }

    /**
     * Returns 0 when there is no tab row, so sticky-tab checks then measure against the first row.
     */
    fun getTabPosition(): Int {
        val index = adapter.items.indexOfFirst { it.viewType2 == DetailViewType.PRODUCT_TAB }
        return index.takeIf { it >= 0 } ?: 0
    }

    /**
     * Collects thumbnail urls from the first images row's preview set; the result is empty when
     * that row, its image set or its thumbnails are missing.
     */
    fun getImageUrls(): List<String> {
        val imagesItem = adapter.items.firstOrNull { it is ProductImagesItem } as? ProductImagesItem
        return imagesItem?.viewPagerPreviewImageSet?.thumbImages
            ?.filterIsInstance<PreviewHorizontalImageView.PreviewImageInfo>()?.map { it.thumbnailImageUrl } ?: emptyList()
    }

    /**
     * Example: with headerHeight 80 and tabHeight 40 this is 120 while expanded and 80 once
     * isHeaderCollapsed is true.
     */
    fun getTopOffset(): Int {
        return if (isHeaderCollapsed) headerHeight else headerHeight + tabHeight
    }

    /**
     * Used at scroll offset 0: the icons take transparentColor over a gradient background and the
     * divider line is hidden.
     */
    fun showTransparentToolbar() {
        binding.layoutToolbar.let { toolbar ->
            toolbar.shareIcon.setColorFilter(transparentColor)
            toolbar.cartIcon.setColorFilter(transparentColor)
            toolbar.moreIcon.setColorFilter(transparentColor)
            toolbar.toolbar.navigationIcon?.setTint(transparentColor)
        }
        binding.layoutToolbar.root.setBackgroundResource(R.drawable.gradient_transparent_to_black)
        binding.vTopLine.visibility = View.GONE
    }

    /**
     * Used past a scroll offset of 256: the icons take opaqueColor, the bar takes transparentColor
     * as a solid background, and the divider line is shown.
     */
    fun showOpaqueToolbar() {
        binding.layoutToolbar.let { toolbar ->
            toolbar.shareIcon.setColorFilter(opaqueColor)
            toolbar.cartIcon.setColorFilter(opaqueColor)
            toolbar.moreIcon.setColorFilter(opaqueColor)
            toolbar.toolbar.navigationIcon?.setTint(opaqueColor)
        }
        binding.layoutToolbar.root.setBackgroundColor(transparentColor)
        binding.vTopLine.visibility = View.VISIBLE
    }

    /**
     * Clearing first cancels any earlier pending request, so only the latest call can navigate.
     */
    fun openArtistMain(text: String, type: ArtistMainTabs) {
        scrollDisposables.clear()
        // Polls every 300ms on the main thread and lets a tick through only while the activity is
        // not finishing and the adapter has rows.
        val ticks = Observable.interval(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        val readyTicks = ticks.filter { !isFinishing }
        val observable: Observable<Long> =
            readyTicks.filter { adapter.items.isNotEmpty() }
        scrollDisposables.add(
            observable.subscribe {
                // Clearing inside the subscriber stops the interval after its first passing tick,
                // so navigation happens once.
                scrollDisposables.clear()
                pdpNavigator.openArtistMain(this, text, type)
            }
        )
    }

    /**
     * Returning from the images screen with RESULT_OK reloads the product through imagesLauncher.
     */
    fun openImagesDetail(index: Int, images: Array<String>) {
        val intent = Intent(this, ImagesDetailActivity::class.java)
        intent.putExtra("key_index", index)
        intent.putExtra("key_images", images)
        imagesLauncher.launch(intent)
    }

    /**
     * Opens another product page without search word or keyword channel, carrying this page's
     * buy-only flag.
     */
    fun startProductDetail(productUuid: String) {
        start(this, productUuid, null, null, buyOnly.value)
    }

    /**
     * The review type may be null; a RESULT_OK from the review list reloads this product through
     * reviewLauncher.
     */
    fun openReviewList(productUuid: String, artistUuid: String, preselectedReviewType: String?) {
        val intent = Intent(this, ReviewListActivity::class.java)
        intent.putExtra("product_uuid", productUuid)
        intent.putExtra("artist_uuid", artistUuid)
        intent.putExtra("preselected_review_type", preselectedReviewType)
        reviewLauncher.launch(intent)
    }

    /**
     * 지정된 DetailViewType으로 스크롤.
     */
    fun scrollToViewType(type: DetailViewType) {
        (binding.rvProductInfo.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            binding.rvProductInfo.stopScroll()
            // A type with no row leaves indexOfFirst at -1, which equals NO_POSITION, so the
            // method then does nothing.
            val index = adapter.items.indexOfFirst { it.viewType2 == type }
            if (index == RecyclerView.NO_POSITION) return
            val tabOffset = DisplayUtil.dpToPx(this, 40)
            val topOffset = if (type != DetailViewType.PRODUCT_TAB) tabOffset else 0
            // Example: with getTopOffset() of 80 and a review target on a device where 40dp is
            // 120px, the offset is 80 + 120 - 1 = 199; the tab row itself skips the 40dp so it
            // lands at 79.
            layoutManager.scrollToPositionWithOffset(index, getTopOffset() + topOffset - 1)
        }
    }

    /**
     * Each call builds a new sheet and replaces the stored reference, giving it the view model's
     * current coupon list and the view model itself.
     */
    fun showCouponDownloadSheet() {
        val sheet = CouponDownloadBottomSheet()
        couponDownloadSheet = sheet
        val downloadData = DownloadableCouponViewModel(
            productDetailViewModel.couponList,
            productDetailViewModel
        )
        sheet.present(downloadData, supportFragmentManager)
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter.
     */
    fun submitItems(list: List<ProductDetailItem>) {
        val newItems = list.toMutableList()
        // The adapter is a SortedListAdapter (no differ): its rows are replaced at once.
        adapter.clearItems()
        adapter.addItems(newItems)
    }

    /**
     * Asks each visible row that tracks impressions to check itself; rows of other holder types
     * are skipped. Runs after every scroll refresh and on resume.
     */
    fun refreshVisibleItems() {
        (binding.rvProductInfo.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                (binding.rvProductInfo.findViewHolderForAdapterPosition(i) as? ImpressionViewHolder)
                    ?.checkImpression(binding.rvProductInfo)
            }
        }
    }

    /**
     * Acts only while the comment input row is bound to a holder; when it is off-screen,
     * findViewHolderForAdapterPosition returns null and nothing changes.
     */
    fun clearCommentInputFocus() {
        (binding.rvProductInfo.layoutManager as? LinearLayoutManager)?.let { _ ->
            val commentInputPosition = adapter.items.indexOfFirst {
                it.viewType2 == DetailViewType.PRODUCT_COMMENT_INPUT
            }
            if (commentInputPosition != RecyclerView.NO_POSITION) {
                (binding.rvProductInfo.findViewHolderForAdapterPosition(commentInputPosition) as? CommentInputViewHolder)
                    ?.let { viewHolder ->
                        val viewDataBinding = viewHolder.binding as FormBinding?
                        viewDataBinding?.input?.hideKeyboard()
                        viewDataBinding?.input?.clearFocus()
                    }
            }
        }
    }

    /**
     * Called from both scroll listeners on every scroll event: it notifies ScrollObserver rows,
     * then updates the sticky-tab and scroll-timer visibility, then syncs the selected tab, then
     * checks impressions.
     */
    private fun refreshScrollState() {
        productDetailViewModel.viewAdapter.items.filterIsInstance<ScrollObserver>().map { it.onScrolled() }
        (binding.rvProductInfo.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // While the tab row is laid out, the tab counts as passed once its top is above
            // getTopOffset(); example: a top of 100 with an offset of 120 gives -20, so the tab
            // counts as passed.
            val itemViewTop = layoutManager.findViewByPosition(getTabPosition())?.top
            val isTabPassed = if (itemViewTop != null) {
                (itemViewTop - getTopOffset()) < 0
            } else {
                // When the tab row is not laid out, the check falls back to comparing positions,
                // so a list scrolled past the tab still shows the sticky bar.
                firstVisibleItemPosition >= getTabPosition()
            }
            productDetailViewModel.isStickyTabVisible.set(
                productDetailViewModel.uiState.isTabEnabled.get() && isTabPassed
            )
        }
        // Without a scroll timer, the images-row check is skipped and isScrollTimerVisible keeps
        // its last value.
        if (productDetailViewModel.isScrollTimerEnabled) {
            (binding.rvProductInfo.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val imageViewIndex = adapter.items.indexOfFirst { it.viewType2 == DetailViewType.PRODUCT_IMAGES }
                    .let { if (it < 0) 0 else it }
                val imageView = layoutManager.findViewByPosition(imageViewIndex)
                val isScrollTimerPassed = if (imageView != null) {
                    val viewHolder = binding.rvProductInfo.getChildViewHolder(imageView) as? ProductImagesViewHolder
                    val scrollTimer = viewHolder?.itemView?.findViewById<View>(R.id.compose_scroll_timer)
                    // The timer view's top inside the row is added to the row's top, so the timer
                    // counts as passed once its own top goes above getTopOffset().
                    scrollTimer != null && imageView.top + scrollTimer.top < getTopOffset()
                } else {
                    // When the images row is off-screen, the timer counts as passed only if the
                    // list starts below that row; a list scrolled above it leaves the timer
                    // hidden.
                    layoutManager.findFirstVisibleItemPosition() > imageViewIndex
                }
                productDetailViewModel.isScrollTimerVisible.set(getImageUrls().isNotEmpty() && isScrollTimerPassed)
            }
        }
        (binding.rvProductInfo.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val tabLayoutRect = Rect().also { binding.vBound.getGlobalVisibleRect(it) }
            // The screen y of vBound's visible top is the line a row must straddle to set the
            // selected tab.
            val tabLayoutY = tabLayoutRect.top
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            // Walks the visible positions in order and takes the first row whose screen top is at
            // or above that line and whose bottom is at or below it; if none matches, the result
            // is NO_POSITION.
            val visibleItemIndex = if (firstPosition <= lastPosition) {
                generateSequence(firstPosition) {
                    if (it == lastPosition) null else it + 1
                }.firstOrNull { position ->
                    val itemView = layoutManager.findViewByPosition(position) ?: return@firstOrNull false
                    val location = IntArray(2)
                    itemView.getLocationOnScreen(location)
                    val itemTopY = Rect(
                        location[0],
                        location[1],
                        location[0] + itemView.measuredWidth,
                        location[1] + itemView.measuredHeight
                    ).top
                    itemTopY <= tabLayoutY && itemTopY + itemView.height >= tabLayoutY
                } ?: RecyclerView.NO_POSITION
            } else {
                RecyclerView.NO_POSITION
            }
            if (visibleItemIndex != RecyclerView.NO_POSITION &&
                binding.rvProductInfo.findViewHolderForAdapterPosition(visibleItemIndex) != null
            ) {
                // Only description, review and comment rows map to tabs 0, 1 and 2; any other row
                // under the line leaves the tab unchanged.
                val tabType = when (adapter.getItem(visibleItemIndex)) {
                    is ProductInfoItem -> 0
                    is ProductReviewItem -> 1
                    is ProductCommentItem -> 2
                    else -> null
                }
                if (tabType != null) {
                    if (binding.layoutStickyTab.tabLayout.selectedTabPosition != tabType) {
                        // The flag is raised before select() so the listener ignores this change,
                        // and both the view model's position and the TabLayout are updated only
                        // when the tab actually differs.
                        isTabSelectingProgrammatically = true
                        productDetailViewModel.tabViewModel.selectedPosition.set(tabType)
                        binding.layoutStickyTab.tabLayout.getTabAt(tabType)?.select()
                    }
                }
            }
        }
        // Runs last so impression checks see the scroll position just handled.
        refreshVisibleItems()
    }

    /**
     * Every entry point goes through createIntent, so the extra keys here must match the ones the
     * lazy fields at the top read.
     */
    companion object Navigator {
        fun createIntent(
            context: Context,
            productUuid: String,
            searchWord: String?,
            keywordChannel: KeywordChannel?,
            isBuyOnly: Boolean,
            affiliateCode: String?,
            modelType: String?,
            isSurvey: String?
        ): Intent {
            // A null search word, channel or affiliate code is still put as an extra, and the
            // reading side then gets null or its fallback.
            val intent = Intent(context, ProductDetailActivity::class.java).putExtra("key_product_uuid", productUuid)
            intent.putExtra("key_search_word", searchWord)
            intent.putExtra("key_keyword_channel", keywordChannel)
            intent.putExtra("key_is_buy_only", isBuyOnly)
            intent.putExtra("affiliate_code", affiliateCode)
            intent.putExtra("model_type", modelType)
            intent.putExtra("is_survey", isSurvey)
            return intent
        }

        /**
         * Starts the page for a result with only the product uuid; every other option is null or
         * false.
         */
        fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, productUuid: String) {
            launcher.launch(createIntent(context, productUuid, null, null, false, null, null, null))
        }

        /**
         * Only context and productUuid are required; every omitted option keeps its null or false
         * default.
         */
        fun start(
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
                createIntent(context, productUuid, searchWord, keywordChannel, isBuyOnly, affiliateCode, modelType, isSurvey)
            )
        }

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
                createIntent(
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
    }
}
