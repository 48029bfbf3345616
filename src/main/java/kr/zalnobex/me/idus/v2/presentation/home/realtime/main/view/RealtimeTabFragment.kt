/*
 * Hosts the realtime tab: a view pager filled by RealtimeTabPagerAdapter from the child fragment
 * manager, with swiping turned off. It binds an activity-scoped RealtimeReviewSharedViewModel to
 * the layout, sets its subtitle to the purchase text, and hands its tab events to a
 * RealtimeTabObserver built with this fragment.
 */
package kr.zalnobex.me.idus.v2.presentation.home.realtime.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import databinding.FragmentTabRealtimeBinding
import kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.view.RealtimePurchaseFragment
import kr.zalnobex.me.idus.v2.presentation.home.realtime.review.view.RealtimeReviewFragment
import fragment.BaseFragment
import realtime.RealtimeReviewSharedViewModel
import observer.RealtimeTabObserver

internal class RealtimeTabFragment : BaseFragment() {

    companion object {
        internal const val DEFAULT_TAB_INDEX = 0
    }

    lateinit var binding: FragmentTabRealtimeBinding

    /**
     * Declaration order fixes the ordinals, so PURCHASE is 0, matching DEFAULT_TAB_INDEX, and
     * REVIEW is 1.
     */
    enum class RealtimeTabType(val fragmentClass : Class<out Fragment>) {
        PURCHASE(RealtimePurchaseFragment::class.java),
        REVIEW(RealtimeReviewFragment::class.java),
    }

    /**
     * Scoped to the activity, so fragments asking the same activity's provider share this
     * instance; NONE skips locking, and requireActivity throws if this is first read before the
     * fragment is attached.
     */
    private val viewModel: RealtimeReviewSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[RealtimeReviewSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTabRealtimeBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RealtimeTabFragment
            viewModel = this@RealtimeTabFragment.viewModel.apply {
                viewState.subtitle.set(getString(R.string.main_tab_realtime_purchase_subtitle))
            }
        }

        binding.vpRealtimeTabList.apply {
            isSaveEnabled = true
            // With user input off, pages change only from code; a limit of 1 keeps one page on
            // each side of the current one alive.
            offscreenPageLimit = 1
            isUserInputEnabled = false
        }

        binding.vpRealtimeTabList.offscreenPageLimit = 1
        binding.vpRealtimeTabList.isUserInputEnabled = false

        val realtimeTabPagerAdapter = RealtimeTabPagerAdapter(childFragmentManager, lifecycle)
        binding.vpRealtimeTabList.adapter = realtimeTabPagerAdapter
        // Tied to the fragment's own lifecycle rather than its view's.
        viewModel.tabEvents.event.observe(this, RealtimeTabObserver(this))

        return binding.root
    }
}
