/*
 * Shows the user's followed artists in a grid, together with recommended artists. The view model,
 * created with this fragment's FollowArtistLogService, loads pages and feeds its differ, and the
 * fragment observes that differ to submit items and to set the empty and updating flags. Scrolling
 * asks for more data, toggles the scroll-to-top button and reports the first visible row. A
 * bottom-navigation event for the favorites tab scrolls the list to the top. The view is built
 * only once per instance and reused afterwards, so all listeners and observers are attached a
 * single time.
 */
package kr.zalnobex.me.idus.presentation.favorite.content.artist.view

import Ag.observeFragmentVisibility
import B1.dpToPx
import Cz.ViewModelFactories
import Kd.LoyaltyViewModelInitializer
import Kd.getDisplayMetrics
import Kd.scrollToTop
import sale.bus.EventBus as RxBus
import Nd.BottomNavigationEvent
import Od.EndlessScrollListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import ih.LogServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.favorite.content.artist.log.FollowArtistLogService
import kr.zalnobex.me.idus.presentation.favorite.content.artist.viewmodel.FollowArtistViewModel
import me.FollowArtistBinding
import oh.navigateToArtistHome
import po.FollowArtistAdapter
import po.FollowDecoration
import po.FollowSpanSizeLookup

class FollowArtistFragment : BaseFragment() {

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactories

    /**
     * Created on first use; reading viewModel forces it, because the view-model factory needs this
     * service.
     */
    val logService: FollowArtistLogService by lazy {
        logServiceFactory.createFollowArtistLogService(this)
    }

    /**
     * LazyThreadSafetyMode.NONE assumes that only the main thread ever reads this property.
     */
    val viewModel: FollowArtistViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = LoyaltyViewModelInitializer(viewModelFactory.create(logService))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(FollowArtistViewModel::class)
    }

    private val adapter = FollowArtistAdapter()
    lateinit var binding: FollowArtistBinding

    lateinit var followDecoration: FollowDecoration

    /**
     * Half the screen height in pixels, read on the first scroll. A 2400 px screen gives 1200. It
     * is 0 when there is no context.
     */
    private val scrollToTopThreshold: Int by lazy {
        context?.getDisplayMetrics()?.heightPixels?.div(2) ?: 0
    }

    private val scrollListener = object : EndlessScrollListener(5) {
        override fun onLoadMore() {
            viewModel.loadMore()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrollOffSet = recyclerView.computeVerticalScrollOffset()
            // The button shows only past the threshold while dy is zero or negative. With a
            // threshold of 1200, an offset of 1500 and dy = -30 shows it, and dy = 30 hides it.
            val isBeyondThreshold = scrollOffSet > scrollToTopThreshold && dy <= 0
            viewModel.uiState.showScrollToTop.set(isBeyondThreshold)
            val layoutManager = binding.rvFollowArtist.layoutManager
            (layoutManager as? GridLayoutManager)?.let {
                val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                // The first visible grid position is passed to the view model on every scroll
                // event.
                viewModel.determineStartingRevealPosition(firstVisibleItemPosition)
            }
        }
    }

    /**
     * Subscribes when the fragment is built, not when its view is made. The filter drops events
     * until binding exists, so scrollToTop never reads an unset binding.
     */
    init {
        compositeDisposable.add(
            RxBus.listen(BottomNavigationEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { ::binding.isInitialized }
                .subscribe {
                    if (BottomNavigationType.FAVORITE == it.type) {
                        binding.rvFollowArtist.scrollToTop()
                    }
                }
        )
    }

    fun openArtistHome(artistUuid: String, startTab: ArtistMainTabs) {
        requireContext().navigateToArtistHome(artistUuid, startTab)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the kept view when the fragment is recreated, so the adapter, listeners,
        // decoration and observers below are never added twice.
        if (::binding.isInitialized) {
            return binding.root
        }
        binding = FollowArtistBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FollowArtistFragment
            viewModel = this@FollowArtistFragment.viewModel
        }
        with(binding.rvFollowArtist) {
            val leftMargin =
                context.dpToPx(10f)
            val rightMargin =
                context.dpToPx(10f)
            val topMargin = context.dpToPx(16f)
            val bottomMargin =
                context.dpToPx(10f)
            val dividerColor = ContextCompat.getColor(context, R.color.ghost_white_three)

            followDecoration = FollowDecoration(
                spaceLeft = leftMargin,
                spaceRight = rightMargin,
                spaceTop = topMargin,
                spaceBottom = bottomMargin,
                dividerColor = dividerColor
            )
            this.adapter = this@FollowArtistFragment.adapter
            addOnScrollListener(scrollListener)
            addItemDecoration(followDecoration)
            (binding.rvFollowArtist.layoutManager as GridLayoutManager).spanSizeLookup =
                FollowSpanSizeLookup(this@FollowArtistFragment)
        }
        // The impression logger needs the list set and attached before items arrive, so
        // impressions from the first load are counted.
        logService.impressionLogger.recyclerView = binding.rvFollowArtist
        logService.impressionLogger.attach(binding.rvFollowArtist, null)
        // The first load starts before the observers below are registered; LiveData still delivers
        // the latest value once they are.
        viewModel.load()
        with(viewModel) {
            differ.items.observe(this@FollowArtistFragment) {
                adapter.submitList(it)
            }
            differ.emptyState().observe(this@FollowArtistFragment) { isEmpty ->
                binding.isEmpty = isEmpty
            }
            // Updating shows only while loading and only after differ reports isInitialized.
            differ.loading.observe(this@FollowArtistFragment) { isLoading ->
                binding.isUpdating = isLoading && differ.isInitialized
            }
        }
        // The list is refreshed each time the fragment becomes visible again.
        observeFragmentVisibility {
            viewModel.refresh()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The view log and the visible-state reset wait until runWhenReady allows them.
        runWhenReady {
            logService.onViewLog()
            viewModel.setVisibleState(false)
        }
    }
}
