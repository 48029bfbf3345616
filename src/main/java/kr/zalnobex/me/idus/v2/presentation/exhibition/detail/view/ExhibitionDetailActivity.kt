/*
 * Hosts the screen for one exhibition, taking its id, keyword id, filter query and deep link from
 * intent extras. A ViewModel built with those values, a shared sort ViewModel and a log service
 * sends events. All four observed streams go to the static handleEvent, which updates the product
 * grid, the filter chips, the sticky keyword bar and navigation. Two event-bus subscriptions, for
 * coupon refresh and favorite changes, are made when the object is built and disposed in
 * onDestroy. The floating filter header slides with scrolling through setHeaderOffset.
 */
package kr.zalnobex.me.idus.v2.presentation.exhibition.detail.view

import action.EntityAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import com.google.android.gms.internal.ads.h4_2
import databinding.ActivityExhibitionDetailBinding
import exhibitionevent.ExhibitionDetailEvent
import exhibitionview.ExhibitionProductAdapter
import exhibitionview.ProductItemDecoration
import exhibitionview.ProductSpanSizeLookup
import exhibitionview.ScrollToPositionRunnable
import filteradapter.ExhibitionFilterAdapter
import filterevent.FilterEvent
import filterevent.SortEvent
import app.filter.presenter.SortSharedViewModel
import filterquery.FilterQueryBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import keywordevent.StickyKeywordEvent
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.SortBottomSheetFragment
import kr.zalnobex.me.idus.v2.presentation.exhibition.detail.log.ExhibitionDetailLogService
import kr.zalnobex.me.idus.v2.presentation.exhibition.detail.viewmodel.ExhibitionDetailViewModel
import mapper.FilterItemMapper
import navigation.IntentHelper
import sale.bus.EventBus as RxBus
import busevent.FavoriteChangedEvent
import rxevent.RefreshCouponsEvent
import util.ActivityUtils
import viewutil.ViewInflater
import factory.ViewModelFactories

class ExhibitionDetailActivity : BaseActivity() {

    /**
     * Both factories must be set before onCreate inflates the binding, because assigning
     * binding.viewModel starts the lazy viewModel, which reads viewModelFactory and, through
     * logService, logServiceFactory.
     */
    lateinit var logServiceFactory: ExhibitionDetailLogService.Marker
    lateinit var viewModelFactory: ExhibitionDetailViewModel.Factory

