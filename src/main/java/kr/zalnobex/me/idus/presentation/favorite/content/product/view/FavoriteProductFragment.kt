/*
 * Shows the user's favorite products in two grid lists, one loaded by cursor and one by page
 * number, above a header list, all bound to a FavoriteProductViewModel built lazily through the
 * injected factory. The view is inflated once and then reused. On that first inflation the
 * adapters, scroll listeners, impression trackers and observers are wired, and only then are the
 * header and first cursor requests sent. Actions from both the fragment's view model and the
 * activity-scoped shared view model go to handleEvent, which navigates, rescrolls or queries
 * again. The scroll listeners set a scroll-to-top flag and ask for the next chunk while one
 * remains.
 */
package kr.zalnobex.me.idus.presentation.favorite.content.product.view

import app.ui.magazine.dpToPx

import factory.ViewModelFactory

import app.model.ViewModelFactory as LoyaltyViewModelInitializer
import util.screenMetrics

import rxevent.BottomNavigationEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics

import base.BaseFragment

import javax.inject.Inject

import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.common.util.setOnDebouncedClick
import kr.zalnobex.me.idus.presentation.common.filter.util.toFilterKeyword
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.log.FavoriteProductLogService
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

import databinding.FragmentFavoriteProductBinding

import logging.LogServiceFactory

import adapter.FavoriteProductAdapter
import adapter.ProductItemDecoration
import app.fragment.lazy.ProductSpanSizeLookup
import adapter.RecommendProductSpanSizeLookup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import ext.observeRefreshRequest
import sale.bus.EventBus as RxBus
import app.logging2.AppLog as ErrorLogger
import action.Action
import product.ProductEvent
import favoriteevent.FavoriteLoginEvent
import filter.state.FilterEvent
import refresh.FavoriteRefreshEvent
import reset.ListResetEvent
import favorite.FavoriteSharedViewModel
import app.swipe.EndlessScrollListener
import header.HeaderAdapter
import state.loading

class FavoriteProductFragment : BaseFragment() {
    lateinit var binding: FragmentFavoriteProductBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    /**
     * Reading logServiceFactory before injection throws UninitializedPropertyAccessException, so
     * the first access must come after injection.
     */
    val logService: FavoriteProductLogService by lazy {
        // the injected factory has to be present before the log service is built
        logServiceFactory
        FavoriteProductLogService(this)
    }

