/*
 * Builds the offline-class home screen from MainViewModel and a large-banner adapter. onCreateView
 * inflates the binding with the view lifecycle owner and gets the fragment-scoped view model. It
 * then creates a new banner adapter whose auto-scroll follows the view lifecycle and hands that
 * adapter to the view model as prefs. Two LiveData observers are set up there. One scrolls the
 * newest-classes list to the top when the offline-class tab is reselected. The other replaces the
 * banner items. onViewCreated registers viewModel.load as the load action, and onResume sends
 * page-view and resume logs.
 */
package kr.jalveren.clazz.offline.client.ui.main.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import databinding.OfflineClassFragmentMainBinding as MainFragmentBinding
import base.BaseFragment
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.ui.main.viewmodel.MainViewModel
import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import ss.LargeBannersAdapter
import vq.scrollToTop

class MainFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; reading it before the first view is created throws.
     */
    lateinit var viewModel: MainViewModel

    /**
     * Only this fragment can assign it, which happens in onCreateView each time a view is built.
     */
    lateinit var binding: MainFragmentBinding
        private set

    @Inject
    lateinit var analyticsUtil: AnalyticsUtil

    /**
     * Built with each view, once a view lifecycle exists; its auto-scroll handler
     * follows the view's lifecycle, not the fragment's.
     */
    private lateinit var largeBannersAdapter: LargeBannersAdapter

    /**
     * Lazy and held by the fragment, so one ClickListener is shared by every banner adapter built
     * across view recreations.
     */
    private val onClickListener by lazy {
        ClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = MainFragmentBinding.inflate(inflater, container, false).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner

            // Scoped to the fragment, so the same view model survives view recreation. Each new
            // view's adapter is assigned to prefs, replacing the old one.
            viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
            binding.setViewModel(viewModel)
            largeBannersAdapter = LargeBannersAdapter(onClickListener, BannerAutoScrollHandler(viewLifecycleOwner.lifecycle))
            viewModel.prefs = largeBannersAdapter

            this.binding = binding
        }

        viewModel.apply {
            reselectedType.observe(viewLifecycleOwner) { event ->
                val navigationType = event ?: return@observe
                // A null event is skipped. Only a reselection of the OFFLINE_CLASS tab scrolls
                // rvNewestClasses back to the top.
                if (BottomNavigationType.OFFLINE_CLASS == navigationType) {
                    binding.rvNewestClasses.scrollToTop()
                }
            }

            bannerItem.observe(viewLifecycleOwner) { event ->
                val items = event ?: return@observe
                // A null list is skipped. Otherwise the whole item list is replaced and the
                // adapter redraws every item, with no per-item diff.
                largeBannersAdapter.items = items
                largeBannersAdapter.notifyDataSetChanged()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hands viewModel.load to the base class as the load action instead of calling it here.
        setLoadAction {
            viewModel.load()
        }
    }

    /**
     * RESUME is sent on every resume. VIEW is sent only through doOnPageView.
     */
    override fun onResume() {
        super.onResume()

        // 로그 - 화면 진입 (V)
        doOnPageView {
            EventTracker.sendLog(
                logLabel = LogLabel.edu_off,
                pageName = PageName.class_home,
                eventName = EventName.VIEW
            )
        }

        // 로그 - 화면 활성화 (앱 포그라운드 context)
        EventTracker.sendLog(
            logLabel = LogLabel.edu_off,
            pageName = PageName.class_home,
            eventName = EventName.RESUME
        )
    }
}
