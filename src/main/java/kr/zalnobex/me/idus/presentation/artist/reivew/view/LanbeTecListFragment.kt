/*
 * Shows an artist's purchase-review list by binding a layout to a review view model, feeding a
 * recycler view through an adapter and an endless-scroll listener, and attaching an impression
 * logger to that list. The view model and the log service are built lazily on first access, which
 * happens in onCreateView through the binding, so viewModelFactory and logServiceFactory must be
 * set before the view is created. onViewCreated then sets up the list and logging, initializes the
 * view model, observes its message, navigation and load events, and finally starts loading. Each
 * resume logs a page view carrying the artist UUID.
 */
package kr.zalnobex.me.idus.presentation.artist.reivew.view

import adapter.LanbeTecAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.ArtistReviewListBinding
import extensions.FragmentExtensions
import initializer.LoyaltyViewModelInitializer
import injection.ArtistProfileDependencies
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.reivew.log.TalsaTraService
import kr.zalnobex.me.idus.presentation.artist.reivew.viewmodel.LanbeTecListViewModel
import observer.FragmentEventObserver
import observer.FragmentObserver
import profile.ProfileLoadObserver

class LanbeTecListFragment : BaseFragment() {

    lateinit var viewModelFactory: ArtistProfileDependencies
    lateinit var logServiceFactory: FragmentExtensions

    /**
     * Falls back to an empty UUID when the fragment has no "artistUuid" argument, so the view
     * model and logs receive "" rather than null.
     */
    private val artistUuid: String by lazy { arguments?.getString("artistUuid") ?: "" }
    lateinit var binding: ArtistReviewListBinding

    private val adapter = LanbeTecAdapter()

    private val endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener by lazy { EndlessRecyclerOnScrollListener(this) }
    private val logService: TalsaTraService by lazy {
        // The factory is only required to be injected; the log service is built directly.
        logServiceFactory.let { TalsaTraService(viewLifecycleOwner, artistUuid) }
    }
    /**
     * Single-thread lazy initialization, since the view model is only reached from the fragment's
     * lifecycle callbacks. ViewModelProvider returns the instance already kept in this fragment's
     * viewModelStore for this class, and the freshly built instance is only handed to the
     * initializer.
     */
    private val reviewListViewModel: LanbeTecListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModel = LanbeTecListViewModel(
            logService,
            artistUuid,
            viewModelFactory.stringProviderFactory.get(),
            viewModelFactory.repositoryFactory.get()
        )
        ViewModelProvider(
            viewModelStore,
            LoyaltyViewModelInitializer(viewModel),
            defaultViewModelCreationExtras
        )[LanbeTecListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and not attached, because the fragment manager attaches the
        // returned root view itself.
        binding = DataBindingUtil.inflate<ArtistReviewListBinding>(layoutInflater, R.layout.artist_review_list, null, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = getViewModel()
            }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this fragment logs another VIEW event for the
        // purchase-review page.
        logPageView {
            KinesisLogger.log(pageName = PageName.artist_purchase_review, eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.artist_uuid to logService.artistUuid))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)

        // The impression logger uses the host activity's content layout as its parent only when
        // the host is ArtistMainActivity; otherwise it gets null.
        logService.impressionLogger.value.run {
            parentLayout = (activity as? ArtistMainActivity)?.binding?.contentLayout
            attach(binding.recyclerView, null)
        }

        // The view model is initialized and all three event streams are observed before load is
        // called, so the first load starts with observers already attached.
        reviewListViewModel.initialize()
        reviewListViewModel.events.messageEvent.observe(viewLifecycleOwner, FragmentObserver(8, this))
        reviewListViewModel.events.navigationEvent.observe(viewLifecycleOwner, FragmentEventObserver(9, this))
        reviewListViewModel.events.loadEvent.observe(viewLifecycleOwner, ProfileLoadObserver(7, this))
        reviewListViewModel.load()
    }

    fun getViewModel(): LanbeTecListViewModel {
        return reviewListViewModel
    }
}