    private lateinit var binding: ActivityExhibitionDetailBinding
    /**
     * A missing "id" gives -1 and a missing "keywordId" gives 0; both are passed on to the
     * ViewModel unchecked.
     */
    private val exhibitionId by lazy { intent.getIntExtra("id", -1) }
    private val keywordId by lazy { intent.getIntExtra("keywordId", 0) }
    private val deepLinkUri by lazy { intent.getStringExtra("deepLinkUri") }
    private val schemeFilterQuery by lazy { intent.getStringExtra("query") ?: "" }
    private val productAdapter = ExhibitionProductAdapter()
    private val filterAdapter = ExhibitionFilterAdapter()
    /**
     * Building this also builds sortSharedViewModel and logService, so their inputs must be ready
     * at first access.
     */
    private val viewModel: ExhibitionDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                viewModelFactory.create(exhibitionId, sortSharedViewModel, logService, keywordId, schemeFilterQuery)
            )
        ).get(ExhibitionDetailViewModel::class.java)
    }
    /**
     * Registered as a field so it exists before the activity starts; its result callback ignores
     * every result.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    private val sortBottomSheet by lazy { SortBottomSheetFragment() }
    private val sortSharedViewModel: SortSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(SortSharedViewModel::class.java)
    }
    private val logService: ExhibitionDetailLogService by lazy {
        logServiceFactory.logService(
            exhibitionId,
            deepLinkUri,
            this
        )
    }
    private var headerOffset: Float = 0F
    /**
     * The subscription starts when the activity object is built, so bus events that arrive before
     * onCreate would touch the lazy viewModel.
     */
    private val couponStatusDisposable =
        RxBus.listen(RefreshCouponsEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewModel.loadCoupons()
        }
    private val favorite =
        RxBus.listen(FavoriteChangedEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { product ->
            viewModel.updateFavorite(product.uuid, product.isFavorite)
        }
    private val endlessRecyclerOnScrollListener by lazy { EndlessRecyclerOnScrollListener(this) }
    private val floatingViewStateScrollListener by lazy { FloatingViewStateScrollListener(this) }

    companion object {
        /**
         * Every ViewModel stream that onCreate observes is routed here; event types not matched
         * below are ignored.
         */
        @JvmStatic
        fun handleEvent(activity: ExhibitionDetailActivity, event: EntityAction) {
            val productAdapter = activity.productAdapter
            when (event) {
                is ExhibitionDetailEvent.ShowProducts -> {
                    with(activity) {
                        // The paging listener is reset before the list is replaced, so loading
                        // more starts over for the new list.
                        endlessRecyclerOnScrollListener.reset()
                        productAdapter.clearItems()
                        productAdapter.addItems(event.products)
                    }
                }
                is ExhibitionDetailEvent.UpdateProduct -> {
                    productAdapter.updateItem(event.item)
                }
                is ExhibitionDetailEvent.RequireLogin -> {
                    h4_2.k(activity)
                }
                is ExhibitionDetailEvent.OpenLink -> {
                    IntentHelper.open(activity, event.link)
                }
                is ExhibitionDetailEvent.ShowCouponMessage -> {
                    // Publishing the refresh event also reaches this activity's own
                    // couponStatusDisposable, which then calls viewModel.loadCoupons().
                    CustomToast(activity, activity).show(event.message)
                    val refreshCouponsEvent = RefreshCouponsEvent()
                    RxBus.publish(refreshCouponsEvent)
                }
                is StickyKeywordEvent.SetAdapter -> {
                    activity.binding.layoutStickyKeyword.rvKeyword.adapter = event.adapter
                }
                is StickyKeywordEvent.UpdateVisibility -> {
                    val view = activity.binding.layoutStickyKeyword.root
                    // If isVisible is null nothing changes.
                    event.isVisible?.let {
                        // Both flags are required before the visibility is touched
                        val isAnimated = event.isAnimated ?: return@let
                        if (isAnimated) {
                            ViewInflater.animateVisibility(view, it)
                        } else {
                            // The view is written only when its state differs; for example, with
                            // it true and the view INVISIBLE, the left side is true and the right
                            // false, so it becomes VISIBLE.
                            if ((view.visibility == View.INVISIBLE) != !it) {
                                view.visibility = if (!it) View.INVISIBLE else View.VISIBLE
                            }
                        }
                    }
                }
                is FilterEvent.UpdateFilters -> {
                    // A null filter leaves the current chips in place; otherwise the chips are
                    // replaced entirely.
                    event.filter?.let {
                        val view = activity.filterAdapter
                        view.clearItems()
                        view.addItems(it.items)
                    }
                }
                is SortEvent.ApplyFilter -> {
                    // The filters chosen in the sort sheet are turned into a query string and
                    // applied like a scheme query.
                    activity.applySchemeFilter(FilterQueryBuilder.build(activity.sortSharedViewModel.selectedFilters))
                }
            }
        }

        /**
         * Puts the same four extras as startForResult, with the three optional ones left null, and
         * starts the activity directly.
         */
        fun start(context: Context, exhibitionId: Int) {
            val intent = Intent(context, ExhibitionDetailActivity::class.java)
            intent.putExtra("id", exhibitionId)
            intent.putExtra("keywordId", null as Int?)
            intent.putExtra("query", null as String?)
            intent.putExtra("deepLinkUri", null as String?)
            context.startActivity(intent)
        }

        /**
         * Same intent as start, but launched through the caller's launcher so the caller receives
         * a result.
         */
        fun startForResult(launcher: ActivityResultLauncher<android.content.Intent>, context: Context, exhibitionId: Int) {
            val intent = Intent(context, ExhibitionDetailActivity::class.java)
            intent.putExtra("id", exhibitionId)
            intent.putExtra("keywordId", null as Int?)
            intent.putExtra("query", null as String?)
            intent.putExtra("deepLinkUri", null as String?)
            launcher.launch(intent)
        }
    }

    /**
     * Scrolls up and resets the header first, then sets the new query and enables filter logging,
     * and only after resetPage loads products, so paging starts from the first page.
     */
    fun applySchemeFilter(query: String) {
        scrollToTop()
        with(viewModel) {
            updateFilterQuery(query)
            shouldLogFilter = true
        }
        with(binding.layoutFloatingFilter) {
            layoutFilter.rvFilter.f0(0)
            layoutFilter.filterLayout.s(0F)
        }
        viewModel.resetPage()
        viewModel.loadProducts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning viewModel here triggers its lazy creation, along with the shared sort
        // ViewModel and the log service.
        binding = ActivityExhibitionDetailBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        setContentView(binding.root)
        binding.recyclerView.let {
            it.adapter = productAdapter
            // The logger gets the container as its parent view before it is attached to the grid.
            with(logService) {
                logger.parentView = binding.layoutContainer
                with(logger) { attach(it, null) }
            }
            it.addOnScrollListener(endlessRecyclerOnScrollListener)
            it.addOnScrollListener(floatingViewStateScrollListener)
            // The layout in the inflated XML must be a GridLayoutManager, or this cast throws.
            val manager = it.layoutManager as GridLayoutManager
            manager.spanSizeLookup = ProductSpanSizeLookup(this, manager)
            it.addItemDecoration(
                ProductItemDecoration(
                    (it.layoutManager as GridLayoutManager).spanCount,
                    ActivityUtils.dpToPx(this, 8),
                    ActivityUtils.dpToPx(this, 16),
                )
            )
        }
        binding.layoutFloatingFilter.layoutFilter.rvFilter.adapter = filterAdapter

        // Initialization runs before the observers are registered, and loadExhibition runs after
        // them.
        viewModel.initialize()
        viewModel.eventHolder.listEvent.observe(this) {
            handleEvent(this, it)
        }
        viewModel.eventHolder.event().observe(this) {
            handleEvent(this, it)
        }
        viewModel.eventHolder.keywordEvent.observe(this) {
            handleEvent(this, it)
        }
        sortSharedViewModel.eventHolder.event().observe(this) {
            handleEvent(this, it)
        }
        // A change from the filter mapper scrolls the grid, resets paging and reloads the whole
        // exhibition.
        FilterItemMapper.observe(this) {
            binding.recyclerView.f0(0)
            viewModel.resetPage()
            viewModel.loadExhibition()
        }
        viewModel.loadExhibition()
    }

    /**
     * The scroll is posted so it runs after pending layout passes, and the header is shown again
     * by resetting the offset to zero.
     */
    fun scrollToTop() {
        val position = viewModel.getPositionOf(viewModel.getScrollTarget())
        binding.recyclerView.post(ScrollToPositionRunnable(position, binding.recyclerView))
        headerOffset = 0F
        setHeaderOffset(headerOffset)
    }

    /**
     * The offset is clamped to the header's height; for example, with a height of 120, an amount
     * of 150 stores 120 and gives a translationY of -120, 50 gives -50, and 0 or less resets it to
     * 0.
     */
    fun setHeaderOffset(amount: Float) {
        binding.layoutFloatingFilter.floatingContainer.translationY =
            when {
                amount >= binding.layoutFloatingFilter.floatingContainer.height -> {
                    headerOffset = binding.layoutFloatingFilter.floatingContainer.height.toFloat()
                    -headerOffset
                }
                amount > 0F -> {
                    -amount
                }
                else -> {
                    headerOffset = 0F
                    0F
                }
            }
    }

    /**
     * Both bus subscriptions are disposed here because they live as long as the activity object,
     * not its views.
     */
    override fun onDestroy() {
        favorite.let {
            if (!it.isDisposed) it.dispose()
        }
        couponStatusDisposable.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onDestroy()
    }
}
