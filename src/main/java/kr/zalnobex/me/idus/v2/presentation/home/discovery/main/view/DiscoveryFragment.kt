/*
 * Hosts the discovery screen: it inflates its binding once, connects it to a fragment-scoped
 * DiscoveryViewModel and an activity-scoped SharedMainViewModel, and loads data. It also runs a
 * two-step tooltip sequence, real-time first and then new. The current step lives in
 * viewModel.tooltipState and is replayed in onResume, and a stored preference flag stops the
 * sequence once it has finished. Child fragments are swapped in R.id.container by tracking the
 * primary navigation fragment.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import base.BaseFragment

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import discovery.DiscoveryAdapter
import discovery.NewTooltipClickListener
import discovery.RealTimeTooltipClickListener
import discovery.SharedMainObserver
import discovery.TabItemsObserver

import tooltip.TooltipEvent

import extension.observeSupportFragmentResult

import factory.viewModelFactoryOf

import javax.inject.Inject

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.databinding.FragmentDiscoveryBinding
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState
import kr.zalnobex.me.idus.presentation.home.discovery.main.viewmodel.DiscoveryViewModel

import shared.SharedMainViewModel

class DiscoveryFragment : BaseFragment() {

    /**
     * Kept across view recreation, so onCreateView returns the same root instead of inflating
     * again.
     */
    lateinit var binding: FragmentDiscoveryBinding

    @Inject
    lateinit var viewModelFactory: DiscoveryViewModel.Factory
    /**
     * Unsynchronized lazy, so it must only be read on the main thread, and only after injection
     * has set viewModelFactory.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create())).get(DiscoveryViewModel::class.java)
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SharedMainViewModel::class.java)
    }

    val adapter = DiscoveryAdapter()

    /**
     * Built on first access, which needs an attached context, and bound to this fragment's
     * lifecycle.
     */
    val realTimeTooltip by lazy {
        Balloon.Builder(requireContext())
            .setLayout(R.layout.layout_tooltip_discovery_real_time)
            .setIsVisibleArrow(true)
            .setWidth(6)
            .setCornerRadius(8f)
            .setBackgroundColorResource(R.color.white)
            .setArrowDrawableResource(R.drawable.ic_arrow_top)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setLifecycleOwner(this)
            .setDismissWhenClicked(true)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .build()
            .apply {
                getContentView().run {
                    findViewById<AppCompatTextView>(R.id.tv_next)
                        .setOnClickListener(RealTimeTooltipClickListener(this@apply))
                }
                // Dismissing the first tooltip moves the sequence forward, and the recorded state
                // lets onResume show the new tooltip again after a pause.
                setOnBalloonDismissListener {
                    viewModel.sendEvent(TooltipEvent.ShowNewTooltip)
                    viewModel.tooltipState = DiscoveryTooltipState.NEW_TOOLTIP_VISIBLE
                }
            }
    }

    val newTooltip by lazy {
        Balloon.Builder(requireContext())
            .setLayout(R.layout.layout_tooltip_discovery_new)
            .setIsVisibleArrow(true)
            .setWidth(6)
            .setCornerRadius(8f)
            .setBackgroundColorResource(R.color.white)
            .setArrowDrawableResource(R.drawable.ic_arrow_top)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setLifecycleOwner(this)
            .setDismissWhenClicked(true)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .build()
            .apply {
                getContentView()
                    .findViewById<AppCompatTextView>(R.id.tv_next)
                    .setOnClickListener(NewTooltipClickListener(this))
                // Writing false here makes the NOT_INITIALIZED branch of onResume choose GONE on
                // later runs, so the sequence shows only until it is completed.
                setOnBalloonDismissListener {
                    viewModel.preferenceStorage.putBoolean(
                        "PREF_KEY_SHOW_DISCOVERY_TOOLTIP", false
                    )
                    viewModel.tooltipState = DiscoveryTooltipState.GONE
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observers use the fragment, not its view, as owner, so without this guard a recreated
        // view would register duplicate observers and reload.
        if (!::binding.isInitialized) {
            binding = FragmentDiscoveryBinding.inflate(layoutInflater)
            binding.run {
                lifecycleOwner = this@DiscoveryFragment
                viewModel = this@DiscoveryFragment.viewModel
            }
            viewModel.state.discoveryTabItemsLiveData.observe(this@DiscoveryFragment, TabItemsObserver(this@DiscoveryFragment))
            // Observed only to keep the source active
            viewModel.state.remainTooltipLiveData.observe(this@DiscoveryFragment) { }
            sharedViewModel.state.currentFragmentLiveData.observe(this@DiscoveryFragment, SharedMainObserver(this@DiscoveryFragment))
            // Any fragment result delivered here reloads the data.
            observeSupportFragmentResult {
                viewModel.loadData()
            }
            binding.tabList.adapter = adapter
            viewModel.loadData()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Example: on first launch the preference is missing and defaults to true, so the
            // state becomes REAL_TIME_TOOLTIP_VISIBLE. Dismissing that tooltip sets
            // NEW_TOOLTIP_VISIBLE, and a later resume shows the new tooltip. Dismissing it sets
            // GONE, after which nothing is shown.
            when (tooltipState) {
                DiscoveryTooltipState.NOT_INITIALIZED -> {
                    if (preferenceStorage.getBoolean("PREF_KEY_SHOW_DISCOVERY_TOOLTIP", true)) {
                        tooltipState = DiscoveryTooltipState.REAL_TIME_TOOLTIP_VISIBLE
                        handleEvent(TooltipEvent.ShowRealTimeTooltip)
                    } else {
                        tooltipState = DiscoveryTooltipState.GONE
                    }
                }
                DiscoveryTooltipState.REAL_TIME_TOOLTIP_VISIBLE -> {
                    handleEvent(TooltipEvent.ShowRealTimeTooltip)
                }
                DiscoveryTooltipState.NEW_TOOLTIP_VISIBLE -> {
                    handleEvent(TooltipEvent.ShowNewTooltip)
                }
                else -> Unit
            }
        }
    }

    /**
     * Adds the fragment and makes it primary, so back presses and nested navigation are routed to
     * it.
     */
    fun addFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction()
            .add(R.id.container, fragment, tag)
            .setPrimaryNavigationFragment(fragment)
            .commit()
    }

    /**
     * Reattaches a fragment that is already in the child manager, as left by
     * removeCurrentFragment, and makes it primary again.
     */
    fun setPrimaryNavFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .attach(fragment)
            .setPrimaryNavigationFragment(fragment)
            .commit()
    }

    /**
     * Detaches rather than removes, so the fragment stays in the manager for a later reattach. It
     * does nothing when no primary fragment is set.
     */
    fun removeCurrentFragment() {
        childFragmentManager.run {
            primaryNavigationFragment?.let {
                beginTransaction()
                    .detach(it)
                    .commit()
            }
        }
    }
}
