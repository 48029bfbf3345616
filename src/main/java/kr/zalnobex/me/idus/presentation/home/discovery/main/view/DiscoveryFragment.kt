/*
 * Hosts a discovery screen that switches among three child tab fragments in one container and
 * leads the user through two tooltips in sequence. onCreateView inflates the binding once, wires
 * view-model and shared events to reloads, and triggers the first loadData. showTab swaps the
 * visible child by detaching the current primary navigation fragment, then adding or reattaching
 * the one for the chosen tab, found by its class-name tag. Tooltip progress lives in
 * viewModel.tooltipState: onResume asks the view model to show whichever tooltip the state names,
 * and each balloon's dismiss listener moves the state forward.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.main.view

import adapter.DiscoveryTabAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.createBalloon
import databinding.FragmentDiscoveryBinding
import di.DiscoveryViewModelFactory
import discovery.DiscoveryEvent
import extension.FragmentExtensions
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.view.BriveLorFragment
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.view.NewDiscoveryFragment
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.view.RealTimeDiscoveryFragment
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState
import kr.zalnobex.me.idus.presentation.home.discovery.main.viewmodel.DiscoveryViewModel
import shared.MainSharedViewModel
import viewmodel.LoyaltyViewModelInitializer

class DiscoveryFragment : BaseFragment() {
    /**
     * Field-injected, so it must be set before viewModel is first read, because the lazy view
     * model reads its providers on first access.
     */
    @Inject
    lateinit var viewModelFactory: DiscoveryViewModelFactory

    private var binding: FragmentDiscoveryBinding? = null
    /**
     * Builds a DiscoveryViewModel from the factory's providers and obtains it through
     * ViewModelProvider on this fragment's store using LoyaltyViewModelInitializer; NONE thread
     * mode means first access must come from the main thread.
     */
    private val viewModel: DiscoveryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = DiscoveryViewModel(
            viewModelFactory.useCaseProvider.get(),
            viewModelFactory.preferenceStorageProvider.get()
        )
        ViewModelProvider(
            viewModelStore,
            LoyaltyViewModelInitializer(model),
            defaultViewModelCreationExtras
        )[DiscoveryViewModel::class.java]
    }
    /**
     * Scoped to the activity's store, so every fragment of that activity asking for
     * MainSharedViewModel this way gets one shared instance; it carries the forced-logout event
     * observed below.
     */
    private val sharedViewModel: MainSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[MainSharedViewModel::class.java]
    }
    private val tabAdapter = DiscoveryTabAdapter(2131559029)

    /**
     * First tooltip; tapping its text or outside closes it, and closing sets NEW_TOOLTIP_VISIBLE
     * and asks for the second tooltip, so a later onResume re-shows the second one rather than
     * this one.
     */
    val realTimeTooltip: Balloon by lazy {
        val balloon = createBalloon(requireContext()) {
            setLayout(2131559434)
            setArrowOrientation(ArrowOrientation.TOP)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setMarginBottom(6)
            setElevation(0)
            setCornerRadius(8f)
            setBackgroundColorResource(2131100641)
            setArrowDrawableResource(2131231205)
            setLifecycleOwner(this@DiscoveryFragment)
            setDismissWhenTouchOutside(true)
            setBalloonAnimation(BalloonAnimation.FADE)
        }
        balloon.getContentView().findViewById<AppCompatTextView>(R.id.txt_balloon).setOnClickListener { balloon.dismiss() }
        balloon.setOnBalloonDismissListener {
            viewModel.sendEvent(DiscoveryEvent.ShowNewTooltip)
            viewModel.tooltipState = DiscoveryTooltipState.NEW_TOOLTIP_VISIBLE
        }
        return@lazy balloon
    }

    /**
     * Last tooltip; dismissing it stores false under the preference onResume checks, so a later
     * NOT_INITIALIZED state goes straight to GONE, and sets GONE for this session.
     */
    val newTooltip: Balloon by lazy {
        val balloon = createBalloon(requireContext()) {
            setLayout(2131559433)
            setArrowOrientation(ArrowOrientation.TOP)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setMarginBottom(6)
            setElevation(0)
            setCornerRadius(8f)
            setBackgroundColorResource(2131100641)
            setArrowDrawableResource(2131231205)
            setLifecycleOwner(this@DiscoveryFragment)
            setDismissWhenTouchOutside(true)
            setBalloonAnimation(BalloonAnimation.FADE)
        }
        balloon.getContentView().findViewById<AppCompatTextView>(R.id.txt_balloon).setOnClickListener { balloon.dismiss() }
        balloon.setOnBalloonDismissListener {
            viewModel.preferenceStorage.putBoolean("PREF_KEY_SHOW_DISCOVERY_TOOLTIP", false)
            viewModel.tooltipState = DiscoveryTooltipState.GONE
        }
        return@lazy balloon
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding, so observers, the adapter and loadData below are set up only
        // once per binding rather than on every view recreation.
        if (binding != null) return binding!!.root

        binding = FragmentDiscoveryBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@DiscoveryFragment
            vm = viewModel
            viewModel
                .discoveryEvent
                .showToastEvent
                .observe(this@DiscoveryFragment, { messageId -> toast(messageId) })

            viewModel
                .discoveryEvent
                .changeTabEvent
                .observe(this@DiscoveryFragment, { })

            sharedViewModel
                .sharedEvent
                .forceDiscoveryLogoutEvent
                .observe(this@DiscoveryFragment, {
                    viewModel.loadData()
                })

            // Like the forced-logout event above, a boolean fragment result reloads the screen's
            // data.
            FragmentExtensions.observeBooleanResult(this@DiscoveryFragment) {
                viewModel.loadData()
            }

            rvTab.adapter = tabAdapter
        }

        // Reached only on first inflation because of the early return above.
        viewModel.loadData()
        return binding!!.root
    }

    /**
     * Example: with state NOT_INITIALIZED and no stored preference, the default true gives
     * REAL_TIME_TOOLTIP_VISIBLE plus a show event; with the preference false it becomes GONE with
     * no event. Either visible state re-sends its event on each resume, so the tooltip reappears
     * after returning to the screen.
     */
    override fun onResume() {
        super.onResume()
        with(viewModel) {
            when (tooltipState) {
                DiscoveryTooltipState.NOT_INITIALIZED -> {
                    if (preferenceStorage.getBoolean("PREF_KEY_SHOW_DISCOVERY_TOOLTIP", true)) {
                        tooltipState = DiscoveryTooltipState.REAL_TIME_TOOLTIP_VISIBLE
                        viewModel.sendEvent(DiscoveryEvent.ShowRealTimeTooltip)
                    } else {
                        tooltipState = DiscoveryTooltipState.GONE
                    }
                }
                DiscoveryTooltipState.REAL_TIME_TOOLTIP_VISIBLE -> {
                    viewModel.sendEvent(DiscoveryEvent.ShowRealTimeTooltip)
                }
                DiscoveryTooltipState.NEW_TOOLTIP_VISIBLE -> {
                    viewModel.sendEvent(DiscoveryEvent.ShowNewTooltip)
                }
                else -> {
                    // nothing to do
                }
            }
        }
    }

    /**
     * Each branch detaches the current primary fragment first, then looks up the tab's fragment by
     * its class-name tag: if absent it is created and added, otherwise the detached instance is
     * reattached. Switching TASTE to NEW and back to TASTE therefore reattaches the same
     * BriveLorFragment object.
     */
    fun showTab(type: DiscoveryTabType) {
        when (type) {
            DiscoveryTabType.TASTE -> {
                val tag = BriveLorFragment::class.java.name
                removePrimaryFragment()
                getChildFragmentManager().findFragmentByTag(tag).apply {
                    if (this == null) {
                        addTabFragment(BriveLorFragment(), tag)
                    } else {
                        reattachFragment(this)
                    }
                }
            }
            DiscoveryTabType.LIVE_PURCHASE -> {
                val tag = RealTimeDiscoveryFragment::class.java.name
                removePrimaryFragment()
                getChildFragmentManager().findFragmentByTag(tag).apply {
                    if (this == null) {
                        addTabFragment(RealTimeDiscoveryFragment(), tag)
                    } else {
                        reattachFragment(this)
                    }
                }
            }
            DiscoveryTabType.NEW -> {
                val tag = NewDiscoveryFragment::class.java.name
                removePrimaryFragment()
                getChildFragmentManager().findFragmentByTag(tag).apply {
                    if (this == null) {
                        addTabFragment(NewDiscoveryFragment(), tag)
                    } else {
                        reattachFragment(this)
                    }
                }
            }
        }
    }

    /**
     * Marking the added fragment primary lets removePrimaryFragment find it on the next tab
     * switch.
     */
    private fun addTabFragment(fragment: BaseFragment, tag: String) {
        getChildFragmentManager().commit {
            add(R.id.fcv_tab_container, fragment, tag)
            setPrimaryNavigationFragment(fragment)
        }
    }

    /**
     * Restores a fragment detached by removePrimaryFragment and makes it primary again, so the
     * next switch detaches it.
     */
    private fun reattachFragment(fragment: Fragment) {
        getChildFragmentManager().commit {
            attach(fragment)
            setPrimaryNavigationFragment(fragment)
        }
    }

    /**
     * Does nothing when no primary fragment is set, as before the first tab is shown; detach keeps
     * the fragment in the manager, so findFragmentByTag still returns it later.
     */
    private fun removePrimaryFragment() {
        val fragment = getChildFragmentManager().primaryNavigationFragment
        if (fragment != null) {
            getChildFragmentManager().commit {
                detach(fragment)
            }
        }
    }
}