    /**
     * A new FavoriteProductViewModel is constructed on the first access. If viewModelStore already
     * holds one for this class, ViewModelProvider returns that stored instance instead of using
     * the factory. LazyThreadSafetyMode.NONE means it must only be read from the main thread.
     */
    val viewModel: FavoriteProductViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val model = FavoriteProductViewModel(
            logService,
            factory.repositoryProvider.get(),
            factory.stringProviderProvider.get()
        )
        ViewModelProvider(
            viewModelStore,
            LoyaltyViewModelInitializer(model),
            defaultViewModelCreationExtras
        )[FavoriteProductViewModel::class.java]
    }

    /**
     * The model is scoped to the activity's store, so fragments in the same activity receive the
     * same instance. requireActivity throws if the fragment is not attached.
     */
    val sharedViewModel: FavoriteSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[FavoriteSharedViewModel::class.java]
    }

    val productAdapter = FavoriteProductAdapter()
    val secondProductAdapter = FavoriteProductAdapter()
    val headerAdapter = HeaderAdapter()

    /**
     * Set to half the screen height in pixels and fixed after the first read. For example, 2400 px
     * gives 1200, so the flag turns on once the list scrolls past 1200 px.
     */
    val scrollToTopThreshold by lazy {
        val metrics = context?.screenMetrics?.heightPixels ?: 0
        metrics / 2
    }

    /**
     * This subscription starts at construction, before any view exists. Reselecting the favorite
     * tab before onCreateView has run would read an uninitialized binding.
     * The filter below skips such an event.
     */
    init {
        RxBus.observe(BottomNavigationEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { ::binding.isInitialized }
            .subscribe {
                // Reselecting any other bottom tab is ignored here.
                if (BottomNavigationType.FAVORITE == it.bottomNavigationType) {
                    binding.appbarLayout.setExpanded(true)
                    binding.productListView.scrollToPosition(0)
                    binding.secondProductList.scrollToPosition(0)
                }
            }
            .addTo(disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment's view is created again, the first binding is returned as is.
        // Otherwise scroll listeners, decorations and observers would be added a second time.
        if (::binding.isInitialized) {
            return binding.root
        }

        binding = FragmentFavoriteProductBinding.inflate(layoutInflater).apply {
            // A lifecycle owner is set so that LiveData expressions in the layout update while the
            // fragment is active.
            lifecycleOwner = this@FavoriteProductFragment
            vm = viewModel
        }

        binding.apply {
            productListView.adapter = productAdapter
            val spacingTopBottom = productListView.context.dpToPx(16f)
            productListView.addOnScrollListener(cursorScrollListener)
            productListView.addItemDecoration(ProductItemDecoration(spacingTopBottom))

            // This cast requires the layout to give the list a GridLayoutManager, otherwise it
            // throws.
            val layoutManager = (productListView.layoutManager as GridLayoutManager)
            layoutManager.spanSizeLookup = ProductSpanSizeLookup(this@FavoriteProductFragment)

            // The impression tracker gets its list reference before it is attached, so impressions
            // are reported for this list.
            logService.cursorProductListImpressionImpl.value.recyclerView = productListView
            logService.cursorProductListImpressionImpl.value.attach(productListView, null)

            secondProductList.adapter = secondProductAdapter
            secondProductList.addOnScrollListener(paginationScrollListener)
            val secondSpacingTopBottom = secondProductList.context.dpToPx(16f)
            secondProductList.addItemDecoration(ProductItemDecoration(secondSpacingTopBottom))

            val secondLayoutManager = (secondProductList.layoutManager as GridLayoutManager)
            secondLayoutManager.spanSizeLookup = RecommendProductSpanSizeLookup(this@FavoriteProductFragment)

            logService.recommendProductListImpressionImpl.value.recyclerView = secondProductList
            logService.recommendProductListImpressionImpl.value.attach(secondProductList, null)

            // Does the same thing as reselecting the favorite tab: expands the app bar and returns
            // both lists to the top.
            fabScrollToTop.setOnDebouncedClick(0L) {
                appbarLayout.setExpanded(true)
                productListView.scrollToPosition(0)
                secondProductList.scrollToPosition(0)
            }

            layoutHeader.headerListView.adapter = headerAdapter
        }

        // The header and the first cursor page (below) are requested only after the observers are
        // registered.
        viewModel.getHeaderList()

        viewModel.eventHandler.actionEvent.observe(this) {
            handleEvent(it)
        }

        // Actions from the shared activity model use the same dispatcher as the fragment's own
        // model.
        sharedViewModel.eventHandler.actionEvent.observe(this) {
            handleEvent(it)
        }

        viewModel.eventHandler.toastMessage().observe(this) {
            showToast(it)
        }

        viewModel.eventHandler.loadingState.observe(this) {
            showLoading(it)
        }

        // On a refresh request only the scroll positions are reset and the first list is loaded
        // again. Unlike resetToTop, filters and the header list are left as they are.
        observeRefreshRequest(this) {
            resetScrollPositions()
            viewModel.getFirstList()
        }

        viewModel.getCursorList()

        return binding.root
    }

    /**
     * Actions matching none of the branches are ignored.
     */
    fun handleEvent(event: Action) {
        when (event) {
            is ProductEvent.ProductClickEvent -> {
                val uuid = event.item.product.uuid
                // If the fragment is detached, navigation is skipped. The login branch instead
                // uses requireContext, which throws in that case.
                context?.let { context ->
                    ProductDetailActivity.start(context, uuid)
                }
            }

            is FavoriteLoginEvent.RequireLogin -> {
                LogInActivity.start(requireContext(), null)
            }

            is FavoriteRefreshEvent.Refresh -> {
                resetToTop()
            }

            is ListResetEvent.Reset -> {
                resetToTop()
            }

            is FilterEvent.Apply -> {
                // The selected filter is turned into a keyword and sent through the same search
                // path that resetToTop uses.
                viewModel.searchKeyword(toFilterKeyword(event.filter))
            }
        }
    }

    /**
     * Filters are cleared first, then both lists and the header are scrolled back, and finally an
     * empty keyword is searched. Needs an initialized binding.
     */
    fun resetToTop() {
        viewModel.selectedFilters.clear()
        resetScrollPositions()
        binding.layoutHeader.headerListView.smoothScrollToPosition(0)
        viewModel.searchKeyword("")
    }

    /**
     * Reads binding directly, so it may only run after onCreateView has inflated it.
     */
    fun resetScrollPositions() {
        binding.appbarLayout.setExpanded(true)
        productAdapter.visibility()
        binding.productListView.scrollToPosition(0)
        // repeat once the list has laid out its new content
        binding.productListView.post {
            binding.productListView.scrollToPosition(0)
        }
        secondProductAdapter.visibility()
        binding.secondProductList.scrollToPosition(0)
        binding.secondProductList.post {
            binding.secondProductList.scrollToPosition(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume can post the saved view event, subject to runWhenVisible.
        runWhenVisible { logService.postSavedViewEvent() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called each time the view is created. Any exception from analytics is logged so it
        // cannot break view setup.
        try {
            context?.let { FirebaseAnalytics.getInstance(it).logEvent("favproductlistpage", null) }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Like the pagination listener, this is created at construction, before onCreateView attaches
     * it.
     */
    val cursorScrollListener =
        object : EndlessScrollListener(5) {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                // Both lists write this same flag, so whichever list scrolled last decides its
                // value.
                viewModel.cursorListObservable.scrollTopVisible.set(scrollOffset > scrollToTopThreshold)
            }

            override fun loadMore() {
                // A null cursor or a null nextCursor means there is nothing more to load, so no
                // request is sent.
                if (viewModel.cursor != null && viewModel.cursor?.nextCursor != null) {
                    // The loading state is set before the request starts.
                    viewModel.cursorListObservable.cursorLoadState.loading()
                    viewModel.getCursorList()
                }
            }
        }

    /**
     * Attached to the second list, which loads by page number instead of by cursor.
     */
    val paginationScrollListener =
        object : EndlessScrollListener(5) {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                viewModel.cursorListObservable.scrollTopVisible.set(scrollOffset > scrollToTopThreshold)
            }

            override fun loadMore() {
                // A request is sent only while a nextPage exists. The pagination load state is
                // marked loading before getPaginationList runs.
                if (viewModel.pagination != null && viewModel.pagination?.nextPage != null) {
                    viewModel.cursorListObservable.paginationLoadState.loading()
                    viewModel.getPaginationList()
                }
            }
        }
}
