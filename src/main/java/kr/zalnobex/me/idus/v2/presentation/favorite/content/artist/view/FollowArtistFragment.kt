/*
 * Shows the followed artists in a grid list, with a recommend section further down, backed by
 * FollowArtistViewModel and a log service that is also handed to the view model factory. The
 * binding, list setup and observers are created only on the first onCreateView and are then kept
 * for the fragment's life. Scrolling drives load-more and sets the scroll-to-top and
 * recommend-visible flags in the view model's uiState. Each resume logs and loads data, and a
 * bottom navigation event for the favorite tab scrolls the list back to the top.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import bus.EventBus
import app.ui.magazine.dpToPx
import factory.viewModelFactoryOf
import databinding.FragmentFollowArtistBinding
import event.BottomNavEvent
import extensions.FragmentExtensions
import app.follow.artist.FollowArtistAdapter
import followartist.FollowSpanSizeLookup
import followartist.HeaderObserver
import followartist.ListObserver
import followartist.SpaceDecoration
import app.observer.StateObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.favorite.content.artist.log.FollowArtistLogService
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.viewmodel.FollowArtistViewModel
import app.swipe.EndlessScrollListener
import util.IntentHelper
import views.ViewInflater

class FollowArtistFragment : BaseFragment() {

    companion object {
        /**
         * Target position for the scroll-to-top done on the favorite tab event.
         */
        private const val DEFAULT_SCROLL_POSITION = 0
    }

    @Inject
    lateinit var viewModelFactory: FollowArtistViewModel.Marker

    @Inject
    lateinit var logServiceFactory: FollowArtistLogService.Marker

    /**
     * Lazy, so this fragment and the view model factory below share one log service instance.
     */
    private val logService: FollowArtistLogService by lazy { logServiceFactory.create(this) }

    private lateinit var binding: FragmentFollowArtistBinding

    /**
     * First read in onCreateView through binding.vm; NONE means no locking, so the first read must
     * happen on a single thread, here the main thread.
     */
    private val viewModel: FollowArtistViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(viewModelFactory.create(logService))
        ).get(FollowArtistViewModel::class.java)
    }

    private lateinit var followDecoration: SpaceDecoration

    /**
     * Created with the fragment rather than the view, so it lives as long as the kept binding.
     */
    private val adapter: FollowArtistAdapter = FollowArtistAdapter()

    // Half of the screen height
    private val visibleScrollToTopThreshold: Int by lazy {
        (context?.let { IntentHelper.displayMetrics(it).heightPixels } ?: 0) / 2
    }

    /**
     * onLoadMore below asks the view model for the next page.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : EndlessScrollListener(5) {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Shown only past the threshold while moving up or not at all; with a 2000 px screen
            // the threshold is 1000, so offset 1200 with dy -5 shows it and dy 5 hides it. If
            // context was null on first read, the threshold stays 0.
            val isShowScrollToTop =
                recyclerView.computeVerticalScrollOffset() > visibleScrollToTopThreshold && dy <= 0
            viewModel.uiState.showScrollToTop.set(isShowScrollToTop)

            (binding.rvFollowArtist.layoutManager as? GridLayoutManager)?.let { manager ->
                val visiblePosition = manager.S0()
                // A start position of 0 leaves the flag untouched; otherwise, with a start of 12,
                // position 12 sets it true and 11 sets it false.
                if (viewModel.recommendStartPosition() != 0) {
                    viewModel.uiState.isRecommendVisible.set(visiblePosition >= viewModel.recommendStartPosition())
                }
            }
        }

        override fun onLoadMore() {
            viewModel.loadMore()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On later calls the same root is returned and nothing below runs again, so listeners,
        // decorations and observers are never added twice.
        if (!::binding.isInitialized) {
            binding = FragmentFollowArtistBinding.inflate(layoutInflater).apply {
                lifecycleOwner = this@FollowArtistFragment
                vm = viewModel
            }
            binding.rvFollowArtist.run {
                // The values passed are 8, 10, 16 and 10 dp in that order, whatever the variable
                // names say.
                val dp3 = context.dpToPx(8)
                val dp5 = context.dpToPx(10)
                val dp8 = context.dpToPx(16)
                val dp5End = context.dpToPx(10)
                val color = ContextCompat.getColor(context, R.color.color_f5f5f5)
                followDecoration = SpaceDecoration(dp3, dp5, dp8, dp5End, color)
                adapter = this@FollowArtistFragment.adapter
                h(scrollListener)
                g(followDecoration)
                (this.layoutManager as GridLayoutManager).spanSizeLookup =
                    FollowSpanSizeLookup(this@FollowArtistFragment)
            }
            logService.impressionTracker().recyclerView = binding.rvFollowArtist
            logService.impressionTracker().attach(binding.rvFollowArtist, null)
            viewModel.initialize()
            // Observers take the fragment, not a view lifecycle, as owner, matching the binding
            // kept for the fragment's life.
            viewModel.data.list.observe(this, ListObserver(this))
            viewModel.data.header().observe(this, HeaderObserver(this))
            viewModel.data.state.observe(this, StateObserver(this))

            FragmentExtensions.observeRefreshEvent(this) { viewModel.refresh() }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Repeats on every resume, so logOnCreate and loadData(false) run each time the fragment
        // comes back, as allowed by runWhenVisible.
        runWhenVisible {
            logService.logOnCreate()
            viewModel.loadData(false)
        }
    }

    /**
     * The subscription is made at construction, before any view exists. The handler reads binding,
     * so an event that arrives before onCreateView would find binding uninitialized.
     * The filter below skips such an event.
     */
    init {
        // Scrolls the list to the top on a bottom navigation event for the favorite tab
        compositeDisposable += EventBus.listen(BottomNavEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { ::binding.isInitialized }
            .subscribe {
                // Events for other tabs are ignored.
                if (BottomNavigationType.FAVORITE == it.type) {
                    binding.rvFollowArtist.run {
                        // With first visible position 2 the h0 call is used; with 10,
                        // Providers.smoothScrollTo gets position 0 and 3.
                        if (ViewInflater.firstVisiblePosition(this) < 3) {
                            h0(DEFAULT_SCROLL_POSITION)
                        } else {
                            Providers.smoothScrollTo(this, DEFAULT_SCROLL_POSITION, 3)
                        }
                    }
                }
            }
    }
}
