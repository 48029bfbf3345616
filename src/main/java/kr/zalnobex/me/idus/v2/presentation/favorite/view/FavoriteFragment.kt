/*
 * Hosts the favorite product grid: it inflates a data-bound layout, sets up the RecyclerView with
 * spacing, a span lookup, impression logging and a paging scroll listener, and leaves data loading
 * to FavoriteViewModel. The view model is built lazily from injected factory parts, so injection
 * must finish before onCreateView, which is its first reader. Scrolling drives the scroll-to-top
 * flag and, when the paging listener asks, requests the next page while pagination shows more
 * pages. Message, error and navigation events are observed with this fragment as lifecycle owner,
 * and a block handed over at view creation resets the list and reloads it from the first page.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FragmentMyFavoriteBinding
import decoration.GridSpacingItemDecoration
import e.d_2
import factory.ViewModelFactories
import favoriteevent.FavoriteEvent
import favoriteui.FavoriteAdapter
import favoriteui.FavoriteErrorObserver
import favoriteui.FavoriteMessageObserver
import favoriteui.FavoriteNavigationObserver
import favoriteui.FavoriteRefreshListener
import favoriteui.FavoriteRefreshRunnable
import favoriteui.FavoriteSpanSizeLookup
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import com.google.android.gms.internal.measurement.k4_2
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.v2.presentation.favorite.log.FavoriteLogService
import kr.zalnobex.me.idus.v2.presentation.favorite.viewmodel.FavoriteViewModel
import kr.zalnobex.me.idus.v2.presentation.favorite.viewmodel.FavoriteViewModelFactoryImpl
import app.logging2.AppLog as L
import app.coupon.sent.PagingScrollListener
import base.BaseFragment
import util.DisplayUtils

class FavoriteFragment : BaseFragment() {

    /**
     * Cast to FavoriteViewModelFactoryImpl when the view model is built, so any other
     * implementation throws ClassCastException on first access.
     */
    @Inject
    lateinit var viewModelFactory: FavoriteViewModel.Factory

    @Inject
    lateinit var logServiceFactory: FavoriteLogService.Marker

    /**
     * Built once with this fragment; the same instance goes to the view model, which binds itself
     * to it during construction.
     */
    private val logService by lazy { logServiceFactory.run { FavoriteLogService(this@FavoriteFragment) } }

    /**
     * NONE skips locking, so the first read must not race on two threads.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.create(
                (viewModelFactory as FavoriteViewModelFactoryImpl).let {
                    // The use case group and string provider are taken from their providers with
                    // get() at the moment the view model is built.
                    FavoriteViewModel(logService, it.useCaseGroup.get(), it.stringProvider.get())
                }
            )
        ).get(FavoriteViewModel::class.java)
    }

    private lateinit var binding: FragmentMyFavoriteBinding

    private val launcher = Y(ResultCallback(4, this), d_2()) as ActivityResultLauncher<android.content.Intent>

    private val adapter = FavoriteAdapter()

    /**
     * Half the display height in pixels, or 0 without a context; a 2400 px tall screen gives 1200.
     * Lazy, so it is read once, on the first scroll.
     */
    private val scrollToTopThreshold by lazy {
        (context?.let { DisplayUtils.getDisplayMetrics(it).heightPixels } ?: 0) / 2
    }

    private val scrollListener = object : PagingScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val offset = recyclerView.computeVerticalScrollOffset()

            // At the very top the selected header item is unchecked.
            if (offset == 0) {
                viewModel.apply {
                    setSelectedItemChecked(false)
                }
            }

            // Shown only past the threshold while not scrolling down: offset 1500, threshold 1200
            // and dy -10 shows it; dy 5 hides it.
            viewModel.uiState.isScrollTopVisible.set(offset > scrollToTopThreshold && dy <= 0)
        }

        override fun onLoadMore() {
            viewModel.run {
                // Null pagination, before the first response or after a reset, blocks paging; with
                // currentPage 2 and lastPage 3 the request asks for page 3.
                if (pagination != null && (pagination?.lastPage ?: 0) > (pagination?.currentPage ?: 0)) {
                    disposables.clear()
                    // Must be set before loadProducts so the response appends impressions and
                    // keeps the header selection.
                    uiState.isLoadingMore.set(true)
                    loadProducts(isRefresh = false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the first read of viewModel, so the view model is created here.
        binding = FragmentMyFavoriteBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FavoriteFragment
            viewModel = this@FavoriteFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An analytics failure is logged so that view setup goes on.
        try {
            context?.let { context ->
                FirebaseAnalytics.getInstance(context).a(null, "favproductlistpage")
            }
        } catch (e: Exception) {
            L.e(e)
        }
        binding.recyclerView.apply {
            adapter = this@FavoriteFragment.adapter
            addOnScrollListener(scrollListener)

            // The column count comes from the layout manager set in the layout; spacing is 8 dp in
            // pixels, or 0 without a context.
            val columnCount = (layoutManager as GridLayoutManager).spanCount
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = columnCount,
                    spacing = context?.let { DimensionUtils.dpToPx(it, 8) } ?: 0,
                    includeEdge = true
                )
            )

            (layoutManager as GridLayoutManager).spanSizeLookup = FavoriteSpanSizeLookup(this@FavoriteFragment)

            // The logger gets the recycler view before attach is called.
            logService.impressionLogger.recyclerView = this
            logService.impressionLogger.attach(this, null)
        }
        binding.refreshLayout.a(FavoriteRefreshListener(this))

        viewModel.apply {
            initialize()

            // These observers follow the fragment's lifecycle and stop when it is destroyed.
            baseEvents.messageEvent.observe(this@FavoriteFragment, FavoriteMessageObserver(this@FavoriteFragment))
            baseEvents.errorData().observe(this@FavoriteFragment, FavoriteErrorObserver(this@FavoriteFragment))
            baseEvents.navigationEvent.observe(this@FavoriteFragment, FavoriteNavigationObserver(this@FavoriteFragment))
        }

        // Scrolls back, then resets the view model so the next load starts over.
        k4_2.z(this) { _: Boolean ->
            binding.recyclerView.g0(0)
            viewModel.run {
                sendEvent(FavoriteEvent.Reset)
                uiState.isLoading.set(true)
                // With pagination null, loadProducts sends no page parameter, and cleared items
                // keep the reloaded page from being appended to the old list.
                pagination = null
                items.clear()
                loadProducts(isRefresh = false)
            }
            binding.recyclerView.post(FavoriteRefreshRunnable(this))
        }

        // First load; a new view model has no pagination, so no page parameter is sent.
        viewModel.loadProducts(false)
    }

    companion object {

        const val INITIAL_POSITION = 0
    }
}
