/*
 * Shows followed artists and then recommended artists in a grid, loading more of either as the
 * user scrolls. onCreateView builds the binding once and attaches the adapter, scroll listener,
 * decoration and span lookup, then starts and observes the view model. The scroll listener pages
 * through followed artists with a cursor while one exists, otherwise through recommendations by
 * page number, and hands each result to the view model. View-model events open an artist's screen
 * or the login screen, and a login change reloads the list.
 */
package app.follow.artist

import user.session.UserSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.RecyclerViewScrollUtils
import artist.ArtistMainLauncher
import base.BaseFragment
import sale.bus.EventBus
import app.binding2.SwipeListBinding
import app.binding2.NestedCoordinatorListBinding
import datasource.FollowArtistDataSource
import datasource.RecommendArtistDataSource
import app.ui.magazine.DimensionUtils
import app.dispatch.EventObserver
import app.event4.OnReSelectedBottomNavigation
import app.favorite.artists.FavoriteArtistsViewModel
import followviewmodel.FollowArtistViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import app.observer2.ObserverDispatcher
import app.swipe.EndlessScrollListener
import app.util3.SingleEventLiveData
import factory.viewModelFactoryOf
import artistevent.ArtistEvent
import app.util3.ConsumableEvent
import app.result5.UiEvent
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

class FollowArtistFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: FollowArtistViewModel.Factory
    @Inject
    lateinit var artistFactory: FavoriteArtistsViewModel.FavoriteArtistsViewModelFactory

    /**
     * The presenter must exist before viewModel, whose factory is created from it.
     */
    private val presenter: FavoriteArtistsViewModel by lazy {
        artistFactory.create(
            this
        ) as FavoriteArtistsViewModel
    }

    /**
     * ViewModelProvider returns the same instance for this fragment's store; with
     * LazyThreadSafetyMode.NONE the first access must come from one thread.
     */
    val viewModel: FollowArtistViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(presenter)))
            .get(FollowArtistViewModel::class.java)
    }

    lateinit var binding: SwipeListBinding
    /**
     * Held as a field because FollowArtistSpanLookup reads item types through the fragment's
     * adapter.
     */
    val adapter = FollowArtistAdapter()
    lateinit var followDecoration: FollowArtistDecoration
    /**
     * Lazy because resources are only available once the fragment is attached.
     */
    private val scrollThreshold by lazy { RecyclerViewScrollUtils.getScrollThreshold(resources) }

    val scrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(view, dx, dy)
            val scrollOffset = view.computeVerticalScrollOffset()
            // The sort view shows only past the threshold and while not scrolling down, since dy
            // <= 0 covers upward and zero movement.
            val needShowSortView = scrollOffset > scrollThreshold && dy <= 0
            viewModel.viewState.showSortView.set(needShowSortView)

            val manager = binding.list.layoutManager as? GridLayoutManager
            if (manager != null) {
                val firstVisiblePosition = manager.findFirstVisibleItemPosition()
                // A header position of 0 counts as no header, and the flag is left unchanged. With
                // the header at 12 and the first visible item at 14, isRecommendVisible becomes
                // true.
                if (viewModel.getRecommendHeaderPosition() != 0) {
                    viewModel.viewState.isRecommendVisible.set(
                        firstVisiblePosition >= viewModel.getRecommendHeaderPosition()
                    )
                }
            }
        }

        override fun onLoadMore() {
            val repository = viewModel.repository
            val viewState = viewModel.viewState
            val disposables = viewModel.disposables
            // A missing session singleton is created and stored, so the lookup below always has a
            // session.
            var session = UserSession.instance
            if (session == null) {
                session = UserSession()
                UserSession.instance = session
            }
            val userUuid = UserSession.getUserInfo(session)?.userUuid
            // a missing id or the fixed guest id loads no further pages
            val isGuest = try {
                if (userUuid != null && "" != userUuid) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                } else {
                    true
                }
            } catch (e: Exception) {
                true
            }
            // Guests never page, in either list.
            if (isGuest) return

            // The cursor branch wins: recommendations page only when no next cursor exists.
            val next = viewModel.paginationCursor?.next
            if (next != null) {
                disposables.clear()
                viewState.isLoadingMore.set(true)
                viewState.networkStatus.set(NetworkStatus.LOADING)
                val dataSource = repository.followArtistDataSource as FollowArtistDataSource
                val onResult: (Any?) -> Unit = { viewModel.onFollowArtistsLoaded(it) }
                // The error callback also passes the Throwable to onFollowArtistsLoaded, so that
                // method receives either the response or the error.
                val single = io.reactivex.internal.operators.single.SingleDoOnError(
                    dataSource.api.fetchFollowArtists(next)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                ) { onResult(it) }
                disposables.add(single.subscribe { onResult(it) })
                return
            }

            val pagination = viewModel.legacyPagination ?: return
            val currentPage = pagination.currentPage
            val lastPage = pagination.lastPage
            // Null pages count as 0: with current 2 and last 5, page 3 loads; with both null, 0 >
            // 0 is false and nothing loads.
            if ((lastPage ?: 0) > (currentPage ?: 0)) {
                disposables.clear()
                viewState.isLoadingMore.set(true)
                val page = (currentPage ?: 0) + 1
                val dataSource = repository.recommendArtistDataSource as RecommendArtistDataSource
                // As with followed artists, onRecommendArtistsLoaded receives either the loaded
                // page or the error.
                val onResult: (Any?) -> Unit = { viewModel.onRecommendArtistsLoaded(it) }
                val single = io.reactivex.internal.operators.single.SingleDoOnError(
                    androidx.camera.extensions.internal.sessionprocessor.MappingHelper.loadNumberPage(dataSource.api, page)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                ) { onResult(it) }
                disposables.add(single.subscribe { onResult(it) })
            }
        }
    }

    /**
     * Registered at construction, before the binding exists; a reselect before onCreateView would
     * touch an uninitialised binding.
     * The filter below skips such a reselect.
     */
    init {
        // Reselecting the bottom navigation tab scrolls the list back to the top on the main
        // thread.
        val disposable =
            EventBus.observe(OnReSelectedBottomNavigation::class.java).observeOn(AndroidSchedulers.mainThread())
                .filter { ::binding.isInitialized }
                .subscribe { binding.list.scrollToPosition(0) }
        compositeDisposable.add(disposable)
    }

    fun openArtistMain(artistUuid: String, startTab: ArtistMainTabs) {
        ArtistMainLauncher.launchArtistMain(requireContext(), artistUuid, startTab)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A binding that already exists is reused, so the adapter, decoration and observers are
        // set up once per fragment instance.
        if (::binding.isInitialized) return binding.root

        binding = SwipeListBinding.inflate(layoutInflater)

        binding.lifecycleOwner = this
        // binding.viewModel = viewModel: SwipeListBinding binds the limited-coupon DorveZoViewModel (its RetryAction/onRefresh call that VM), not this one; the list's state is bound nowhere.

        val offset = DimensionUtils.dpToPx(binding.list.context, 10f)
        val common = DimensionUtils.dpToPx(binding.list.context, 10f)
        val removeBottom = DimensionUtils.dpToPx(binding.list.context, 16f)
        val headOffset = DimensionUtils.dpToPx(binding.list.context, 10f)

        followDecoration = FollowArtistDecoration(
            offset, common, removeBottom, headOffset, binding.list.context.getColor(R.color.color_f5f5f5)
        )

        binding.list.adapter = adapter
        binding.list.addOnScrollListener(scrollListener)
        binding.list.addItemDecoration(followDecoration)

        (binding.list.layoutManager as GridLayoutManager).spanSizeLookup = FollowArtistSpanLookup(this)
        presenter.recommendations.recyclerView = binding.list
        presenter.recommendations.attach(binding.list, null)

        // The view model is initialised before its event streams are observed.
        viewModel.initialize()
        viewModel.eventDispatcher.event.observe(this) { onArtistEvent(it) }

        viewModel.eventDispatcher.getViewStates().observe(this, ObserverDispatcher(28, this))
        (viewModel.eventDispatcher.singleEvent as SingleEventLiveData<*>).observe(this, EventObserver(28, this))

        // The callback receives the login flag and passes it to onLoginChanged.
        com.google.android.gms.internal.measurement.k4_2.z(this) { onLoginChanged(it) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On the first resume only, visible recommendation impressions are logged and the list is
        // refreshed; later resumes do neither.
        if (!hasResumed) {
            presenter.recommendations.logVisibleImpressions()
            viewModel.refresh(false)
            hasResumed = true
        }
    }

    // Moved here from app.observer2.EventDispatcher2 kind 23 (built only here).
    private fun onArtistEvent(value: Any?) {
        // Each event is handled once: an event that is null, already consumed or not a UiEvent
        // returns here.
        val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
        val fragment = this
        when (event) {
            is ArtistEvent.Follow.Product -> {
                // The artist name is passed where openArtistMain takes the artist UUID. Product
                // and Item open the product tab, and Loyalty opens the loyalty tab.
                fragment.openArtistMain(event.artistName, ArtistMainTabs.PRODUCT)
            }
            is ArtistEvent.Follow.Loyalty -> {
                fragment.openArtistMain(event.artistName, ArtistMainTabs.LOYALTY)
            }
            is ArtistEvent.Item -> {
                fragment.openArtistMain(event.artistName, ArtistMainTabs.PRODUCT)
            }
            is ArtistEvent.Login ->
                LogInActivity.start(fragment.requireContext(), null)
        }
    }

    // Moved here from app.review2.ReviewActionHandler kind 11 (built only here).
    private fun onLoginChanged(arg: Any?): Any {
        val changed: Boolean = arg as Boolean
        // The view model reloads on every call, whatever the flag says.
        viewModel.reload()
        return Unit
    }
}
