/*
 * Builds the home discovery feed screen. The first onCreateView inflates the binding once and
 * wires up the view model, a grid list with span lookup, spacing and endless scrolling, impression
 * logging and LiveData observers; later calls return the same root. Reselecting the main bottom
 * tab scrolls the list to the top, or, when it is already at the top, opens a destination through
 * the client navigation handler. Resuming logs a screen view, clears an icon flag, reloads, and
 * asks for a full or soft refresh based on the time since the last entry.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import app.ui.magazine.dpToPx
import discoverylist.HomeDiscoverySpanSizeLookup
import decoration.SpaceItemDecoration
import eventbus.EventBus
import eventobservers.ArtistProfileEventObserver
import eventobservers.CommentsObserver
import app.util3.isAtTop
import factory.ViewModelFactory
import icon.IconManager
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.showroom.AutoImageChangeHandler
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.log.BriveLorLogService
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.scheme.ClientSchemeHandler
import listobservers.ListObserver
import logging.LogServiceFactory
import app.binding2.BriveLorBinding
import app.event4.OnReSelectedBottomNavigation
import refresh.PageRefresh
import uikit.ScreenMetrics
import uikit.ViewModelInstanceFactory

class BriveLorFragment : BaseFragment() {
    private val adapter = BriveLorListAdapter()
    /**
     * Built lazily from the injected factory, so it must not be read before injection has run.
     */
    private val logService by lazy { logServiceFactory.create(this) }
    /**
     * Main-thread only. ViewModelProvider returns a BriveLorViewModel already stored for this
     * fragment; otherwise it keeps the model made here with logService.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = viewModelFactory.create(logService)
        ViewModelProvider(this, ViewModelInstanceFactory(model))[BriveLorViewModel::class.java]
    }

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var iconManager: IconManager

    /**
     * Tied to the fragment's lifecycleScope and lifecycle, and handed to the view model as its
     * showroom section during setup.
     */
    private val showroomAdapter = AutoImageChangeHandler(lifecycleScope, lifecycle)

    // 화면 높이의 절반 (context가 없으면 0)
    private val visibleScrollToTopThreshold by lazy {
        (context?.let { ScreenMetrics.getDisplayMetrics(it).heightPixels } ?: 0) / 2
    }

    private lateinit var binding: BriveLorBinding

    /**
     * Subscribes when the fragment object is constructed, not when its view is created, and is
     * disposed only in onDestroy.
     */
    private val scrollToTopDisposable = EventBus.listen(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // Handles only plain reselections of the MAIN tab; any event that carries args is
            // ignored.
            if (it.bottomNavigationType != BottomNavigationType.MAIN || it.args != null) return@subscribe
            // Events that arrive while the fragment is paused or in the background do nothing.
            if (!isResumed) return@subscribe
            with(binding.recyclerView) {
                if (isAtTop()) {
                    val bundle = Bundle().apply {
                        putString("service", "product")
                        putString("type", MainFragment.MainTabType.HOME.schemeType)
                    }
                    // Does nothing if no navigation handler is set.
                    ClientSchemeHandler.navigationHandler?.invoke(2131363258, bundle)
                } else {
                    smoothScrollToPosition(0)
                }
            }
        }

    private val endlessScrollListener by lazy {
        EndlessRecyclerOnScrollListener(this)
    }

    /**
     * Clears logged impressions and restarts tracking so that items shown again after the reload
     * are counted again. The scroll runs now and again after the next layout pass, so the list
     * still ends at position 0 if it changes in between.
     */
    fun scrollToTopAndRefresh() {
        with(logService) {
            impressionLogger.clear()
            ImpressionLogger.restartTracking(impressionLogger)
        }
        binding.recyclerView.scrollToPosition(0)
        binding.recyclerView.post {
            binding.recyclerView.scrollToPosition(0)
        }
        viewModel.reload()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // The binding outlives view recreation, so this setup runs once per fragment instance and
        // listeners and observers are never added twice.
        if (!::binding.isInitialized) {
            binding = BriveLorBinding.inflate(layoutInflater).apply {
                lifecycleOwner = this@BriveLorFragment
                this.vm = viewModel
            }
            viewModel.initialize()
            viewModel.showroomSection = showroomAdapter

            with(binding.recyclerView) {
                adapter = this@BriveLorFragment.adapter
                (layoutManager as GridLayoutManager).spanSizeLookup = HomeDiscoverySpanSizeLookup(
                    this@BriveLorFragment,
                    layoutManager as GridLayoutManager
                )
                // No item animator, so diff updates apply without change animations.
                itemAnimator = null
                addItemDecoration(
                    SpaceItemDecoration(
                        context?.dpToPx(12) ?: 0,
                        (layoutManager as GridLayoutManager).spanCount
                    )
                )
                addOnScrollListener(endlessScrollListener)
            }
            logService.impressionLogger.rootView = binding.root
            logService.impressionLogger.attach(binding.recyclerView, null)

            // Observed with the fragment itself as owner, which matches the once-only binding
            // above.
            viewModel.outputs.event.observe(this, ArtistProfileEventObserver(1, this))
            viewModel.outputs.status().observe(this, CommentsObserver(1, this))
            viewModel.outputs.items.observe(this, ListObserver(2, this))

            // Refresh requests aimed at this fragment take the same path as a manual scroll-to-top
            // refresh.
            LogServiceFactory.observeRefresh(this) {
                scrollToTopAndRefresh()
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        scrollToTopDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so every return to the screen logs a view and reloads.
        launch {
            logService.logScreenView()
            iconManager.preferences.putBoolean("enable_discovery_icon_new", false)
            viewModel.reload()
        }

        // 마지막 진입 후 3시간, 3분 경과 여부에 따라 새로고침
        viewModel.run {
            // A lastEnterTime of 0 means no recorded entry, so nothing is requested. If 4 hours
            // have passed (14400 s > 10800), a full reload is requested. If 10 minutes have passed
            // (600 s > 180), a soft refresh is requested and the state is marked for restore.
            // After 2 minutes (120 s) nothing is requested.
            if (lastEnterTime != 0L && (System.currentTimeMillis() - lastEnterTime) / 1000 > 10800) {
                requestRefresh(PageRefresh.FullReload)
            } else if (lastEnterTime != 0L && (System.currentTimeMillis() - lastEnterTime) / 1000 > 180) {
                requestRefresh(PageRefresh.SoftRefresh)
                uiState.restoreState.set(true)
            }
        }

        viewModel.onScreenResumed()
    }
}
