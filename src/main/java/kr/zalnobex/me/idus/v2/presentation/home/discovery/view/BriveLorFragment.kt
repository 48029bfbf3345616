/*
 * Sets up the home discovery feed screen. The first onCreateView inflates the binding, starts the
 * first page load, and wires the grid list, item spacing, the endless scroll listener, impression
 * logging and three LiveData observers. Later calls return the same root view without repeating
 * any of that setup. onResume logs the view and reloads through runWhenVisible, and also uses the
 * view model's last redraw timestamp to pick a full reload or a redraw. The view model is built
 * lazily from a factory that needs logService, so both injected factories must be set before
 * viewModel is first read.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import base.BaseFragment

import com.google.android.gms.internal.measurement.k8_2

import databinding.FragmentHomeDiscoveryBinding

import event.HomeDiscoveryEvent

import extensions.screenMetrics

import factory.ViewModelInitializers

import brivelor.BriveLorDataObserver
import brivelor.BriveLorErrorObserver
import brivelor.BriveLorItemDecoration
import brivelor.BriveLorSpanSizeLookup
import brivelor.BriveLorStatusObserver

import icon.IconManager

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode
import com.google.android.gms.internal.measurement.k4_2
import app.ui.magazine.DimensionUtils

import kr.zalnobex.me.idus.v2.presentation.home.discovery.item.showroom.AutoImageChangeHandler
import kr.zalnobex.me.idus.v2.presentation.home.discovery.log.BriveLorLogService
import kr.zalnobex.me.idus.v2.presentation.home.discovery.viewmodel.BriveLorViewModel

class BriveLorFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: BriveLorViewModel.Factory
    /**
     * NONE skips locking, so the first read must happen on one thread. Creating the view model
     * also reads logService, which needs logServiceFactory.
     */
    val viewModel: BriveLorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelInitializers.createFactory(viewModelFactory.create(logService))
        ).get(BriveLorViewModel::class.java)
    }

    @Inject
    lateinit var logServiceFactory: BriveLorLogService.Factory
    val logService: BriveLorLogService by lazy { logServiceFactory.create(this) }

    @Inject
    lateinit var iconManager: IconManager

    val listAdapter = BriveLorListAdapter()

    lateinit var binding: FragmentHomeDiscoveryBinding

    private val autoImageChangeHandler = AutoImageChangeHandler(k8_2.T(this), lifecycle)

    /**
     * Half the screen height in pixels, fixed at the first read. A 1920 px screen gives 960; with
     * no context at that point the value stays 0.
     */
    val visibleScrollToTopThreshold by lazy { context?.screenMetrics()?.heightPixels?.div(2) ?: 0 }

    private val endlessRecyclerOnScrollListener by lazy { BriveLorScrollListener(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so this whole block runs once per fragment instance. That
        // keeps the first-page load and the listener and observer registrations from being
        // repeated when the view is recreated.
        if (!::binding.isInitialized) {
            binding = FragmentHomeDiscoveryBinding.inflate(layoutInflater).apply {
                lifecycleOwner = this@BriveLorFragment
                vm = viewModel
            }
                .also {
                    viewModel.loadFirstPage()
                    viewModel.autoImageChangeHandler = autoImageChangeHandler
                }
            with(binding.recyclerView) {
                adapter = listAdapter
                (layoutManager as GridLayoutManager).apply {
                    // The span size lookup gets both the fragment and the grid manager, so item
                    // widths can depend on fragment state as well as the span count.
                    spanSizeLookup = BriveLorSpanSizeLookup(this@BriveLorFragment, this)
                }
                itemAnimator = null

                // Item spacing is 12 dp converted to pixels, or 0 if there is no context. The
                // decoration also gets the grid's span count.
                addItemDecoration(
                    BriveLorItemDecoration(
                        context?.let { DimensionUtils.dpToPx(it, 12) } ?: 0,
                        (layoutManager as GridLayoutManager).spanCount
                    )
                )
                addOnScrollListener(endlessRecyclerOnScrollListener)
            }
            // The logger gets its root view before attach is called on the recycler view.
            logService.listImpressionLogger.rootView = binding.root
            logService.listImpressionLogger.attach(binding.recyclerView, null)

            // The fragment itself is the lifecycle owner here, not its view. Because of the guard
            // above, each observer is registered only once.
            viewModel.state.data.observe(this, BriveLorDataObserver(this))
            viewModel.state.status().observe(this, BriveLorStatusObserver(this))
            viewModel.state.error.observe(this, BriveLorErrorObserver(this))

            k4_2.z(this) { scrollToTopAndReload() }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only this block goes through runWhenVisible. The timestamp check below runs on every
        // resume.
        runWhenVisible {
            logService.logView()
            iconManager.storage.putBoolean(
                "enable_discovery_icon_new",
                false
            )
            viewModel.reload()
        }

        // Auto-load & redrawing feature
        with(viewModel) {
            // A timestamp of 0 means nothing has been drawn yet, so neither branch runs. Elapsed
            // seconds use integer division. Four hours (14400 s) passes 10800 and triggers Reload
            // only. Ten minutes (600 s) triggers Redraw and sets the refresh flag. 180.9 s
            // truncates to 180, so nothing happens.
            if (lastRedrawingTimestamp != 0L
                && ((System.currentTimeMillis() - lastRedrawingTimestamp) / 1000) > 10800
            ) {
                onEvent(HomeDiscoveryEvent.Reload)
            } else if (lastRedrawingTimestamp != 0L
                && ((System.currentTimeMillis() - lastRedrawingTimestamp) / 1000) > 180
            ) {
                onEvent(HomeDiscoveryEvent.Redraw)
                viewState.isRefreshNeeded.set(true)
            }
        }

        viewModel.onScreenResumed()

    }

    /**
     * Turns off related-product impression logging and turns list impression logging back on
     * before the list moves and reloads.
     */
    fun scrollToTopAndReload() {
        with(logService) {
            relatedProductImpressionLoggerLazy.value.setActive(false)
            listImpressionLogger.setActive(true)
        }
        binding.recyclerView.g0(DEFAULT_POSITION)
        // The zero-distance onScrolled is posted so the scroll listener re-checks the list after
        // the queued position change has been applied.
        binding.recyclerView.post {
            endlessRecyclerOnScrollListener.onScrolled(binding.recyclerView, 0, 0)
        }
        viewModel.reload()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
