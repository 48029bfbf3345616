/*
 * Hosts the discovery screen: a tab list bound to a tooltip view model, above a container that
 * shows one of three child fragments at a time. onCreateView inflates the layout once, binds the
 * view model, and registers observers for its view events, its entity events and activity-shared
 * events, then calls initialize. View events go to DiscoveryEventObserver, which refills
 * tabAdapter and calls showTab. On each resume, the tooltip state stored in the view model decides
 * which event, if any, is sent.
 */
package discovery.ui

import adapter.BasePermissionBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.factory4.DiscoveryTooltipViewModel
import app.observer.ViewStateObserver
import app.ui.main.EventViewModel
import base.BaseFragment
import factory.viewModelFactoryOf
import app.binding2.AppBarListBinding
import discovery.DiscoveryEvent
import discovery.DiscoveryState
import discovery.newproduct.NewDiscoveryFragment
import ui.dispatch.ScreenActionLambda
import home.discovery2.BriveLorFragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import app.lanbetec.LazyActionFunction
import api.container.SwitchingLambda
import extensions.registerResultListener
import com.skydoves.balloon.Balloon
import realtime.discovery.ui.RealTimeDiscoveryFragment
import realtime.discovery.ui.TagObserver

class DiscoveryFragment : BaseFragment() {

    /**
     * Must be assigned before viewModel is first read, which happens in onCreateView; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: DiscoveryTooltipViewModel.ViewModelFactory

    /**
     * Built without locking on first read, in this fragment's own ViewModelStore; sharedViewModel
     * below lives in the activity's store, so other fragments of that activity get the same
     * instance.
     */
    private val discoveryViewModel: DiscoveryTooltipViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create())
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[DiscoveryTooltipViewModel::class]
    }

    /**
     * requireActivity() throws if the fragment isn't attached when this is first read.
     */
    private val sharedViewModel: EventViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[EventViewModel::class]
    }

    /**
     * Kept after the view is destroyed, which lets onCreateView hand back the same root instead of
     * inflating again.
     */
    lateinit var binding: AppBarListBinding

    val tabAdapter = BasePermissionBinding(10)

    /**
     * Created on first access; the cast throws ClassCastException if the produced value isn't a
     * Balloon.
     */
    val bannerLazy: Lazy<Balloon> = lazy { LazyActionFunction(27, this).invoke() as Balloon }

    val navigationLazy: Lazy<Balloon> = lazy { ScreenActionLambda(24, this).invoke() as Balloon }

    val viewModel: DiscoveryTooltipViewModel
        get() = discoveryViewModel


    // Hides the fragment currently in the container and shows the tab's fragment, adding it on first use
    fun showTab(type: DiscoveryTabType) {
        when (type) {
            DiscoveryTabType.TASTE -> {
                val tag = BriveLorFragment::class.java.name
                val transaction = childFragmentManager.beginTransaction()
                // All fragments in the container are hidden, the target included; the show below
                // comes later in the same transaction, so the target ends up visible.
                childFragmentManager.fragments.filter { it.id == R.id.container }.forEach { transaction.hide(it) }
                // The tag is the class name, so each tab has one instance through this path, and
                // returning to a tab reuses it with its state.
                val fragment = childFragmentManager.findFragmentByTag(tag)
                if (fragment != null) {
                    transaction.show(fragment)
                } else {
                    transaction.add(R.id.container, BriveLorFragment(), tag)
                }
                // Commits even after state is saved, but this change can then be lost on restore.
                transaction.commitAllowingStateLoss()
            }
            DiscoveryTabType.NEW -> {
                val tag = NewDiscoveryFragment::class.java.name
                val transaction = childFragmentManager.beginTransaction()
                childFragmentManager.fragments.filter { it.id == R.id.container }.forEach { transaction.hide(it) }
                val fragment = childFragmentManager.findFragmentByTag(tag)
                if (fragment != null) {
                    transaction.show(fragment)
                } else {
                    transaction.add(R.id.container, NewDiscoveryFragment(), tag)
                }
                transaction.commitAllowingStateLoss()
            }
            DiscoveryTabType.LIVE_PURCHASE -> {
                val tag = RealTimeDiscoveryFragment::class.java.name
                val transaction = childFragmentManager.beginTransaction()
                childFragmentManager.fragments.filter { it.id == R.id.container }.forEach { transaction.hide(it) }
                val fragment = childFragmentManager.findFragmentByTag(tag)
                if (fragment != null) {
                    transaction.show(fragment)
                } else {
                    transaction.add(R.id.container, RealTimeDiscoveryFragment(), tag)
                }
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Opens the discovery tab named by a main tab link ([subTabType]) the way a tap on its tab
     * does: the view model logs the switch, marks the tab selected and sends TabSelected, which
     * shows it (at once, or when the view is created). The tab bar is scrolled to [position].
     */
    fun updateTabToPosition(position: Int, subTabType: MainFragment.SubTabType) {
        val type = when (subTabType) {
            MainFragment.SubTabType.DISCOVERY_TASTE -> DiscoveryTabType.TASTE
            MainFragment.SubTabType.DISCOVERY_REAL_TIME -> DiscoveryTabType.LIVE_PURCHASE
            MainFragment.SubTabType.DISCOVERY_NEW -> DiscoveryTabType.NEW
        }
        viewModel.onEntityUpdated(DiscoveryEvent.TabChanged(type))
        // The method can run before onCreateView; in that case only the scroll is skipped.
        if (this::binding.isInitialized) {
            binding.recyclerView.scrollToPosition(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Each later step creates new observer objects tied to the fragment's lifecycle, so
        // running them again for a recreated view would register duplicates.
        if (this::binding.isInitialized) return binding.root

        binding = AppBarListBinding.inflate(layoutInflater)
        binding.apply {
            lifecycleOwner = this@DiscoveryFragment
            setItem(viewModel)
        }
        viewModel.viewEvents.event().observe(
            this,
            DiscoveryEventObserver(this)
        )
        viewModel.entityEvents.uiEvent.observe(
            this,
            TagObserver(2)
        )
        sharedViewModel.viewEvents.event().observe(
            this,
            ViewStateObserver(23, this)
        )
        registerResultListener(SwitchingLambda(19, this))
        binding.recyclerView.adapter = tabAdapter
        // Called after every observer is registered, so events it sends already have listeners.
        viewModel.initialize()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so while a tooltip state is visible its event is sent again each
        // time.
        when (viewModel.tooltipState) {
            DiscoveryTooltipState.NOT_INITIALIZED -> {
                // The flag defaults to true. On a first run with nothing saved, the state becomes
                // REAL_TIME_TOOLTIP_VISIBLE and Hidden is sent, and later resumes skip this read
                // and resend Hidden. A saved false makes the state GONE, and resumes send nothing
                // while it stays so.
                if (viewModel.preferenceStorage.getBoolean("PREF_KEY_SHOW_DISCOVERY_TOOLTIP", true)) {
                    viewModel.tooltipState = DiscoveryTooltipState.REAL_TIME_TOOLTIP_VISIBLE
                    viewModel.sendEvent(DiscoveryState.Hidden)
                } else {
                    viewModel.tooltipState = DiscoveryTooltipState.GONE
                }
            }
            DiscoveryTooltipState.REAL_TIME_TOOLTIP_VISIBLE -> {
                viewModel.sendEvent(DiscoveryState.Hidden)
            }
            DiscoveryTooltipState.NEW_TOOLTIP_VISIBLE -> {
                viewModel.sendEvent(DiscoveryState.Refreshing)
            }
            DiscoveryTooltipState.GONE -> {
                // do nothing
            }
        }
    }
}
